package androidx.core.view;

import android.view.ActionProvider;
import android.view.MenuItem;

/** Stand-in for androidx's MenuItemCompat. */
public final class MenuItemCompat {
    private MenuItemCompat() {
    }

    public static ActionProvider getActionProvider(MenuItem item) {
        // Returns the platform provider; androidx's returns null for items that are not
        // SupportMenuItem.
        return item.getActionProvider();
    }
}

package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's Fragment, with the member names this app calls. Its manager
 * ({@link n_2}) attaches it to the hosting activity and runs its lifecycle.
 */
public class Fragment {
    private Bundle arguments;
    Activity activity;
    View view;
    private boolean hasOptionsMenu;
    private boolean menuVisible = true;

    /** Sets the arguments. */
    public void G1(Bundle arguments) {
        this.arguments = arguments;
    }

    /** The arguments. */
    public final Bundle t() {
        return arguments;
    }

    /** The hosting activity, or null before it is attached. */
    public final Activity m() {
        return activity;
    }

    /** A string of the hosting activity's resources. */
    public final String Y(int resId) {
        return activity.getString(resId);
    }

    /** Turns the fragment's options menu on or off. */
    public void P1(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
    }

    /** Shows or hides the fragment's menu items while it has an options menu. */
    public void I1(boolean visible) {
        menuVisible = visible;
    }

    boolean showsMenu() {
        return hasOptionsMenu && menuVisible;
    }

    /** Created. */
    public void y0(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Its activity is created and its view is in place. */
    public void s0(Bundle savedInstanceState) {
    }

    /** Destroyed. */
    public void D0() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** An item of the options menu was selected. */
    public boolean M0(MenuItem item) {
        return false;
    }
}

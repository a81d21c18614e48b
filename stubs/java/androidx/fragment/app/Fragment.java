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

    public void G1(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle t() {
        return arguments;
    }

    public final Activity m() {
        return activity;
    }

    public final String Y(int resId) {
        return activity.getString(resId);
    }

    public void P1(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
    }

    public void I1(boolean visible) {
        menuVisible = visible;
    }

    boolean showsMenu() {
        return hasOptionsMenu && menuVisible;
    }

    public void y0(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void s0(Bundle savedInstanceState) {
    }

    public void D0() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean M0(MenuItem item) {
        return false;
    }
}

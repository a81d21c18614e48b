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
 * ({@link FragmentManager}) attaches it to the hosting activity and runs its lifecycle.
 */
public class Fragment {
    private Bundle arguments;
    Activity activity;
    View view;
    private boolean hasOptionsMenu;
    private boolean menuVisible = true;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    /**
     * Typed Activity here; androidx's returns FragmentActivity.
     */
    public final Activity getActivity() {
        return activity;
    }

    public final String getString(int resId) {
        // A detached fragment throws NullPointerException here; androidx's throws
        // IllegalStateException for a fragment not attached to a context.
        return activity.getString(resId);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
    }

    public void setMenuVisibility(boolean visible) {
        menuVisible = visible;
    }

    boolean showsMenu() {
        return hasOptionsMenu && menuVisible;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}

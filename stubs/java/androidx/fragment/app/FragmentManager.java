package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's FragmentManager: adds fragments into a container of its activity,
 * running their lifecycle (a removed fragment is detached: {@code getActivity()} is null after it), and
 * hands them the activity's options menu.
 */
public class FragmentManager {
    private final Activity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the lifecycle at once; androidx's adds and removes through transactions that run on
     * commit.
     */
    void add(ViewGroup container, Fragment fragment) {
        fragment.activity = activity;
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        fragments.add(fragment);
        fragment.onActivityCreated(null);
        activity.invalidateOptionsMenu();
    }

    void remove(ViewGroup container, Fragment fragment) {
        fragments.remove(fragment);
        if (fragment.view != null) {
            container.removeView(fragment.view);
        }
        // Only onDestroy runs here; androidx's also calls onDestroyView and onDetach on removal.
        fragment.onDestroy();
        fragment.activity = null;
        activity.invalidateOptionsMenu();
    }

    public void destroyAll() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragments.remove(fragment);
            fragment.onDestroy();
            fragment.activity = null;
        }
    }

    public void dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (Fragment fragment : fragments) {
            if (fragment.showsMenu()) {
                fragment.onCreateOptionsMenu(menu, inflater);
            }
        }
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : fragments) {
            if (fragment.showsMenu() && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}

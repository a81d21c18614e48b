/*
 * Here the class extends Activity directly, while androidx's AppCompatActivity extends
 * FragmentActivity.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for androidx's AppCompatActivity: an Activity with a fragment manager that gets the
 * options menu and item selection.
 */
public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    public void invalidateOptionsMenu() {
        runOnUiThread(super::invalidateOptionsMenu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportFragmentManager().dispatchCreateOptionsMenu(menu, getMenuInflater());
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return getSupportFragmentManager().dispatchOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().destroyAll();
        super.onDestroy();
    }
}

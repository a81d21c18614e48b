package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Stand-in for androidx's FragmentStatePagerAdapter: pages made by {@link #getItem}, titled by
 * {@link #getPageTitle}, counted by {@link #getCount}. Only the shown page's fragment is kept alive.
 */
public abstract class FragmentStatePagerAdapter {
    private final FragmentManager manager;
    private Fragment current;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract int getCount();

    /**
     * Swaps fragments outright; androidx's saves each removed fragment's state.
     */
    public Fragment show(ViewGroup container, int position) {
        if (current != null) {
            manager.remove(container, current);
        }
        current = getItem(position);
        manager.add(container, current);
        return current;
    }
}

package androidx.fragment.app;

import android.view.ViewGroup;

/**
 * Stand-in for androidx's FragmentStatePagerAdapter: pages made by {@link #p}, titled by
 * {@link #e}, counted by {@link #c}. Only the shown page's fragment is kept alive.
 */
public abstract class s_2 {
    private final n_2 manager;
    private Fragment current;

    public s_2(n_2 manager) {
        this.manager = manager;
    }

    public abstract Fragment p(int position);

    public CharSequence e(int position) {
        return null;
    }

    public abstract int c();

    public Fragment show(ViewGroup container, int position) {
        if (current != null) {
            manager.remove(container, current);
        }
        current = p(position);
        manager.add(container, current);
        return current;
    }
}

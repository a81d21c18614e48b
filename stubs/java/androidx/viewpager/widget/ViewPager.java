package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Stand-in for androidx's ViewPager: a strip of page titles, each switching to its page, above the
 * current page's fragment.
 */
public class ViewPager extends LinearLayout {
    private final LinearLayout titles;
    private final FrameLayout page;
    private FragmentStatePagerAdapter adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The title strip is built in here; androidx's ViewPager shows titles only through a
        // separate PagerTitleStrip or PagerTabStrip child.
        HorizontalScrollView strip = new HorizontalScrollView(context);
        titles = new LinearLayout(context);
        strip.addView(titles);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        page = new FrameLayout(context);
        page.setId(generateViewId());
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setPadding(24, 16, 24, 16);
            final int position = i;
            title.setOnClickListener(v -> setCurrentItem(position));
            titles.addView(title);
        }
        setCurrentItem(0);
    }

    public FragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    public LinearLayout getTitleStrip() {
        return titles;
    }

    public void setCurrentItem(int item) {
        // Re-creates the page even when it is already current; androidx's leaves it as it is.
        adapter.show(page, item);
    }
}

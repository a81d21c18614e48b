/*
 * Supplies the report screen's fourteen pages: position 0 is the payment summary and every later
 * position is a ReportFragment given its own index, with titles looked up from string resources by
 * the same index.
 */
package app.report;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solnotra.cashterreport.R;

public class ReportPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    private String shopEmail;

    /**
     * The context is kept only to resolve page titles.
     */
    public ReportPagerAdapter(FragmentManager fm, Context context, String email) {
        super(fm);
        this.context = context;
        shopEmail = email;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return SummaryFragment.newInstance(shopEmail);
        } else {
            // ReportFragment receives the raw position, so its content and the title below are
            // tied only by sharing this index.
            return ReportFragment.newInstance(position, shopEmail);
        }
    }

    @Override
    public String getPageTitle(int position) {

        switch (position) {
            case 0:
                return context.getString(R.string.summary);
            case 1:
                return context.getString(R.string.stock);
            case 2:
                return context.getString(R.string.monthly);
            case 3:
                return context.getString(R.string.daily);
            case 4:
                return context.getString(R.string.selling);
            case 5:
                return context.getString(R.string.credit);
            case 6:
                return context.getString(R.string.buying);
            case 7:
                return context.getString(R.string.income);
            case 8:
                return context.getString(R.string.best_seller);
            case 9:
                return context.getString(R.string.product);
            case 10:
                return context.getString(R.string.customer);
            case 11:
                return context.getString(R.string.customer_credit);
            case 12:
                return context.getString(R.string.reload);
            // The default covers position 13, the last page getCount allows, so it titles the
            // profit page.
            default:
                return context.getString(R.string.profit);
        }
    }

    @Override
    public int getCount() {
        // Positions 0 to 13: thirteen explicit title cases plus the default.
        return 14;
    }
}

package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.start.AppHost;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private ReportServer server;

    @Before
    public void start() throws Exception {
        server = ReportServer.start(0, "src/test/resources/test-shop.json");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ViewGroup summaryRows(ReportActivity activity) {
        ViewGroup rv = activity.findViewById(R.id.rv);
        AppHost.idleUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    @Test
    public void startShowsFourteenTabsAndTheSummary() {
        ReportActivity activity = AppHost.openReports(server, "tok", "shop@test");
        ViewPager pager = activity.findViewById(R.id.pager);
        String titles = AppHost.screenText(pager.getTitleStrip());
        assertEquals(14, pager.getTitleStrip().getChildCount());
        assertTrue(titles.startsWith("Summary\nStock\nMonthly\n"));
        assertTrue(titles.endsWith("Customer Credit\nReload\nProfit\n"));

        ViewGroup rows = summaryRows(activity);
        assertEquals(6, rows.getChildCount());
        assertEquals("Today so far\nRp. 330\n", AppHost.screenText(rows.getChildAt(0)));
        // Yesterday 100 against 300 a week before: down by 200, 66%.
        View yesterday = rows.getChildAt(1);
        assertEquals("Yesterday\nvs same day last week\nRp. 100\nRp. 200 (66%)\n", AppHost.screenText(yesterday));
        TextView trend = yesterday.findViewById(R.id.textViewTrend);
        assertEquals(0xFFD50000, trend.getCurrentTextColor());
        ImageView icon = yesterday.findViewById(R.id.imageViewTrend);
        assertEquals(R.drawable.ic_trending_down_red_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Last month 560 against nothing the month before: up, 100%.
        assertTrue(AppHost.screenText(rows.getChildAt(3)).endsWith("Rp. 560\nRp. 560 (100%)\n"));
        assertEquals(R.drawable.ic_trending_up_green_24dp,
                shadowOf(((ImageView) rows.getChildAt(3).findViewById(R.id.imageViewTrend)).getDrawable()).getCreatedFromResId());
        assertEquals("Total credit\nRp. 150\n", AppHost.screenText(rows.getChildAt(4)));
        assertEquals("Lifetime\nRp. 7,290\n", AppHost.screenText(rows.getChildAt(5)));
    }

    @Test
    public void shopEmailComesFromTheIntentBeforeThePreferences() {
        AppHost.openReports(server, "tok", "other@test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("email_shop", "shop@test");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals(6, summaryRows(activity).getChildCount());
    }

    @Test
    public void emptyTokenShowsTheServersRefusal() {
        ReportActivity activity = AppHost.openReports(server, "", "shop@test");
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Invalid token, please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rv)).getChildCount());
    }
}

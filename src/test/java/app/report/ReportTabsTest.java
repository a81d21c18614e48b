/*
 * Runs one test instance per report tab, from 1 to 13. Each instance opens ReportActivity against
 * a fresh ReportServer with a range covering the sample's first quarter. It then checks that the
 * tab's page text contains one expected row and one expected total line, in the AppHost.pageText
 * form.
 */
package app.report;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import app.start.AppHost;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.ReportActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** Each report tab loads its report from the server stand-in and shows its rows and totals. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReportTabsTest {
    /**
     * Fields are filled by the parameterized runner from one row of tabs().
     */
    private final int tab;
    private final String row;
    private final String total;
    private ReportServer server;

    public ReportTabsTest(int tab, String row, String total) {
        this.tab = tab;
        this.row = row;
        this.total = total;
    }

    /**
     * The name pattern labels each run by its tab index.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "tab {0}")
    public static List<Object[]> tabs() {
        // Each row gives the tab index, a row fragment and a total fragment. For tabs 11 and 13,
        // the second fragment is the header line or the totals cells, since those pages have no
        // "Total :" line.
        return Arrays.asList(new Object[][] {
            {1, "I2 Coffee (pack) | 200 | 300 | Yes | 4", "Total : 14"},
            {2, "2024-03 | 6,880 | 5,700 | 1,180", "Profit  : 1,340"},
            {3, "2024-03-20 | 280 | 200 | 80", "Profit  : 1,340"},
            {4, "I1 Tea | 150 | 2 box | 20 | 280", "Total : 1,140"},
            {5, "I2 Coffee | 300 | 1 pack | 0 | 300", "Total : 300"},
            {6, "I1 Tea | 100 | 10 box | 1,000", "Total : 1,000"},
            {7, "I2 Coffee | 300 | 2 pack | 0 | 600", "Profit : 6,440"},
            {8, "R1 Credit 5k | 6,000 | 1 | 0 | 6,000", "Total : 7,440"},
            {9, "I1 Tea | 840 | 600 | 240", "Profit  : 1,340"},
            {10, "Ann ann@test 081 | 2 | 6,280", "Total  : 6,580"},
            {11, "Bob bob@test 082 | 300 | 150 | 0", "Customer | Buying (Rp.) | Payment"},
            {12, "R1 Credit 5k 0812 note | 6,000 | 5,100", "Profit : 900"},
            {13, "2024-03-18 | R1 Credit 5k | 1 |  | 6,000 | 5,100 | 900", "| 6,000 | 5,100 | 900"}});
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tabShowsItsReport() throws Exception {
        server = ReportServer.start(0, "stubs/sample-shop.json");
        // A wider range than ExportShareTest's, so the monthly and daily tabs have data to show.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("report_start_date", "2024-01-01").putString("report_end_date", "2024-03-20").commit();
        ReportActivity activity = AppHost.openReports(server, "sample-jwt", "shop@example.com");
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
        WebView web = activity.findViewById(R.id.webView);
        assertTrue(AppHost.idleUntil(() -> AppHost.html(web) != null));
        String page = AppHost.pageText(web);
        assertTrue(page, page.contains(row));
        assertTrue(page, page.contains(total));
    }
}

/*
 * Checks ReportActivity's summary list, its tab titles, and how it reacts to failed or cancelled
 * requests. Each test starts a ReportServer, either through open or directly, because @After
 * always stops the server field. open waits until the summary RecyclerView has rows or a toast
 * appears, and does not fail if neither happens, so tests make their own checks afterwards.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.start.AppHost;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.ReportActivity;

import org.junit.After;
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

    @After
    public void stop() {
        server.stop();
    }

    /** The shop's email comes from the intent when it has one, else from the preferences. */
    private ReportActivity open(String jwt, boolean emailInIntent) throws Exception {
        server = ReportServer.start(0, "stubs/sample-shop.json");
        // When the intent is to carry the email, the preferences get a different one. The result
        // then shows which source was used.
        ReportActivity activity = AppHost.openReports(server, jwt, emailInIntent ? "other@test" : "shop@example.com");
        if (emailInIntent) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("email_shop", "shop@example.com");
            // Builds a second activity with the email_shop extra; the one from openReports is left
            // as it is.
            activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        }
        ViewGroup rv = activity.findViewById(R.id.rv);
        // The result is ignored: an error case shows a toast instead of rows, and the test checks
        // which one it got.
        AppHost.idleUntil(() -> rv.getChildCount() > 0 || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void startShowsFourteenTabsAndTheSummary() throws Exception {
        ReportActivity activity = open("sample-jwt", true);
        ViewGroup rows = activity.findViewById(R.id.rv);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The title strip lists all fourteen tabs in order. Only the beginning and end are
        // compared.
        String titles = AppHost.screenText(pager.getTitleStrip());
        assertTrue(titles.startsWith("Summary\nStock\nMonthly\nDaily\nSelling\nCredit\nBuying\nIncome\nBest Seller\n"));
        assertTrue(titles.endsWith("Product\nCustomer\nCustomer Credit\nReload\nProfit\n"));

        // Six summary cards, each read as its shown TextViews one line at a time.
        assertEquals(6, rows.getChildCount());
        assertEquals("Today so far\nRp. 330\n", AppHost.screenText(rows.getChildAt(0)));
        // Yesterday 100 against 300 a week before: down by 200, 66%, in red.
        View yesterday = rows.getChildAt(1);
        assertEquals("Yesterday\nvs same day last week\nRp. 100\nRp. 200 (66%)\n", AppHost.screenText(yesterday));
        // The trend text colour and the down-trend icon must agree with the drop described above.
        assertEquals(0xFFD50000, ((TextView) yesterday.findViewById(R.id.textViewTrend)).getCurrentTextColor());
        assertEquals(R.drawable.ic_trending_down_red_24dp,
                shadowOf(((ImageView) yesterday.findViewById(R.id.imageViewTrend)).getDrawable()).getCreatedFromResId());
        // Last month 560 against nothing before: up, 100%.
        assertTrue(AppHost.screenText(rows.getChildAt(3)).endsWith("Rp. 560\nRp. 560 (100%)\n"));
        // Row 2 is not checked here.
        assertEquals("Total credit\nRp. 150\n", AppHost.screenText(rows.getChildAt(4)));
        assertEquals("Lifetime\nRp. 7,290\n", AppHost.screenText(rows.getChildAt(5)));
    }

    @Test
    public void aReportTabWithTheServerDownHidesTheSpinnerAndSaysWhy() throws Exception {
        ReportActivity activity = open("sample-jwt", false);
        // The server stops after the summary loads, so the Selling tab's request fails to connect.
        server.stop();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        View progress = ((View) activity.findViewById(R.id.webView).getParent()).findViewById(R.id.progressBar);
        // The progress bar must be hidden on failure rather than left spinning.
        assertTrue(AppHost.idleUntil(() -> progress.getVisibility() == View.GONE));
        // The toast carries the connection error, which names the loopback address of the base
        // URL.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    /** Leaving the summary or a report tab before its reply cancels the request; its callback then touches no screen. */
    @Test
    public void leavingATabBeforeItsReplyCancelsTheRequest() throws Exception {
        // This server receives no requests. It is started only so @After has a server to stop.
        server = ReportServer.start(0, "stubs/sample-shop.json");
        // A server socket that accepts connections but never answers, so every request stays
        // pending until the app drops it.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("jwt", "sample-jwt")
                    .putString("base_url", "http://127.0.0.1:" + silent.getLocalPort() + "/").commit();
            // Needed here because the activity is built directly rather than through openReports.
            AppHost.androidCallbacks();
            ViewPager pager = Robolectric.buildActivity(ReportActivity.class).setup().get().findViewById(R.id.pager);
            // Each pass accepts the pending request of the current screen (the summary first, then
            // tab 1) and switches away. It then reads until the app closes the connection. The 5
            // second timeout fails the test if the request is not cancelled.
            for (int tab = 1; tab <= 2; tab++) {
                Socket pending = silent.accept();
                pager.setCurrentItem(tab);
                pending.setSoTimeout(5_000);
                pending.getInputStream().readAllBytes();
            }
            // The monthly tab's request fails; only its failure is shown.
            silent.accept().close();
            assertTrue(AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null));
            // Exactly one toast: the cancelled requests show nothing.
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void emptyTokenShowsTheServersRefusal() throws Exception {
        // With an empty token, the server refuses, no summary rows are added, and its message is
        // shown as a toast.
        assertEquals(0, ((ViewGroup) open("", false).findViewById(R.id.rv)).getChildCount());
        assertEquals("Invalid token, please sign in again", ShadowToast.getTextOfLatestToast());
    }
}

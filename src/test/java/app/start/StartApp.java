/*
 * Runs the whole app against the sample data and prints what each tab shows, its toast if any, and
 * its menu items. It asserts nothing and serves as an executable walkthrough. For each tab, it
 * waits for the load or an error, prints the page, joins the export threads, and idles the main
 * looper so that the rebuilt menu can be read.
 */
package app.start;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import reportserver.ReportServer;

/** The app's start (README): ReportActivity against the report server stand-in, printing each tab. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ReportServer server = ReportServer.start(0, "stubs/sample-shop.json");
        // The date range a user picks in the parameter dialog for the sample's first quarter of 2024.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("report_start_date", "2024-01-01").putString("report_end_date", "2024-03-20").commit();
        ReportActivity activity = AppHost.openReports(server, "sample-jwt", "shop@example.com");
        ViewPager pager = activity.findViewById(R.id.pager);
        System.out.println("== " + activity.getTitle() + " | tabs:\n" + AppHost.screenText(pager.getTitleStrip()));
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            // The last toast is remembered so a new one from this tab can be recognised by
            // reference.
            Toast before = ShadowToast.getLatestToast();
            // The wait ends when the progress bar is no longer VISIBLE (value 0) or a new toast
            // appears. A timeout is ignored.
            AppHost.idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() != 0
                    || ShadowToast.getLatestToast() != before);
            System.out.println("== tab " + tab + ": " + pager.getAdapter().getPageTitle(tab));
            if (ShadowToast.getLatestToast() != before) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            WebView web = activity.findViewById(R.id.webView);
            // The summary tab has no WebView, so its RecyclerView text is printed instead.
            System.out.println(web != null ? AppHost.pageText(web) : AppHost.screenText(activity.findViewById(R.id.rv)));
            // The tab's export thread writes its .xls and then rebuilds the menu: wait for both.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getSimpleName().equals("ReportExportThread")) {
                    thread.join();
                }
            }
            // Runs the menu rebuild that the export thread posted to the main looper.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Menu menu = Shadows.shadowOf(activity).getOptionsMenu();
            // The menu can be null before the activity has built one.
            for (int i = 0; menu != null && i < menu.size(); i++) {
                System.out.println("menu: " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
            }
        }
        server.stop();
    }
}

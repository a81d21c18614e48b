/*
 * Helpers that start the app under Robolectric the way a device would and read back what it shows.
 * openReports stores sign-in preferences and then sets up ReportActivity. idleUntil turns the main
 * looper while background requests finish. screenText and pageText flatten views and loaded HTML
 * into plain text that tests can compare.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.solnotra.cashterreport.ReportActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import reportserver.ReportServer;
import retrofit2.Retrofit;

/** Runs the app in Robolectric as Android would, and reads what a screen shows. */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Retrofit posts callbacks to the main looper only when it sees Android's VM name as it loads;
     * the name is put back right after.
     */
    public static void androidCallbacks() {
        // Retrofit picks its platform, and with it its callback executor, from this property.
        // Constructing a Builder triggers that check. The real name is put back right away so
        // other code sees it unchanged.
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vmName);
    }

    /** Signs in as the app keeps it (jwt, email_shop, base_url on 127.0.0.1), then starts ReportActivity. */
    public static ReportActivity openReports(ReportServer server, String jwt, String email) {
        androidCallbacks();
        // A plain Activity serves only as the Context for the default preferences, which the real
        // activity then reads.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        // base_url ends with a slash, as Retrofit requires for relative paths.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("jwt", jwt).putString("email_shop", email)
                .putString("base_url", "http://127.0.0.1:" + server.port() + "/").commit();
        // setup() runs create, start and resume, so the first request has been sent when this
        // returns.
        return Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    /** Starts Firebase's init provider, as a device does with the process; Robolectric does not. */
    public static void processStart() {
        // The authority string must match the one the provider is registered with.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.solnotra.cashterreport.firebaseinitprovider");
    }

    /** Turns the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // Uses wall-clock time, because the looper is idled by hand while real network threads
        // run.
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            // Runs everything already posted to the main looper before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep gives background threads time to post their results. An
                // interrupt ends the wait as a failure.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < deadline);
        return false;
    }

    /** The text of every shown TextView under the view, a line each. */
    public static String screenText(View view) {
        // A hidden view contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty TextViews are skipped, so they add no blank lines.
        String text = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += screenText(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    public static String html(WebView webView) {
        // Null until the WebView has been given data through loadDataWithBaseURL.
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The loaded page as text: a table row a line, cells split by " | ". */
    public static String pageText(WebView webView) {
        String html = html(webView);
        // The order matters: cell tags become " | " before the remaining tags are stripped. For
        // example, <tr><td>A</td><td>B</td></tr> becomes " | A | B" followed by a newline.
        return html == null ? "" : html.replaceAll("<t[dh][^>]*>", " | ").replaceAll("<br />", " ")
                .replaceAll("</tr>|</p>|</table>", "\n").replaceAll("<[^>]+>", "");
    }
}

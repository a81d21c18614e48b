package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnotra.cashterreport.ReportActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import reportserver.ReportServer;
import retrofit2.Retrofit;

/**
 * Runs the app in Robolectric the way Android would: Retrofit posts its callbacks to the main
 * thread, and the main looper is turned until the screen settles. Also reads what a screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    /**
     * Retrofit picks its Android platform, which posts callbacks to the main looper, only when it
     * sees Android's VM name as it loads; the name is put back right after.
     */
    public static void androidCallbacks() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /**
     * Signs in as the app keeps it (jwt, email_shop, and base_url at the server on 127.0.0.1),
     * then starts ReportActivity, which shows its first tab.
     */
    public static ReportActivity openReports(ReportServer server, String jwt, String email) {
        androidCallbacks();
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("jwt", jwt).putString("email_shop", email)
                .putString("base_url", "http://127.0.0.1:" + server.port() + "/").commit();
        return Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    /**
     * Starts what the manifest starts with the process on a device, which Robolectric leaves out:
     * Firebase's init provider, which makes the default app.
     */
    public static void processStart() {
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.solnotra.cashterreport.firebaseinitprovider");
    }

    /** Turns the main looper until the condition holds, for at most ten seconds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The HTML that the WebView last loaded, or null. */
    public static String html(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** The loaded page as text: a table row a line, cells split by " | ". */
    public static String pageText(WebView webView) {
        String html = html(webView);
        return html == null ? "" : html.replaceAll("<t[dh][^>]*>", " | ").replaceAll("<br />", " ")
                .replaceAll("</tr>|</p>|</table>", "\n").replaceAll("<[^>]+>", "").replace("&amp;", "&");
    }
}

/*
 * Drives ReportActivity's options menu against a local ReportServer that serves a JSON data file:
 * the share item, the parameter dialog, and the .xls export the activity writes to its cache
 * directory. Each test starts with the server on a free port, a date range already saved in the
 * default shared preferences, and a freshly opened activity. The test then switches ViewPager tabs
 * and turns the main looper until the tab's WebView has HTML. The server, activity and web fields
 * are shared by the helpers: openTab sets web, and changeParameters compares against it, so a tab
 * must be opened before changing parameters.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import app.start.AppHost;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.ReportActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import reportserver.ReportServer;

/** The report menu: parameter dialogs, the .xls export and its share. */
@RunWith(RobolectricTestRunner.class)
public class ExportShareTest {
    private ReportServer server;
    private ReportActivity activity;
    private WebView web;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port; openReports builds the app's base URL from
        // server.port().
        server = ReportServer.start(0, "stubs/sample-shop.json");
        // The dates must be stored before the activity opens so its first report request uses
        // them; commit writes synchronously, so they are in place before openReports runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("report_start_date", "2024-03-01").putString("report_end_date", "2024-03-20").commit();
        activity = AppHost.openReports(server, "sample-jwt", "shop@example.com");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Looks the WebView up again on every call rather than keeping an old one, and returns the
     * page as text in the AppHost.pageText form (one table row per line, cells split by " | ").
     */
    private String openTab(int tab) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
        web = activity.findViewById(R.id.webView);
        // Fails the test if no HTML is loaded within idleUntil's ten seconds.
        assertTrue(AppHost.idleUntil(() -> AppHost.html(web) != null));
        return AppHost.pageText(web);
    }

    /**
     * Fetched fresh each time because the activity rebuilds its options menu after an export.
     */
    private MenuItem shareItem() {
        return shadowOf(activity).getOptionsMenu().findItem(R.id.share);
    }

    /** Opens the parameter dialog, changes it, presses OK and waits for the new page. */
    private String changeParameters(int... viewAndValue) {
        // Keeps the current HTML string so the wait below can detect that any new page was loaded.
        String before = AppHost.html(web);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.set_param));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The arguments come in pairs of view id and value. A CheckBox is always checked and its
        // value ignored. A Spinner takes the value as a position. Any other view is treated as a
        // date button whose value is the day of the month.
        for (int i = 0; i < viewAndValue.length; i += 2) {
            Object view = dialog.findViewById(viewAndValue[i]);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(true);
            } else if (view instanceof Spinner) {
                ((Spinner) view).setSelection(viewAndValue[i + 1]);
            } else {
                // Clicking the date button opens a DatePickerDialog, which becomes the latest
                // dialog shown.
                dialog.findViewById(viewAndValue[i]).performClick();
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // The month is zero-based, so 2 is the third month; only the day changes between
                // calls.
                picker.updateDate(2024, 2, viewAndValue[i + 1]);
                picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            }
        }
        // Pressing OK saves the parameters and starts a new report request.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Uses reference inequality on purpose: a reload counts even when the new page has the
        // same text.
        assertTrue(AppHost.idleUntil(() -> AppHost.html(web) != before));
        return AppHost.pageText(web);
    }

    /**
     * Tab 4 is the Selling tab, as listed in the tab titles ReportScreensTest checks.
     */
    @Test
    public void reportWithRowsIsExportedAndShared() throws Exception {
        openTab(4);
        // The share item becomes visible only after the export file is written and the menu is
        // rebuilt, so waiting for it also waits for the file.
        assertTrue(AppHost.idleUntil(() -> shareItem().isVisible()));
        File file = new File(activity.getCacheDir(), "cashregister_selling.xls");
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        assertEquals("Date", sheet.getCell(0, 0).getContents());
        // Row 0 holds the titles. The last column of row 2 holds the 280 total that the Selling
        // page also shows for its tea row.
        assertEquals("280", sheet.getCell(sheet.getColumns() - 1, 2).getContents());

        // Returns true when there is a file to offer. It starts a chooser whose EXTRA_INTENT
        // carries the actual ACTION_SEND intent.
        assertTrue(shareItem().getActionProvider().onPerformDefaultAction());
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is served through the content resolver. Its query row has the display
        // name in column 0 and the size in column 1.
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null);
                InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertTrue(c.moveToFirst());
            assertEquals("cashregister_selling.xls", c.getString(0));
            // Both the reported size and the streamed byte count must equal the cache file's
            // length.
            assertEquals(file.length(), c.getLong(1));
            assertEquals(file.length(), in.readAllBytes().length);
        }
    }

    /** Income with selling rows only, one of them named with the cell separator: each cell under its title. */
    @Test
    public void exportKeepsEveryCellUnderItsTitle() throws Exception {
        // Restarts the server on a copy of the data in which the product name Tea contains the '|'
        // character. A new activity is then opened against it; the first activity is left as it
        // is.
        server.stop();
        Path data = Files.createTempFile("shop", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/sample-shop.json")).replace("\"Tea\"", "\"Tea|Green\""));
        server = ReportServer.start(0, data.toString());
        activity = AppHost.openReports(server, "sample-jwt", "shop@example.com");
        // Tab 7 is Income.
        openTab(7);
        assertTrue(AppHost.idleUntil(() -> shareItem().isVisible()));
        Sheet sheet = Workbook.getWorkbook(new File(activity.getCacheDir(), "cashregister_income.xls")).getSheet(0);
        // Headers are read from columns 5 to 7 of row 0; the total title keeps a trailing space.
        assertEquals("Unit | Discount | Total price (Rp.) ", sheet.getCell(5, 0).getContents() + " | "
                + sheet.getCell(6, 0).getContents() + " | " + sheet.getCell(7, 0).getContents());
        // The unit cell has a leading space and the total cell a trailing space. That is why this
        // join puts " |" before the unit.
        assertEquals("Coffee | pack | 600 ", sheet.getCell(2, 2).getContents() + " |" + sheet.getCell(5, 2).getContents() + " | "
                + sheet.getCell(7, 2).getContents());
        // For the renamed product in row 1, the asserted layout has Tea in column 2 and Green in
        // column 3.
        assertEquals("Tea | Green", sheet.getCell(2, 1).getContents() + " | " + sheet.getCell(3, 1).getContents());
    }

    /** Leaving each tab as soon as its page shows, while its export is still being written. */
    @Test
    public void leavingATabWhileItsExportIsWrittenCrashesNothing() throws Exception {
        // Uncaught exceptions from any thread, including export threads, are collected here
        // instead of ending the run. The previous handler is restored in the finally block.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Each tab from 1 to 13 is left as soon as its page loads, so earlier tabs' exports
            // may still be writing.
            for (int tab = 1; tab < 14; tab++) {
                openTab(tab);
            }
            openTab(1);
            // Export threads are found by their class's simple name and joined. Any failure they
            // have reaches the handler before the handler is restored and the list is checked.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getSimpleName().equals("ReportExportThread")) {
                    thread.join();
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list prints every collected exception if one occurred.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void dateRangeAndCustomerChangeTheRequest() {
        openTab(4);
        assertTrue(AppHost.idleUntil(() -> shareItem().isVisible()));
        // Checks the customer box (its value is ignored) and moves the start to day 19.
        String page = changeParameters(R.id.checkBoxCustomer, 1, R.id.buttonStart, 19);
        // The selling row now includes the customer column.
        assertTrue(page, page.contains("| 2024-03-20 09:00:00 | Ann ann@test 081 | I1 Tea |"));
        // A sale dated before the new start day no longer appears.
        assertFalse(page, page.contains("2024-03-12"));
        // The chosen start day is saved to preferences in the same yyyy-MM-dd form the test
        // seeded.
        assertEquals("2024-03-19", PreferenceManager.getDefaultSharedPreferences(activity).getString("report_start_date", ""));

        // A range with no sales removes the export; nothing is offered, and the next menu build hides the item.
        changeParameters(R.id.buttonEnd, 18);
        // Returns false because no export file exists for the empty range.
        assertFalse(shareItem().getActionProvider().onPerformDefaultAction());
        // Item visibility is recomputed only when the menu is rebuilt.
        activity.invalidateOptionsMenu();
        assertTrue(AppHost.idleUntil(() -> !shareItem().isVisible()));
        assertFalse(new File(activity.getCacheDir(), "cashregister_selling.xls").exists());
    }

    @Test
    public void stockOptionsAndBestSellerOrderChangeTheRequest() {
        // By default, the stock page leaves out the reload item.
        assertFalse(openTab(1).contains("Credit 5k"));
        // Checks both the reload box and the stock value box, and picks spinner position 1 for the
        // order type.
        String page = changeParameters(R.id.checkBoxReload, 1, R.id.checkBoxStockValue, 1, R.id.spinnerOrderType, 1);
        // By code, with the reload item and the stock value 10 x 100 + 4 x 200.
        assertTrue(page, page.startsWith("Stock value Rp. 1,800"));
        assertTrue(page, page.contains("| I1 Tea (box) | 100 | 150 | Yes | 10 | 1,000\n | I2 Coffee"));
        assertTrue(page, page.contains("R1 Credit 5k"));

        // Tab 8 is Best Seller; under the default order, the tea row comes first.
        assertTrue(openTab(8).contains("Total price (Rp.)\n | I1 Tea"));
        // Order-by position 1 puts the reload item first instead.
        assertTrue(changeParameters(R.id.spinnerOrderBy, 1).contains("Total price (Rp.)\n | R1 Credit 5k"));
        // The chosen order-by position is saved as an int preference.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("report_best_seller_order_by", 0));
    }
}

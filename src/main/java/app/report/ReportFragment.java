/*
 * Shows one sales report fetched from the server in a WebView and prepares a spreadsheet copy of
 * it for sharing. newInstance stores the report number and shop email as arguments, and
 * onCreateView reads them back. onActivityCreated loads preferences, dates and the Retrofit
 * service, then calls loadReport. loadReport sends the request for that report number; its
 * callback writes HTML into htmlBuilder and pipe-separated rows into csvBuilder, loads the page
 * and starts a ReportExportThread that turns the rows into a workbook at exportFile. When the
 * workbook is written, the menu is rebuilt so onCreateOptionsMenu can attach the file to the share
 * item, and the parameter dialogs save new choices and call loadReport again.
 */
package app.report;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.model.BestSellerItem;
import com.solnotra.cashterreport.model.BestSellerResponse;
import com.solnotra.cashterreport.model.CustomerCreditItem;
import com.solnotra.cashterreport.model.CustomerCreditResponse;
import com.solnotra.cashterreport.model.CustomerReportItem;
import com.solnotra.cashterreport.model.CustomerReportResponse;
import com.solnotra.cashterreport.model.DailyProfit;
import com.solnotra.cashterreport.model.DailyReportResponse;
import com.solnotra.cashterreport.model.IncomeBuyItem;
import com.solnotra.cashterreport.model.IncomeReportResponse;
import com.solnotra.cashterreport.model.IncomeSellItem;
import com.solnotra.cashterreport.model.ItemListResponse;
import com.solnotra.cashterreport.model.MonthlyProfit;
import com.solnotra.cashterreport.model.MonthlyReportResponse;
import com.solnotra.cashterreport.model.ProductProfit;
import com.solnotra.cashterreport.model.ProductReportResponse;
import com.solnotra.cashterreport.model.ProfitItem;
import com.solnotra.cashterreport.model.ProfitReportResponse;
import com.solnotra.cashterreport.model.PulsaReportResponse;
import com.solnotra.cashterreport.model.PulsaTransaction;
import com.solnotra.cashterreport.model.ShopItem;
import com.solnotra.cashterreport.model.TrxReport;
import com.solnotra.cashterreport.model.TrxReportItem;
import com.view.plugin.cet.ClearableEditText;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jxl.Workbook;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Report numbers, as the switch in loadReport uses them: 1 stock, 2 monthly, 3 daily, 4 to 6
 * transactions (selling, credit, buying), 7 income, 8 best seller, 9 product, 10 customer, 11
 * customer credit, 12 reload and 13 reload profit. Callbacks run on the main thread and call
 * getActivity, getString and the views directly, so they expect the fragment to still be attached
 * when a response arrives.
 */
public class ReportFragment extends Fragment {
	private WebView webView;
	private ProgressBar progressBar;
	/**
	 * Report number from the "key_position" argument. It picks the branch in loadReport, the
	 * dialog the menu opens and the controls that dialog shows. Numbers outside 1 to 13 send no
	 * request, and that includes the -1 used when the argument is missing.
	 */
	private int reportType;
	/**
	 * Page being assembled for the current load. loadReport replaces it before each request, and
	 * the callback appends one complete html document to it before handing the text to the
	 * WebView.
	 */
	private StringBuilder htmlBuilder;
	/**
	 * Customer option from the dated dialog, kept under "report_show_customer". For reports 4 to 6
	 * and 12 it is sent to the server as a 0 or 1 flag. For reports 4, 5 and 12 it also adds
	 * customer columns to the page and the export.
	 */
	private boolean showCustomer;
	/**
	 * Stock dialog option kept under "report_show_reload". The stock request is the only one that
	 * reads it, turned into 0 or 1.
	 */
	private boolean showReload;
	/**
	 * Raw text from the customer name box in the dated dialog. Report 11 trims it and sends it
	 * with the request. It starts empty, so a first report 11 request sends an empty filter.
	 */
	private String customerFilter = "";
	/**
	 * Provider behind the share menu item, looked up in onCreateOptionsMenu. It is null until the
	 * menu has been built, so any code that uses it must run after that.
	 */
	private ShareActionProvider shareProvider = null;
	/**
	 * Most recently started export worker. Each load that has rows replaces it with a new thread.
	 */
	private ReportExportThread exportThread;
	/**
	 * Workbook path in the cache directory for the current report, or null after a load with no
	 * rows. Callbacks set it just before they start the export thread. That thread writes to
	 * whatever this field holds when it runs. onCreateOptionsMenu shows the share item only while
	 * the field is non-null.
	 */
	private File exportFile;
	/**
	 * One pending Retrofit call per report kind. Keeping each call lets loadReport cancel it
	 * before sending the next request, and lets onDestroy cancel all of them. A cancelled call
	 * reaches onFailure with isCanceled returning true.
	 */
	private retrofit2.Call<ItemListResponse> stockCall;
	private retrofit2.Call<MonthlyReportResponse> monthlyCall;
	private retrofit2.Call<DailyReportResponse> dailyCall;
	private retrofit2.Call<TrxReport> trxCall;
	private retrofit2.Call<IncomeReportResponse> incomeCall;
	private retrofit2.Call<BestSellerResponse> bestSellerCall;
	private retrofit2.Call<ProductReportResponse> productCall;
	private retrofit2.Call<CustomerReportResponse> customerCall;
	private retrofit2.Call<CustomerCreditResponse> customerCreditCall;
	private retrofit2.Call<PulsaReportResponse> reloadCall;
	private retrofit2.Call<ProfitReportResponse> reloadProfitCall;
	/**
	 * Default shared preferences, assigned in onActivityCreated. loadReport, the callbacks and the
	 * dialogs all read it, so they depend on that method having run.
	 */
	SharedPreferences prefs;
	/**
	 * Export text for the current load: cells separated by '|' and rows ended by "\n~". Many
	 * reports end rows with " \n~", which leaves a trailing space in the last cell of each row.
	 * ReportExportThread receives a String copy of it.
	 */
	private StringBuilder csvBuilder;
	/**
	 * Calendars behind the date buttons in the dialogs. They start at the stored dates, or at the
	 * current time when no date is stored.
	 */
	Calendar startCalendar;
	Calendar endCalendar;
	/**
	 * yyyy-MM-dd format used to create the default dates and to parse the stored
	 * "report_start_date" and "report_end_date".
	 */
	SimpleDateFormat dateFormat;
	/**
	 * Date range in yyyy-MM-dd form. It is sent with every dated request, and reports 7 to 11 also
	 * print it above their tables. With nothing stored, both default to today, which gives a
	 * one-day range.
	 */
	String startDate;
	String endDate;
	private MenuItem shareItem;
	/**
	 * Share intent built by onCreateOptionsMenu for the current exportFile. It carries a
	 * FileProvider content URI and a read grant.
	 */
	private Intent shareIntent;
	/**
	 * Value of the "jwt" preference, or empty when unset. It is the first argument of every
	 * request.
	 */
	private String token;
	/**
	 * Language code of the default locale, such as "en". It is sent with every request.
	 */
	private String language;
	/**
	 * Retrofit implementation of ReportApi, created in onActivityCreated against the "base_url"
	 * preference. Every branch of loadReport calls it.
	 */
	private ReportApi apiService;
	/**
	 * Header suffix such as " (Rp.)" built from the currency preference. It is empty when that
	 * preference is blank, so headers then show no parentheses.
	 */
	private String currencySuffix;
	/**
	 * Stock ordering chosen with the spinner in the stock dialog and kept under
	 * "report_order_type". The stock request is the only one that sends it.
	 */
	private int orderType;
	/**
	 * Shop email from the "email_shop" argument. It is sent with every request.
	 */
	private String shopEmail;

	/**
	 * Puts the report number and shop email into the fragment arguments, which outlive re-creation
	 * of the fragment. onCreateView reads them back under the same two keys, so the keys must stay
	 * in step.
	 */
	static ReportFragment newInstance(int position, String emailShop) {
		ReportFragment f = new ReportFragment();
		Bundle b = new Bundle();
		b.putInt("key_position", position);
		b.putString("email_shop", emailShop);
		f.setArguments(b);
		return f;
	}

	/**
	 * Escapes any value before it goes into the page. String.valueOf turns null into the text
	 * "null", and TextUtils.htmlEncode replaces markup characters; for example "A&B" becomes
	 * "A&amp;B". Server text passes through here, while amounts from ReportFormat and localized
	 * labels are appended unescaped.
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Parameter dialog for report 1. It opens with the stored choices, and OK writes them back and
	 * reloads. The stock-value box is saved only as a preference, because the stock callback reads
	 * the preference rather than a field. The other two choices are also copied into showReload
	 * and orderType, which the next request reads.
	 */
	private void showStockDialog() {
		//<editor-fold desc="Create Dialog">
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.report_fragment_stock_dialog, null);
		final CheckBox showReloadCheckBox = (CheckBox) dialogView.findViewById(R.id.checkBoxReload);
		final CheckBox showStockValueCheckBox = (CheckBox) dialogView.findViewById(R.id.checkBoxStockValue);
		final Spinner orderTypeSpinner = (Spinner) dialogView.findViewById(R.id.spinnerOrderType);
		// The checkboxes and the spinner read the same preference keys that the OK handler writes,
		// so the dialog reopens with the last accepted choices. Before anything is saved the
		// defaults are both boxes off and spinner position 0.
		showReloadCheckBox.setChecked(this.prefs.getBoolean("report_show_reload", false));
		showStockValueCheckBox.setChecked(this.prefs.getBoolean("report_show_stock_value", false));
		orderTypeSpinner.setSelection(this.prefs.getInt("report_order_type", 0), true);
		//</editor-fold>
		//<editor-fold desc="Set Dialog">
		builder.setTitle(R.string.parameter);
		builder.setView(dialogView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The fields are updated before loadReport so the new request uses them. Cancel
				// passes a null listener and leaves both fields and preferences as they were.
				showReload = showReloadCheckBox.isChecked();
				orderType = (int) orderTypeSpinner.getSelectedItemId();
				// apply updates the in-memory preferences at once and writes to disk in the
				// background. The stock callback, which reads "report_show_stock_value" later,
				// therefore sees the new choice.
				prefs.edit().putBoolean("report_show_reload", showReload).apply();
				prefs.edit().putBoolean("report_show_stock_value", showStockValueCheckBox.isChecked()).apply();
				prefs.edit().putInt("report_order_type", orderType).apply();
				loadReport();
			}
		}).setNegativeButton(android.R.string.cancel, null).show();
		//</editor-fold>
	}

	/**
	 * Rebuilds one report from scratch. A request still pending is cancelled and both builders are
	 * replaced on every call, so a reload never appends to the previous page or export. The
	 * request is asynchronous, and the page, the export file and the share item change only in the
	 * callback. A reportType that matches no case sends no request.
	 */
	private void loadReport() {
		// Every pending call is cancelled first, so an earlier, slower response cannot replace the
		// page built for the new parameters. Cancelled calls reach onFailure, which shows nothing
		// for them.
		for (retrofit2.Call<?> pending : new retrofit2.Call<?>[] {stockCall, monthlyCall, dailyCall, trxCall, incomeCall, bestSellerCall, productCall, customerCall, customerCreditCall, reloadCall, reloadProfitCall})
			if (pending != null)
				pending.cancel();
		// The bar is hidden again by onResponse, or by onFailure when the call was not cancelled.
		this.progressBar.setVisibility(View.VISIBLE);
		// New builders for each load keep rows of the previous request out of both the page and
		// the export. The callbacks below append to these instances through the fields.
		this.htmlBuilder = new StringBuilder();
		this.csvBuilder = new StringBuilder();
		// Local 0 or 1 flag for the request. The stock branch sets it from showReload, and the
		// transaction and reload branches set it from showCustomer. Other branches do not send it.
		int showReload = 0;
		switch (this.reportType) {
			// Stock list, requested with no date range. The request carries the reload flag and
			// orderType.
			case 1:
				//<editor-fold desc="Stock">
				if (this.showReload)
					showReload = 1;
				stockCall = apiService.getStock(token, language, shopEmail, showReload, orderType);
				stockCall.enqueue(new retrofit2.Callback<ItemListResponse>() {
					@Override
					public void onResponse(retrofit2.Call<ItemListResponse> call, Response<ItemListResponse> response) {
						progressBar.setVisibility(View.GONE);
						// Retrofit leaves body null for non-2xx replies as well as for an empty
						// body, so this one test covers both. The toast is the only feedback, and
						// the WebView keeps whatever page it showed before.
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get stock report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						ItemListResponse stock = response.body();
						if (stock == null) {
							Toast.makeText(getActivity(), "Error get stock report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						// Status 0 inside a parsed body is the server's own refusal. Its message
						// is toasted, and the earlier page and export stay in place because
						// nothing further runs.
						if (stock.getStatus() == 0) {
							Toast.makeText(getActivity(), stock.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						// Sums stock × buying price over every item; for example 4 × 2,500 plus 2
						// × 1,000 gives 12,000. The total is known only after the loop, which is
						// why a marker goes into the page first and is replaced at the end.
						double stockValue = 0;
						ArrayList<ShopItem> listMst = stock.getMstItem();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						if (listMst != null && listMst.size() > 0) {
							// Sums remaining stock counts, not money. For example stocks of 4 and
							// 2 give a footer total of 6.
							double totalExport = 0;
							if (prefs.getBoolean("report_show_stock_value", false)) {
								// Marker text placed where the stock-value paragraph will go.
								// After the page is closed, the replace call swaps it for the
								// computed total.
								htmlBuilder.append("PlaceToPutStockValue");
								htmlBuilder.append("<table id=\"customers\">")
										.append("<tr><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.buying_price)).append(currencySuffix).append("</th>")
										.append("<th>").append(getString(R.string.selling_price)).append(currencySuffix).append("</th><th>").append(getString(R.string.count_stock)).append("</th>")
										.append("<th>").append(getString(R.string.remaining_stock)).append("</th>")
										.append("<th>").append(getString(R.string.stock_value)).append("</th></tr>");
								// Export header with ten columns. Each row in this branch writes
								// the same ten, ending with the stock value.
								csvBuilder.append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.unit)).append("|").append(getString(R.string.buying_price)).append(currencySuffix).append("|").append(getString(R.string.selling_price)).append(currencySuffix)
										.append("|").append(getString(R.string.discount_type)).append("|").append(getString(R.string.discount)).append("|").append(getString(R.string.count_stock)).append("|").append(getString(R.string.remaining_stock)).append("|").append(getString(R.string.stock_value)).append(" \n~");
								for (int i = 0; i < listMst.size(); i++) {
									totalExport += listMst.get(i).getItemStock();
									// Even rows get a plain row tag and odd rows the "alt" class,
									// so row 0 is plain, row 1 is striped, and so on. Every report
									// below uses the same pattern.
									if (i % 2 == 0) {
										htmlBuilder.append("<tr>");
									} else {
										htmlBuilder.append("<tr class=\"alt\">");
									}
									String unit = listMst.get(i).getUnit();
									// Code and name share the first cell, separated by a line
									// break, with the unit in parentheses after the name when the
									// unit is non-empty.
									htmlBuilder.append("<td>").append(htmlText(listMst.get(i).getItemCode())).append("<br />").append(htmlText(listMst.get(i).getItemName()));
									if (unit != null && unit.length() > 0)
										htmlBuilder.append(" (").append(htmlText(unit)).append(")");
									if (prefs.getBoolean("report_show_stock_value", false)) {
										// Row value is stock × buying price. It is added to the
										// paragraph total and also printed in the last column.
										stockValue += listMst.get(i).getItemStock() * listMst.get(i).getItemBuyPrice();
										htmlBuilder.append("</td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice(), 0)).append("</td>")
												.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemSellPrice(), 0)).append("</td>")
												.append("<td>").append(listMst.get(i).getStockEnable() == 1 ? getString(R.string.yes) : getString(R.string.no)).append("</td>")
												.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemStock(), 0)).append("</td>")
												.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice() * listMst.get(i).getItemStock(), 0)).append("</tr>");
										// Export cells take server text as it is, without the
										// escaping the page uses. Amounts are formatted with -1
										// here, where the page uses 0.
										csvBuilder.append(listMst.get(i).getItemCode()).append("|").append(listMst.get(i).getItemName()).append("|")
												.append(listMst.get(i).getUnit()).append("|").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice(), -1)).append("|").append(ReportFormat.formatAmount(listMst.get(i).getItemSellPrice(), -1))
												.append("|").append(listMst.get(i).getDiscountType()).append("|").append(ReportFormat.formatAmount(listMst.get(i).getDiscount(), -1)).append("|")
												.append(listMst.get(i).getStockEnable() == 1 ? getString(R.string.yes) : getString(R.string.no)).append("|")
												.append(ReportFormat.formatAmount(listMst.get(i).getItemStock(), -1)).append("|")
												.append(ReportFormat.formatAmount(listMst.get(i).getItemStock() * listMst.get(i).getItemBuyPrice(), -1)).append(" \n~");
									} else {
										htmlBuilder.append("</td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice(), 0)).append("</td>")
												.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemSellPrice(), 0)).append("</td>")
												.append("<td>").append(listMst.get(i).getStockEnable() == 1 ? getString(R.string.yes) : getString(R.string.no)).append("</td>")
												.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemStock(), 0)).append("</td>").append("</tr>");
										// Export row in the nine-column layout, matching the
										// header written in the other branch.
										csvBuilder.append(listMst.get(i).getItemCode()).append("|").append(listMst.get(i).getItemName()).append("|")
												.append(listMst.get(i).getUnit()).append("|").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice(), -1)).append("|").append(ReportFormat.formatAmount(listMst.get(i).getItemSellPrice(), -1))
												.append("|").append(listMst.get(i).getDiscountType()).append("|").append(ReportFormat.formatAmount(listMst.get(i).getDiscount(), -1)).append("|")
												.append(listMst.get(i).getStockEnable() == 1 ? getString(R.string.yes) : getString(R.string.no)).append("|")
												.append(ReportFormat.formatAmount(listMst.get(i).getItemStock(), -1)).append(" \n~");
									}
								}
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">Total : ").append(ReportFormat.formatAmount(totalExport, 0)).append("</td></tr>");
								htmlBuilder.append("</table>");

								// The workbook goes in the app cache directory under the localized
								// file_stock name. The thread started next writes it and then
								// rebuilds the menu so the share item can offer it.
								exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_stock));
								exportThread = new ReportExportThread(csvBuilder.toString());
								exportThread.start();
							} else {
								// Without stock values the page has five columns and no marker.
								// The replace step after the page is closed is guarded by the same
								// preference, so it is skipped too.
								htmlBuilder.append("<table id=\"customers\">")
										.append("<tr><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.buying_price)).append(currencySuffix).append("</th>")
										.append("<th>").append(getString(R.string.selling_price)).append(currencySuffix).append("</th><th>").append(getString(R.string.count_stock)).append("</th>")
										.append("<th>").append(getString(R.string.remaining_stock)).append("</th></tr>");
								// Nine export columns: the ten-column layout without stock value.
								csvBuilder.append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.unit)).append("|").append(getString(R.string.buying_price)).append(currencySuffix).append("|").append(getString(R.string.selling_price)).append(currencySuffix)
										.append("|").append(getString(R.string.discount_type)).append("|").append(getString(R.string.discount)).append("|").append(getString(R.string.count_stock)).append("|").append(getString(R.string.remaining_stock)).append(" \n~");

								for (int i = 0; i < listMst.size(); i++) {
									totalExport += listMst.get(i).getItemStock();

									if (i % 2 == 0) {
										htmlBuilder.append("<tr>");
									} else {
										htmlBuilder.append("<tr class=\"alt\">");
									}
									String unit = listMst.get(i).getUnit();
									htmlBuilder.append("<td>").append(htmlText(listMst.get(i).getItemCode())).append("<br />").append(htmlText(listMst.get(i).getItemName()));
									if (unit != null && unit.length() > 0) {
										htmlBuilder.append(" (").append(htmlText(unit)).append(")");
									}
									htmlBuilder.append("</td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice(), 0)).append("</td>")
											.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemSellPrice(), 0)).append("</td>")
											.append("<td>").append(listMst.get(i).getStockEnable() == 1 ? getString(R.string.yes) : getString(R.string.no)).append("</td>")
											.append("<td class=\"alt\">").append(ReportFormat.formatAmount(listMst.get(i).getItemStock(), 0)).append("</td>").append("</tr>");
									csvBuilder.append(listMst.get(i).getItemCode()).append("|").append(listMst.get(i).getItemName()).append("|")
											.append(listMst.get(i).getUnit()).append("|").append(ReportFormat.formatAmount(listMst.get(i).getItemBuyPrice(), -1)).append("|").append(ReportFormat.formatAmount(listMst.get(i).getItemSellPrice(), -1))
											.append("|").append(listMst.get(i).getDiscountType()).append("|").append(ReportFormat.formatAmount(listMst.get(i).getDiscount(), -1)).append("|")
											.append(listMst.get(i).getStockEnable() == 1 ? getString(R.string.yes) : getString(R.string.no)).append("|")
											.append(ReportFormat.formatAmount(listMst.get(i).getItemStock(), -1)).append(" \n~");

								}
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">Total : ").append(ReportFormat.formatAmount(totalExport, 0)).append("</td></tr>");
								htmlBuilder.append("</table>");

								exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_stock));
								exportThread = new ReportExportThread(csvBuilder.toString());
								exportThread.start();
							}
						} else {
							// With no rows, the previous export is deleted and exportFile cleared,
							// so the next menu rebuild hides the share item instead of offering an
							// older workbook.
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}
						htmlBuilder.append("</body></html>");
						// filedata holds the finished page, so the marker can be replaced without
						// changing htmlBuilder.
						String filedata = htmlBuilder.toString();
						if (prefs.getBoolean("report_show_stock_value", false)) {
							// The paragraph holds the stock_value label, the currency preference
							// with "Rp." as its default, and the formatted total.
							filedata = filedata.replace("PlaceToPutStockValue", "<p>" + getString(R.string.stock_value) + " " + prefs.getString("currency", "Rp.") + " " + ReportFormat.formatAmount(stockValue, 0) + "</p>");
						}
						webView.loadDataWithBaseURL("file:///android_asset/", filedata, "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<ItemListResponse> call, Throwable t) {
						// While the activity is not finishing, the failure hides the progress bar
						// and toasts its message. A call cancelled by onDestroy or by a reload shows
						// nothing.
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Monthly totals, requested with no date range or options.
			case 2:
				//<editor-fold desc="Monthly">
				monthlyCall = apiService.getMonthly(token, language, shopEmail);
				monthlyCall.enqueue(new retrofit2.Callback<MonthlyReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<MonthlyReportResponse> call, Response<MonthlyReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get montly report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						MonthlyReportResponse monthlyReportResponse = response.body();
						if (monthlyReportResponse == null) {
							Toast.makeText(getActivity(), "Error get montly report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						if (monthlyReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), monthlyReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<MonthlyProfit> monthlyProfitArrayList = monthlyReportResponse.getReportMonthly();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						if (monthlyProfitArrayList != null && monthlyProfitArrayList.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">");
							htmlBuilder.append("<tr><th>").append(getString(R.string.month)).append("</th><th>").append(getString(R.string.selling)).append(currencySuffix).append("</th><th>").append(getString(R.string.buying)).append(currencySuffix).append("</th><th>").append(getString(R.string.profit)).append(currencySuffix).append("</th></tr>");
							csvBuilder.append(getString(R.string.month)).append("|").append(getString(R.string.selling)).append(currencySuffix).append("|").append(getString(R.string.buying)).append(currencySuffix).append("|")
									.append(getString(R.string.profit)).append(currencySuffix).append("\n~");
							// sumProfit adds each row's profit. A negative sum switches the footer
							// to the loss label and prints the absolute value; for example rows of
							// 500 and -800 give the loss label with 300.
							double sumProfit = 0;
							for (int i = 0; i < monthlyProfitArrayList.size(); i++) {
								sumProfit += monthlyProfitArrayList.get(i).getProfit();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								double sumTotSell = monthlyProfitArrayList.get(i).getSumTotSell();
								double sumTotBuy = monthlyProfitArrayList.get(i).getSumTotBuy();
								double profit = monthlyProfitArrayList.get(i).getProfit();
								htmlBuilder.append("<td>").append(htmlText(monthlyProfitArrayList.get(i).getMonth())).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(sumTotSell, 0)).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(sumTotBuy, 0)).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(profit, 0)).append("</td>");
								htmlBuilder.append("</tr>");
								// This export formats amounts with 0, the same as the page, where
								// most other reports use -1 for the export.
								csvBuilder.append(monthlyProfitArrayList.get(i).getMonth()).append("|").append(ReportFormat.formatAmount(sumTotSell, 0)).append("|").append(ReportFormat.formatAmount(sumTotBuy, 0)).append("|").append(ReportFormat.formatAmount(profit, 0)).append("\n~");
							}
							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">");
							if (sumProfit >= 0) {
								htmlBuilder.append(getString(R.string.profit));
							} else {
								htmlBuilder.append(getString(R.string.loss));
								sumProfit = sumProfit * (-1);
							}
							htmlBuilder.append("  : ").append(ReportFormat.formatAmount(sumProfit, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");
							// Monthly and daily exports are named after the localized report label
							// plus ".xls". The other reports use their own file-name strings.
							exportFile = new File(getActivity().getCacheDir(), getString(R.string.monthly) + ".xls");
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}
						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<MonthlyReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Daily totals from startDate to endDate. The page and export are built as in the
			// monthly report, with the transaction date in the first column.
			case 3:
				//<editor-fold desc="Daily">
				dailyCall = apiService.getDaily(token, language, shopEmail, startDate, endDate);
				dailyCall.enqueue(new retrofit2.Callback<DailyReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<DailyReportResponse> call, Response<DailyReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get daily report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						DailyReportResponse dailyReportResponse = response.body();
						if (dailyReportResponse == null) {
							Toast.makeText(getActivity(), "Error get daily report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						if (dailyReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), dailyReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						// The list may be null or empty; either case leads to the no-data text and
						// removal of the previous export.
						ArrayList<DailyProfit> dailyProfitArrayList = dailyReportResponse.getReportDaily();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");

						if (dailyProfitArrayList != null && dailyProfitArrayList.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">");
							htmlBuilder.append("<tr><th>").append(getString(R.string.date)).append("</th><th>").append(getString(R.string.selling)).append(currencySuffix).append("</th><th>").append(getString(R.string.buying)).append(currencySuffix).append("</th><th>").append(getString(R.string.profit)).append(currencySuffix).append("</th></tr>");
							csvBuilder.append(getString(R.string.date)).append("|").append(getString(R.string.selling)).append(currencySuffix).append("|").append(getString(R.string.buying)).append(currencySuffix).append("|").append(getString(R.string.profit)).append(currencySuffix).append("\n~");

							double sumProfit = 0;
							for (int i = 0; i < dailyProfitArrayList.size(); i++) {
								sumProfit += dailyProfitArrayList.get(i).getProfit();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								double sumTotSell = dailyProfitArrayList.get(i).getSumTotSell();
								double sumTotBuy = dailyProfitArrayList.get(i).getSumTotBuy();
								double profit = dailyProfitArrayList.get(i).getProfit();
								htmlBuilder.append("<td>").append(htmlText(dailyProfitArrayList.get(i).getDateTrx())).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(sumTotSell, 0)).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(sumTotBuy, 0)).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(profit, 0)).append("</td>");
								htmlBuilder.append("</tr>");
								csvBuilder.append(dailyProfitArrayList.get(i).getDateTrx()).append("|").append(ReportFormat.formatAmount(sumTotSell, 0)).append("|").append(ReportFormat.formatAmount(sumTotBuy, 0)).append("|").append(ReportFormat.formatAmount(profit, 0)).append("\n~");
							}

							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">");
							if (sumProfit >= 0) {
								htmlBuilder.append(getString(R.string.profit));
							} else {
								htmlBuilder.append(getString(R.string.loss));
								sumProfit = sumProfit * (-1);
							}
							htmlBuilder.append("  : ").append(ReportFormat.formatAmount(sumProfit, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");

							exportFile = new File(getActivity().getCacheDir(), getString(R.string.daily) + ".xls");
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}
						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<DailyReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// One request shape serves three reports. The localized label chosen here is sent to
			// the server as the report name and also used in the error toast, so a change to those
			// strings changes the request.
			case 4:
			case 5:
			case 6:
				//<editor-fold desc="Transaksi">
				String reportName;
				if (this.reportType == 4) {
					reportName = getString(R.string.selling);
				} else if (this.reportType == 5) {
					reportName = getString(R.string.credit);
				} else {
					reportName = getString(R.string.buying);
				}

				// For these reports the 0 or 1 flag carries showCustomer instead of showReload.
				if (this.showCustomer)
					showReload = 1;
				trxCall = apiService.getTrx(token, language, shopEmail, startDate, endDate, showReload, reportName);
				trxCall.enqueue(new retrofit2.Callback<TrxReport>() {
					@Override
					public void onResponse(retrofit2.Call<TrxReport> call, Response<TrxReport> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get " + reportName + " report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						TrxReport trxReport = response.body();
						if (trxReport.getStatus() == 0) {
							Toast.makeText(getActivity(), trxReport.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<TrxReportItem> trxReportItems = trxReport.getReportTrx();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");

						if (trxReportItems != null && trxReportItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">");
							// Three page layouts: selling and credit with customers (seven
							// columns), selling and credit without them (six), and buying (five,
							// with no discount column).
							if (showCustomer && (reportType == 4 || reportType == 5)) {
								htmlBuilder.append("<tr><th>")
										.append(getString(R.string.date)).append("</th><th>")
										.append(getString(R.string.customer)).append("</th><th>")
										.append(getString(R.string.item)).append("</th><th>")
										.append(getString(R.string.price)).append(currencySuffix).append("</th><th>")
										.append(getString(R.string.quantity)).append("</th><th>")
										.append(getString(R.string.discount)).append(currencySuffix).append("</th><th>")
										.append("Total").append(currencySuffix).append("</th></tr>");
							} else if (reportType == 4 || reportType == 5) {
								htmlBuilder.append("<tr><th>")
										.append(getString(R.string.date)).append("</th><th>")
										.append(getString(R.string.item)).append("</th><th>")
										.append(getString(R.string.price)).append(currencySuffix).append("</th><th>")
										.append(getString(R.string.quantity)).append("</th><th>")
										.append(getString(R.string.discount)).append(currencySuffix).append("</th><th>")
										.append("Total").append(currencySuffix).append("</th></tr>");
							} else {
								htmlBuilder.append("<tr><th>")
										.append(getString(R.string.date)).append("</th><th>")
										.append(getString(R.string.item)).append("</th><th>")
										.append(getString(R.string.price)).append(currencySuffix).append("</th><th>")
										.append(getString(R.string.quantity)).append("</th><th>")
										.append("Total").append(currencySuffix).append("</th></tr>");
							}

							// Export headers follow the same three layouts but hold more detail.
							// Customer name, email and phone get separate columns, the two text
							// fields taken from each row get their own, and the start stock, end
							// stock and unit are added. The customer layout has fifteen columns.
							if (showCustomer && (reportType == 4 || reportType == 5)) {
								csvBuilder.append(getString(R.string.date)).append("|")
										.append(getString(R.string.customer_name)).append("|")
										.append(getString(R.string.customer_email)).append("|")
										.append(getString(R.string.customer_phone)).append("|")
										.append(getString(R.string.code)).append("|")
										.append(getString(R.string.item)).append("|")
										.append(getString(R.string.destination_number)).append("|")
										.append(getString(R.string.note)).append("|")
										.append(getString(R.string.price)).append(currencySuffix).append("|")
										.append(getString(R.string.stock_begin)).append("|")
										.append(getString(R.string.stock_end)).append("|")
										.append(getString(R.string.quantity)).append("|")
										.append(getString(R.string.unit)).append("|")
										.append(getString(R.string.discount)).append(currencySuffix).append("|")
										.append("Total").append(currencySuffix).append("\n~");
							} else if (reportType == 4 || reportType == 5) {
								csvBuilder.append(getString(R.string.date)).append("|")
										.append(getString(R.string.code)).append("|")
										.append(getString(R.string.item)).append("|")
										.append(getString(R.string.destination_number)).append("|")
										.append(getString(R.string.note)).append("|")
										.append(getString(R.string.price)).append(currencySuffix).append("|")
										.append(getString(R.string.stock_begin)).append("|")
										.append(getString(R.string.stock_end)).append("|")
										.append(getString(R.string.quantity)).append("|")
										.append(getString(R.string.unit)).append("|")
										.append(getString(R.string.discount)).append(currencySuffix).append("|")
										.append("Total").append(currencySuffix).append("\n~");
							} else {
								csvBuilder.append(getString(R.string.date)).append("|")
										.append(getString(R.string.code)).append("|")
										.append(getString(R.string.item)).append("|")
										.append(getString(R.string.price)).append(currencySuffix).append("|")
										.append(getString(R.string.stock_begin)).append("|")
										.append(getString(R.string.stock_end)).append("|")
										.append(getString(R.string.quantity)).append("|")
										.append(getString(R.string.unit)).append("|")
										.append("Total").append(currencySuffix).append("\n~");
							}

							double totalTrx = 0;
							for (int i = 0; i < trxReportItems.size(); i++) {
								// totalTrx sums getTotalPrice over all rows for the footer.
								totalTrx += trxReportItems.get(i).getTotalPrice();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								htmlBuilder.append("<td>").append(htmlText(trxReportItems.get(i).getDateInsert())).append("</td>");
								// txtUnit is the unit with a leading space, or empty when the unit
								// is null or empty. For example "pcs" gives " pcs", so the
								// quantity cell reads "3 pcs"; the export trims the space off
								// again.
								String txtUnit = "";
								if (trxReportItems.get(i).getUnit() != null)
									txtUnit = trxReportItems.get(i).getUnit();
								if (txtUnit.length() > 0)
									txtUnit = " " + txtUnit;

								if (showCustomer && (reportType == 4 || reportType == 5)) {
									String customerName = trxReportItems.get(i).getCustomerName() == null ? "" : trxReportItems.get(i).getCustomerName();
									String customerEmail = trxReportItems.get(i).getCustomerEmail() == null ? "" : trxReportItems.get(i).getCustomerEmail();
									String customerPhone = trxReportItems.get(i).getCustomerPhone() == null ? "" : trxReportItems.get(i).getCustomerPhone();
									// getRemark and getMessage fill the two extra text fields. The
									// message is split on periods and only the second piece kept:
									// "A.B.C" gives "B", and "AB" gives an empty string. An empty
									// field adds no line to the cell.
									String stockBegin = trxReportItems.get(i).getRemark() == null ? "" : trxReportItems.get(i).getRemark();
									String stockEnd = trxReportItems.get(i).getMessage() == null ? "" : trxReportItems.get(i).getMessage();
									String[] stockEndList = stockEnd.split("\\.");
									if (stockEndList.length >= 2)
										stockEnd = stockEnd.split("\\.")[1];
									else
										stockEnd = "";
									// The customer cell stacks name, email and phone with line
									// breaks. Null values become empty lines instead of the text
									// "null".
									htmlBuilder.append("<td>").append(htmlText(customerName)).append("<br />").append(htmlText(customerEmail)).append("<br />").append(htmlText(customerPhone)).append("</td>")
											.append("<td>").append(htmlText(trxReportItems.get(i).getItemCode())).append("<br />").append(htmlText(trxReportItems.get(i).getItemName()));
									if (!stockEnd.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(stockEnd));
									if (!stockBegin.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(stockBegin));
									htmlBuilder.append("</td>");
									// The export row is still open at this point. Price, stock
									// counts, quantity, unit, discount and total are appended
									// after the branches, and the row ends with "\n~".
									csvBuilder.append(trxReportItems.get(i).getDateInsert()).append("|")
											.append(customerName).append("|")
											.append(customerEmail).append("|")
											.append(customerPhone).append("|")
											.append(trxReportItems.get(i).getItemCode()).append("|")
											.append(trxReportItems.get(i).getItemName())
											.append("|").append(stockEnd)
											.append("|").append(stockBegin);
								} else if (reportType == 4 || reportType == 5) {
									String stockBegin = trxReportItems.get(i).getRemark() == null ? "" : trxReportItems.get(i).getRemark();
									String stockEnd = trxReportItems.get(i).getMessage() == null ? "" : trxReportItems.get(i).getMessage();
									String[] stockEndList = stockEnd.split("\\.");
									if (stockEndList.length >= 2)
										stockEnd = stockEnd.split("\\.")[1];
									else
										stockEnd = "";
									htmlBuilder.append("<td>").append(htmlText(trxReportItems.get(i).getItemCode())).append("<br />").append(htmlText(trxReportItems.get(i).getItemName()));
									if (!stockEnd.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(stockEnd));
									if (!stockBegin.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(stockBegin));
									htmlBuilder.append("</td>");

									csvBuilder.append(trxReportItems.get(i).getDateInsert()).append("|")
											.append(trxReportItems.get(i).getItemCode()).append("|")
											.append(trxReportItems.get(i).getItemName())
											.append("|").append(stockEnd)
											.append("|").append(stockBegin);
								} else {
									// Buying rows show only code and name, with no extra text
									// fields.
									htmlBuilder.append("<td>").append(htmlText(trxReportItems.get(i).getItemCode())).append("<br />").append(htmlText(trxReportItems.get(i).getItemName())).append("</td>");
									csvBuilder.append(trxReportItems.get(i).getDateInsert()).append("|")
											.append(trxReportItems.get(i).getItemCode()).append("|")
											.append(trxReportItems.get(i).getItemName());
								}
								// Selling and credit show the sell price and buying shows the buy
								// price. The page cell is closed by the next append.
								if (reportType == 4 || reportType == 5) {
									htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(trxReportItems.get(i).getSellPrice(), 0));
									csvBuilder.append("|").append(ReportFormat.formatAmount(trxReportItems.get(i).getSellPrice(), -1));
								} else {
									htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(trxReportItems.get(i).getBuyPrice(), 0));
									csvBuilder.append("|").append(ReportFormat.formatAmount(trxReportItems.get(i).getBuyPrice(), -1));
								}
								htmlBuilder.append("</td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(trxReportItems.get(i).getQuantity(), 0)).append(htmlText(txtUnit)).append("</td>");

								// Discount for selling and credit. With type 1 the discount is an
								// amount per unit, so 500 on 3 units gives 1,500. Otherwise it is
								// a percentage of the sell price, so 10 on 20,000 × 3 gives 6,000.
								// Buying rows keep 0 and get no discount cell or export column.
								double discount = 0;
								if (reportType == 4 || reportType == 5) {
									if (trxReportItems.get(i).getDiscountType() == 1) {
										discount = trxReportItems.get(i).getDiscount() * trxReportItems.get(i).getQuantity();
									} else {
										discount = (trxReportItems.get(i).getDiscount() / 100) * trxReportItems.get(i).getSellPrice() * trxReportItems.get(i).getQuantity();
									}
									htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(discount, 0));
								}

								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(trxReportItems.get(i).getTotalPrice(), 0)).append("</td>").append("</tr>");
								// Start stock, end stock and quantity go to the export as separate
								// columns; the first two do not appear on the page.
								csvBuilder.append("|").append(ReportFormat.formatAmount(trxReportItems.get(i).getStartStock(), -1))
										.append("|").append(ReportFormat.formatAmount(trxReportItems.get(i).getEndStock(), -1))
										.append("|").append(ReportFormat.formatAmount(trxReportItems.get(i).getQuantity(), -1))
										.append("|").append(txtUnit.trim());
								if (reportType == 4 || reportType == 5)
									csvBuilder.append("|").append(ReportFormat.formatAmount(discount, -1));
								csvBuilder.append("|").append(ReportFormat.formatAmount(trxReportItems.get(i).getTotalPrice(), -1)).append("\n~");
							}
							if (showCustomer) {
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"7\">Total : ").append(ReportFormat.formatAmount(totalTrx, 0)).append("</td></tr>");
							} else {
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"6\">Total : ").append(ReportFormat.formatAmount(totalTrx, 0)).append("</td></tr>");
							}
							htmlBuilder.append("</table>");

							// Each of the three reports has its own file-name string.
							if (reportType == 4) {
								exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_selling));
							} else if (reportType == 5) {
								exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_credit));
							} else {
								exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_buying));
							}
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}
						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<TrxReport> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Income for the date range: buying rows and selling rows in two tables on one page
			// and in one export, followed by a profit or loss line.
			case 7:
				//<editor-fold desc="Income">
				this.incomeCall = apiService.getIncome(token, language, shopEmail, startDate, endDate);
				incomeCall.enqueue(new retrofit2.Callback<IncomeReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<IncomeReportResponse> call, Response<IncomeReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get income report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						IncomeReportResponse incomeReportResponse = response.body();
						if (incomeReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), incomeReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<IncomeBuyItem> incomeBuyItems = incomeReportResponse.getReportIncomeBuy();
						double sumBuy = 0;
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						// The range is printed as stored, in yyyy-MM-dd form, above both tables.
						htmlBuilder.append("<p><table><tr><td>").append(getString(R.string.start_date)).append("</td><td> : </td><td>").append(startDate).append("</td>")
								.append("</tr>").append("<tr><td>").append(getString(R.string.end_date)).append("</td><td> : </td><td>").append(endDate).append("</td>")
								.append("</tr></table></p>");
						htmlBuilder.append("<p><b>").append(getString(R.string.buying)).append("</b></p>");
						// Each section shows either its own table or the no-data text. The export
						// header is written once, by whichever section is the first to have rows.
						if (incomeBuyItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">")
									.append("<tr><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.price)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.quantity)).append("</th>")
									.append("<th>Total ").append(getString(R.string.price)).append(currencySuffix).append("</th></tr>");

							// The income export has eight columns with a section label first, so
							// buying and selling rows can share one sheet.
							csvBuilder.append(getString(R.string.transaction)).append("|").append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|")
									.append(getString(R.string.price)).append(currencySuffix).append("|").append(getString(R.string.quantity)).append("|").append(getString(R.string.unit)).append("|")
									.append(getString(R.string.discount)).append("|").append(getString(R.string.total_price)).append(currencySuffix).append(" \n~");

							for (int i = 0; i < incomeBuyItems.size(); i++) {
								sumBuy += incomeBuyItems.get(i).getSumTotalPrice();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								String unit = incomeBuyItems.get(i).getUnit() == null ? "" : incomeBuyItems.get(i).getUnit();
								// Unit normalisation: null or blank gives "", anything else gets
								// one leading space, so " kg  " gives " kg". The space separates
								// the unit from the quantity on the page and stays in the export
								// cell.
								unit = unit.trim().length() == 0 ? unit.trim() : " " + unit.trim();
								htmlBuilder.append("<td>").append(htmlText(incomeBuyItems.get(i).getItemCode())).append("<br />").append(htmlText(incomeBuyItems.get(i).getItemName())).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(incomeBuyItems.get(i).getBuyPrice(), 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(incomeBuyItems.get(i).getSumQuantity(), 0)).append(htmlText(unit)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(incomeBuyItems.get(i).getSumTotalPrice(), 0)).append("</td>")
										.append("</tr>");
								// Buying rows leave the discount column empty ("||") so that the
								// total lines up with the selling rows: label, code, name, price,
								// quantity, unit, empty, total.
								csvBuilder.append(getString(R.string.buying)).append("|").append(incomeBuyItems.get(i).getItemCode()).append("|").append(incomeBuyItems.get(i).getItemName()).append("|")
										.append(ReportFormat.formatAmount(incomeBuyItems.get(i).getBuyPrice(), -1)).append("|").append(ReportFormat.formatAmount(incomeBuyItems.get(i).getSumQuantity(), -1)).append("|")
										.append(unit).append("||").append(ReportFormat.formatAmount(incomeBuyItems.get(i).getSumTotalPrice(), -1)).append(" \n~");
							}
							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">Total ").append(getString(R.string.buying)).append(" : ").append(ReportFormat.formatAmount(sumBuy, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");
						} else {
							htmlBuilder.append(getString(R.string.no_data));
						}

						double sumSell = 0;
						// The buying and selling sections run one after the other, so the export
						// lists all buying rows before any selling row.
						ArrayList<IncomeSellItem> incomeSellItems = incomeReportResponse.getReportIncomeSell();
						htmlBuilder.append("<p><br /><b>").append(getString(R.string.selling)).append("</b></p>");
						if (incomeSellItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">")
									.append("<tr><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.price)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.quantity)).append("</th>")
									.append("<th>").append(getString(R.string.discount)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.total_price)).append(currencySuffix).append("</th></tr>");

							// The selling section writes the export header only when the buying
							// section had no rows and so wrote none.
							if (incomeBuyItems.size() == 0) {
								csvBuilder.append(getString(R.string.transaction)).append("|").append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|")
										.append(getString(R.string.price)).append(currencySuffix).append("|").append(getString(R.string.quantity)).append("|").append(getString(R.string.unit)).append("|")
										.append(getString(R.string.discount)).append("|").append(getString(R.string.total_price)).append(currencySuffix).append(" \n~");
							}

							for (int i = 0; i < incomeSellItems.size(); i++) {
								sumSell += incomeSellItems.get(i).getSumTotalPrice();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								String unit = incomeSellItems.get(i).getUnit() == null ? "" : incomeSellItems.get(i).getUnit();
								unit = unit.trim().length() == 0 ? unit.trim() : " " + unit.trim();
								// The variable total holds this row's discount, computed as in the
								// transaction report: type 1 is an amount per unit, anything else
								// a percentage of sell price × quantity.
								double total = 0;
								if (incomeSellItems.get(i).getDiscountType() == 1) {
									total = incomeSellItems.get(i).getDiscount() * incomeSellItems.get(i).getSumQuantity();
								} else {
									total = (incomeSellItems.get(i).getDiscount() / 100) * incomeSellItems.get(i).getSumQuantity() * incomeSellItems.get(i).getSellPrice();
								}
								htmlBuilder.append("<td>").append(htmlText(incomeSellItems.get(i).getItemCode())).append("<br />").append(htmlText(incomeSellItems.get(i).getItemName())).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(incomeSellItems.get(i).getSellPrice(), 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(incomeSellItems.get(i).getSumQuantity(), 0)).append(htmlText(unit)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(total, 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(incomeSellItems.get(i).getSumTotalPrice(), 0)).append("</td>")
										.append("</tr>");
								csvBuilder.append(getString(R.string.selling)).append("|").append(incomeSellItems.get(i).getItemCode()).append("|").append(incomeSellItems.get(i).getItemName()).append("|")
										.append(ReportFormat.formatAmount(incomeSellItems.get(i).getSellPrice(), -1)).append("|").append(ReportFormat.formatAmount(incomeSellItems.get(i).getSumQuantity(), -1)).append("|")
										.append(unit).append("|").append(ReportFormat.formatAmount(total, -1)).append("|").append(ReportFormat.formatAmount(incomeSellItems.get(i).getSumTotalPrice(), -1)).append(" \n~");
							}
							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">Total ").append(getString(R.string.selling)).append(" : ").append(ReportFormat.formatAmount(sumSell, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");
						} else {
							htmlBuilder.append(getString(R.string.no_data));
						}

						// Profit compares the two section sums. 5,000 sold against 3,000 bought
						// shows profit 2,000, and equal sums show profit 0. When neither section
						// has rows, the previous export is removed and no profit line is written.
						if (incomeSellItems.size() > 0 || incomeBuyItems.size() > 0) {
							exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_income));
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
							htmlBuilder.append("<table id=\"customers\">");
							if (sumSell >= sumBuy) {
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">").append(getString(R.string.profit)).append(" : ").append(ReportFormat.formatAmount(sumSell - sumBuy, 0)).append("</td></tr>");
							} else {
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">").append(getString(R.string.loss)).append(" : ").append(ReportFormat.formatAmount(sumBuy - sumSell, 0)).append("</td></tr>");
							}
							htmlBuilder.append("</table>");
						} else {
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<IncomeReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Best-seller list. The ordering saved by showBestSellerDialog is read from
			// preferences when the request is made, with 0 when nothing is stored.
			case 8:
				//<editor-fold desc="Best Seller">
				int orderBy = prefs.getInt("report_best_seller_order_by", 0);
				bestSellerCall = apiService.getBestSeller(token, language, shopEmail, startDate, endDate, orderBy);
				bestSellerCall.enqueue(new retrofit2.Callback<BestSellerResponse>() {
					@Override
					public void onResponse(retrofit2.Call<BestSellerResponse> call, Response<BestSellerResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get income report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						BestSellerResponse bestSellerResponse = response.body();
						if (bestSellerResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), bestSellerResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<BestSellerItem> bestSellerItems = bestSellerResponse.getReportBestSeller();
						double sumSell = 0;
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						htmlBuilder.append("<p><table><tr><td>").append(getString(R.string.start_date)).append("</td><td> : </td><td>").append(startDate).append("</td>")
								.append("</tr>").append("<tr><td>").append(getString(R.string.end_date)).append("</td><td> : </td><td>").append(endDate).append("</td>")
								.append("</tr></table></p>");
						if (bestSellerItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">")
									.append("<tr><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.selling_price)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.quantity)).append("</th>")
									.append("<th>").append(getString(R.string.discount)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.total_price)).append(currencySuffix).append("</th></tr>");
							csvBuilder.append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.selling_price)).append(currencySuffix).append("|").append(getString(R.string.quantity))
									.append("|").append(getString(R.string.unit)).append("|").append(getString(R.string.discount)).append(currencySuffix).append("|").append(getString(R.string.total_price)).append(currencySuffix).append(" \n~");

							for (int i = 0; i < bestSellerItems.size(); i++) {
								sumSell += bestSellerItems.get(i).getSumTotalPrice();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								// Same unit normalisation as the income report: blank becomes
								// empty, anything else gets one leading space.
								String unit = bestSellerItems.get(i).getUnit() == null ? "" : bestSellerItems.get(i).getUnit();
								unit = unit.trim().length() == 0 ? unit.trim() : " " + unit.trim();
								double total = 0;
								// Discount per row: an amount per unit for type 1, otherwise a
								// percentage of sell price × quantity.
								if (bestSellerItems.get(i).getDiscountType() == 1) {
									total = bestSellerItems.get(i).getDiscount() * bestSellerItems.get(i).getSumQuantity();
								} else {
									total = (bestSellerItems.get(i).getDiscount() / 100) * bestSellerItems.get(i).getSumQuantity() * bestSellerItems.get(i).getSellPrice();
								}
								htmlBuilder.append("<td>").append(htmlText(bestSellerItems.get(i).getItemCode())).append("<br />").append(htmlText(bestSellerItems.get(i).getItemName())).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(bestSellerItems.get(i).getSellPrice(), 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(bestSellerItems.get(i).getSumQuantity(), 0)).append(htmlText(unit)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(total, 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(bestSellerItems.get(i).getSumTotalPrice(), 0)).append("</td>")
										.append("</tr>");
								csvBuilder.append(bestSellerItems.get(i).getItemCode()).append("|").append(bestSellerItems.get(i).getItemName()).append("|")
										.append(ReportFormat.formatAmount(bestSellerItems.get(i).getSellPrice(), -1)).append("|").append(ReportFormat.formatAmount(bestSellerItems.get(i).getSumQuantity(), -1))
										.append("|").append(unit).append("|").append(ReportFormat.formatAmount(total, -1)).append("|")
										.append(ReportFormat.formatAmount(bestSellerItems.get(i).getSumTotalPrice(), -1)).append(" \n~");

							}
							// The footer sums getSumTotalPrice over all rows, which includes no
							// separate discount deduction.
							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">Total : ").append(ReportFormat.formatAmount(sumSell, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");

							exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_bestseller));
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<BestSellerResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Profit per product over the date range, with the same profit-or-loss footer rule as
			// the monthly report.
			case 9:
				//<editor-fold desc="Product">
				productCall = apiService.getProduct(token, language, shopEmail, startDate, endDate);
				productCall.enqueue(new retrofit2.Callback<ProductReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<ProductReportResponse> call, Response<ProductReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get income report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						ProductReportResponse productReportResponse = response.body();
						if (productReportResponse == null) {
							Toast.makeText(getActivity(), "Error get product report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						if (productReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), productReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<ProductProfit> productProfitItems = productReportResponse.getReportProduct();
						double sumProfit = 0;
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						htmlBuilder.append("<p><table><tr><td>").append(getString(R.string.start_date)).append("</td><td> : </td><td>").append(startDate).append("</td>")
								.append("</tr>").append("<tr><td>").append(getString(R.string.end_date)).append("</td><td> : </td><td>").append(endDate).append("</td>")
								.append("</tr></table></p>");
						if (productProfitItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">")
									.append("<tr><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.selling)).append(currencySuffix).append("</th><th>").append(getString(R.string.buying)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.profit)).append(currencySuffix).append("</th></tr>");
							csvBuilder.append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.selling)).append(currencySuffix).append("|")
									.append(getString(R.string.buying)).append(currencySuffix).append("|").append(getString(R.string.profit)).append(currencySuffix).append(" \n~");
							for (int i = 0; i < productProfitItems.size(); i++) {
								sumProfit += productProfitItems.get(i).getProfit();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								htmlBuilder.append("<td>").append(htmlText(productProfitItems.get(i).getItemCode())).append("<br />").append(htmlText(productProfitItems.get(i).getItemName())).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(productProfitItems.get(i).getSumTotSell(), 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(productProfitItems.get(i).getSumTotBuy(), 0)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(productProfitItems.get(i).getProfit(), 0)).append("</td>")
										.append("</tr>");
								// Export row with five columns: code, name, selling, buying and
								// profit.
								csvBuilder.append(productProfitItems.get(i).getItemCode()).append("|").append(productProfitItems.get(i).getItemName()).append("|")
										.append(ReportFormat.formatAmount(productProfitItems.get(i).getSumTotSell(), -1)).append("|").append(ReportFormat.formatAmount(productProfitItems.get(i).getSumTotBuy(), -1)).append("|")
										.append(ReportFormat.formatAmount(productProfitItems.get(i).getProfit(), -1)).append(" \n~");

							}
							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">");
							if (sumProfit >= 0) {
								htmlBuilder.append(getString(R.string.profit));
							} else {
								htmlBuilder.append(getString(R.string.loss));
								sumProfit = sumProfit * (-1);
							}
							htmlBuilder.append("  : ");
							htmlBuilder.append(ReportFormat.formatAmount(sumProfit, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");

							exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_product));
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<ProductReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Number of transactions and purchase total per customer over the date range.
			case 10:
				//<editor-fold desc="Customer">
				customerCall = apiService.getCustomer(token, language, shopEmail, startDate, endDate);
				customerCall.enqueue(new retrofit2.Callback<CustomerReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<CustomerReportResponse> call, Response<CustomerReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get income report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						CustomerReportResponse customerReportResponse = response.body();
						if (customerReportResponse == null) {
							Toast.makeText(getActivity(), "Error get product report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						if (customerReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), customerReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<CustomerReportItem> customerReportItems = customerReportResponse.getReportCustomer();
						double totalSum = 0;
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						htmlBuilder.append("<p><table><tr><td>").append(getString(R.string.start_date)).append("</td><td> : </td><td>").append(startDate).append("</td>")
								.append("</tr>").append("<tr><td>").append(getString(R.string.end_date)).append("</td><td> : </td><td>").append(endDate).append("</td>")
								.append("</tr></table></p>");
						if (customerReportItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">")
									.append("<tr><th>").append(getString(R.string.customer)).append("</th><th>").append(getString(R.string.num_of_trx)).append("</th>")
									.append("<th>").append(getString(R.string.buying)).append(currencySuffix).append("</th></tr>");
							csvBuilder.append(getString(R.string.customer_name)).append("|").append(getString(R.string.customer_email)).append("|").append(getString(R.string.customer_phone)).append("|")
									.append(getString(R.string.num_of_trx)).append("|").append(getString(R.string.buying)).append(currencySuffix).append(" \n~");

							for (int i = 0; i < customerReportItems.size(); i++) {
								totalSum += customerReportItems.get(i).getSumTotalPrice();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								String customerName = customerReportItems.get(i).getCustomerName() == null ? "" : customerReportItems.get(i).getCustomerName();
								String customerEmail = customerReportItems.get(i).getCustomerEmail() == null ? "" : customerReportItems.get(i).getCustomerEmail();
								String customerPhone = customerReportItems.get(i).getCustomerPhone() == null ? "" : customerReportItems.get(i).getCustomerPhone();
								// The count column is formatted with ReportFormat on the page,
								// while the export writes the raw getTotTrx value.
								htmlBuilder.append("<td>").append(htmlText(customerName)).append("<br />").append(htmlText(customerEmail)).append("<br />").append(htmlText(customerPhone)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(customerReportItems.get(i).getTotTrx(), 0))
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(customerReportItems.get(i).getSumTotalPrice(), 0)).append("</td>")
										.append("</tr>");
								csvBuilder.append(customerName).append("|").append(customerEmail).append("|").append(customerPhone).append("|")
										.append(customerReportItems.get(i).getTotTrx()).append("|").append(ReportFormat.formatAmount(customerReportItems.get(i).getSumTotalPrice(), -1)).append(" \n~");

							}
							// The footer shows the sum of purchase totals under the total label,
							// with no profit or loss choice.
							htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">");
							htmlBuilder.append(getString(R.string.total));
							htmlBuilder.append("  : ");
							htmlBuilder.append(ReportFormat.formatAmount(totalSum, 0)).append("</td></tr>");
							htmlBuilder.append("</table>");

							exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_customer));
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<CustomerReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Customer credit report. The name filter is trimmed and stored back before it is
			// sent, so "  abc " goes out as "abc" and an empty box sends an empty string.
			case 11:
				//<editor-fold desc="Customer Credit">
				customerFilter = customerFilter.trim();
				customerCreditCall = apiService.getCustomerCredit(token, language, shopEmail, startDate, endDate, customerFilter);
				customerCreditCall.enqueue(new retrofit2.Callback<CustomerCreditResponse>() {
					@Override
					public void onResponse(retrofit2.Call<CustomerCreditResponse> call, Response<CustomerCreditResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get customer credit report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						CustomerCreditResponse customerCreditResponse = response.body();
						if (customerCreditResponse == null) {
							Toast.makeText(getActivity(), "Error get customer credit report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						if (customerCreditResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), customerCreditResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<CustomerCreditItem> customerCreditItems = customerCreditResponse.getReportCustomerCredit();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						htmlBuilder.append("<p><table><tr><td>").append(getString(R.string.start_date)).append("</td><td> : </td><td>").append(startDate).append("</td>")
								.append("</tr>").append("<tr><td>").append(getString(R.string.end_date)).append("</td><td> : </td><td>").append(endDate).append("</td>")
								.append("</tr></table></p>");
						// There is no footer row; each row shows purchase, payment and change
						// totals for one customer.
						if (customerCreditItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">").append("<tr>")
									.append("<th>").append(getString(R.string.customer)).append("</th>")
									.append("<th>").append(getString(R.string.buying)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.payment)).append(currencySuffix).append("</th>")
									.append("<th>").append(getString(R.string.change)).append(currencySuffix).append("</th>")
									.append("</tr>");
							csvBuilder.append(getString(R.string.customer_name)).append("|").append(getString(R.string.customer_email)).append("|").append(getString(R.string.customer_phone)).append("|")
									.append(getString(R.string.buying)).append(currencySuffix).append("|").append(getString(R.string.payment)).append(currencySuffix).append("|")
									.append(getString(R.string.change)).append(currencySuffix).append(" \n~");

							for (int i = 0; i < customerCreditItems.size(); i++) {
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								String customerName = customerCreditItems.get(i).getCustomerName() == null ? "" : customerCreditItems.get(i).getCustomerName();
								String customerEmail = customerCreditItems.get(i).getCustomerEmail() == null ? "" : customerCreditItems.get(i).getCustomerEmail();
								String customerPhone = customerCreditItems.get(i).getCustomerPhone() == null ? "" : customerCreditItems.get(i).getCustomerPhone();
								htmlBuilder.append("<td>").append(htmlText(customerName)).append("<br />").append(htmlText(customerEmail)).append("<br />").append(htmlText(customerPhone)).append("</td>")
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(customerCreditItems.get(i).getSumTotalPrice(), 0))
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(customerCreditItems.get(i).getSumPay(), 0))
										.append("<td class=\"alt\">").append(ReportFormat.formatAmount(customerCreditItems.get(i).getSumChange(), 0)).append("</td>")
										.append("</tr>");
								// Six export columns: the three customer fields, then the three
								// amounts.
								csvBuilder.append(customerName).append("|").append(customerEmail).append("|").append(customerPhone).append("|")
										.append(ReportFormat.formatAmount(customerCreditItems.get(i).getSumTotalPrice(), -1)).append("|").append(ReportFormat.formatAmount(customerCreditItems.get(i).getSumPay(), -1)).append("|")
										.append(ReportFormat.formatAmount(customerCreditItems.get(i).getSumChange(), -1)).append(" \n~");
							}
							htmlBuilder.append("</table>");

							exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_customer_credit));
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<CustomerCreditResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Reload report, which sends showCustomer as the 0 or 1 flag in the same way as the
			// transaction reports.
			case 12:
				//<editor-fold desc="Reload">
				if (this.showCustomer)
					showReload = 1;
				reloadCall = apiService.getPulsa(token, language, shopEmail, startDate, endDate, showReload);
				reloadCall.enqueue(new retrofit2.Callback<PulsaReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<PulsaReportResponse> call, Response<PulsaReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get reload report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						PulsaReportResponse pulsaReportResponse = response.body();
						if (pulsaReportResponse == null) {
							Toast.makeText(getActivity(), "Error get reload report", Toast.LENGTH_LONG)
									.show();
							return;
						}
						if (pulsaReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), pulsaReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<PulsaTransaction> pulsaTransactionArrayList = pulsaReportResponse.getReportPulsa();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						if (pulsaTransactionArrayList.size() > 0) {
							if (showCustomer) {
								// With customers the page has five columns and the export nine;
								// without them, four and seven.
								htmlBuilder.append("<table id=\"customers\">").append("<tr><th>").append(getString(R.string.date)).append("</th><th>").append(getString(R.string.customer)).append("</th><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.sell)).append(currencySuffix).append("</th><th>").append(getString(R.string.buy)).append(currencySuffix).append("</th></tr>");
								csvBuilder.append(getString(R.string.date)).append("|").append(getString(R.string.customer_name)).append("|").append(getString(R.string.customer_email)).append("|").append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.destination_number)).append("|").append(getString(R.string.note)).append("|").append(getString(R.string.price)).append(currencySuffix).append("|").append(getString(R.string.buying_price)).append(currencySuffix).append("\n~");
							} else {
								htmlBuilder.append("<table id=\"customers\">").append("<tr><th>").append(getString(R.string.date)).append("</th><th>").append(getString(R.string.item)).append("</th><th>").append(getString(R.string.sell)).append(currencySuffix).append("</th><th>").append(getString(R.string.buy)).append(currencySuffix).append("</th></tr>");
								csvBuilder.append(getString(R.string.date)).append("|").append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.destination_number)).append("|").append(getString(R.string.note)).append("|").append(getString(R.string.sell)).append(currencySuffix).append("|").append(getString(R.string.buy)).append(currencySuffix).append("\n~");
							}
							// sell sums getTotalPrice and buy sums getBuyPrice over all rows, for
							// the totals row and the profit line.
							double sell = 0, buy = 0;
							for (int i = 0; i < pulsaTransactionArrayList.size(); i++) {
								sell += pulsaTransactionArrayList.get(i).getTotalPrice();
								buy += pulsaTransactionArrayList.get(i).getBuyPrice();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}
								htmlBuilder.append("<td>").append(htmlText(pulsaTransactionArrayList.get(i).getDateInsert())).append("</td>");
								// getRemark is shown as its own line. getMessage is split on
								// periods and only the second piece kept, as in the transaction
								// report.
								String phoneNo = pulsaTransactionArrayList.get(i).getRemark() == null ? "" : pulsaTransactionArrayList.get(i).getRemark();
								String note = pulsaTransactionArrayList.get(i).getMessage() == null ? "" : pulsaTransactionArrayList.get(i).getMessage();
								String[] arrItem = note.split("\\.");
								if (arrItem.length >= 2)
									note = arrItem[1];
								else
									note = "";
								if (showCustomer) {
									String customerName = pulsaTransactionArrayList.get(i).getCustomerName() == null ? "" : pulsaTransactionArrayList.get(i).getCustomerName();
									String customerEmail = pulsaTransactionArrayList.get(i).getCustomerEmail() == null ? "" : pulsaTransactionArrayList.get(i).getCustomerEmail();

									htmlBuilder.append("<td>").append(htmlText(customerName)).append("<br />").append(htmlText(customerEmail)).append("</td>")
											.append("<td>").append(htmlText(pulsaTransactionArrayList.get(i).getItemCode())).append("<br />").append(htmlText(pulsaTransactionArrayList.get(i).getItemName()));
									if (!note.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(note));
									if (!phoneNo.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(phoneNo));
									htmlBuilder.append("</td>");

									csvBuilder.append(pulsaTransactionArrayList.get(i).getDateInsert()).append("|")
											.append(customerName).append("|")
											.append(customerEmail).append("|")
											.append(pulsaTransactionArrayList.get(i).getItemCode()).append("|")
											.append(pulsaTransactionArrayList.get(i).getItemName()).append("|")
											.append(note).append("|")
											.append(phoneNo);
								} else {
									htmlBuilder.append("<td>").append(htmlText(pulsaTransactionArrayList.get(i).getItemCode())).append("<br />").append(htmlText(pulsaTransactionArrayList.get(i).getItemName()));
									if (!note.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(note));
									if (!phoneNo.isEmpty())
										htmlBuilder.append("<br />").append(htmlText(phoneNo));
									htmlBuilder.append("</td>");

									csvBuilder.append(pulsaTransactionArrayList.get(i).getDateInsert()).append("|")
											.append(pulsaTransactionArrayList.get(i).getItemCode()).append("|")
											.append(pulsaTransactionArrayList.get(i).getItemName()).append("|")
											.append(note).append("|")
											.append(phoneNo);
								}

								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(pulsaTransactionArrayList.get(i).getSellPrice(), 0));
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(pulsaTransactionArrayList.get(i).getBuyPrice(), 0));
								csvBuilder.append("|").append(ReportFormat.formatAmount(pulsaTransactionArrayList.get(i).getSellPrice(), -1));
								csvBuilder.append("|").append(ReportFormat.formatAmount(pulsaTransactionArrayList.get(i).getBuyPrice(), -1));
								htmlBuilder.append("</td>").append("</tr>");
								csvBuilder.append("\n~");
							}

							// The totals row is padded with empty noborder cells so the sell and
							// buy totals sit under their columns: three pads with the customer
							// column, two without.
							if (showCustomer) {
								htmlBuilder.append("<tr>").append("<td class=\"noborder\"></td>").append("<td class=\"noborder\"></td>").append("<td class=\"noborder\"></td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(sell, 0)).append("</td>");
							} else {
								htmlBuilder.append("<tr>").append("<td class=\"noborder\"></td>").append("<td class=\"noborder\"></td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(sell, 0)).append("</td>");
							}
							htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(buy, 0)).append("</td>").append("</tr>");
							if (showCustomer) {
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"5\">");
							} else {
								htmlBuilder.append("<tr><td class=\"bottom\" colspan=\"4\">");
							}
							// Profit is shown only when the sell total is strictly larger. Equal
							// totals fall to the loss label with 0; for example 1,000 against
							// 1,000 shows the loss label with 0.
							if (sell > buy) {
								htmlBuilder.append(getString(R.string.profit)).append(" : ").append(ReportFormat.formatAmount(sell - buy, 0)).append("</td></tr>");
							} else {
								htmlBuilder.append(getString(R.string.loss)).append(" : ").append(ReportFormat.formatAmount(buy - sell, 0)).append("</td></tr>");
							}
							htmlBuilder.append("</table>");

							exportFile = new File(getActivity().getCacheDir(), getString(R.string.file_pulsa));
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<PulsaReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;

			// Profit per date and item over the range. A totals row of sell, buy and their
			// difference takes the place of a profit-or-loss label.
			case 13:
				//<editor-fold desc="Reload Profit">
				reloadProfitCall = apiService.getProfit(token, language, shopEmail, startDate, endDate);
				reloadProfitCall.enqueue(new retrofit2.Callback<ProfitReportResponse>() {
					@Override
					public void onResponse(retrofit2.Call<ProfitReportResponse> call, Response<ProfitReportResponse> response) {
						progressBar.setVisibility(View.GONE);
						if (response.body() == null) {
							Toast.makeText(getActivity(), "Error get reload report profit", Toast.LENGTH_LONG)
									.show();
							return;
						}
						ProfitReportResponse profitReportResponse = response.body();
						if (profitReportResponse.getStatus() == 0) {
							Toast.makeText(getActivity(), profitReportResponse.getMessage(), Toast.LENGTH_LONG)
									.show();
							return;
						}
						ArrayList<ProfitItem> profitItems = profitReportResponse.getReportProfit();
						htmlBuilder.append("<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"harga.css\" /></head>").append("<body>");
						if (profitItems.size() > 0) {
							htmlBuilder.append("<table id=\"customers\">");
							htmlBuilder.append("<tr><th>").append(getString(R.string.date)).append("</th><th>").append(getString(R.string.item)).append("</th><th>")
									.append(getString(R.string.quantity)).append("</th><th>").append(getString(R.string.unit)).append("</th><th>")
									.append(getString(R.string.sell)).append(currencySuffix).append("</th><th>").append(getString(R.string.buy)).append(currencySuffix).append("</th><th>")
									.append(getString(R.string.profit)).append(currencySuffix).append("</th></tr>");
							csvBuilder.append(getString(R.string.date)).append("|").append(getString(R.string.code)).append("|").append(getString(R.string.item)).append("|").append(getString(R.string.quantity)).append("|").append(getString(R.string.unit)).append("|")
									.append(getString(R.string.sell)).append(currencySuffix).append("|").append(getString(R.string.buy)).append(currencySuffix).append("|")
									.append(getString(R.string.profit)).append(currencySuffix).append("\n~");

							double sell = 0, buy = 0;
							for (int i = 0; i < profitItems.size(); i++) {
								// sell sums getSumTotalPrice and buy sums getSumBuyPriceMst; the
								// totals row shows both sums and their difference.
								sell += profitItems.get(i).getSumTotalPrice();
								buy += profitItems.get(i).getSumBuyPriceMst();
								if (i % 2 == 0) {
									htmlBuilder.append("<tr>");
								} else {
									htmlBuilder.append("<tr class=\"alt\">");
								}

								htmlBuilder.append("<td>").append(htmlText(profitItems.get(i).getDate())).append("</td>");
								htmlBuilder.append("<td>").append(htmlText(profitItems.get(i).getItemCode())).append("<br />").append(htmlText(profitItems.get(i).getItemName())).append("</td>");
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(profitItems.get(i).getSumQuantity(), 0)).append("</td>");
								htmlBuilder.append("<td>").append(htmlText(profitItems.get(i).getUnit())).append("</td>");

								// The export writes the quantity as the raw number, while the
								// amounts go through ReportFormat.
								csvBuilder.append(profitItems.get(i).getDate()).append("|").append(profitItems.get(i).getItemCode()).append("|").append(profitItems.get(i).getItemName()).append("|").append(profitItems.get(i).getSumQuantity()).append("|")
										.append(profitItems.get(i).getUnit());

								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(profitItems.get(i).getSumTotalPrice(), 0));
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(profitItems.get(i).getSumBuyPriceMst(), 0));
								htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(profitItems.get(i).getProfit(), 0));

								csvBuilder.append("|").append(ReportFormat.formatAmount(profitItems.get(i).getSumTotalPrice(), -1));
								csvBuilder.append("|").append(ReportFormat.formatAmount(profitItems.get(i).getSumBuyPriceMst(), -1));
								csvBuilder.append("|").append(ReportFormat.formatAmount(profitItems.get(i).getProfit(), -1));

								htmlBuilder.append("</td>").append("</tr>");
								csvBuilder.append("\n~");
							}

							// Four empty cells pad the totals row so the three sums sit under the
							// sell, buy and profit columns. The last value is sell minus buy and
							// may be negative.
							htmlBuilder.append("<tr>").append("<td class=\"noborder\"></td>").append("<td class=\"noborder\"></td>").append("<td class=\"noborder\"></td>").append("<td class=\"noborder\"></td>").append("<td class=\"alt\">").append(ReportFormat.formatAmount(sell, 0)).append("</td>");
							htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount(buy, 0)).append("</td>");
							htmlBuilder.append("<td class=\"alt\">").append(ReportFormat.formatAmount((sell - buy), 0)).append("</td>");
							htmlBuilder.append("</tr>");

							htmlBuilder.append("</table>");

							// This report uses a fixed file name rather than a localized string.
							exportFile = new File(getActivity().getCacheDir(), "cashregister_profit.xls");
							exportThread = new ReportExportThread(csvBuilder.toString());
							exportThread.start();
						} else {
							htmlBuilder.append(getString(R.string.no_data));
							if (exportFile != null) {
								exportFile.delete();
								exportFile = null;
							}
						}

						htmlBuilder.append("</body></html>");
						webView.loadDataWithBaseURL("file:///android_asset/", htmlBuilder.toString(), "text/html", "utf-8", null);
					}

					@Override
					public void onFailure(retrofit2.Call<ProfitReportResponse> call, Throwable t) {
						if (!call.isCanceled() && !getActivity().isFinishing()) {
							progressBar.setVisibility(View.GONE);
							Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				//</editor-fold>
				break;
		}
	}

	/**
	 * Parameter dialog for dated reports. The menu opens it for every report number except 1 and
	 * 8; since the parameter item is hidden for 2, that means 3 to 7 and 9 to 13. It shows the
	 * stored range on two buttons. OK clears the current share intent, saves the customer choice
	 * and reloads.
	 */
	private void showParamDialog() {
		//<editor-fold desc="Create Dialog">
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.report_fragment_dialog, null);
		final Button buttonStart = (Button) dialogView.findViewById(R.id.buttonStart);
		final Button buttonEnd = (Button) dialogView.findViewById(R.id.buttonEnd);
		// Button text format: day, short month name and year in the default locale.
		SimpleDateFormat month_date = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
		final CheckBox customerCheckBox = (CheckBox) dialogView.findViewById(R.id.checkBoxCustomer);
		final TableRow customerRow = (TableRow) dialogView.findViewById(R.id.trCustomerName);
		final ClearableEditText editTextName = (ClearableEditText) dialogView.findViewById(R.id.editTextCustomerName);
		buttonStart.setText(month_date.format(startCalendar.getTime()));
		buttonEnd.setText(month_date.format(endCalendar.getTime()));
		// The customer checkbox is shown for reports 4, 5 and 12, which read showCustomer for
		// their columns; for other reports it is hidden and the OK handler reads its unchanged
		// state.
		if (reportType == 4 || reportType == 12 || reportType == 5) {
			customerCheckBox.setVisibility(View.VISIBLE);
			customerCheckBox.setChecked(showCustomer);
		} else {
			customerCheckBox.setVisibility(View.GONE);
		}

		// The customer name row appears only for report 11, the one report that sends
		// customerFilter.
		if (reportType == 11) {
			customerRow.setVisibility(View.VISIBLE);
		} else {
			customerRow.setVisibility(View.GONE);
		}
		// The click listeners receive this fragment, their button and the display format.
		buttonStart.setOnClickListener(new StartDateButtonClickListener(this, buttonStart, month_date));
		buttonEnd.setOnClickListener(new EndDateButtonClickListener(this, buttonEnd, month_date));
		//</editor-fold>
		//<editor-fold desc="Set Dialog">
		builder.setTitle("Parameter");
		builder.setView(dialogView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Detaches the previous workbook from the share provider while the new report
				// loads. shareProvider is set by this point because the dialog is opened from the
				// menu.
				shareProvider.setShareIntent(null);
				showCustomer = customerCheckBox.isChecked();
				prefs.edit().putBoolean("report_show_customer", showCustomer).apply();
				// Stored without trimming and not written to preferences, so the filter resets
				// whenever the fragment is created again. Report 11 trims it when it builds the
				// request.
				customerFilter = editTextName.getText().toString();
				loadReport();
			}
		}).setNegativeButton(android.R.string.cancel, null).show();
		//</editor-fold>
	}

	/**
	 * Dialog for report 8. It has the same two date buttons, wired to their own pair of listener
	 * classes, and an ordering spinner kept under "report_best_seller_order_by". OK saves the
	 * ordering and reloads, and the best-seller branch reads it back from preferences.
	 */
	private void showBestSellerDialog() {
		//<editor-fold desc="Create Dialog">
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.report_fragment_best_seller_dialog, null);
		final Button buttonStart = (Button) dialogView.findViewById(R.id.buttonStart);
		final Button buttonEnd = (Button) dialogView.findViewById(R.id.buttonEnd);
		SimpleDateFormat month_date = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
		final Spinner spinnerOrderBy = (Spinner) dialogView.findViewById(R.id.spinnerOrderBy);
		// The stored ordering is used as the spinner position, 0 when nothing is stored.
		spinnerOrderBy.setSelection(this.prefs.getInt("report_best_seller_order_by", 0), true);
		buttonStart.setText(month_date.format(startCalendar.getTime()));
		buttonEnd.setText(month_date.format(endCalendar.getTime()));
		buttonStart.setOnClickListener(new StartDateClickListener(this, buttonStart, month_date));
		buttonEnd.setOnClickListener(new EndDateClickListener(this, buttonEnd, month_date));
		//</editor-fold>
		//<editor-fold desc="Set Dialog">
		builder.setTitle(R.string.parameter);
		builder.setView(dialogView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				prefs.edit().putInt("report_best_seller_order_by", (int) spinnerOrderBy.getSelectedItemId()).apply();
				loadReport();
			}
		}).setNegativeButton(android.R.string.cancel, null).show();
		//</editor-fold>
	}

	/**
	 * Runs when the menu is first built and again after each invalidateOptionsMenu call, such as
	 * the one made when an export finishes. It looks up the share provider, sets which items are
	 * visible, and offers exportFile when one exists.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.reportfragment, menu);
		MenuItem set_param = menu.findItem(R.id.set_param);
		shareItem = menu.findItem(R.id.share);
		shareProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
		// Combined effect of the two checks: the parameter item is hidden for report 2 and for any
		// number below 1, and visible for every other number.
		if (this.reportType <= 2) {
			set_param.setVisible(false);
		}
		if (this.reportType == 1) {
			set_param.setVisible(true);
		}

		if (exportFile != null) {
			shareItem.setVisible(true);

			shareIntent = new Intent(Intent.ACTION_SEND);
			// FileProvider turns the cache file into a content URI under the given authority. The
			// provider's path configuration has to include the cache directory, or getUriForFile
			// throws.
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.solnotra.cashterreport", exportFile));
			// The Excel MIME type matches the .xls workbook that jxl writes.
			shareIntent.setType("application/vnd.ms-excel");
			// The read grant lets the receiving app open the content URI without access of its own
			// to the cache directory.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareProvider.setShareIntent(shareIntent);
		} else {
			// With no export, for example after a load with no rows, the share item is hidden.
			shareItem.setVisible(false);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflates the layout and reads the arguments. The first request is sent later, from
		// onActivityCreated, once preferences and the API service exist.
		View v = inflater.inflate(R.layout.report_fragment, container, false);
		this.webView = (WebView) v.findViewById(R.id.webView);
		this.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

		// -1 when the argument is missing, which matches no report.
		this.reportType = getArguments().getInt("key_position", -1);
		shopEmail = getArguments().getString("email_shop");

		return v;
	}

	@Override
	public void onDestroy() {
		// Cancels every call that was ever created. Each cancelled call reaches onFailure with
		// isCanceled true, and that test comes before getActivity, so nothing is toasted for them.
		if (this.dailyCall != null) {
			this.dailyCall.cancel();
		}
		if (this.monthlyCall != null) {
			this.monthlyCall.cancel();
		}
		if (this.stockCall != null) {
			this.stockCall.cancel();
		}
		if (this.incomeCall != null) {
			this.incomeCall.cancel();
		}
		if (this.trxCall != null) {
			this.trxCall.cancel();
		}
		if (this.bestSellerCall != null) {
			this.bestSellerCall.cancel();
		}
		if (this.productCall != null) {
			this.productCall.cancel();
		}
		if (this.customerCall != null) {
			this.customerCall.cancel();
		}
		if (this.customerCreditCall != null) {
			this.customerCreditCall.cancel();
		}
		if (this.reloadCall != null) {
			this.reloadCall.cancel();
		}
		if (this.reloadProfitCall != null) {
			this.reloadProfitCall.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the parameter item is handled here. Report 1 gets the stock dialog, 8 the
		// best-seller dialog and every other number the dated dialog. Other items, including
		// share, go to the superclass.
		switch (item.getItemId()) {
			case R.id.set_param:
				if (this.reportType == 1) {
					this.showStockDialog();
				} else if (this.reportType == 8) {
					this.showBestSellerDialog();
				} else {
					this.showParamDialog();
				}
				return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Sets up every field loadReport reads, in this order: preferences, flags, dates, currency
		// suffix, API service, language and token. It then sends the first request, so loadReport
		// must stay last.
		super.onActivityCreated(savedInstanceState);
		this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		showCustomer = this.prefs.getBoolean("report_show_customer", false);
		showReload = this.prefs.getBoolean("report_show_reload", false);
		orderType = this.prefs.getInt("report_order_type", 0);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// Stored dates are yyyy-MM-dd strings. An empty one becomes today's date and its calendar
		// keeps the current time. A stored string that fails to parse is still sent as it is,
		// while its calendar stays at the current time.
		startDate = this.prefs.getString("report_start_date", "");
		endDate = this.prefs.getString("report_end_date", "");
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		if (startDate.length() == 0) {
			startDate = dateFormat.format(new Date());
		} else {
			try {
				startCalendar.setTime(dateFormat.parse(startDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		if (endDate.length() == 0) {
			endDate = dateFormat.format(new Date());
		} else {
			try {
				endCalendar.setTime(dateFormat.parse(endDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// For example the currency "Rp." gives " (Rp.)", and a blank preference leaves the suffix
		// empty. The default "Rp." applies when the key was never set.
		currencySuffix = "";
		if (this.prefs.getString("currency", "Rp.").trim().length() > 0)
			currencySuffix = " (" + this.prefs.getString("currency", "Rp.").trim() + ")";

		// With the level set to NONE, the interceptor passes requests through without logging
		// them.
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();

		// The base URL comes from the "base_url" preference, with a built-in default. Gson maps
		// the JSON bodies onto the response model classes.
		Retrofit apiAdapter = new Retrofit.Builder().baseUrl(prefs.getString("base_url", "https://report-api.example")).client(client).addConverterFactory(GsonConverterFactory.create())
				.build();
		apiService = apiAdapter.create(ReportApi.class);

		// Read once here, so a change of locale while the fragment exists does not change the
		// language sent.
		language = Locale.getDefault().getLanguage();
		// Reads the same default preferences as prefs; an empty token is sent when "jwt" is unset.
		token = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("jwt", "");

		loadReport();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// setHasOptionsMenu makes the host call onCreateOptionsMenu and onOptionsItemSelected for
		// this fragment.
		setHasOptionsMenu(true);
		setMenuVisibility(true);
	}

	/**
	 * Worker that turns the pipe-separated export text into a one-sheet workbook at exportFile,
	 * away from the main thread. It takes the text as a String when it is constructed, but reads
	 * exportFile from the fragment when run starts.
	 */
	private class ReportExportThread extends Thread {
		private final String csvContent;

		ReportExportThread(String csvContent) {
			this.csvContent = csvContent;
		}

		@Override
		public void run() {
			jxl.WorkbookSettings setting = new jxl.WorkbookSettings();
			// The workbook uses the default locale, and every cell shares one Times 10 format with
			// wrapping turned on.
			setting.setLocale(Locale.getDefault());
			WritableFont times10Bold = new WritableFont(WritableFont.TIMES, 10);
			WritableCellFormat times10boldFormat = new WritableCellFormat(times10Bold);
			try {
				times10boldFormat.setWrap(true);
				// createWorkbook targets the current exportFile, and the file written there
				// replaces any earlier workbook of the same name.
				WritableWorkbook workbook = Workbook.createWorkbook(exportFile, setting);
				workbook.createSheet("Report", 0);
				WritableSheet sheet = workbook.getSheet(0);
				// Splitting on "\n~" gives one entry per row, header first. The trailing separator
				// adds no empty last row, because String.split drops trailing empty strings; for
				// example "A|B\n~1|2\n~" gives two rows.
				String[] lines = csvContent.split("\n~");
				// The column count and the maxSize array come from the widest line, so a row that a
				// '|' in a server value has shifted right still fits. Keep new columns in both the
				// header and the row builders.
				int maxColumn = 0;
				for (String line : lines)
					maxColumn = Math.max(maxColumn, line.split("\\|").length);
				int[] maxSize = new int[maxColumn];

				// Sheet row i is line i and column j is piece j; for example a second line "1|2"
				// fills columns 0 and 1 of row 1.
				for (int i = 0; i < lines.length; i++) {
					String[] cols = lines[i].split("\\|");
					for (int j = 0; j < cols.length; j++) {
						jxl.write.Label cell = new jxl.write.Label(j, i, cols[j].replace("\n", "\n"), times10boldFormat);
						// maxSize keeps the length in characters of the longest text in each
						// column.
						if (maxSize[j] < cols[j].length())
							maxSize[j] = cols[j].length();
						sheet.addCell(cell);
					}
				}
				for (int i = 0; i < maxColumn; i++) {
					// Column width is the longest text plus two; a longest cell of 11 characters
					// gives a width of 13.
					sheet.setColumnView(i, maxSize[i] + 2);
				}
				// write flushes the cells to the file and close releases it. Both must finish
				// before the menu is rebuilt so the share item points at a complete file.
				workbook.write();
				workbook.close();
				// Rebuilds the menu so onCreateOptionsMenu sees the freshly written exportFile and
				// attaches it to the share item. This is reached only when every workbook call
				// above returned without throwing, and only while the fragment is still attached.
				android.app.Activity activity = getActivity();
				if (activity != null)
					activity.invalidateOptionsMenu();
			} catch (WriteException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}

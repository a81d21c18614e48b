/*
 * Declares the report endpoints as Retrofit GET calls; Retrofit resolves each path against the
 * builder's base URL and appends every @Query argument as a query parameter. Each method returns
 * an unstarted Call that the caller must enqueue or execute, once, and the response type is filled
 * from the JSON body by whatever converter is registered, as SummaryFragment does with Gson.
 */
package app.report;

import com.solnotra.cashterreport.model.ActivePeriodResponse;
import com.solnotra.cashterreport.model.BestSellerResponse;
import com.solnotra.cashterreport.model.CustomerCreditResponse;
import com.solnotra.cashterreport.model.CustomerReportResponse;
import com.solnotra.cashterreport.model.DailyReportResponse;
import com.solnotra.cashterreport.model.IncomeReportResponse;
import com.solnotra.cashterreport.model.ItemListResponse;
import com.solnotra.cashterreport.model.MonthlyReportResponse;
import com.solnotra.cashterreport.model.PaymentSummaryResponse;
import com.solnotra.cashterreport.model.ProductReportResponse;
import com.solnotra.cashterreport.model.ProfitReportResponse;
import com.solnotra.cashterreport.model.PulsaReportResponse;
import com.solnotra.cashterreport.model.ShopInfoResponse;
import com.solnotra.cashterreport.model.TrxReport;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReportApi {
    /**
     * The only endpoint sent with neither a shop email nor a plain email, just the token and
     * language.
     */
    @GET("apps/shop_report/get_my_shop.php")
    Call<ShopInfoResponse> getShop(@Query("jwt") String jwt, @Query("lang") String lang);

    /**
     * orderBy is an int, so it is always sent, whereas Retrofit leaves out any String query whose
     * value is null.
     */
    @GET("apps/shop_report/get_report_best_seller.php")
    Call<BestSellerResponse> getBestSeller(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("orderBy") int orderBy);

    /**
     * showCustomer is likewise always sent; the range strings go out exactly as the caller
     * formatted them.
     */
    @GET("apps/shop_report/get_report_pulsa.php")
    Call<PulsaReportResponse> getPulsa(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("showCustomer") int showCustomer);

    @GET("apps/shop_report/get_report_daily.php")
    Call<DailyReportResponse> getDaily(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("apps/shop_report/get_report_product.php")
    Call<ProductReportResponse> getProduct(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * No date range here; the shop is chosen by emailShop and the two int switches are always
     * sent.
     */
    @GET("apps/shop_report/get_report_stock.php")
    Call<ItemListResponse> getStock(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("showReload") int showReload, @Query("sortStock") int sortStock);

    /**
     * Adds customerName to the shop and date range; a null name drops that parameter from the URL.
     */
    @GET("apps/shop_report/get_report_customer_credit.php")
    Call<CustomerCreditResponse> getCustomerCredit(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("customerName") String customerName);

    /**
     * trxType is a String, so passing null removes it from the query while showCustomer is still
     * sent.
     */
    @GET("apps/shop_report/get_report_trx.php")
    Call<TrxReport> getTrx(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("showCustomer") int showCustomer, @Query("trxType") String trxType);

    /**
     * Requested by SummaryFragment; takes no dates, since the compared periods come back inside
     * the response.
     */
    @GET("apps/shop_report/get_report_summary.php")
    Call<PaymentSummaryResponse> getSummary(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop);

    @GET("apps/shop_report/get_report_profit.php")
    Call<ProfitReportResponse> getProfit(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Takes only the token, language and shop email, with no range.
     */
    @GET("apps/shop_report/get_report_monthly.php")
    Call<MonthlyReportResponse> getMonthly(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop);

    @GET("apps/shop_report/get_report_customer.php")
    Call<CustomerReportResponse> getCustomer(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate);

    @GET("apps/shop_report/get_report_income.php")
    Call<IncomeReportResponse> getIncome(@Query("jwt") String jwt, @Query("lang") String lang, @Query("emailShop") String emailShop, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Takes email rather than jwt, so this request carries no token at all.
     */
    @GET("apps/shop_report/get_active_period.php")
    Call<ActivePeriodResponse> getActivePeriod(@Query("email") String email, @Query("lang") String lang);
}

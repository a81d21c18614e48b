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

import r8.a_2;
import t8.f_2;
import t8.t_2;

/**
 * One report endpoint per method. Every method except getActivePeriod sends the jwt, and the
 * shop-scoped ones also name the shop through emailShop.
 */
public interface ReportApi {
    /**
     * lang is the device language code, for example "en", as SummaryFragment sends it.
     */
    @f_2("apps/shop_report/get_my_shop.php")
    a_2<ShopInfoResponse> getShop(@t_2("jwt") String jwt, @t_2("lang") String lang);

    /**
     * orderBy and the other int flags below are passed through unchanged. startDate and endDate
     * are the dateFormat strings that the date listeners store.
     */
    @f_2("apps/shop_report/get_report_best_seller.php")
    a_2<BestSellerResponse> getBestSeller(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate, @t_2("orderBy") int orderBy);

    /**
     * showCustomer here and in getTrx is sent as an int, not a boolean.
     */
    @f_2("apps/shop_report/get_report_pulsa.php")
    a_2<PulsaReportResponse> getPulsa(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate, @t_2("showCustomer") int showCustomer);

    @f_2("apps/shop_report/get_report_daily.php")
    a_2<DailyReportResponse> getDaily(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate);

    @f_2("apps/shop_report/get_report_product.php")
    a_2<ProductReportResponse> getProduct(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate);

    /**
     * getStock takes no date range, only the showReload and sortStock flags.
     */
    @f_2("apps/shop_report/get_report_stock.php")
    a_2<ItemListResponse> getStock(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("showReload") int showReload, @t_2("sortStock") int sortStock);

    @f_2("apps/shop_report/get_report_customer_credit.php")
    a_2<CustomerCreditResponse> getCustomerCredit(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate, @t_2("customerName") String customerName);

    /**
     * trxType is the only string filter besides customerName in getCustomerCredit.
     */
    @f_2("apps/shop_report/get_report_trx.php")
    a_2<TrxReport> getTrx(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate, @t_2("showCustomer") int showCustomer, @t_2("trxType") String trxType);

    /**
     * Takes no date range. SummaryFragment builds every one of its rows from this single reply.
     */
    @f_2("apps/shop_report/get_report_summary.php")
    a_2<PaymentSummaryResponse> getSummary(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop);

    @f_2("apps/shop_report/get_report_profit.php")
    a_2<ProfitReportResponse> getProfit(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate);

    @f_2("apps/shop_report/get_report_monthly.php")
    a_2<MonthlyReportResponse> getMonthly(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop);

    @f_2("apps/shop_report/get_report_customer.php")
    a_2<CustomerReportResponse> getCustomer(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate);

    @f_2("apps/shop_report/get_report_income.php")
    a_2<IncomeReportResponse> getIncome(@t_2("jwt") String jwt, @t_2("lang") String lang, @t_2("emailShop") String emailShop, @t_2("startDate") String startDate, @t_2("endDate") String endDate);

    /**
     * The only call without a jwt; it names the account by email instead of emailShop.
     */
    @f_2("apps/shop_report/get_active_period.php")
    a_2<ActivePeriodResponse> getActivePeriod(@t_2("email") String email, @t_2("lang") String lang);
}

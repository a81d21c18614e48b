package reportserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.report.ReportApi;

import com.solnotra.cashterreport.model.CustomerCreditItem;
import com.solnotra.cashterreport.model.CustomerReportItem;
import com.solnotra.cashterreport.model.DailyReportResponse;
import com.solnotra.cashterreport.model.MonthlyProfit;
import com.solnotra.cashterreport.model.PaymentSummaryResponse;
import com.solnotra.cashterreport.model.ProductProfit;
import com.solnotra.cashterreport.model.ShopItem;
import com.solnotra.cashterreport.model.TrxReportItem;

import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The report server stand-in, called through ReportApi as the app builds it; figures by hand. */
public class ReportServerTest {
    private static final String SHOP = "shop@test";
    private static final String MAR = "2024-03-01";
    private static final String TODAY = "2024-03-20";
    private static ReportServer server;
    private static ReportApi api;

    @BeforeClass
    public static void start() throws Exception {
        server = ReportServer.start(0, "src/test/resources/test-shop.json");
        api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.port() + "/")
                .client(new OkHttpClient.Builder().build()).addConverterFactory(GsonConverterFactory.create())
                .build().create(ReportApi.class);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static <T> T body(Call<T> call) throws Exception {
        return call.execute().body();
    }

    @Test
    public void summaryComparesPeriodsOfMoneyReceived() throws Exception {
        PaymentSummaryResponse s = body(api.getSummary("tok", "en", SHOP));
        assertEquals(1, s.getStatus());
        assertEquals(330, s.getPayToday(), 0);       // 300 paid - 20 change + 50 credit payment
        assertEquals(100, s.getPayYesterday(), 0);   // credit paid 100
        assertEquals(300, s.getPayLastWeek(), 0);    // 2024-03-12
        assertEquals(6730, s.getPayThisMonth(), 0);
        assertEquals(560, s.getPayLastMonthToSameDay(), 0);
        assertEquals(560, s.getPayLastMonth(), 0);
        assertEquals(0, s.getPayLastTwoMonth(), 0);  // January only bought
        assertEquals(150, s.getTotalCredit(), 0);    // 300 - 100 - 50
        assertEquals(7290, s.getLifetime(), 0);
    }

    @Test
    public void stockFiltersReloadAndSorts() throws Exception {
        List<ShopItem> byStock = body(api.getStock("tok", "en", SHOP, 0, 2)).getMstItem();
        assertEquals(2, byStock.size());
        assertEquals("I2", byStock.get(0).getItemCode());
        assertEquals(4, byStock.get(0).getItemStock(), 0);
        List<ShopItem> byName = body(api.getStock("tok", "en", SHOP, 1, 0)).getMstItem();
        assertEquals("Coffee", byName.get(0).getItemName());
        assertEquals("Credit 5k", byName.get(1).getItemName());
        assertEquals(3, byName.size());
    }

    @Test
    public void profitReportsGroupSales() throws Exception {
        List<MonthlyProfit> months = body(api.getMonthly("tok", "en", SHOP)).getReportMonthly();
        assertEquals("2024-02", months.get(0).getMonth());
        assertEquals(160, months.get(0).getProfit(), 0);
        assertEquals(6880, months.get(1).getSumTotSell(), 0);
        assertEquals(5700, months.get(1).getSumTotBuy(), 0);
        DailyReportResponse daily = body(api.getDaily("tok", "en", SHOP, "2024-03-18", TODAY));
        assertEquals(3, daily.getReportDaily().size());
        assertEquals(80, daily.getReportDaily().get(2).getProfit(), 0);
        List<ProductProfit> products = body(api.getProduct("tok", "en", SHOP, MAR, TODAY)).getReportProduct();
        assertEquals(3, products.size());
        assertEquals("Coffee", products.get(1).getItemName());
        assertEquals(200, products.get(1).getProfit(), 0);
        assertEquals(900, body(api.getProfit("tok", "en", SHOP, MAR, TODAY)).getReportProfit().get(0).getProfit(), 0);
    }

    @Test
    public void transactionsFilterByTypeRangeAndCustomer() throws Exception {
        List<TrxReportItem> selling = body(api.getTrx("tok", "en", SHOP, MAR, TODAY, 1, "Selling")).getReportTrx();
        assertEquals(2, selling.size());
        assertEquals("Ann", selling.get(1).getCustomerName());
        assertEquals(280, selling.get(1).getTotalPrice(), 0);
        assertEquals(10, selling.get(1).getEndStock(), 0);
        assertNull(body(api.getTrx("tok", "en", SHOP, MAR, TODAY, 0, "Selling")).getReportTrx().get(1).getCustomerName());
        assertEquals("Bob", body(api.getTrx("tok", "en", SHOP, MAR, TODAY, 1, "Credit")).getReportTrx().get(0).getCustomerName());
        assertEquals(1, body(api.getTrx("tok", "en", SHOP, "2024-01-01", TODAY, 0, "Buying")).getReportTrx().size());
        assertEquals("T.0812.OK", body(api.getPulsa("tok", "en", SHOP, MAR, TODAY, 1)).getReportPulsa().get(0).getMessage());
    }

    @Test
    public void itemAndCustomerTotals() throws Exception {
        assertEquals("R1", body(api.getBestSeller("tok", "en", SHOP, MAR, TODAY, 1)).getReportBestSeller().get(0).getItemCode());
        assertEquals(600, body(api.getIncome("tok", "en", SHOP, MAR, TODAY)).getReportIncomeSell().get(0).getSumTotalPrice(), 0);
        assertEquals(1000, body(api.getIncome("tok", "en", SHOP, "2024-01-01", TODAY)).getReportIncomeBuy().get(0).getSumTotalPrice(), 0);
        CustomerReportItem ann = body(api.getCustomer("tok", "en", SHOP, MAR, TODAY)).getReportCustomer().get(0);
        assertEquals(2, ann.getTotTrx());
        assertEquals(6280, ann.getSumTotalPrice(), 0);
        CustomerCreditItem bob = body(api.getCustomerCredit("tok", "en", SHOP, MAR, TODAY, "bo")).getReportCustomerCredit().get(0);
        assertEquals(150, bob.getSumPay(), 0);
        assertTrue(body(api.getCustomerCredit("tok", "en", SHOP, MAR, TODAY, "zz")).getReportCustomerCredit().isEmpty());
    }

    @Test
    public void accountCallsAndRefusals() throws Exception {
        assertEquals(TODAY, body(api.getShop("tok", "en")).getDateNow());
        assertEquals("2025-01-01", body(api.getActivePeriod(SHOP, "en")).getActivePeriod());
        assertEquals(0, body(api.getActivePeriod("nobody@test", "en")).getStatus());
        assertEquals(0, body(api.getShop("", "en")).getStatus());
        DailyReportResponse refused = body(api.getDaily("wrong", "en", SHOP, MAR, TODAY));
        assertEquals(0, refused.getStatus());
        assertTrue(refused.getMessage().length() > 0);
        assertEquals(0, body(api.getDaily("tok", "en", "other@test", MAR, TODAY)).getStatus());
    }
}

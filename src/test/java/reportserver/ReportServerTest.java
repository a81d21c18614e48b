package reportserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.report.ReportApi;

import com.solnotra.cashterreport.model.CustomerCreditItem;
import com.solnotra.cashterreport.model.DailyReportResponse;
import com.solnotra.cashterreport.model.PaymentSummaryResponse;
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

/**
 * The report server stand-in, called through ReportApi as the app builds it; figures by hand. The
 * report tabs' tests check each report's rows through the app.
 */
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
    public void filtersTheTabsDoNotSet() throws Exception {
        List<ShopItem> byStock = body(api.getStock("tok", "en", SHOP, 0, 2)).getMstItem();
        assertEquals("I2", byStock.get(0).getItemCode());
        assertEquals(2, byStock.size());
        List<TrxReportItem> selling = body(api.getTrx("tok", "en", SHOP, MAR, TODAY, 0, "Selling")).getReportTrx();
        assertEquals(2, selling.size());
        assertNull(selling.get(1).getCustomerName());
        assertEquals(10, selling.get(1).getEndStock(), 0);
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

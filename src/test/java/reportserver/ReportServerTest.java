/*
 * Starts ReportServer on a sample data file and calls it through a Retrofit ReportApi with the
 * Gson converter. It checks the summary figures, the shop's date and the active period of a known
 * account, and expects status 0 where the account is unknown, the token is wrong, or the token is
 * used for another account.
 */
package reportserver;

import static org.junit.Assert.assertEquals;

import app.report.ReportApi;

import com.solnotra.cashterreport.model.PaymentSummaryResponse;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Through ReportApi as the app builds it; the tab tests check each report through the app. */
public class ReportServerTest {
    @Test
    public void summaryAccountCallsAndRefusals() throws Exception {
        ReportServer server = ReportServer.start(0, "stubs/sample-shop.json");
        // The URL uses the port the server reports, not the 0 passed to start.
        ReportApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.port() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ReportApi.class);
        PaymentSummaryResponse s = api.getSummary("sample-jwt", "en", "shop@example.com").execute().body();
        // A delta of 0 makes these exact comparisons of the summary's numbers.
        assertEquals(6730, s.getPayThisMonth(), 0);
        assertEquals(560, s.getPayLastMonthToSameDay(), 0);
        assertEquals(0, s.getPayLastTwoMonth(), 0);
        assertEquals("2024-03-20", api.getShop("sample-jwt", "en").execute().body().getDateNow());
        assertEquals("2025-01-01", api.getActivePeriod("shop@example.com", "en").execute().body().getActivePeriod());
        assertEquals(0, api.getActivePeriod("nobody@test", "en").execute().body().getStatus());
        assertEquals(0, api.getDaily("wrong", "en", "shop@example.com", "2024-03-01", "2024-03-20").execute().body().getStatus());
        assertEquals(0, api.getDaily("sample-jwt", "en", "other@test", "2024-03-01", "2024-03-20").execute().body().getStatus());
        server.stop();
    }
}

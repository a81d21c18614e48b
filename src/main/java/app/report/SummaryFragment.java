/*
 * Shows the shop's payment summary as a list: on activity creation it builds a Retrofit client
 * from the stored base URL, requests the summary with the stored token and device language, and
 * turns a successful reply into six rows. Rows live in summaryRows, which the inner adapter reads
 * directly, so the adapter is attached only after every row is added. The pending call is kept in
 * summaryCall so onDestroy can cancel it, and the failure callback ignores cancellation. Server
 * errors, empty bodies and network failures each end in a toast instead of rows.
 */
package app.report;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotra.cashterreport.R;
import com.solnotra.cashterreport.model.PaymentSummaryResponse;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SummaryFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Shared with SummaryAdapter by reference; the adapter holds no copy.
     */
    private ArrayList<SummaryRow> summaryRows;
    private String email;
    private ProgressBar progressBar;
    /**
     * Held so onDestroy can cancel it; null until onActivityCreated runs.
     */
    private retrofit2.Call<PaymentSummaryResponse> summaryCall;

    /**
     * The shop email is stored under "email_shop", which onCreateView reads back.
     */
    static SummaryFragment newInstance(String email) {
        SummaryFragment summaryFragment = new SummaryFragment();

        Bundle bundle = new Bundle();
        bundle.putString("email_shop", email);
        summaryFragment.setArguments(bundle);

        return summaryFragment;
    }

    /**
     * Reads the outer summaryRows on every call, so it reflects the list as it is at bind time and
     * needs no data of its own.
     */
    class SummaryAdapter extends RecyclerView.Adapter<SummaryViewHolder> {

        @Override
        public int getItemCount() {
            return summaryRows.size();
        }

        @Override
        public void onBindViewHolder(SummaryViewHolder holder, int position) {
            holder.bindRow(summaryRows.get(position));
        }

        @Override
        public SummaryViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
            // Inflates with the parent but attachToRoot false, so RecyclerView gets layout params
            // from the parent and attaches the row itself.
            return new SummaryViewHolder(SummaryFragment.this.getActivity().getLayoutInflater().inflate(R.layout.report_summary_row, v, false), SummaryFragment.this.getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.report_summary_fragment, container, false);

        recyclerView = root.findViewById(R.id.rv);

        progressBar = root.findViewById(R.id.progressBar);

        // Relies on newInstance having stored the email; a fragment created any other way has no
        // arguments to read.
        email = getArguments().getString("email_shop");

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A vertical LinearLayoutManager lists rows top to bottom in the order they are added
        // below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts empty on each onActivityCreated. Rows are appended only in the success callback.
        summaryRows = new ArrayList<>();

        // Stays visible until one of the callbacks hides it; a cancelled call never hides it.
        progressBar.setVisibility(View.VISIBLE);

        // the jwt travels in the query string, so requests are not logged
        HttpLoggingInterceptor.Level httpLoggingInterceptorLevel = HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(httpLoggingInterceptorLevel);
        // The client and the API are rebuilt each time onActivityCreated runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor).build();
        // The base URL comes from the base_url preference, with a built-in default when unset.
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("base_url", "https://reports.example");
        ReportApi reportApi = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build().create(ReportApi.class);
        // Sends only the lowercase language code, such as "en", with no country part.
        String language = Locale.getDefault().getLanguage();

        // An absent jwt preference sends an empty token rather than skipping the request.
        summaryCall = reportApi.getSummary(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("jwt", ""), language, email);
        // enqueue runs the request off the main thread and, on Android, delivers both callbacks on
        // the main thread, which is why they can touch views directly.
        summaryCall.enqueue(new retrofit2.Callback<PaymentSummaryResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentSummaryResponse> call, Response<PaymentSummaryResponse> response) {
                // Hidden first so that every branch below, success or error, ends with the bar
                // gone.
                progressBar.setVisibility(View.GONE);
                PaymentSummaryResponse paymentSummaryResponse = response.body();
                SummaryRow summaryRow = new SummaryRow();

                if (paymentSummaryResponse != null) {
                    // Status 0 shows the server's own message and adds no rows, so the list stays
                    // empty.
                    if (paymentSummaryResponse.getStatus() == 0) {
                        Toast.makeText(getActivity(), paymentSummaryResponse.getMessage(), Toast.LENGTH_LONG).show();
                    } else {

                        // The first row has no comparison, so trend -2 hides its trend icon and
                        // text.
                        summaryRow.label = getString(R.string.today_so_far);
                        summaryRow.amount = paymentSummaryResponse.getPayToday();
                        summaryRow.trend = -2;

                        summaryRows.add(summaryRow);

                        summaryRow = new SummaryRow();
                        summaryRow.label = getString(R.string.yesterday);
                        summaryRow.subLabel = getString(R.string.vs_same_day_last_week);
                        summaryRow.amount = paymentSummaryResponse.getPayYesterday();
                        // Each compared row uses the same three-way split: trend records the
                        // direction while difference is kept non-negative by subtracting the
                        // smaller from the larger.
                        if (paymentSummaryResponse.getPayYesterday() > paymentSummaryResponse.getPayLastWeek()) {
                            summaryRow.trend = 1;
                            summaryRow.difference = paymentSummaryResponse.getPayYesterday() - paymentSummaryResponse.getPayLastWeek();
                        } else if (paymentSummaryResponse.getPayYesterday() == paymentSummaryResponse.getPayLastWeek()) {
                            summaryRow.trend = 0;
                            summaryRow.difference = paymentSummaryResponse.getPayYesterday() - paymentSummaryResponse.getPayLastWeek();
                        } else {
                            summaryRow.trend = -1;
                            summaryRow.difference = paymentSummaryResponse.getPayLastWeek() - paymentSummaryResponse.getPayYesterday();
                        }

                        // Percent is relative to the older figure: yesterday 150 against last week
                        // 120 gives difference 30, 30 / 120 * 100 = 25. The cast truncates, so
                        // 33.9 becomes 33.
                        if (paymentSummaryResponse.getPayLastWeek() > 0) {
                            summaryRow.percentChange = (int) ((summaryRow.difference / paymentSummaryResponse.getPayLastWeek()) * 100);
                        } else {
                            // With no earlier payments a positive amount reads as 100% and zero as
                            // 0%, avoiding division by zero.
                            if (paymentSummaryResponse.getPayYesterday() > 0) {
                                summaryRow.percentChange = 100;
                            } else {
                                summaryRow.percentChange = 0;
                            }
                        }
                        summaryRows.add(summaryRow);

                        summaryRow = new SummaryRow();
                        summaryRow.label = getString(R.string.this_month);
                        summaryRow.subLabel = getString(R.string.vs_same_day_last_month);
                        summaryRow.amount = paymentSummaryResponse.getPayThisMonth();
                        // Same rule for this month to date against last month up to the same day:
                        // 80 against 100 gives trend -1, difference 20 and 20%.
                        if (paymentSummaryResponse.getPayThisMonth() > paymentSummaryResponse.getPayLastMonthToSameDay()) {
                            summaryRow.trend = 1;
                            summaryRow.difference = paymentSummaryResponse.getPayThisMonth() - paymentSummaryResponse.getPayLastMonthToSameDay();
                        } else if (paymentSummaryResponse.getPayThisMonth() == paymentSummaryResponse.getPayLastMonthToSameDay()) {
                            summaryRow.trend = 0;
                            summaryRow.difference = paymentSummaryResponse.getPayThisMonth() - paymentSummaryResponse.getPayLastMonthToSameDay();
                        } else {
                            summaryRow.trend = -1;
                            summaryRow.difference = paymentSummaryResponse.getPayLastMonthToSameDay() - paymentSummaryResponse.getPayThisMonth();
                        }

                        if (paymentSummaryResponse.getPayLastMonthToSameDay() > 0) {
                            summaryRow.percentChange = (int) ((summaryRow.difference / paymentSummaryResponse.getPayLastMonthToSameDay()) * 100);
                        } else {
                            if (paymentSummaryResponse.getPayThisMonth() > 0) {
                                summaryRow.percentChange = 100;
                            } else {
                                summaryRow.percentChange = 0;
                            }
                        }
                        summaryRows.add(summaryRow);

                        summaryRow = new SummaryRow();
                        summaryRow.label = getString(R.string.last_month);
                        summaryRow.subLabel = getString(R.string.vs_month_before);
                        summaryRow.amount = paymentSummaryResponse.getPayLastMonth();
                        // Last full month against the month before it, with the same zero-base
                        // rule: 50 against 0 gives trend 1, difference 50 and 100%.
                        if (paymentSummaryResponse.getPayLastMonth() > paymentSummaryResponse.getPayLastTwoMonth()) {
                            summaryRow.trend = 1;
                            summaryRow.difference = paymentSummaryResponse.getPayLastMonth() - paymentSummaryResponse.getPayLastTwoMonth();
                        } else if (paymentSummaryResponse.getPayLastMonth() == paymentSummaryResponse.getPayLastTwoMonth()) {
                            summaryRow.trend = 0;
                            summaryRow.difference = paymentSummaryResponse.getPayLastMonth() - paymentSummaryResponse.getPayLastTwoMonth();
                        } else {
                            summaryRow.trend = -1;
                            summaryRow.difference = paymentSummaryResponse.getPayLastTwoMonth() - paymentSummaryResponse.getPayLastMonth();
                        }

                        if (paymentSummaryResponse.getPayLastTwoMonth() > 0) {
                            summaryRow.percentChange = (int) ((summaryRow.difference / paymentSummaryResponse.getPayLastTwoMonth()) * 100);
                        } else {
                            if (paymentSummaryResponse.getPayLastMonth() > 0) {
                                summaryRow.percentChange = 100;
                            } else {
                                summaryRow.percentChange = 0;
                            }
                        }
                        summaryRows.add(summaryRow);

                        summaryRow = new SummaryRow();
                        // Total credit and lifetime are standalone totals, so both hide the trend
                        // with -2.
                        summaryRow.label = getString(R.string.total_credit);
                        summaryRow.amount = paymentSummaryResponse.getTotalCredit();
                        summaryRow.trend = -2;

                        summaryRows.add(summaryRow);

                        summaryRow = new SummaryRow();
                        summaryRow.label = getString(R.string.lifetime);
                        summaryRow.amount = paymentSummaryResponse.getLifetime();
                        summaryRow.trend = -2;

                        summaryRows.add(summaryRow);

                        // Attached only after all six rows exist, because the adapter reads the
                        // list size directly and there is no notify call.
                        SummaryAdapter summaryAdapter = new SummaryAdapter();
                        recyclerView.setAdapter(summaryAdapter);
                    }
                } else {
                    // A null body covers both an empty reply and any non-2xx status, and shows a
                    // fixed error message.
                    Toast.makeText(getActivity(), R.string.error_get_report_summary, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentSummaryResponse> call, Throwable t) {
                // On a network failure the exception's own message is shown; no rows are added. A
                // call cancelled by onDestroy belongs to a fragment that has left its screen.
                if (call.isCanceled())
                    return;
                progressBar.setVisibility(View.GONE);

                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Cancels the summary request if it is still pending, so its reply never reaches a fragment
     * that has left its activity.
     */
    @Override
    public void onDestroy() {
        if (summaryCall != null) {
            summaryCall.cancel();
        }
        super.onDestroy();
    }
}

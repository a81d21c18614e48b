/*
 * Binds one summary row to its views: label, sublabel, amount prefixed with a currency, and a
 * trend icon and text whose look depends on the row's trend code. The currency is read from
 * preferences once, when the holder is created.
 */
package app.report;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotra.cashterreport.R;

public class SummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView topLabel;
    private TextView subLabel;
    private TextView valueText;
    private TextView trendText;
    private ImageView trendIcon;
    String currency;

    public SummaryViewHolder(View itemView, Context context) {
        super(itemView);

        topLabel = (TextView) itemView.findViewById(R.id.textViewTop);
        subLabel = (TextView) itemView.findViewById(R.id.textViewTop2);
        valueText = (TextView) itemView.findViewById(R.id.textViewValue);
        trendText = (TextView) itemView.findViewById(R.id.textViewTrend);
        trendIcon = (ImageView) itemView.findViewById(R.id.imageViewTrend);

        currency = PreferenceManager.getDefaultSharedPreferences(context).getString("currency", "");
        // An empty or unset currency preference falls back to the "Rp." prefix.
        if (currency.equalsIgnoreCase("")) {
            currency = "Rp.";
        }

        itemView.setOnClickListener(this);
    }

    void bindRow(SummaryRow summaryRow) {
        topLabel.setText(summaryRow.label);
        subLabel.setText(summaryRow.subLabel);

        // taus 0 gives grouped output, e.g. 1500000 prints as 1,500,000 in an English locale.
        String topValueString = ReportFormat.formatAmount(summaryRow.amount, 0);
        topValueString = currency + " " + topValueString;
        valueText.setText(topValueString);

        // Reset on every bind because holders are recycled: a holder that last showed a -2 row
        // would otherwise keep its trend views hidden.
        trendIcon.setVisibility(View.VISIBLE);
        trendText.setVisibility(View.VISIBLE);

        // Values outside -2 to 1 match no case and keep whatever icon and colour the holder had
        // from its previous row.
        switch (summaryRow.trend) {
            case (-2):
                trendIcon.setVisibility(View.GONE);
                trendText.setVisibility(View.GONE);
                break;
            case (-1):
                trendIcon.setImageResource(R.drawable.ic_trending_down_red_24dp);
                trendText.setTextColor(Color.parseColor("#D50000"));
                break;
            case (0):
                trendIcon.setImageResource(R.drawable.ic_trending_flat_yellow_24dp);
                trendText.setTextColor(Color.parseColor("#ffd600"));
                break;
            case (1):
                trendText.setTextColor(Color.parseColor("#388e3c"));
                trendIcon.setImageResource(R.drawable.ic_trending_up_green_24dp);
                break;
        }

        // Built even for hidden rows; difference 30 and percentChange 25 give "Rp. 30 (25%)" with
        // the default prefix.
        String topDifTransactionString = ReportFormat.formatAmount(summaryRow.difference, 0);
        topDifTransactionString = currency + " " + topDifTransactionString + " (" + String.valueOf(summaryRow.percentChange) + "%)";
        trendText.setText(topDifTransactionString);

    }

    @Override
    public void onClick(View v) {
    }
}

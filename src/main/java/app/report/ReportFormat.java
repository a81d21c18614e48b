/*
 * Formats money amounts as locale-aware text and strips the time of day from dates, both as
 * stateless static helpers.
 */
package app.report;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReportFormat {

    public static String formatAmount(double amount, int taus){
        String topSalesAmountString;

        // Fraction test: 12.5 - 12 = 0.5 takes the decimal branch, while 12.0 gives 0.0 and prints
        // with no decimals.
        if (amount - (long) amount != 0.0) {
            // taus 0 gives grouped two decimals, e.g. 1234.5 becomes 1,234.50 in an English
            // locale; -1 drops grouping; other values set the decimal count.
            if (taus == 0){
                topSalesAmountString = String.format(Locale.getDefault(),"%,.2f", amount);
            } else if (taus == -1){
                topSalesAmountString = String.format(Locale.getDefault(),"%.2f", amount);
            } else {
                topSalesAmountString = String.format(Locale.getDefault(),"%." + String.valueOf(taus) + "f", amount);
            }

        } else {
            // For whole amounts taus only decides grouping: 0 gives 1,234 and every other value
            // gives 1234.
            if (taus == 0){
                topSalesAmountString = String.format(Locale.getDefault(),"%,d", (long) amount);
            } else if (taus == -1){
                topSalesAmountString = String.format(Locale.getDefault(),"%d", (long) amount);
            } else {
                topSalesAmountString = String.format(Locale.getDefault(),"%d", (long) amount);
            }
        }

        return topSalesAmountString;
    }

    public static Date truncateToDay(Date date)
    {
        // Calendar.getInstance uses the default time zone, so the result is local midnight.
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }
}

/*
 * Tests ReportFormat's amount formatting and day truncation on the plain JVM. The default locale
 * is forced to US first, so grouping uses commas and decimals use a dot; the setting remains for
 * the rest of the JVM run.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class ReportFormatTest {
    @Test
    public void formatsByTausAndDropsDecimalsOfWholeAmounts() {
        Locale.setDefault(Locale.US);
        // With 0, the amount gets grouping and two decimals. With -1, it has no grouping. With 3,
        // it keeps three decimals. A whole amount loses its decimals even with 3.
        assertEquals("1,234.50", ReportFormat.formatAmount(1234.5, 0));
        assertEquals("1234.50", ReportFormat.formatAmount(1234.5, -1));
        assertEquals("1234.567", ReportFormat.formatAmount(1234.567, 3));
        assertEquals("1,234,567", ReportFormat.formatAmount(1234567, 0));
        assertEquals("12", ReportFormat.formatAmount(12.0, 3));
    }

    @Test
    public void truncateToDayGivesMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 14, 35, 20);
        // Converts to a Date, truncates it, and reads it back through the same Calendar. The day
        // is kept, and hour, minute, second and millisecond must sum to zero.
        c.setTime(ReportFormat.truncateToDay(c.getTime()));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND));
    }
}

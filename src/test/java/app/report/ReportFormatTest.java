package app.report;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ReportFormatTest {
    private Locale saved;

    @Before
    public void useUsLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void fractionsKeepDecimalsByTaus() {
        assertEquals("1,234.50", ReportFormat.formatAmount(1234.5, 0));
        assertEquals("1234.50", ReportFormat.formatAmount(1234.5, -1));
        assertEquals("1234.567", ReportFormat.formatAmount(1234.567, 3));
    }

    @Test
    public void wholeAmountsNeverShowDecimals() {
        assertEquals("1,234,567", ReportFormat.formatAmount(1234567, 0));
        assertEquals("1234567", ReportFormat.formatAmount(1234567, -1));
        assertEquals("12", ReportFormat.formatAmount(12.0, 3));
    }

    @Test
    public void truncateToDayGivesMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 14, 35, 20);
        c.set(Calendar.MILLISECOND, 123);
        Calendar t = Calendar.getInstance();
        t.setTime(ReportFormat.truncateToDay(c.getTime()));
        assertEquals(5, t.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, t.get(Calendar.HOUR_OF_DAY) + t.get(Calendar.MINUTE) + t.get(Calendar.SECOND)
                + t.get(Calendar.MILLISECOND));
    }
}

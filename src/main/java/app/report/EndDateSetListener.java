/*
 * Copies the picked date into the fragment's end calendar, then refreshes the button text, the
 * fragment's endDate string and the report_end_date preference from that calendar.
 */
package app.report;

import android.widget.DatePicker;

import java.util.Calendar;

class EndDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    final EndDateClickListener listener;

    EndDateSetListener(EndDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        listener.fragment.endCalendar.set(Calendar.YEAR, year);
        listener.fragment.endCalendar.set(Calendar.MONTH, month);
        listener.fragment.endCalendar.set(Calendar.DAY_OF_MONTH, day);

        // The button and endDate use two separate formatters, the listener's display format and
        // the fragment's dateFormat.
        listener.button.setText(listener.format.format(listener.fragment.endCalendar.getTime()));

        listener.fragment.endDate = listener.fragment.dateFormat.format(listener.fragment.endCalendar.getTime());

        listener.fragment.prefs.edit().putString("report_end_date", listener.fragment.endDate).apply();
    }
}

/*
 * Copies the picked date into the fragment's start calendar, then refreshes the button text, the
 * fragment's startDate string and the report_start_date preference from it.
 */
package app.report;

import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    final StartDateClickListener listener;

    StartDateSetListener(StartDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        listener.fragment.startCalendar.set(Calendar.YEAR, year);
        listener.fragment.startCalendar.set(Calendar.MONTH, month);
        listener.fragment.startCalendar.set(Calendar.DAY_OF_MONTH, day);

        // The button uses the listener's display format and startDate uses the fragment's
        // dateFormat, two separate formatters.
        listener.button.setText(listener.format.format(listener.fragment.startCalendar.getTime()));

        listener.fragment.startDate = listener.fragment.dateFormat.format(listener.fragment.startCalendar.getTime());

        // apply() persists asynchronously without blocking the UI thread.
        listener.fragment.prefs.edit().putString("report_start_date", listener.fragment.startDate).apply();
    }
}

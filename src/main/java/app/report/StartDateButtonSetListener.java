/*
 * Applies a picked date to the fragment's start calendar, then shows it on the button, stores it
 * as the fragment's startDate string and saves it as report_start_date.
 */
package app.report;

import android.widget.DatePicker;

import java.util.Calendar;

class StartDateButtonSetListener implements android.app.DatePickerDialog.OnDateSetListener{

    final StartDateButtonClickListener listener;

    StartDateButtonSetListener(StartDateButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The calendar is set first since the button text, startDate and preference are all
        // formatted from it; month arrives zero-based, as Calendar expects.
        listener.fragment.startCalendar.set(Calendar.YEAR, year);
        listener.fragment.startCalendar.set(Calendar.MONTH, month);
        listener.fragment.startCalendar.set(Calendar.DAY_OF_MONTH, day);

        listener.button.setText(listener.format.format(listener.fragment.startCalendar.getTime()));

        listener.fragment.startDate = listener.fragment.dateFormat.format(listener.fragment.startCalendar.getTime());

        listener.fragment.prefs.edit().putString("report_start_date", listener.fragment.startDate).apply();
    }
}

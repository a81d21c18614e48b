/*
 * Applies a picked date to the fragment's end calendar and then spreads it to three places: the
 * button label, the fragment's endDate string and the stored preference.
 */
package app.report;

import android.widget.DatePicker;

import java.util.Calendar;

class EndDateButtonSetListener implements android.app.DatePickerDialog.OnDateSetListener{

    final EndDateButtonClickListener listener;

    EndDateButtonSetListener(EndDateButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The calendar is updated first because all three outputs below are formatted from it.
        listener.fragment.endCalendar.set(Calendar.YEAR, year);
        listener.fragment.endCalendar.set(Calendar.MONTH, month);
        listener.fragment.endCalendar.set(Calendar.DAY_OF_MONTH, day);

        listener.button.setText(listener.format.format(listener.fragment.endCalendar.getTime()));

        listener.fragment.endDate = listener.fragment.dateFormat.format(listener.fragment.endCalendar.getTime());

        // apply() writes report_end_date asynchronously, so the UI thread is not blocked.
        listener.fragment.prefs.edit().putString("report_end_date", listener.fragment.endDate).apply();
    }
}

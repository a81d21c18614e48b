/*
 * Same role as the button variant: on click it opens a date picker preset to the fragment's start
 * date and routes the pick to a StartDateSetListener that reads this object's fields.
 */
package app.report;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class StartDateClickListener implements View.OnClickListener {

    final SimpleDateFormat format;
    final ReportFragment fragment;
    final Button button;

    StartDateClickListener(ReportFragment fragment, Button button, SimpleDateFormat format) {
        this.fragment = fragment;
        this.button = button;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        // Calendar.DATE is the same field as DAY_OF_MONTH, which the set listener writes.
        DatePickerDialog picker = new DatePickerDialog(fragment.getActivity(),
                new StartDateSetListener(this),
                fragment.startCalendar.get(Calendar.YEAR),
                fragment.startCalendar.get(Calendar.MONTH),
                fragment.startCalendar.get(Calendar.DATE));

        picker.show();
    }
}

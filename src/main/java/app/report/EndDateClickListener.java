/*
 * Same role as the button variant: on click it opens a date picker showing the fragment's end date
 * and routes the pick to an EndDateSetListener that reads this object's fields.
 */
package app.report;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class EndDateClickListener implements View.OnClickListener {

    final SimpleDateFormat format;
    final ReportFragment fragment;
    final Button button;

    EndDateClickListener(ReportFragment fragment, Button button, SimpleDateFormat format) {
        this.fragment = fragment;
        this.button = button;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        // Calendar.DATE is the same field as DAY_OF_MONTH, so the preset day matches the field the
        // set listener writes.
        DatePickerDialog picker = new DatePickerDialog(fragment.getActivity(),
                new EndDateSetListener(this),
                fragment.endCalendar.get(Calendar.YEAR),
                fragment.endCalendar.get(Calendar.MONTH),
                fragment.endCalendar.get(Calendar.DATE));

        picker.show();
    }
}

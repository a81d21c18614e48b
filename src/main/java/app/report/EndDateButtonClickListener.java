/*
 * Opens a date picker preset to the fragment's current end date whenever the bound view is
 * clicked, and passes the choice to an EndDateButtonSetListener, which reaches the fragment,
 * button and display format back through this object's fields.
 */
package app.report;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class EndDateButtonClickListener implements View.OnClickListener {

    final SimpleDateFormat format;
    final ReportFragment fragment;
    final Button button;

    EndDateButtonClickListener(ReportFragment fragment, Button button, SimpleDateFormat format) {
        this.fragment = fragment;
        this.button = button;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, the same convention DatePickerDialog uses, so no offset is
        // needed.
        DatePickerDialog picker = new DatePickerDialog(fragment.getActivity(),
                new EndDateButtonSetListener(this),
                fragment.endCalendar.get(Calendar.YEAR),
                fragment.endCalendar.get(Calendar.MONTH),
                fragment.endCalendar.get(Calendar.DAY_OF_MONTH));

        picker.show();
    }
}

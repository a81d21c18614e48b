/*
 * Opens a date picker preset to the fragment's current start date on click and hands the chosen
 * date to a StartDateButtonSetListener, which writes it back through this object's fragment,
 * button and format fields.
 */
package app.report;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class StartDateButtonClickListener implements View.OnClickListener {

    final SimpleDateFormat format;
    final ReportFragment fragment;
    final Button button;

    StartDateButtonClickListener(ReportFragment fragment, Button button, SimpleDateFormat format) {
        this.fragment = fragment;
        this.button = button;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        // All three fields come from startCalendar, so the picker opens on the last stored start
        // date.
        DatePickerDialog picker = new DatePickerDialog(fragment.getActivity(),
                new StartDateButtonSetListener(this),
                fragment.startCalendar.get(Calendar.YEAR),
                fragment.startCalendar.get(Calendar.MONTH),
                fragment.startCalendar.get(Calendar.DAY_OF_MONTH));

        picker.show();
    }
}

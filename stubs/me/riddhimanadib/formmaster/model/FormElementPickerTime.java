// Stand-in for the form-master time picker field (the library isn't served): a click opens a
// TimePickerDialog; the picked time is stored formatted with the element's time format.
package me.riddhimanadib.formmaster.model;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FormElementPickerTime extends BaseFormElement<FormElementPickerTime> {

    private String mTimeFormat;
    private final Calendar mPicked = Calendar.getInstance();

    public static FormElementPickerTime createInstance() {
        return new FormElementPickerTime();
    }

    public FormElementPickerTime setTimeFormat(String timeFormat) {
        mTimeFormat = timeFormat;
        return this;
    }

    @Override
    public View createView(Context context) {
        return pickerRow(context);
    }

    @Override
    protected void pick(Context context, TextView field) {
        new TimePickerDialog(context, (picker, hour, minute) -> {
            mPicked.set(Calendar.HOUR_OF_DAY, hour);
            mPicked.set(Calendar.MINUTE, minute);
            mPicked.set(Calendar.SECOND, 0);
            picked(field, new SimpleDateFormat(mTimeFormat).format(mPicked.getTime()));
        }, mPicked.get(Calendar.HOUR_OF_DAY), mPicked.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
    }
}

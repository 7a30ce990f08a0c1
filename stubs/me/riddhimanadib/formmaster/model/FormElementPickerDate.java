// Stand-in for the form-master date picker field (the library isn't served): a click opens a
// DatePickerDialog; the picked date is stored formatted with the element's date format, in English.
package me.riddhimanadib.formmaster.model;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FormElementPickerDate extends BaseFormElement<FormElementPickerDate> {

    private String mDateFormat;
    private final Calendar mPicked = Calendar.getInstance();

    public static FormElementPickerDate createInstance() {
        return new FormElementPickerDate();
    }

    public FormElementPickerDate setDateFormat(String dateFormat) {
        mDateFormat = dateFormat;
        return this;
    }

    @Override
    public View createView(Context context) {
        return pickerRow(context);
    }

    @Override
    protected void pick(Context context, TextView field) {
        new DatePickerDialog(context, (picker, year, month, day) -> {
            mPicked.set(year, month, day);
            picked(field, new SimpleDateFormat(mDateFormat, Locale.ENGLISH).format(mPicked.getTime()));
        }, mPicked.get(Calendar.YEAR), mPicked.get(Calendar.MONTH), mPicked.get(Calendar.DAY_OF_MONTH)).show();
    }
}

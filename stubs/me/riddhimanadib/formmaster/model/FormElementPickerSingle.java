// Stand-in for the form-master single-choice picker field (the library isn't served): a click opens a
// single-choice AlertDialog titled with the picker title; the chosen option becomes the value.
package me.riddhimanadib.formmaster.model;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class FormElementPickerSingle extends BaseFormElement<FormElementPickerSingle> {

    private List<String> mOptions;
    private String mPickerTitle;

    public static FormElementPickerSingle createInstance() {
        return new FormElementPickerSingle();
    }

    public FormElementPickerSingle setOptions(List<String> options) {
        mOptions = options;
        return this;
    }

    public FormElementPickerSingle setPickerTitle(String pickerTitle) {
        mPickerTitle = pickerTitle;
        return this;
    }

    @Override
    public View createView(Context context) {
        return pickerRow(context);
    }

    @Override
    protected void pick(Context context, TextView field) {
        new AlertDialog.Builder(context)
                .setTitle(mPickerTitle)
                .setSingleChoiceItems(mOptions.toArray(new String[0]), mOptions.indexOf(getValue()), (dialog, which) -> {
                    picked(field, mOptions.get(which));
                    dialog.dismiss();
                })
                .show();
    }
}

// Stand-in for the form-master single-line text field (the library isn't served).
package me.riddhimanadib.formmaster.model;

import android.content.Context;
import android.text.InputType;
import android.view.View;

public class FormElementTextSingleLine extends BaseFormElement<FormElementTextSingleLine> {

    public static FormElementTextSingleLine createInstance() {
        return new FormElementTextSingleLine();
    }

    @Override
    public View createView(Context context) {
        return textRow(context, InputType.TYPE_CLASS_TEXT);
    }
}

// Stand-in for the form-master multi-line text field (the library isn't served).
package me.riddhimanadib.formmaster.model;

import android.content.Context;
import android.text.InputType;
import android.view.View;

public class FormElementTextMultiLine extends BaseFormElement<FormElementTextMultiLine> {

    public static FormElementTextMultiLine createInstance() {
        return new FormElementTextMultiLine();
    }

    @Override
    public View createView(Context context) {
        return textRow(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }
}

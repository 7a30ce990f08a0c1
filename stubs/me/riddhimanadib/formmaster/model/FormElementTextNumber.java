// Stand-in for the form-master number field (the library isn't served): valid when empty or a number.
package me.riddhimanadib.formmaster.model;

import android.content.Context;
import android.text.InputType;
import android.view.View;

public class FormElementTextNumber extends BaseFormElement<FormElementTextNumber> {

    public static FormElementTextNumber createInstance() {
        return new FormElementTextNumber();
    }

    @Override
    public View createView(Context context) {
        return textRow(context, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public boolean isValid() {
        try {
            if (!getValue().isEmpty()) {
                Double.parseDouble(getValue());
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

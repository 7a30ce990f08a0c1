// Stand-in for the form-master e-mail field (the library isn't served): valid when empty or shaped as an
// address.
package me.riddhimanadib.formmaster.model;

import android.content.Context;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;

public class FormElementTextEmail extends BaseFormElement<FormElementTextEmail> {

    public static FormElementTextEmail createInstance() {
        return new FormElementTextEmail();
    }

    @Override
    public View createView(Context context) {
        return textRow(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public boolean isValid() {
        return getValue().isEmpty() || Patterns.EMAIL_ADDRESS.matcher(getValue()).matches();
    }
}

// Stand-in for the form-master section header (the library isn't served): a bold title row.
package me.riddhimanadib.formmaster.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FormHeader extends BaseFormElement<FormHeader> {

    public static FormHeader createInstance(String title) {
        return new FormHeader().setTitle(title);
    }

    @Override
    public View createView(Context context) {
        TextView header = new TextView(context);
        int pad = dp(context, 12);
        header.setPadding(pad, pad, pad, pad / 2);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setText(getTitle());
        return header;
    }
}

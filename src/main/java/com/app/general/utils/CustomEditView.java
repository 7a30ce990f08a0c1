/*
 * EditText subclass that adds no behaviour; its three constructors forward to EditText, so it can
 * be created in code or inflated from layout XML.
 */
package com.app.general.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditView extends EditText {
    public CustomEditView(Context context) {
        super(context);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

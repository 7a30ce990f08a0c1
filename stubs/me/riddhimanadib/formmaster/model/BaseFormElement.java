// Stand-in for the form-master element base (the library isn't served): title, hint, tag and the current
// value, with fluent setters typed to the element, and the row view each kind builds.
package me.riddhimanadib.formmaster.model;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class BaseFormElement<T extends BaseFormElement<T>> {

    private int mTag;
    private String mTitle = "";
    private String mHint = "";
    private String mValue = "";

    public T setTag(int tag) {
        mTag = tag;
        return (T) this;
    }

    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    public T setHint(String hint) {
        mHint = hint;
        return (T) this;
    }

    public T setValue(String value) {
        mValue = value;
        return (T) this;
    }

    public int getTag() {
        return mTag;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getValue() {
        return mValue;
    }

    /** Whether the value fits the element's kind. */
    public boolean isValid() {
        return true;
    }

    /** The row showing this element: a vertical layout of the title (child 0) and the field (child 1). */
    public abstract View createView(Context context);

    /** A text row whose typing updates the value. */
    protected View textRow(Context context, int inputType) {
        EditText field = new EditText(context);
        field.setInputType(inputType);
        field.setHint(mHint);
        field.setText(mValue);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mValue = s.toString();
            }
        });
        return row(context, field);
    }

    /** A picker row: the field shows the value; a click on the row calls pick with that field. */
    protected View pickerRow(Context context) {
        TextView field = new TextView(context);
        field.setText(mValue);
        field.setMinHeight(dp(context, 48));
        View row = row(context, field);
        row.setOnClickListener(v -> pick(v.getContext(), field));
        return row;
    }

    /** Opens the picker; overridden by the picker kinds, which call picked with the chosen text. */
    protected void pick(Context context, TextView field) {
    }

    protected void picked(TextView field, String value) {
        mValue = value;
        field.setText(value);
    }

    private View row(Context context, View field) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 12);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView title = new TextView(context);
        title.setText(mTitle);
        row.addView(title);
        row.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    protected static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

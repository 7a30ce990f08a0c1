/*
 * TextView that uses the bundled book-weight font. The three constructors cover creation in code
 * and inflation from layout XML, with or without a default style. Each loads the same asset and
 * applies it after the superclass constructor returns, so any typeface set through XML attributes
 * is replaced. A new Typeface is created for every view instance.
 */
package com.dravivio.apiolado.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBookTextView extends TextView {
    private Context c;

    public CustomBookTextView(Context context) {
        super(context);
        this.c = context;
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/GothamRounded-Book.otf");
        this.setTypeface(typeFace);
    }

    public CustomBookTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.c = context;
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/GothamRounded-Book.otf");
        this.setTypeface(typeFace);
    }

    public CustomBookTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.c = context;
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), "fonts/GothamRounded-Book.otf");
        this.setTypeface(typeFace);
    }
}

/*
 * Inflates one onboarding page and restyles part of its label's own text in bold red by copying
 * that text into a Spannable, setting two spans over the same range and putting the result back
 * into the label.
 */
package com.dravivio.apiolado.view.onboarding.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.CustomBookTextView;

public class Onboarding8Fragment extends Onboarding0Fragment {

    private CustomBookTextView mTextView;

    private View rootView;

    /**
     * Builds the fragment with no arguments, so there is no Bundle for the page to read.
     */
    public static Onboarding8Fragment newInstance() {
        Onboarding8Fragment fragment = new Onboarding8Fragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_onboarding8, container, false);
        mTextView = (CustomBookTextView) rootView.findViewById(R.id.textView);

        String text = mTextView.getText().toString();

        // Highlight the warning sentence in bold red
        Spannable wordtoSpan = new SpannableString(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The range runs from the first "Atenci" to two characters past the first "a.", so it ends
        // just after that period. Both markers must be present, with that first "a." after
        // "Atenci"; otherwise indexOf yields -1 or an end before the start and setSpan throws.
        wordtoSpan.setSpan(boldSpan, text.indexOf("Atenci"), text.indexOf("a.") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(redSpan, text.indexOf("Atenci"), text.indexOf("a.") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
        return rootView;
    }


}

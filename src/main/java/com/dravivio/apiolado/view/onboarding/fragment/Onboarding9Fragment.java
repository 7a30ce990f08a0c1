/*
 * Inflates one onboarding page from its layout and returns it unchanged; newInstance builds the
 * fragment with no arguments, and onActivityCreated only defers to Onboarding0Fragment.
 */
package com.dravivio.apiolado.view.onboarding.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.CustomBookTextView;

public class Onboarding9Fragment extends Onboarding0Fragment {

    private CustomBookTextView mTextView;

    private View rootView;

    public static Onboarding9Fragment newInstance() {
        Onboarding9Fragment fragment = new Onboarding9Fragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView before being returned; false stops the inflater
        // from attaching it, which the fragment manager does.
        rootView = inflater.inflate(R.layout.fragment_onboarding9, container, false);
        return rootView;
    }

}

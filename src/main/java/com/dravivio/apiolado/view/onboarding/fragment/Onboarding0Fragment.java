package com.dravivio.apiolado.view.onboarding.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the onboarding pages.
 */
public abstract class Onboarding0Fragment extends Fragment {
}

/*
 * DialogFragment base that takes its input method manager and MasterGson from the application's
 * rare injector in onCreate.
 */
package com.app.general.general;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.inputmethod.InputMethodManager;

import com.app.general.General;
import com.app.general.utils.MasterGson;

import javax.inject.Inject;

/**
 * Dialog fragment whose fields are injected in onCreate.
 */
public abstract class AbstractDialog extends DialogFragment {
    @Inject
    protected InputMethodManager imm;
    @Inject
    protected MasterGson masterGson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so both fields are still null during that super call.
        General.getInstance().getRareInjector().inject(this);
    }
}

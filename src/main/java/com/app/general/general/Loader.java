/*
 * Shows a loading spinner as a dialog fragment with no title and a transparent window. A flag set
 * in show and cleared in onDismiss makes repeated show calls do nothing until the dialog is
 * dismissed.
 */
package com.app.general.general;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.app.general.R;

public class Loader extends AbstractDialog  {
    ProgressBar pbLoading;
    /**
     * Guards only this instance, so two separate Loader objects can still both appear at once.
     */
    private boolean shown = false;

    @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Removing the title and making the background fully transparent leave only the
            // inflated layout visible.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            return dialog;

        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loader, container, false);
        pbLoading = (ProgressBar) v.findViewById(R.id.pb_loading);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call while shown returns without touching the FragmentManager, so no duplicate
        // transaction is committed.
        if (shown == true) {
            return;
        }

        super.show(manager, tag);
        shown = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shown = false;
        super.onDismiss(dialog);
    }
}

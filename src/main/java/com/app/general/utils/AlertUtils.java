package com.app.general.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertUtils {

    /**
     * Shows a one-button alert; listener may be null, the button then only closes it.
     */
    public static void alertInfo(Context context, String title, String message, String button,
                                 DialogInterface.OnClickListener listener, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }
}

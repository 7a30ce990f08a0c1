/*
 * Static helper that logs every message at error level under one tag.
 */
package com.app.general.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "General";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

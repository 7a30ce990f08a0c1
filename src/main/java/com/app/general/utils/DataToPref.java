package com.app.general.utils;

import android.content.Context;

/**
 * Static access to the same "DEFAULTPREF" store that MasterGson reads and writes.
 */
public class DataToPref {

    public static String getSharedPreferanceData(Context context, String key) {
        // A missing key yields "", as in MasterGson.
        return context.getSharedPreferences(MasterGson.DEFAULTPREF, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSharedPreferanceData(Context context, String key, String value) {
        context.getSharedPreferences(MasterGson.DEFAULTPREF, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void clearPref(Context context, String key) {
        context.getSharedPreferences(MasterGson.DEFAULTPREF, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}

// Stand-in for the Facebook SDK (the Facebook login service can't be had here): it keeps the application
// context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}

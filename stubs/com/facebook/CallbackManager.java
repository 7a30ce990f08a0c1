// Stand-in for Facebook Login's callback manager (the Facebook login service can't be had here): the login
// button starts the absent Facebook login screen for a result with request code LOGIN_REQUEST_CODE (4200).
// onActivityResult reads that screen's result intent: RESULT_OK with the access token in the extra EXTRA_TOKEN
// ("token") is a success, RESULT_CANCELED a cancel, anything else an error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginResult;

public class CallbackManager {

    public static final int LOGIN_REQUEST_CODE = 4200;
    public static final String EXTRA_TOKEN = "token";

    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Called by the login button's registerCallback. */
    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, final int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) {
            return false;
        }
        final FacebookCallback<LoginResult> target = callback;
        final String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (resultCode == Activity.RESULT_OK && token != null) {
                target.onSuccess(new LoginResult(new AccessToken(token)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                target.onCancel();
            } else {
                target.onError(new FacebookException("Facebook login failed (result code " + resultCode + ")"));
            }
        });
        return true;
    }
}

// Stand-in for Facebook Login's button (the Facebook login service can't be had here): a click starts the
// absent Facebook login screen, an intent with action ACTION_LOGIN ("facebook.login.LOGIN") and the read
// permissions in the string-array extra "permissions", for a result with CallbackManager.LOGIN_REQUEST_CODE,
// from the set fragment, else from the button's activity.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    public static final String ACTION_LOGIN = "facebook.login.LOGIN";

    private String[] permissions = {};
    private Fragment fragment;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> startLogin());
    }

    public void setReadPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    private void startLogin() {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("permissions", permissions);
        if (fragment != null) {
            fragment.startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
            return;
        }
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((Activity) context).startActivityForResult(intent, CallbackManager.LOGIN_REQUEST_CODE);
    }
}

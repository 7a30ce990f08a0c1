// Stand-in for Google Sign-In's entry point (the sign-in screen needs the device's Play services):
// see GoogleSignInApi for the screen's intent and result.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {

    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}

// Stand-in for Google Sign-In's account (the sign-in screen needs the device's Play services): its id token
// carries the account's e-mail address, as the Firebase Auth stand-in reads it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}

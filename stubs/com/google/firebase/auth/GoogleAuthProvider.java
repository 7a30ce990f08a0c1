// Stand-in for Firebase Auth's Google provider (the sign-in service can't be had here): the Google
// sign-in stand-in's id token is the account's e-mail address.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}

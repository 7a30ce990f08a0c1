// Stand-in for Firebase Auth's Facebook provider (the sign-in service can't be had here): the Facebook
// login stand-in's access token is the account's e-mail address (no "@": an account with no e-mail).
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}

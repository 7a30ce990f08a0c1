// Stand-in for Firebase Auth's credential (the sign-in service can't be had here): its token is the
// account's e-mail address, or, without "@", names an account with no e-mail.
package com.google.firebase.auth;

public class AuthCredential {

    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}

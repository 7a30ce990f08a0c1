// Stand-in for Facebook Login's access token (the Facebook login service can't be had here): the token is
// the string the login screen returned (the account's e-mail address, as the Firebase Auth stand-in reads it).
package com.facebook;

public class AccessToken {

    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

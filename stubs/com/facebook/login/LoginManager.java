// Stand-in for Facebook Login's manager (the Facebook login service can't be had here): the stand-in keeps
// no Facebook session (every login goes through the login screen), so logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}

// Stand-in for Google Sign-In (the sign-in screen needs the device's Play services): getSignInIntent gives an
// intent with action ACTION_SIGN_IN ("google.signin.SIGN_IN") for the absent Google sign-in screen, which
// answers with the chosen account's e-mail in the extra EXTRA_EMAIL ("email") of its result intent. The
// account's id token is that address.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "google.signin.SIGN_IN";
    public static final String EXTRA_EMAIL = "email";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        return new GoogleSignInResult(TextUtils.isEmpty(email) ? null : new GoogleSignInAccount(email));
    }
}

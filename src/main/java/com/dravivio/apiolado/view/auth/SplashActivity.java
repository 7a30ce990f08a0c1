/*
 * Starts the app and routes the user to the right screen after Firebase authentication. onCreate
 * shows a splash fragment and forces a Spanish locale. getNextActivity, a public entry point,
 * either shows the sign-in fragment or moves a signed-in user on. Successful Google, Facebook or
 * verified email/password sign-ins end in handleUserAuthentication, which asks SessionController
 * for the user by email and opens either the tabbed main screen or RegisterActivity with that
 * email. Google sign-in runs through signInWithGoogle, then onActivityResult, then
 * signInWithCredential.
 */
package com.dravivio.apiolado.view.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.common.GenericListener;
import com.dravivio.apiolado.view.TabsActivity;
import com.dravivio.apiolado.view.auth.fragments.SignInFragment;
import com.dravivio.apiolado.view.auth.fragments.SplashFragment;
import com.dravivio.apiolado.view.base.BaseActivity;
import com.app.general.utils.CustomTextView;
import com.app.general.utils.DataToPref;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.otto.Subscribe;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognize the Google sign-in result.
     */
    private static int RC_SIGN_IN = 100;

    CustomTextView mTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public CustomTextView getmTextView() {
        return mTextView;
    }

    private FirebaseAuth mFirebaseAuth;

    /**
     * Rebuilt on every signInWithGoogle call; the sign-in intent is created from it.
     */
    public GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before setupViews, which uses mToolbar.
        ButterKnife.bind(this);
        setupViews();
        setupConfigurations();

    }

    private void setupConfigurations() {
        // Sets both the process-wide default and this activity's resource configuration to es_ES,
        // so string resources and locale-dependent formatting follow it after the update below.
        Locale locale = new Locale("es", "ES");
        Locale.setDefault(locale);
        getResources().getConfiguration().setLocale(locale);
        getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());
    }

    private void setupViews() {
        // Installed as the action bar, then hidden for the splash screen.
        setSupportActionBar(mToolbar);
        mToolbar.setVisibility(View.GONE);
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.e("token", "init: " + token );

       String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("Device id", "init: " + deviceId );

        // Shows the splash fragment in R.id.container; this call passes false as the last
        // argument, where navigateToSignInActivity passes true.
        replaceFragment(new SplashFragment(), R.id.container, SplashFragment.class.getName(), false);

    }

    /**
     * Routing rules: with no Firebase user, sign-in is shown. A Firebase user with no stored
     * userId (empty preference) goes to registration if the account has an email; otherwise it is
     * signed out of Firebase and Facebook and sent to sign-in. A stored userId leads to the lookup
     * by the stored email preference.
     */
    public void getNextActivity() {

        mFirebaseAuth = FirebaseAuth.getInstance();

        if (mFirebaseAuth.getCurrentUser() == null) {
            navigateToSignInActivity();
        } else {
            hideLoader();
            if (DataToPref.getSharedPreferanceData(this, "userId").equals("")   ) {
                if (mFirebaseAuth.getCurrentUser().getEmail() != null) {
                    navigateToRegisterActivity(mFirebaseAuth.getCurrentUser().getEmail());
                } else {
                    // Without an email there is nothing to pass to registration, so both the
                    // Firebase and the Facebook sessions are cleared before sign-in is shown
                    // again.
                    mFirebaseAuth.signOut();
                    LoginManager.getInstance().logOut();
                    navigateToSignInActivity();
                }


            } else {
                // Uses the stored email preference, not the Firebase account's email.
                handleUserAuthentication(DataToPref.getSharedPreferanceData(this, "email"));
            }
        }
    }

    public void signInWithGoogle() {
        // requestIdToken with the web client id makes the account's ID token available;
        // onActivityResult turns that token into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.d("GOOGLE", "Connected");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
                            Log.d("ERROR", "Connection lost");
                        }
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Toast.makeText(SplashActivity.this, "Error en autenticación", Toast.LENGTH_SHORT).show();
                    }
                })
                .build();

        Intent googleIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The result comes back through onActivityResult with RC_SIGN_IN.
        startActivityForResult(googleIntent, RC_SIGN_IN);
    }

    /**
     * Converts the Facebook access token into a Firebase credential; the actual sign-in and
     * routing happen in signInWithCredential.
     */
    public void signInWithFacebook(AccessToken token) {

        mFirebaseAuth = FirebaseAuth.getInstance();

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        signInWithCredential(credential);
    }

    private void signInWithCredential(AuthCredential credential) {
        mFirebaseAuth = FirebaseAuth.getInstance();
        // The listener is tied to this activity, so the Tasks API drops it if the activity stops
        // before sign-in completes.
        mFirebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            // On failure only a toast with the exception message is shown, and the
                            // user stays on the current fragment.
                            Toast.makeText(SplashActivity.this, task.getException().getLocalizedMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            hideLoader();
                            FirebaseUser mUser = mFirebaseAuth.getCurrentUser();
                            // Routes by the signed-in account's email, such as the Google or
                            // Facebook address, through handleUserAuthentication.
                            handleUserAuthentication(mUser.getEmail());
                        }
                    }
                });
    }

    /**
     * Tries to create the account first, then branches on whether a current user exists. If one
     * does, it is reloaded for fresh verification state: unverified users get a verification email
     * and stop, verified users are signed in. With no current user it signs in first, then checks
     * verification the same way.
     */
    public void signInWithPassword(final String aUsername, final String aPassword) {
        // Null and empty inputs both end in the same toast, before any Firebase call.
        if (aUsername != null && aPassword != null) {
            if (aUsername.length() > 0 && aPassword.length() > 0) {
                // Written before authentication, so it is set even when sign-in later fails.
                DataToPref.setSharedPreferanceData(getApplicationContext(), "notification", "true");
                showLoader();

                // Relies on mFirebaseAuth already being assigned by getNextActivity or one of the
                // credential methods; this method does not assign it.
                mFirebaseAuth.createUserWithEmailAndPassword(aUsername, aPassword).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {


                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // A successful create leaves the new account signed in, so a first-time
                        // email takes this branch; a failed create with nobody signed in, such as
                        // for an existing account, takes the else branch.
                        if (mFirebaseAuth.getCurrentUser() != null) {
                            // reload fetches the server state, so an email verified since the last
                            // sign-in now reads as verified.
                            mFirebaseAuth.getCurrentUser().reload().addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    FirebaseUser mUser = mFirebaseAuth.getCurrentUser();
                                    if (mUser.isEmailVerified()) {
                                        // Signs in with the entered credentials before routing by
                                        // the entered email.
                                        mFirebaseAuth.signInWithEmailAndPassword(aUsername, aPassword)
                                                .addOnSuccessListener(SplashActivity.this, new OnSuccessListener<AuthResult>() {
                                                    @Override
                                                    public void onSuccess(AuthResult authResult) {
                                                        handleUserAuthentication(aUsername);
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        hideLoader();
                                                        Toast.makeText(SplashActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else {
                                        // The toast and the loader hiding run whether or not the
                                        // email was sent; the user stays on the current screen.
                                        mUser.sendEmailVerification().addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                Toast.makeText(SplashActivity.this, "Revisa tu correo electrónico para verificar la cuenta y vuelve a ingresar", Toast.LENGTH_SHORT).show();
                                                hideLoader();
                                            }
                                        });
                                    }
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    hideLoader();
                                    Toast.makeText(SplashActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            mFirebaseAuth.signInWithEmailAndPassword(aUsername, aPassword)
                                    .addOnSuccessListener(SplashActivity.this, new OnSuccessListener<AuthResult>() {
                                        @Override
                                        public void onSuccess(AuthResult authResult) {
                                            // Verified accounts route straight by the entered
                                            // email.
                                            if (authResult.getUser().isEmailVerified()) {
                                                handleUserAuthentication(aUsername);
                                            } else {
                                                // Now current, so the branch above asks for verification.
                                                onComplete(task);
                                            }
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            hideLoader();
                                            Toast.makeText(SplashActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }

                });
            } else {
                Toast.makeText(this, "Ingrese usuario y contraseña válida", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Ingrese usuario y contraseña válida", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleUserAuthentication(final String aUsername) {
        // Connectivity is checked first; when offline, the loader is hidden and no lookup or
        // navigation happens.
        if (checkInternet()) {
            SessionController.shared().getUserByEmail(aUsername, this, new GenericListener() {
                @Override
                public void result(Boolean success) {
                    if (success) {
                        hideLoader();
                        navigateToMainAppActivity();
                    } else {
                        hideLoader();
                        navigateToRegisterActivity(aUsername);
                    }
                }
            });
        } else {
            hideLoader();
            Toast.makeText(this, R.string.str_network_connected, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // A null or unsuccessful result, including a cancelled account picker, shows the error
            // toast.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result != null && result.isSuccess()) {
                // Firebase needs only the Google ID token here; the access token argument is null.
                AuthCredential authCredential = GoogleAuthProvider.getCredential(result.getSignInAccount().getIdToken(), null);
                signInWithCredential(authCredential);
            } else {
                Toast.makeText(this, "Error en autenticación", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void navigateToSignInActivity() {
        hideLoader();
        // Hides any loader left by an earlier step, then replaces the container with the sign-in
        // fragment.
        replaceFragment(new SignInFragment(), R.id.container, SignInFragment.class.getName(), true);
    }

    public void navigateToRegisterActivity(String aUsername) {
        // The email travels as the "from" extra, which RegisterActivity shows in its read-only
        // email field; finishing removes this screen from the back stack.
        startActivity(new Intent(this, RegisterActivity.class).putExtra("from", aUsername));
        finish();
    }

    public void navigateToMainAppActivity() {
        hideLoader();
        // Finished after starting, so this activity is not left under the tab screen.
        startActivity(new Intent(this, TabsActivity.class));
        finish();
    }

    @Override
    public void onNetworkConnected() {

    }

    /**
     * Receives connectivity changes posted as Boolean events on the Otto bus; only a lost
     * connection (false) is reported.
     */
    @Subscribe
    @Override
    public void onNetworkChange(Boolean state) {
        if (!state) {
            Toast.makeText(this, "Por favor verifique la conexión", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply custom fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}

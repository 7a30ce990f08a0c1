/*
 * Shows the sign-in screen and routes each user action. Password, Google and Facebook sign-in are
 * handed to the hosting SplashActivity, while password reset calls FirebaseAuth directly. The
 * report and terms buttons open other activities. onCreateView inflates the layout and binds the
 * annotated fields, onActivityCreated then wires every listener on those bound views, and
 * onDestroyView releases them. The Facebook login result comes back through onActivityResult into
 * the CallbackManager created in onActivityCreated. onStart and onStop pair adding and removing
 * the auth state listener.
 */
package com.dravivio.apiolado.view.auth.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.auth.SplashActivity;
import com.dravivio.apiolado.view.base.BaseFragment;
import com.dravivio.apiolado.view.base.BaseWebActivity;
import com.app.general.utils.CustomEditView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public class SignInFragment extends BaseFragment {
    /**
     * These views are assigned by the generated binder in onCreateView and set back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @BindView(R.id.reportButton) Button reportButton;
    @BindView(R.id.forgotButton) Button forgotButton;
    @BindView(R.id.loginButton) Button loginButton;
    @BindView(R.id.usernameLabel) CustomEditView usernameLabel;
    @BindView(R.id.passwordLabel) CustomEditView passwordLabel;
    @BindView(R.id.facebookSignIn) LoginButton facebookLogin;
    @BindView(R.id.googleSignIn) Button googleLogin;
    @BindView(R.id.termsButton) Button buttonTerms;
    @BindView(R.id.imageHeader) ImageView imageHeader;

    /**
     * Created in onActivityCreated; onActivityResult dereferences it, so it must exist before any
     * login result arrives.
     */
    private CallbackManager mCallbackManager;
    private FirebaseAuth mFirebaseAuth;
    private FirebaseAuth.AuthStateListener mFirebaseAuthListener;
    private Unbinder mUnbinder;

    public void onPermissionResult(boolean granted) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the callback registered on facebookLogin receive the
        // outcome of the Facebook login activity.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_login, container, false);
        // Kept so onDestroyView can release exactly these bindings.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before registerCallback below, which ties the button's callback to this
        // manager.
        mCallbackManager = CallbackManager.Factory.create();
        hideLoader();

        showToolBar();

        imageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header dismisses the soft keyboard; the header's window token
                // identifies the window that owns the input focus.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(imageHeader.getWindowToken(), 0);
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // This MIME type limits the chooser to apps that handle email.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@app.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Reportar un problema ");
                intent.putExtra(Intent.EXTRA_TEXT   , "Quisiera denunciar el evento");
                // startActivity throws ActivityNotFoundException when no app can handle the
                // intent; a toast is shown instead of crashing.
                try {
                    startActivity(Intent.createChooser(intent, "Enviar correo"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity().getApplicationContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The host activity is cast to SplashActivity, so this fragment only works inside that
        // activity; the fields' text is passed unchecked.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SplashActivity)getActivity()).signInWithPassword(usernameLabel.getText().toString(), passwordLabel.getText().toString());
            }
        });

        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email =usernameLabel.getText().toString();
                // Only a length check is done here: "ab" gets the toast below, while "abc" is sent
                // to Firebase, and a Firebase failure shows the same message.
                if (email.length()>2){
                    // The application context is captured up front so the asynchronous callback
                    // can show a toast without going through the fragment's activity.
                    final Context context = getActivity().getApplicationContext();
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    auth.sendPasswordResetEmail(email)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(context, "Revisa tu correo y sigue las instrucciones para reestablecer la contraseña.", Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(context, "Ingrese una dirección de correo válida.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }else{
                    Toast.makeText(getActivity().getApplicationContext(), "Ingrese una dirección de correo válida.", Toast.LENGTH_LONG).show();
                }
            }
        });

        buttonTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page inside BaseWebActivity, passing the page address in the
                // "webURL" extra.
                Intent i = new Intent(getContext(), BaseWebActivity.class);
                i.putExtra("webURL", "http://www.app.example/terminos-y-condiciones/");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);
            }
        });

        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SplashActivity)getActivity()).signInWithGoogle();
            }
        });

        // Asks Facebook for the email permission along with the login.
        facebookLogin.setReadPermissions("email");
        // Makes the login flow start from this fragment, so its result arrives in this fragment's
        // onActivityResult.
        facebookLogin.setFragment (this);
        // Success passes the access token to SplashActivity; cancel and error only show a short
        // toast.
        facebookLogin.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                ((SplashActivity)getActivity()).signInWithFacebook(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
        // The listener is attached in onStart and detached in onStop.
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            }
        };

        setCustomTitle("Bienvenido");
    }

    @Override
    public void setTitleForFragment() {
        super.setTitleForFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onActivityCreated, so both auth fields are already set here.
        mFirebaseAuth.addAuthStateListener(mFirebaseAuthListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            mBus.register(this);
        } catch (Exception e) {}

    }
    @Override
    public void onStop() {
        super.onStop();
        try {
            mBus.unregister(this);
        } catch (Exception e) {}
        // Mirrors the add in onStart so the listener is only active while the fragment is started.
        mFirebaseAuth.removeAuthStateListener(mFirebaseAuthListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references. When the view is created again, onCreateView binds afresh
        // and returns a new unbinder.
        mUnbinder.unbind();
    }
}

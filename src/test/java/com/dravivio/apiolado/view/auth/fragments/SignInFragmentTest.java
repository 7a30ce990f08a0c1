/*
 * Tests the sign-in fragment that SplashActivity shows after its delay: Facebook login results,
 * password reset, the report button's mail chooser and the terms link. Each test starts from an
 * empty database, no signed-in account, and a splash whose fragment view is kept in screen. The
 * controller is kept so a test can drive the activity through the rest of its lifecycle.
 */
package com.dravivio.apiolado.view.auth.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.Application;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.auth.RegisterActivity;
import com.dravivio.apiolado.view.auth.SplashActivity;
import com.dravivio.apiolado.view.base.BaseWebActivity;
import com.firebase.client.Firebase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;
    private View screen;

    @Before
    public void openSignIn() {
        // Clears data and the account before opening, then waits the 2 s delay so the container
        // holds the fragment whose view later lookups use.
        new Firebase(Application.FIRE_BASE_URL).removeValue();
        FirebaseAuth.getInstance().signOut();
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = splash.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the Facebook button and answers the login screen it starts. */
    private Intent facebookAnswers(int resultCode, Intent data) {
        screen.findViewById(R.id.facebookSignIn).performClick();
        // The click starts an activity for result, and passing that same intent back to
        // receiveResult delivers the answer to the splash as the result of that request.
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(request, resultCode, data);
        idle();
        return request;
    }

    @Test
    public void facebookLoginSignsInOrTellsCancelAndError() {
        // The request's action identifies the Facebook login screen, and a cancelled result must
        // show "Cancelled".
        assertEquals("facebook.login.LOGIN", facebookAnswers(Activity.RESULT_CANCELED, null).getAction());
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        // A code that is neither OK nor cancelled must show "Error" and leave nobody signed in.
        facebookAnswers(Activity.RESULT_FIRST_USER, null);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        String email = "fb" + System.nanoTime() + "@example.org";
        // In this setup the "token" extra becomes the account's e-mail. No user record matches it,
        // so the new account goes to registration with that address.
        facebookAnswers(Activity.RESULT_OK, new Intent().putExtra("token", email));
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        Intent register = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(email, register.getStringExtra("from"));

        User other = new User();
        other.setEmail(email);
        // A user with that e-mail now exists, yet an account with no e-mail is still expected to
        // go to registration.
        new Firebase(Application.FIRE_BASE_URL).child("users").push().setValue(other);
        FirebaseAuth.getInstance().signOut();
        facebookAnswers(Activity.RESULT_OK, new Intent().putExtra("token", "sinCorreo")); // an account with no e-mail
        assertEquals(RegisterActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordResetChecksTheAddress() {
        EditText username = screen.findViewById(R.id.usernameLabel);
        // Two characters are not a valid address. The toast appears at once, and draining
        // afterwards adds no second toast, so the count stays at 1.
        username.setText("ab");
        screen.findViewById(R.id.forgotButton).performClick();
        assertEquals("Ingrese una dirección de correo válida.", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(1, ShadowToast.shownToastCount());

        String email = "reset" + System.nanoTime() + "@example.org";
        // The account must exist for the reset to succeed. An unknown but well-formed address,
        // below, gets the same invalid-address text as a malformed one.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        idle();
        username.setText(email);
        screen.findViewById(R.id.forgotButton).performClick();
        idle();
        assertEquals("Revisa tu correo y sigue las instrucciones para reestablecer la contraseña.", ShadowToast.getTextOfLatestToast());

        username.setText("nobody" + email);
        screen.findViewById(R.id.forgotButton).performClick();
        idle();
        assertEquals("Ingrese una dirección de correo válida.", ShadowToast.getTextOfLatestToast());

        // The answer still shows when the screen is left before it comes.
        username.setText(email);
        screen.findViewById(R.id.forgotButton).performClick();
        // The lifecycle is taken all the way to destroy before the pending reset answer is
        // drained.
        controller.pause().stop().destroy();
        idle();
        assertEquals("Revisa tu correo y sigue las instrucciones para reestablecer la contraseña.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOpensMailChooserAndTermsOpenTheWebPage() {
        screen.findViewById(R.id.reportButton).performClick();
        // The report button must start a chooser wrapping an rfc822 mail intent.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());

        // checkActivities(true) makes Robolectric refuse intents no installed activity resolves,
        // so the chooser now fails and the no-email-client toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.reportButton).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.termsButton).performClick();
        // The terms page is started through the application context, so its intent is read from
        // the application shadow, not from the splash.
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), terms.getComponent().getClassName());
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, terms).setup().get();
        // The web view is the first child of the content frame, and its last loaded URL must equal
        // the "webURL" extra.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(terms.getStringExtra("webURL"), shadowOf(view).getLastLoadedUrl());
    }
}

/*
 * Tests where SplashActivity routes after its delay. It uses FirebaseAuth for the signed-in
 * account, the database's "users" node for registered profiles, and shared preferences for a
 * remembered userId and e-mail. With no account it shows the sign-in fragment. An account with an
 * e-mail but no stored userId goes to RegisterActivity. A stored userId leads to a lookup of the
 * stored e-mail. Password and Google sign-in are driven through the fragment.
 */
package com.dravivio.apiolado.view.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.general.utils.DataToPref;
import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.Application;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.TabsActivity;
import com.dravivio.apiolado.view.auth.fragments.SignInFragment;
import com.firebase.client.Firebase;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        new Firebase(Application.FIRE_BASE_URL).removeValue();
        FirebaseAuth.getInstance().signOut();
    }

    /** Starts the app and lets the 2 s splash pass. */
    static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds matches the splash delay; splashLeadsANewUserToSignIn shows 1.9 s is too
        // early and 2.1 s enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    static String newAddress() {
        // nanoTime keeps each address unique, so accounts created by earlier tests or calls never
        // collide.
        return "user" + System.nanoTime() + "@example.org";
    }

    static void signIn(String token) {
        // In these tests the token given to the Google credential ends up as the account's e-mail,
        // which signedInWithoutStoredUserIdRegistersOrSignsOut relies on.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void storeUser(String email) {
        User user = new User();
        user.setEmail(email);
        // push() makes a fresh key and only the e-mail is set, since the lookups match on e-mail.
        new Firebase(Application.FIRE_BASE_URL).child("users").push().setValue(user);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static View signInScreen(SplashActivity splash) {
        // Assumes the container already holds a fragment with a view, so it is only valid after
        // start().
        return splash.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void splashLeadsANewUserToSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms and then 200 ms more bracket the 2 s delay: the fragment must be absent before
        // and in the container after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(splash.getSupportFragmentManager().findFragmentByTag(SignInFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
    }

    @Test
    public void signedInWithoutStoredUserIdRegistersOrSignsOut() {
        String email = newAddress();
        // The account's e-mail is the new address and no userId is stored, so the splash must send
        // it to registration with that address as "from".
        signIn(email);
        Intent register = next(start());
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(email, register.getStringExtra("from"));

        // An account without an e-mail is signed out and sent back to sign-in.
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential("no-address"));
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = start();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next(splash));
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
    }

    @Test
    public void storedUserIdIsLookedUpByStoredEmail() {
        String known = newAddress(), unknown = newAddress();
        storeUser(known);
        signIn(newAddress());
        // With a userId stored, the stored e-mail decides the route. A match in users opens
        // TabsActivity and finishes the splash; no match goes to registration with that e-mail.
        DataToPref.setSharedPreferanceData(context, "userId", "-someId");

        DataToPref.setSharedPreferanceData(context, "email", known);
        SplashActivity splash = start();
        assertEquals(TabsActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DataToPref.setSharedPreferanceData(context, "email", unknown);
        Intent register = next(start());
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(unknown, register.getStringExtra("from"));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a known e-mail must start nothing and show the network string as
        // a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        DataToPref.setSharedPreferanceData(context, "email", known);
        assertNull(next(start()));
        assertEquals(context.getString(R.string.str_network_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordSignUpVerifiesThenSignsIn() {
        SplashActivity splash = start();
        View screen = signInScreen(splash);
        screen.findViewById(R.id.loginButton).performClick();
        // Empty fields are refused before any auth call, and the notification preference is still
        // unset, read back as an empty string.
        assertEquals("Ingrese usuario y contraseña válida", ShadowToast.getTextOfLatestToast());
        assertEquals("", DataToPref.getSharedPreferanceData(context, "notification"));

        String email = newAddress();
        ((EditText) screen.findViewById(R.id.usernameLabel)).setText(email);
        ((EditText) screen.findViewById(R.id.passwordLabel)).setText("secret1");
        screen.findViewById(R.id.loginButton).performClick();
        // The preference is set to "true" synchronously on click, before the auth answer is
        // drained.
        assertEquals("true", DataToPref.getSharedPreferanceData(context, "notification"));
        shadowOf(Looper.getMainLooper()).idle();
        // A new address is signed up and the expected toast asks the user to check their mail. No
        // screen is started.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Revisa tu correo"));
        assertNull(next(splash));

        ((EditText) screen.findViewById(R.id.passwordLabel)).setText("wrong");
        screen.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong password for the now-existing account must surface the auth error text and start
        // nothing.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password is invalid"));
        assertNull(next(splash));

        // An unverified account is asked to verify also when nobody is signed in.
        String other = newAddress();
        // The account is created directly and then signed out, so the login below finds an
        // existing account while nobody is signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(other, "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseAuth.getInstance().signOut();
        ((EditText) screen.findViewById(R.id.usernameLabel)).setText(other);
        ((EditText) screen.findViewById(R.id.passwordLabel)).setText("secret1");
        screen.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Revisa tu correo"));
        assertNull(next(splash));

        ((EditText) screen.findViewById(R.id.usernameLabel)).setText(email);
        // The first address with its right password now passes and, with no stored userId, goes to
        // registration.
        screen.findViewById(R.id.loginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent register = next(splash);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(email, register.getStringExtra("from"));
    }

    /** Clicks the Google button and answers the sign-in screen it starts. */
    private static int googleAnswers(SplashActivity splash, Intent data) {
        // Returns the request code the button used, so the caller can check it.
        signInScreen(splash).findViewById(R.id.googleSignIn).performClick();
        // Robolectric records the activity started for result; replaying that intent through
        // receiveResult delivers the answer to the splash as the result of that request.
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return request.requestCode;
    }

    @Test
    public void googleResultSignsInOrFails() {
        SplashActivity splash = start();
        String email = newAddress();
        storeUser(email);
        // The Google button must use request code 100. An empty result intent must fail with a
        // toast and leave nobody signed in.
        assertEquals(100, googleAnswers(splash, new Intent()));
        assertEquals("Error en autenticación", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The "email" extra names the chosen account. A user record with that e-mail was stored
        // earlier, so the splash goes straight to TabsActivity instead of registration.
        googleAnswers(splash, new Intent().putExtra("email", email));
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(TabsActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}

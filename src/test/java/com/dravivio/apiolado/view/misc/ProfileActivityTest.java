/*
 * Drives the profile screen for a visitor registered through SessionController, with the
 * notification preference seeded to "true". One long test runs the steps in order on shared
 * preference state: the displayed user data, the notification toggle and category dialog writing
 * through DataToPref, the report mail intent, back not closing the screen, and logout. Logout
 * clears preferences, signs out of Firebase Auth, and starts the splash screen with clear-top.
 */
package com.dravivio.apiolado.view.misc;

import android.app.AlertDialog;
import android.content.*;
import android.os.Looper;
import android.widget.*;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.auth.SplashActivity;
import com.app.general.utils.DataToPref;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    final Context context = RuntimeEnvironment.getApplication();
    ProfileActivity profile;

    @Before
    public void setUp() {
        User user = new User();
        user.setEmail("perfil@example.org");
        user.setStatus("Bailarín");
        // Registers the visitor; the completion callback is ignored.
        SessionController.shared().registerVisitor(user, context, ok -> { });
        // Seeding "true" makes the toggle start checked.
        DataToPref.setSharedPreferanceData(context, "notification", "true");
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private String pref(String key) {
        return DataToPref.getSharedPreferanceData(context, key);
    }

    /**
     * Opens the categories dialog, ticks the given positions, confirms, and drains the looper.
     */
    private void chooseCategories(int... positions) {
        profile.findViewById(R.id.discounts).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int p : positions) shadowOf(dialog.getListView()).performItemClick(p);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsUserStoresSettingsReportsAndLogsOut() {
        assertEquals("perfil@example.org", ((TextView) profile.findViewById(R.id.ctv_phone_number_display_profile)).getText());
        assertEquals("Bailarín", ((TextView) profile.findViewById(R.id.ctv_status_display_profile)).getText());

        ToggleButton toggle = profile.findViewById(R.id.iv_notification_display_profile);
        assertTrue(toggle.isChecked());
        // Each click writes the toggle's new state as a string.
        toggle.performClick();
        assertEquals("false", pref("notification"));
        toggle.performClick();
        assertEquals("true", pref("notification"));

        // Confirming with nothing ticked leaves zapatos unwritten, and the getter then returns an
        // empty string.
        chooseCategories();
        assertEquals("", pref("zapatos"));
        // Ticking positions 1 and 3 leaves zapatos as the only "true" key; the other four are
        // written "false".
        chooseCategories(1, 3);
        assertEquals("true", pref("zapatos"));
        for (String other : new String[]{"milongas", "clases", "otros", "todos"}) assertEquals("false", pref(other));

        profile.findViewById(R.id.report).performClick();
        Intent mail = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Reportar un problema", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Back does not finish the profile screen.
        profile.onBackPressed();
        assertFalse(profile.isFinishing());

        // A unique address makes the creation succeed on each run, and creating the user signs it
        // in, so logout has a current user to remove.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("salir" + System.nanoTime() + "@example.org", "secreto1");
        profile.findViewById(R.id.logoutButton).performClick();
        // Logout empties userId and email and resets zapatos to "false".
        assertEquals("", pref("userId"));
        assertEquals("", pref("email"));
        assertEquals("false", pref("zapatos"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}

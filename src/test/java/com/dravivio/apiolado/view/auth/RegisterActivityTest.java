/*
 * Runs the registration screen against the test database. The e-mail arrives as the "from" extra
 * and is shown read-only, and the toolbar's right image submits. An incomplete form must show a
 * dialog and start nothing, while a complete one starts TabsActivity. The test then reads back the
 * users node, shared preferences and the session singleton to check that one user was written
 * under a pushed key that is also its userId.
 */
package com.dravivio.apiolado.view.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.general.utils.DataToPref;
import com.dravivio.apiolado.R;
import com.dravivio.apiolado.application.Application;
import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.model.User;
import com.dravivio.apiolado.view.TabsActivity;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registerStoresTheUserAndOpensTabs() {
        // The database is emptied first so the users node holds only this test's record, which the
        // count of one relies on.
        new Firebase(Application.FIRE_BASE_URL).removeValue();
        // System.nanoTime makes the address unique on every run.
        String email = "reg" + System.nanoTime() + "@example.org";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("from", email)).setup().get();
        EditText shown = register.findViewById(R.id.email);
        assertEquals(email, shown.getText().toString());
        assertFalse(shown.isEnabled());

        ((EditText) register.findViewById(R.id.firstName)).setText("Ana");
        ((EditText) register.findViewById(R.id.lastName)).setText("Sosa");
        register.findViewById(R.id.rightImageToolbar).performClick();
        // Status is still empty, so the form is incomplete. The dialog text must match exactly,
        // including its trailing dots and space.
        assertEquals("Por favor complete todos los campos.. ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(register).getNextStartedActivity());
        // Drains the looper before the last field is filled, so any work queued by the refused
        // submit has run.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) register.findViewById(R.id.status)).setText("Bailarina");
        register.findViewById(R.id.rightImageToolbar).performClick();
        assertEquals(TabsActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        final List<DataSnapshot> stored = new ArrayList<>();
        // A single-value read delivers its callback through the main looper, so the looper is
        // drained before counting.
        new Firebase(Application.FIRE_BASE_URL).child("users").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot users) {
                for (DataSnapshot user : users.getChildren()) stored.add(user);
            }

            public void onCancelled(FirebaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored.size());
        String key = stored.get(0).getKey();
        User user = stored.get(0).getValue(User.class);
        // The record's own userId must equal the key it was pushed under.
        assertEquals(key, user.getUserId());
        assertEquals(email, user.getEmail());
        assertEquals("Bailarina", user.getStatus());

        Context context = RuntimeEnvironment.getApplication();
        // The same key, first name and e-mail must also be in shared preferences, and the key in
        // the session's current user.
        assertEquals(key, DataToPref.getSharedPreferanceData(context, "userId"));
        assertEquals("Ana", DataToPref.getSharedPreferanceData(context, "firstName"));
        assertEquals(email, DataToPref.getSharedPreferanceData(context, "email"));
        assertEquals(key, SessionController.shared().currentUser.getUserId());
    }
}

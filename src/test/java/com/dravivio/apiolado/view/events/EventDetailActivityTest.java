/*
 * Drives the event detail screen against an emptied Firebase database and checks what each kind of
 * signed-in user sees and may do. Each test signs a user in, stores an event, and opens the detail
 * screen, either straight from an intent or by tapping its row in the list. It then clicks
 * buttons, answers the confirmation dialog through confirm, and reads the result back with stored.
 * The tests share the database root and the session's current user, so setUp clears the root
 * first.
 */
package com.dravivio.apiolado.view.events;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.dravivio.apiolado.view.events.EventTestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @Before
    public void setUp() {
        // Wipes the whole database root so events from earlier tests neither show in lists nor
        // come back from stored().
        DB.removeValue();
    }

    private static EventDetailActivity open(Event event) {
        // Passes the event under the "event" extra, the same key the list screen uses when it
        // opens a row; setup() runs the lifecycle up to resume, so the views exist on return.
        return Robolectric.buildActivity(EventDetailActivity.class, new Intent().putExtra("event", event)).setup().get();
    }

    /**
     * Clicks a button that raises a confirmation, presses the given dialog button (positive or
     * negative), then drains the main looper so database writes and finish() have happened before
     * the caller asserts.
     */
    private static void confirm(EventDetailActivity detail, int button, int answer) {
        detail.findViewById(button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        idle();
    }

    @Test
    public void senderSeesTheSectionsAndCancelsAfterConfirming() {
        // event() sets this same address as sender, so this user is the event's sender.
        signIn("ana@x.org", false);
        put("events", event("Milonga", at(2030, 11, 18), "Varios"));
        EventsActivity list = Robolectric.buildActivity(EventsActivity.class).setup().get();
        idle();
        ((ListView) list.findViewById(R.id.event_view)).performItemClick(null, 1, 0);
        // Reuses the intent the list actually started, so the detail screen gets exactly the
        // extras the list puts.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        ListView rows = detail.findViewById(R.id.event_view);
        String[] headers = {"EVENTO", "UBICACIÓN", "DESCRIPCIÓN", "DETALLES"};
        // Headers sit at even positions 0, 2, 4 and 6, and each section's content sits at the odd
        // position after it: 1 event, 3 location, 5 description, 7 details.
        for (int i = 0; i < 4; i++) assertEquals(headers[i], text(rows, 2 * i, R.id.descriptionView));
        assertEquals("Milonga", text(rows, 1, R.id.titleView));
        // at() takes a zero-based month, so month 11 is December and day 18 reads 18/dic; the
        // hours are event()'s defaults of 20:00 and 23:00.
        assertEquals("18/dic de 20:00 a 23:00", text(rows, 1, R.id.descriptionView));
        assertEquals("Defensa 1200", text(rows, 3, R.id.locationView));
        assertEquals("Baile de Milonga", text(rows, 5, R.id.largeDescriptionView));
        assertEquals("$ 150.0", text(rows, 7, R.id.priceView));

        // Tapping the location row starts the map with a one-element list holding this event.
        rows.performItemClick(null, 3, 0);
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, ((ArrayList<?>) map.getSerializableExtra("events")).size());
        // getView builds a fresh view for row 7; clicking its mail view starts a mail intent with
        // a fixed subject.
        rows.getAdapter().getView(7, null, rows).findViewById(R.id.emailView).performClick();
        assertEquals("Quisiera mas información sobre el evento",
                shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("CANCELAR", ((Button) detail.findViewById(R.id.buttonCancel)).getText().toString());
        assertEquals("BORRAR", ((Button) detail.findViewById(R.id.buttonRemove)).getText().toString());
        // For the sender, the cancel button marks the stored event cancelled rather than deleting
        // it, and confirming closes the screen.
        confirm(detail, R.id.buttonCancel, AlertDialog.BUTTON_POSITIVE);
        assertTrue(stored("events").get(0).isCancelled);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void adminDeletesOnlyAfterSayingYes() {
        signIn("admin@x.org", true);
        EventDetailActivity detail = open(put("events", event("Milonga", at(2030, 11, 18), "Varios")));

        // A negative answer leaves the event stored and the screen open; only the positive answer
        // removes the event and finishes.
        confirm(detail, R.id.buttonRemove, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, stored("events").size());
        assertFalse(detail.isFinishing());
        confirm(detail, R.id.buttonRemove, AlertDialog.BUTTON_POSITIVE);
        assertTrue(stored("events").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void othersReportByMailAndNotOnceCancelled() {
        signIn("na@x.org", false); // inside the sender's address, yet not the sender
        Event event = put("events", event("Milonga", at(2030, 11, 18), "Varios"));
        EventDetailActivity detail = open(event);
        Button report = detail.findViewById(R.id.buttonCancel);
        assertEquals("DENUNCIAR", report.getText().toString());
        // A user who is neither sender nor admin gets no remove button, and the cancel button
        // turns into a report button.
        assertEquals(View.GONE, detail.findViewById(R.id.buttonRemove).getVisibility());

        // Confirming the report starts an ACTION_SENDTO mailto intent whose subject names the
        // event.
        confirm(detail, R.id.buttonCancel, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Denunciar el evento Milonga", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With checkActivities on, starting an activity nothing resolves fails, so the second
        // report finds no mail client and shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        confirm(detail, R.id.buttonCancel, AlertDialog.BUTTON_POSITIVE);
        assertEquals("No hay clientes de correo instalados", ShadowToast.getTextOfLatestToast());

        // Changing the local object is enough because open() passes it in the intent; the stored
        // copy stays uncancelled.
        event.isCancelled = true;
        // Once the event is cancelled, the report button is disabled.
        assertFalse(((Button) open(event).findViewById(R.id.buttonCancel)).isEnabled());
    }
}

/*
 * Fills the event form row by row and checks what sending stores or refuses. openAndFill reaches
 * the form through the list's add button, types into text rows, and answers the type, date and
 * time pickers; send taps the send button and drains the looper. Each test sets the Spanish locale
 * and a non-admin user, and the user's admin flag decides which database node receives the event.
 */
package com.dravivio.apiolado.view.events;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.dravivio.apiolado.view.events.EventTestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventFormActivityTest {
    /**
     * Both fields are set by openAndFill, so the row helpers and send need it to run first.
     */
    private EventFormActivity form;
    private RecyclerView rows;

    @Before
    public void setUp() {
        // As SplashActivity does at start.
        Locale.setDefault(new Locale("es", "ES"));
        DB.removeValue();
        signIn("ana@x.org", false);
    }

    /**
     * Creates a holder of the position's view type and binds it, so any row can be reached even
     * when the RecyclerView has not laid it out.
     */
    private View row(int position) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The row's editable field is its second child (index 1).
     */
    private void type(int position, String text) {
        ((EditText) ((ViewGroup) row(position)).getChildAt(1)).setText(text);
    }

    /**
     * Tapping a time row opens a TimePickerDialog; the chosen time is set, confirmed, and
     * delivered by draining the looper.
     */
    private void pickTime(int position, int hour, int minute) {
        row(position).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void openAndFill() {
        EventsActivity list = Robolectric.buildActivity(EventsActivity.class).setup().get();
        list.findViewById(R.id.addEventButton).performClick();
        form = Robolectric.buildActivity(EventFormActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        rows = form.findViewById(R.id.recyclerView);
        type(1, "Milonga del Sur");
        // Row 2 opens a list dialog of event types, and item 1 is what ends up stored as the type.
        row(2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(3, "Baile con orquesta");
        row(4).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based like at(), so this picks 5 December 2030,
        // matching at(2030, 11, 5).
        date.updateDate(2030, 11, 5);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Rows 5 and 6 are the start and end times; row 7 is left untouched.
        pickTime(5, 10, 0);
        pickTime(6, 14, 30);
        // Row 8 becomes the stored price, and row 10 is the street address, which must contain a
        // number.
        type(8, "150");
        type(9, "Club Sur");
        type(10, "Defensa 1200");
        type(11, "San Telmo");
        type(12, "1155550100");
        type(13, "ana@x.org");
        type(14, "milonga.example");
    }

    private void send() {
        form.findViewById(R.id.buttonSend).performClick();
        idle();
    }

    @Test
    public void filledFormIsStoredUnderEventsWithTheUserAsSender() {
        openAndFill();
        send();

        // On success the form shows a toast and finishes.
        assertEquals("Evento enviado", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Event event = stored("events").get(0);
        assertEquals("Milonga del Sur", event.title);
        assertEquals("Clases y Escuelas", event.type);
        assertEquals(at(2030, 11, 5), event.date);
        assertEquals("10:00", event.startTime);
        assertEquals("14:30", event.endTime);
        // A delta of 0 works because 150 is exact in a double.
        assertEquals(150., event.price, 0);
        // The sender comes from the signed-in user, not from the mail row.
        assertEquals("ana@x.org", event.sender);
    }

    @Test
    public void adminEventIsStoredUnderVipEvents() {
        // Signing in again replaces the user that setUp installed.
        signIn("admin@x.org", true);
        openAndFill();
        send();

        // An admin's event goes only to vipEvents, with isVIP set.
        assertTrue(stored("events").isEmpty());
        assertTrue(stored("vipEvents").get(0).isVIP);
    }

    @Test
    public void wrongValueLateEndAddressWithoutNumberAndEmptyFieldAreRefused() {
        openAndFill();
        // A malformed mail value gets the generic wrong-data toast.
        type(13, "ana-at-x");
        send();
        assertEquals("Uno de los datos es incorrecto", ShadowToast.getTextOfLatestToast());

        type(13, "ana@x.org");
        // An end time of 9:30 is before the 10:00 start, so sending raises an alert, which is
        // dismissed before the next attempt.
        pickTime(6, 9, 30);
        send();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("La hora de finalización es menor a la hora de comienzo", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        pickTime(6, 14, 30);
        // A street without a number raises its own alert.
        type(10, "Defensa");
        send();
        assertEquals("La dirección debe contener la altura exacta del evento",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(10, "Defensa 1200");
        // Emptying the title gives the complete-all-fields toast.
        type(1, "");
        send();
        assertEquals("Completa todos los campos", ShadowToast.getTextOfLatestToast());
        // After all four refusals, the form is still open and nothing is stored.
        assertFalse(form.isFinishing());
        assertTrue(stored("events").isEmpty());
    }
}

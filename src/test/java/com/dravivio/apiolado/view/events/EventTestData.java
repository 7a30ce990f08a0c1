/*
 * Shared helpers for the event tests: a Firebase reference at the database root, sign-in by
 * setting the session's current user, builders for events and dates, writes under a node, and
 * reads made synchronous by draining the main looper. put and stored both go through DB, so data
 * stays between tests unless a test clears DB.
 */
package com.dravivio.apiolado.view.events;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dravivio.apiolado.application.SessionController;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.model.User;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

class EventTestData {
    /**
     * Every helper and every setUp in the event tests works from this root reference.
     */
    static final Firebase DB = new Firebase("https://x.firebaseio.com/");

    /**
     * Sets the user straight on the shared session without authenticating; each call replaces the
     * previous user.
     */
    static void signIn(String email, boolean admin) {
        User user = new User();
        user.setEmail(email);
        user.setIsAdmin(admin);
        SessionController.shared().currentUser = user;
    }

    /**
     * Gives the seconds since the epoch of local midnight on that day, with a zero-based month as
     * in GregorianCalendar, so at(2030, 11, 18) is 18 December 2030.
     */
    static int at(int year, int month, int day) {
        return (int) (new GregorianCalendar(year, month, day).getTimeInMillis() / 1000);
    }

    static Event event(String title, int date, String type) {
        Event e = new Event();
        e.title = title;
        e.date = date;
        e.type = type;
        e.description = "Baile de " + title;
        e.location = "Defensa 1200";
        e.locationCity = "San Telmo";
        // Mail and sender get the same address, so signing in with it makes a user the event's
        // sender.
        e.email = e.sender = "ana@x.org";
        e.startTime = "20:00";
        e.endTime = "23:00";
        e.price = 150.;
        return e;
    }

    static Event put(String node, Event e) {
        // push() creates a new child with a generated key, which is also stored as the event's id.
        Firebase ref = DB.child(node).push();
        e.id = ref.getKey();
        ref.setValue(e);
        return e;
    }

    /**
     * A single-value listener fills the list when the looper delivers the snapshot, and idle()
     * forces that before returning; a cancelled read returns an empty list.
     */
    static List<Event> stored(String node) {
        final List<Event> out = new ArrayList<>();
        DB.child(node).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) out.add(child.getValue(Event.class));
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        idle();
        return out;
    }

    static void idle() {
        // Runs the main looper's queued work, which Firebase callbacks, dialog results and
        // finish() wait on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(ListView list, int position, int id) {
        TextView view = list.getAdapter().getView(position, null, list).findViewById(id);
        // Returns null when the row has no view with that id; header rows have no title view, and
        // EventsActivityTest relies on that.
        return view == null ? null : view.getText().toString();
    }
}

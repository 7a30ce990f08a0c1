/*
 * Reads, writes and cancels events stored in Firebase under two nodes, "events" and "vipEvents",
 * choosing the node by each event's isVIP flag. getEvents chains two one-time queries: regular
 * events first, then VIP events inside its callback. The merged list is published to the public
 * dataSource only once both queries succeed. Each failure in getEvents is reported as
 * onSuccess(false), not through a separate error call.
 */
package com.dravivio.apiolado.handlers;

import android.annotation.TargetApi;
import android.os.Build;

import com.dravivio.apiolado.common.EventDataListener;
import com.dravivio.apiolado.model.Event;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;

public class EventManager {
    private static volatile EventManager sSoleInstance;
    /**
     * getEvents replaces this list rather than refilling it, so a caller holding the old list
     * won't see new results.
     */
    public ArrayList<Event> dataSource = new ArrayList<>();
    Firebase mFirebaseRef = new Firebase("https://example-project.firebaseio.example/");

    private EventManager() {
        mFirebaseRef.keepSynced(true);
        if (sSoleInstance != null) {
            throw new RuntimeException("single instance exception.");
        }
    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible to threads
     * that skip the lock.
     */
    public static EventManager shared() {
        if(sSoleInstance == null) {
            synchronized (CouponManager.class) {
                if(sSoleInstance == null)
                {
                    sSoleInstance = new EventManager();
                }
            }
        }
        return sSoleInstance;
    }

    public void getEvents(final EventDataListener listener) {
        // Each call fills a list of its own, so overlapping calls don't add to each other's.
        final ArrayList<Event> events = new ArrayList<>();
        // Epoch seconds. The "date" field is compared against this, so it must be stored in
        // seconds.
        // The form stores an event's date as midnight of its day, so the query starts at today's.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // Milliseconds aren't cleared, but the integer division by 1000 drops them anyway. For
        // example, 1,700,000,000,123 ms becomes 1,700,000,000.
        Long from = today.getTimeInMillis() / 1000;
        // Loads regular events dated from today on, keeping at most the last 100 by date.
        mFirebaseRef.child("events").orderByChild("date").startAt(from).limitToLast(100).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot != null) {
                    for(DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        Event event = snapshot.getValue(Event.class);
                        // The child key becomes the event's id, which removeEvent and cancelEvent
                        // need to address the record.
                        event.id = snapshot.getKey();
                        events.add(event);
                    }

                    // VIP events have no lower date bound (startAt(0)), so past ones are included,
                    // again keeping the last 100 by date.
                    mFirebaseRef.child("vipEvents").orderByChild("date").startAt(0).limitToLast(100).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if(dataSnapshot != null) {
                                for(DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                    Event event = snapshot.getValue(Event.class);
                                    event.id = snapshot.getKey();
                                    events.add(event);
                                }
                                // Regular events come first in the list and VIP events after them,
                                // each group in ascending date order.
                                dataSource = events;
                                listener.onSuccess( true );
                            } else {
                                listener.onSuccess( false );
                            }
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {
                            listener.onSuccess( false );
                        }
                    });
                } else {
                    listener.onSuccess( false );
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                listener.onSuccess( false );
            }
        });
    }

    /**
     * push() creates a new unique key on the client. The key isn't written back into event.id, and
     * onSuccess fires without waiting for the write.
     */
    public void setEvent(Event event, final EventDataListener listener) {

        String key = "";
        if(event.isVIP) {
            key = mFirebaseRef.child("vipEvents").push().getKey();
            mFirebaseRef.child("vipEvents").child(key).setValue(event);
        } else {
            key = mFirebaseRef.child("events").push().getKey();
            mFirebaseRef.child("events").child(key).setValue(event);
        }


        listener.onSuccess(true);
    }

    /**
     * Deletes the record from the node that matches isVIP. event.id must be the key that getEvents
     * assigned.
     */
    public void removeEvent(Event event) {
        if (event.isVIP) {
            mFirebaseRef.child("vipEvents").child(event.id).removeValue();
            return;
        }
        mFirebaseRef.child("events").child(event.id).removeValue();

    }


    /**
     * Sets only isCancelled, so the record stays and getEvents still returns it.
     */
    public void cancelEvent(Event event) {
        if (event.isVIP) {
            mFirebaseRef.child("vipEvents").child(event.id).child("isCancelled").setValue(true);
            return;
        }
        mFirebaseRef.child("events").child(event.id).child("isCancelled").setValue(true);
    }
}

/*
 * Loads recent push notifications from the Firebase "notifications" node into the shared
 * dataSource list, ordered by timestamp, and reports the outcome through an EventDataListener.
 */
package com.dravivio.apiolado.handlers;

import android.annotation.TargetApi;
import android.os.Build;

import com.dravivio.apiolado.common.EventDataListener;
import com.dravivio.apiolado.model.PushNotification;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Date;

public class NotificationManager {
    private static volatile NotificationManager sSoleInstance;

    /**
     * Cleared at the start of each getNotifications call and filled in its callback.
     */
    public ArrayList<PushNotification> dataSource = new ArrayList<>();

    Firebase mFirebaseRef = new Firebase("https://example-project.firebaseio.example/");

    private NotificationManager() {
        mFirebaseRef.keepSynced(true);
        if (sSoleInstance != null) {
            throw new RuntimeException("single instance exception.");
        }
    }

    public static NotificationManager shared() {
        if(sSoleInstance == null) {
            synchronized (CouponManager.class) {
                if(sSoleInstance == null)
                {
                    sSoleInstance = new NotificationManager();
                }
            }
        }
        return sSoleInstance;
    }

    public void getNotifications(final EventDataListener listener) {
        dataSource.clear();
        Long from = new Date().getTime() / 1000;
        // For example, a current time of 1,000,086,400 seconds gives from = 1,000,000,000, which
        // keeps notifications stamped within the last 24 hours. This only matches if "timestamp"
        // is stored in seconds.
        from = from - (86400); // one day before now
        // limit(50) caps the result at 50 notifications.
        mFirebaseRef.child("notifications").orderByChild("timestamp").startAt(from).limit(50).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot != null) {
                    for(DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        PushNotification publication = snapshot.getValue(PushNotification.class);
                        // Added in ascending timestamp order. Failures, including a cancelled
                        // read, report onSuccess(false).
                        dataSource.add(publication);
                    }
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
    }
}

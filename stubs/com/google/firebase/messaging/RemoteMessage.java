// Stand-in for Firebase Cloud Messaging's message (the push service can't be had here): made from a Bundle
// whose extra "body" is the notification body; without it the message has no notification (a data message).
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        String body = data.getString("body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

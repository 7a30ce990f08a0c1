/*
 * Receives Firebase Cloud Messaging messages and shows each one as a system notification that
 * opens the onboarding screen. When the service is created, it asks the app's NotificationManager
 * singleton to load notifications and sets the launcher badge to their count. onMessageReceived
 * checks a saved preference and then passes the body to sendNotification. sendNotification creates
 * the channel, the tap intent and the notification, and posts it under a fixed tag and id, so each
 * new message replaces the one shown before.
 */
package com.dravivio.apiolado.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.EventDataListener;
import com.dravivio.apiolado.handlers.NotificationManager;
import com.dravivio.apiolado.view.onboarding.OnboardingActivity;
import com.app.general.utils.DataToPref;
import com.google.firebase.messaging.RemoteMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onCreate() {
        super.onCreate();

        // The badge shows the size of the loaded list, or 1 if loading fails; it is set whenever
        // the listener is called back.
        NotificationManager.shared().getNotifications(new EventDataListener() {
            @Override
            public void onSuccess(Boolean isLoaded) {

                int itemsCount = NotificationManager.shared().dataSource.size();

                ShortcutBadger.applyCount(getApplicationContext(), itemsCount);
            }

            @Override
            public void onFailed(String reason) {
                ShortcutBadger.applyCount(getApplicationContext(), 1);
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Shown only when the saved "notification" preference contains "true" and the message
        // carries a notification. Otherwise the message is dropped.
        String receivePush = DataToPref.getSharedPreferanceData(getApplicationContext(), "notification");

        if (receivePush.contains("true") && remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
        }

    }

    /**
     * The message body becomes the notification text, and the title is always the app name.
     */
    public void sendNotification(String messageBody) {
        // Create an explicit intent for an Activity in your app

        Context context = getApplicationContext();
        // This is the Android system notification manager, not the app's own NotificationManager
        // imported above.
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(FirebaseMessagingService.this, OnboardingActivity.class);

        // apiolado notification id.
        String channelId = getString(R.string.default_notification_channel_id);

        // create android channel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Notification channels exist only from API 26 onward; on earlier versions, the
            // builder's priority and defaults apply instead.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Default", android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Create the intent to goto if the user taps on the notification       
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent, updated in place. FLAG_ACTIVITY_CLEAR_TOP means that if
        // OnboardingActivity is already in the task, the activities above it are cleared rather
        // than another copy being stacked.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Create the notification object
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(ContextCompat.getColor(context, R.color.black))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setWhen(System.currentTimeMillis())
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setLights(ContextCompat.getColor(context, R.color.gray), 5000, 5000)              
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent).build();

        //Notify the Notification Manager
        notificationManager.notify("apiolado", 0, notification);
    }

}

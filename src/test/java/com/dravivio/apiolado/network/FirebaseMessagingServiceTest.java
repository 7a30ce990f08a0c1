/*
 * Drives FirebaseMessagingService with a messaging-event intent carrying a "body" extra and checks
 * what reaches the notification manager and the launcher badge. The "notification" shared
 * preference decides whether anything is shown. The badge is expected to equal the number of
 * notifications stored beforehand through the NotificationActivityTest helpers. The database root
 * is cleared first, so the count only sees the two added here.
 */
package com.dravivio.apiolado.network;

import android.app.*;
import android.content.*;
import android.os.Looper;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.onboarding.OnboardingActivity;
import com.app.general.utils.DataToPref;
import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;

import static com.dravivio.apiolado.view.notification.NotificationActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    final Context context = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Builds the service, delivers one start command and drains the main looper, so posted work
     * finishes before any assertion.
     */
    private void receive(String body) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", body);
        Robolectric.buildService(FirebaseMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageShownWhenNotificationsOnAndBadgeCountsRecentOnes() {
        new Firebase("https://x.firebaseio.com/").removeValue();
        installBadgeLauncher(context);
        long now = System.currentTimeMillis() / 1000;
        addNotification("Uno", now - 100);
        addNotification("Dos", now - 200);
        DataToPref.setSharedPreferanceData(context, "notification", "true");

        receive("Nueva milonga el viernes");

        assertEquals(2, lastBadge(context));
        // The notification is expected under tag "apiolado" and id 0, on the default channel,
        // titled with the app name and carrying the body as text.
        Notification n = shown.getNotification("apiolado", 0);
        assertEquals(context.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertEquals(context.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Nueva milonga el viernes", n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The tap target is read from the PendingIntent's saved intent and must be
        // OnboardingActivity.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageDroppedWhenNotificationsOffOrDataOnly() {
        // Three messages are sent: the first with no preference stored at all, the second with it
        // set to false, the third with no body. None of them may post a notification.
        receive("Sin preferencia");
        DataToPref.setSharedPreferanceData(context, "notification", "false");
        receive("Apagadas");
        DataToPref.setSharedPreferanceData(context, "notification", "true");
        receive(null);
        assertEquals(0, shown.size());
    }
}

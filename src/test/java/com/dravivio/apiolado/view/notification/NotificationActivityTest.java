/*
 * Checks the notification list opened from the grid button: only recent notifications show, at
 * most fifty of them, the empty view appears when there are none, and opening clears the launcher
 * badge. The public static helpers install a badge receiver, read the last badge broadcast, and
 * store notifications for tests to use. The database is cleared before each test.
 */
package com.dravivio.apiolado.view.notification;

import android.content.*;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.common.SimpleDate;
import com.dravivio.apiolado.model.PushNotification;
import com.dravivio.apiolado.view.promotion.PromoGridActivity;
import com.firebase.client.Firebase;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * The broadcast action that badge counts are sent with.
     */
    static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    /**
     * Seconds, matching the int timestamps stored on notifications.
     */
    final long now = System.currentTimeMillis() / 1000;
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new Firebase("https://x.firebaseio.com/").removeValue();
    }

    // A launcher listening for badge counts: ShortcutBadger's default badger sends them there.
    public static void installBadgeLauncher(Context context) {
        // Registers a resolver for the badge action so the badge intent counts as handled and gets
        // broadcast.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE), new ResolveInfo());
    }

    /**
     * Needs at least one broadcast sent; returns -1 when the latest one is not a badge update or
     * has no count.
     */
    public static int lastBadge(Context context) {
        List<Intent> sent = shadowOf((android.app.Application) context).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        return BADGE.equals(last.getAction()) ? last.getIntExtra("badge_count", -1) : -1;
    }

    /**
     * Pushes a notification under the notifications node with a body derived from the title; the
     * timestamp is in seconds, cast to int.
     */
    public static void addNotification(String title, long timestamp) {
        PushNotification n = new PushNotification();
        n.title = title;
        n.notification = "Texto de " + title;
        n.timestamp = (int) timestamp;
        new Firebase("https://x.firebaseio.com/").child("notifications").push().setValue(n);
    }

    /**
     * Goes through the grid button so the activity gets the intent the app really sends, then
     * drains the looper for the Firebase load.
     */
    private NotificationActivity open() {
        PromoGridActivity grid = Robolectric.buildActivity(PromoGridActivity.class).setup().get();
        grid.findViewById(R.id.notificationButton).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gridButtonListsTheLastDaysNotificationsAndClearsTheBadge() {
        installBadgeLauncher(context);
        addNotification("Milonga", now - 3600);
        // Two days old, so it is left out; the one-hour-old notification is listed.
        addNotification("Vieja", now - 2 * 86400);

        NotificationActivity activity = open();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Milonga", ((TextView) row.findViewById(R.id.titleView)).getText());
        assertEquals("Texto de Milonga", ((TextView) row.findViewById(R.id.descriptionView)).getText());
        // The date cell uses SimpleDate's short format of the same timestamp.
        assertEquals(new SimpleDate((int) (now - 3600)).toShortString(), ((TextView) row.findViewById(R.id.dateView)).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        // Opening the list resets the badge to 0.
        assertEquals(0, lastBadge(context));
    }

    @Test
    public void emptyViewWhenNoneAndAtMostFifty() {
        assertEquals(View.VISIBLE, open().findViewById(R.id.emptyView).getVisibility());

        // Fifty-one notifications one minute apart, from 51 minutes ago to 1 minute ago; all are
        // recent, yet only 50 are listed.
        for (int i = 0; i < 51; i++) addNotification("N" + i, now - 60 * (51 - i));
        ListView list = open().findViewById(R.id.listView);
        assertEquals(50, list.getAdapter().getCount());
    }
}

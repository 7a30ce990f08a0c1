/*
 * Checks that a connectivity broadcast makes a resumed NotificationActivity warn with a toast when
 * offline. The same broadcast shows nothing when the device is online or the screen is paused.
 */
package com.app.general.utils;

import android.content.*;
import android.net.*;
import android.os.Looper;

import com.dravivio.apiolado.view.notification.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    final Context context = RuntimeEnvironment.getApplication();
    final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Sets the active network, where null means none, and sends the broadcast. Idling the main
     * looper lets receivers and toasts run, and the latest toast text is returned, or null. The
     * toast reset first keeps an earlier toast from being read.
     */
    private String broadcastWith(NetworkInfo network) {
        ShadowToast.reset();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resumedScreenWarnsWhenOfflineOnly() {
        // Keeps Robolectric's default active network so the test can go back online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class).setup();

        assertEquals("Verifique la conexión", broadcastWith(null));
        assertNull(broadcastWith(online));
        screen.pause();
        // Once the screen is paused, going offline shows no toast, so the warning depends on the
        // screen being resumed.
        assertNull(broadcastWith(null));
    }
}

/*
 * Checks that Loader, a dialog fragment, is added only once however often show is called, and that
 * it can be shown again after dismiss.
 */
package com.app.general.general;

import android.os.Looper;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {

    @Test
    public void showsOnceUntilDismissed() {
        FragmentManager manager = Robolectric.buildActivity(HostActivity.class).setup().get().getSupportFragmentManager();
        Loader loader = new Loader();
        loader.show(manager, "loader");
        // The second show, made while the first one is still pending, must not add a second
        // fragment.
        loader.show(manager, "loader");
        // Fragment transactions run on the main looper, and idling it commits them before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getFragments().size());
        assertTrue(loader.getDialog().isShowing());

        loader.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After dismiss the fragment is no longer added, which is what lets the later show
        // succeed.
        assertFalse(loader.isAdded());
        loader.show(manager, "loader");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.getDialog().isShowing());
    }
}

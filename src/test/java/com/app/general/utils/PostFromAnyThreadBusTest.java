/*
 * Checks that PostFromAnyThreadBus delivers every event on the main thread. A post from another
 * thread waits on the main looper, and a post made on the main thread is delivered at once.
 */
package com.app.general.utils;

import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostFromAnyThreadBusTest {
    private final List<String> heard = new ArrayList<>();

    @Subscribe
    public void onMessage(String message) {
        // Each entry records whether it was handled on the main thread.
        heard.add(message + (Thread.currentThread() == Looper.getMainLooper().getThread() ? " on main" : ""));
    }

    @Test
    public void deliversPostsFromAnyThreadOnTheMainThread() throws Exception {
        final PostFromAnyThreadBus bus = new PostFromAnyThreadBus();
        bus.register(this);

        Thread worker = new Thread(() -> bus.post("from worker"));
        worker.start();
        worker.join();
        // The worker has finished posting, but nothing has been delivered: the event waits on the
        // main looper until it idles.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Posted on the main thread, this event is delivered immediately, after the worker's
        // event.
        bus.post("from main");

        assertEquals(Arrays.asList("from worker on main", "from main on main"), heard);
    }
}

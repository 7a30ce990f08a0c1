/*
 * Plays a 300 ms FadeOut on a view through YOYOClickListener.animateMe. It checks when
 * onAnimationEnd fires and that the view ends fully transparent.
 */
package com.app.general.utils;

import android.os.Looper;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.nineoldandroids.animation.Animator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YOYOClickListenerTest {
    private boolean ended;

    @Test
    public void animatesTheViewAndCallsTheEndListener() {
        View view = new View(RuntimeEnvironment.getApplication());

        YOYOClickListener.animateMe(view, Techniques.FadeOut, 300, new YOYOAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ended = true;
            }
        });
        // After 100 ms of a 300 ms animation, the end listener has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(ended);
        // Another 400 ms brings the total to 500 ms, past the end; FadeOut leaves alpha at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(ended);
        assertEquals(0f, view.getAlpha(), 0.001f);
    }
}

/*
 * Starts the app through the launch intent the package manager hands a launcher, advances the main
 * looper past the splash delay and prints which screen was reached. The screen is chosen in order:
 * an activity the launcher started, else the fragment in the container, else the launcher activity
 * itself. It has no assertions and fails only if a step throws.
 */
package com.dravivio.apiolado;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test of a job: opens the app as Android's launcher would, lets the splash pass
 * and prints the screen reached. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest's launch intent, so a different launcher
        // activity needs no change here; asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Three seconds of simulated main-looper time, so delayed posts within that window run,
        // such as a splash timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The cast assumes the launcher is a FragmentActivity; any other launcher type throws
        // ClassCastException here.
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        // A started activity wins even if a fragment is also shown: if the splash launched another
        // screen, that screen's short class name is printed.
        String screen = next != null ? next.getComponent().getShortClassName()
                : shown != null ? shown.getClass().getSimpleName() : activity.getClass().getSimpleName();
        System.out.println("Screen reached: " + screen);
    }
}

/*
 * Builds TabsActivity and walks its four tabs, checking each tab's label view and the activity its
 * content intent names. Each target activity is then built from that intent, so it must start on
 * its own without throwing. Back is expected not to finish the host.
 */
package com.dravivio.apiolado.view;

import android.app.Activity;
import android.widget.*;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.coupons.CouponActivity;
import com.dravivio.apiolado.view.misc.ProfileActivity;
import com.dravivio.apiolado.view.onboarding.OnboardingActivity;
import com.dravivio.apiolado.view.promotion.PromoGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {

    // Robolectric's TabHost shadow runs no LocalActivityManager: the specs are what can be seen.
    @Test
    public void fourTabsFromInicioEachWithItsScreenAndBackStays() {
        // After setup the current tab must be the one tagged "tabINICIO".
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
        TabHost host = tabs.getTabHost();
        assertEquals("tabINICIO", host.getCurrentTabTag());
        String[] labels = {"INICIO", "AYUDA", "PROMOS", "PERFIL"};
        // labels and screens are parallel arrays indexed by tab position, so reordering the tabs
        // means changing both arrays.
        Class<?>[] screens = {PromoGridActivity.class, OnboardingActivity.class, CouponActivity.class, ProfileActivity.class};
        for (int i = 0; i < 4; i++) {
            host.setCurrentTab(i);
            ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getCurrentTabSpec());
            assertEquals(labels[i], ((TextView) spec.getIndicatorAsView().findViewById(R.id.tab_title)).getText());
            assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
            // setup runs create, start and resume, so any exception in a tab's screen fails the
            // test here.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), spec.getContentAsIntent()).setup();
        }
        // Back on the tab host must be ignored, leaving the activity unfinished.
        tabs.onBackPressed();
        assertFalse(tabs.isFinishing());
    }
}

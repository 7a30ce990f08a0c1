/*
 * Builds a GLDTabLayout from a two-page pager. The tabs must take their count and titles from the
 * pager adapter, and each label must use the Roboto Regular font from assets.
 */
package com.app.general.utils;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GLDTabLayoutTest {

    @Test
    public void buildsTabsFromThePagerInTheRobotoFont() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // TabLayout inflates its tab views with AppCompat attributes, so the activity needs an
        // AppCompat theme first.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
        final String[] titles = {"Promos", "Events"};
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return titles.length; }
            // No page is ever instantiated: the tab layout reads only the count and the titles.
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public CharSequence getPageTitle(int position) { return titles[position]; }
        });
        GLDTabLayout tabs = new GLDTabLayout(activity);

        tabs.setTabsFromPagerAdapter(pager.getAdapter());
        assertEquals(2, tabs.getTabCount());
        // Linking the pager rebuilds the tabs, and the count staying at 2 shows that no tabs were
        // added twice.
        tabs.setupWithViewPager(pager);
        assertEquals(2, tabs.getTabCount());
        // Walks from the tab strip to the second tab and then to its second child, the label. The
        // walk depends on the tab view's child order.
        TextView label = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getChildAt(1);
        assertEquals("Events", label.getText().toString());
        // Robolectric's typeface shadow records the asset path that the typeface was created from.
        assertEquals("fonts/Roboto-Regular.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
    }
}

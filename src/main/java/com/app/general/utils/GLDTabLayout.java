/*
 * Tab bar that builds one tab per adapter page, titled with the page title, and gives each tab's
 * label the font named by R.string.font_roboto, loaded from assets. Both overrides clear the
 * existing tabs, add new ones in page order, and then look up each new tab's label view to set the
 * typeface. That lookup expects the view for tab i to sit at index i of the first child right
 * after addTab. setupWithViewPager first lets the base class wire up the pager, then rebuilds the
 * tabs the same way.
 */
package com.app.general.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.general.R;

public class GLDTabLayout extends TabLayout {
    public GLDTabLayout(Context context) {
        super(context);
    }

    public GLDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLDTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        // A new Typeface is loaded from the assets on every call, using the asset path stored in a
        // string resource.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                getResources().getString(R.string.font_roboto));

        // Clearing first keeps each strip child's index equal to the adapter position used in the
        // loop.
        removeAllTabs();
        // Child 0 is taken to be the strip of tab views: child i of it is the view for tab i, and
        // its child 1 is the label.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);

        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            Tab tab = newTab();
            addTab(tab.setText(adapter.getPageTitle(i)));
            // The casts throw ClassCastException if the tab view's layout doesn't match the
            // expected child order.
            TextView tabTextView = (TextView) ((ViewGroup) slidingTabStrip.getChildAt(i)).getChildAt(1);
            tabTextView.setTypeface(typeface);
        }
    }
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Any tabs the base call adds are removed below and rebuilt, so that every label gets the
        // font.
        super.setupWithViewPager(viewPager);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                getResources().getString(R.string.font_roboto));

        removeAllTabs();
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);

        // getAdapter() is read on each use, so the pager must already have an adapter when this
        // runs.
        for (int i = 0, count = viewPager.getAdapter().getCount(); i < count; i++) {
            Tab tab = newTab();
            addTab(tab.setText(viewPager.getAdapter().getPageTitle(i)));
            TextView tabTextView = (TextView) ((ViewGroup) slidingTabStrip.getChildAt(i)).getChildAt(1);
            tabTextView.setTypeface(typeface);
        }
    }
}

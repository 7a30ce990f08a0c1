/*
 * Builds the app's main screen as a four-tab host in which each tab runs its own activity.
 * onCreate inflates the tab layout and calls addTab once per tab; the order of those calls fixes
 * each tab's index, so INICIO is index 0 and is the tab selected at the end. addTab gives every
 * tab a custom indicator view with a label and an icon.
 */
package com.dravivio.apiolado.view;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.coupons.CouponActivity;
import com.dravivio.apiolado.view.misc.ProfileActivity;
import com.dravivio.apiolado.view.onboarding.OnboardingActivity;
import com.dravivio.apiolado.view.promotion.PromoGridActivity;

public class TabsActivity extends TabActivity {
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_screen);

        TabHost tabHost = getTabHost();
        Drawable habsaHomeDrawable = getResources().getDrawable(R.drawable.selector_home, null);
        // Tab index follows call order: INICIO 0, AYUDA 1, PROMOS 2, PERFIL 3, which
        // setCurrentTab(0) below relies on.
        addTab("INICIO", habsaHomeDrawable, PromoGridActivity.class );

        Drawable habsaHelpDrawable = getResources().getDrawable(R.drawable.selector_help, null);
        addTab("AYUDA", habsaHelpDrawable, OnboardingActivity.class);

        Drawable habsaPromoDrawable = getResources().getDrawable(R.drawable.selector_promo, null);
        addTab("PROMOS",habsaPromoDrawable, CouponActivity.class);

        Drawable habsaProfileDrawable = getResources().getDrawable(R.drawable.selector_profile, null);
        addTab("PERFIL",habsaProfileDrawable, ProfileActivity.class);
        tabHost.setCurrentTab(0);
    }

    /**
     * The label serves both as visible text and as the tag suffix, so "INICIO" gives the tag
     * "tabINICIO"; two tabs with the same label would share a tag.
     */
    private void addTab(String labelId, Drawable drawable, Class<?> c )
    {
        TabHost tabHost = getTabHost();
        Intent intent = new Intent().setClass(this, c);

        TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);
        // Inflated against the tab widget for its layout params but not attached; tabHost.addTab
        // attaches it.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.tab_title);
        title.setText(labelId);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
        icon.setImageDrawable(drawable);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tabIndicator.setBackgroundResource(R.drawable.tab_selector);
        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        tabHost.addTab(spec);
    }


    @Override
    public void onBackPressed() {
        return;
    }

}

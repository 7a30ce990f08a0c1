/*
 * Onboarding help screen with a fixed two-page ViewPager: the first page is Onboarding8Fragment
 * and the second is Onboarding9Fragment.
 */
package com.dravivio.apiolado.view.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.onboarding.fragment.Onboarding8Fragment;
import com.dravivio.apiolado.view.onboarding.fragment.Onboarding9Fragment;

/**
 * Help screen: the onboarding pages, swiped one after the other.
 */
public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so
        // getItem runs only when a position has no fragment yet, and it must return a new
        // instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets Onboarding9Fragment. getCount limits positions to
                // 0 and 1, so adding a page means changing both methods.
                return position == 0 ? Onboarding8Fragment.newInstance() : Onboarding9Fragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}

/*
 * Shows the splash layout for two seconds and then asks the hosting SplashActivity to move to the
 * next screen. The delayed hand-off is posted on every onResume and cancelled in onPause. Leaving
 * the screen therefore stops it, and coming back restarts the full wait. The fragment registers
 * with the event bus in onResume and unregisters in onStop.
 */
package com.dravivio.apiolado.view.auth.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.view.auth.SplashActivity;
import com.dravivio.apiolado.view.base.BaseFragment;

public class SplashFragment extends BaseFragment {
    /**
     * Delay in milliseconds: 2000 gives a two-second splash.
     */
    private static final long SPLASH_DISPLAY_TIME = 2000;
    private Handler mSplashScreenHandler;

    public void onStop() {
        super.onStop();
        try {
            mBus.unregister(this);
        } catch (Exception e) { Log.d("",""); }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            mBus.register(this);
        } catch (Exception e) { Log.d("",""); }
        // Created lazily and then reused, so removeCallbacks in onPause works on the same handler
        // that posted the runnable.
        if (mSplashScreenHandler == null) mSplashScreenHandler = new Handler();
        mSplashScreenHandler.postDelayed(splashRunnable, SPLASH_DISPLAY_TIME);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this removal the runnable could fire after the user left the screen and switch
        // activities anyway.
        if (mSplashScreenHandler != null) mSplashScreenHandler.removeCallbacks(splashRunnable);
    }

    /**
     * Runs on the main thread and requires the host activity to be a SplashActivity.
     */
    private Runnable splashRunnable = new Runnable() {
        @Override
        public void run() {
            ((SplashActivity)getActivity()).getNextActivity();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        hideLoader();
        return inflater.inflate(R.layout.activity_splash, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The splash layout is shown without the toolbar.
        hideToobar();
    }

    @Override
    public void setTitleForFragment() {
        super.setTitleForFragment();
    }

    public void onPermissionResult(boolean granted) {

    }
}

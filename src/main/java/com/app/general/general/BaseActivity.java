package com.app.general.general;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.general.General;
import com.app.general.db.DBHelper;
import com.app.general.materialhelper.MaterialUtils;
import com.app.general.utils.CheckInternet;
import com.app.general.utils.MasterGson;
import com.app.general.utils.PostFromAnyThreadBus;

import javax.inject.Inject;

/**
 * Injected base screen. It is on the bus while resumed, so a subclass's @Subscribe
 * onNetworkChange hears the connectivity posts of NetworkChangeReceiver.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Inject
    protected InputMethodManager imm;
    @Inject
    protected MasterGson masterGson;
    @Inject
    protected NotificationManager notificationManager;
    @Inject
    protected DBHelper dbHelper;
    @Inject
    protected PostFromAnyThreadBus mBus;
    @Inject
    protected MaterialUtils materialUtils;

    /**
     * Connectivity as read on the last resume.
     */
    protected boolean isNetworkConnected;
    private Loader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected first, so fragments restored by super.onCreate find the fields set.
        General.getInstance().getInjector().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBus.register(this);
        isNetworkConnected = checkInternet();
        if (isNetworkConnected) {
            onNetworkConnected();
        }
    }

    @Override
    protected void onPause() {
        mBus.unregister(this);
        super.onPause();
    }

    public boolean checkInternet() {
        return CheckInternet.checkInternetConnection(this);
    }

    /**
     * Does nothing while a loader shows or once the state is saved, when a commit would throw.
     */
    public void showLoader() {
        FragmentManager manager = getSupportFragmentManager();
        if (loader != null || manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        loader = new Loader();
        loader.show(manager, Loader.class.getName());
    }

    public void hideLoader() {
        if (loader != null) {
            loader.dismissAllowingStateLoss();
            loader = null;
        }
    }

    public void replaceFragment(Fragment fragment, int container, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void hideKeyBoard(View view) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called from onResume when the network is connected.
     */
    public abstract void onNetworkConnected();

    /**
     * Subclasses that want the connectivity posts override this with @Subscribe: Otto finds
     * handlers only on the registered object's own class.
     */
    public abstract void onNetworkChange(Boolean isConnected);
}

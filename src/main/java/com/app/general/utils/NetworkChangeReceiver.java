/*
 * Broadcast receiver that, on each broadcast, checks connectivity through CheckInternet, logs
 * whether the connection came or went, and posts the result as a Boolean on the injected bus. The
 * bus field is filled from the app injector inside onReceive, just before the post.
 */
package com.app.general.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.general.General;
import com.app.general.di.component.NetworkComponent;
import com.squareup.otto.Produce;

import javax.inject.Inject;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Inject
    PostFromAnyThreadBus mBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean isConnected = produceAnswer(context);
        NetworkComponent component = General.getInstance().getInjector();
        if (isConnected) {
            DebugLog.e(isConnected + "Connectivity Come");
        } else {
            DebugLog.e(isConnected + "Connectivity Gone");
        }
        // mBus stays null until this injection runs, so it must come before the post.
        component.inject(this);
        mBus.post(isConnected);
    }

    @Produce
    public Boolean produceAnswer(Context context) {
        if (checkInternet(context)) {
            return new Boolean(true);
        } else
            return new Boolean(false);
    }

    boolean checkInternet(Context context) {
        if (CheckInternet.checkInternetConnection(context)) {
            return true;
        } else {
            return false;
        }
    }
}

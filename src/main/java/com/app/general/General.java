/*
 * Android application object that stores itself in a static field and builds one Dagger network
 * component at startup, then initializes the Facebook SDK. Other code reaches the component
 * through getInstance() and the two getters.
 */
package com.app.general;

import android.support.multidex.MultiDexApplication;

import com.app.general.di.component.DaggerNetworkComponent;
import com.app.general.di.component.NetworkComponent;
import com.app.general.di.component.RareComponent;
import com.app.general.di.module.NetworkModules;
import com.facebook.FacebookSdk;

public class General extends MultiDexApplication {

    private static General mObject;
    private NetworkComponent injector;

    public static General getInstance() {
        return mObject;
    }

    @Override
    public void onCreate() {
        // getInstance() returns null until this line has run.
        mObject = this;
        super.onCreate();

        injector = DaggerNetworkComponent.builder()
                .networkModules(new NetworkModules())
                .build();
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public NetworkComponent getInjector(){
        return injector;
    }

    public RareComponent getRareInjector(){
        // Returns the same object as getInjector(), typed as RareComponent, which compiles only
        // because NetworkComponent is a RareComponent type.
        return injector;
    }
}

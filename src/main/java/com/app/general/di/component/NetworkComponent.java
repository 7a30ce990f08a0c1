/*
 * Dagger component that builds a singleton graph from the network and Android modules, injects
 * fields into NetworkChangeReceiver and inherits whatever RareComponent declares.
 */
package com.app.general.di.component;

import com.app.general.di.module.AndroidModules;
import com.app.general.di.module.NetworkModules;
import com.app.general.utils.NetworkChangeReceiver;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(
        modules = {
                NetworkModules.class,
                AndroidModules.class,
        }
)
public interface NetworkComponent extends RareComponent {
    void inject(NetworkChangeReceiver networkChangeReceiver);
}

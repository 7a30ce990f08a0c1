/*
 * Fills a NetworkChangeReceiver's mBus field from a provider, after running the BroadcastReceiver
 * supertype injector on the same instance. A null instance throws NullPointerException before
 * anything is set. create is a static shortcut for the constructor.
 */
package com.app.general.utils;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkChangeReceiver_MembersInjector
    implements MembersInjector<NetworkChangeReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<PostFromAnyThreadBus> mBusProvider;

  public NetworkChangeReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PostFromAnyThreadBus> mBusProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's field.
    supertypeInjector.injectMembers(instance);
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<NetworkChangeReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PostFromAnyThreadBus> mBusProvider) {
    return new NetworkChangeReceiver_MembersInjector(supertypeInjector, mBusProvider);
  }
}

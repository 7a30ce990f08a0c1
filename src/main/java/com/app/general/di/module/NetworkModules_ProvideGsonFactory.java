/*
 * Dagger factory whose get calls provideGson, which builds a new Gson each time, and turns a null
 * result into a NullPointerException.
 */
package com.app.general.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NetworkModules_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModules module;

  public NetworkModules_ProvideGsonFactory(NetworkModules module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that wraps the module in a new factory.
   */
  public static Factory<Gson> create(NetworkModules module) {
    return new NetworkModules_ProvideGsonFactory(module);
  }
}

/*
 * Factory whose get() builds a new MasterGson from the Gson returned by the given provider; create
 * builds the factory from that provider.
 */
package com.app.general.utils;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterGson_Factory implements Factory<MasterGson> {
  private final Provider<Gson> mGsonProvider;

  public MasterGson_Factory(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public MasterGson get() {
    return new MasterGson(mGsonProvider.get());
  }

  public static Factory<MasterGson> create(Provider<Gson> mGsonProvider) {
    return new MasterGson_Factory(mGsonProvider);
  }
}

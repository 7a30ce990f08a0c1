/*
 * Dagger factory that resolves an Application and an OkHttpClient from two providers on each get,
 * builds a Picasso from them through the module, and rejects a null result.
 */
package com.app.general.di.module;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModules_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModules module;
  private final Provider<Application> applicationProvider;
  /**
   * Source of the client that Picasso's OkHttp3Downloader wraps.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModules_ProvidePicassoFactory(NetworkModules module, Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // Java evaluates arguments left to right, so the application provider runs before the client
    // provider; both are asked again on every get.
    Picasso provided = module.providePicasso(applicationProvider.get(), clientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(NetworkModules module, Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModules_ProvidePicassoFactory(module, applicationProvider, clientProvider);
  }
}

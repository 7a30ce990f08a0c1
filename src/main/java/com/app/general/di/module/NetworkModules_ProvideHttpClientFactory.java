/*
 * Dagger factory that pulls an Application from its provider on each get, hands it to
 * provideHttpClient and returns the client, refusing null.
 */
package com.app.general.di.module;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModules_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModules module;
  /**
   * The application supplies getCacheDir for the cache folder.
   */
  private final Provider<Application> applicationProvider;

  public NetworkModules_ProvideHttpClientFactory(NetworkModules module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call runs provideHttpClient again, building a new OkHttpClient and Cache over the same
    // "http" folder.
    OkHttpClient provided = module.provideHttpClient(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(NetworkModules module, Provider<Application> applicationProvider) {
    return new NetworkModules_ProvideHttpClientFactory(module, applicationProvider);
  }
}

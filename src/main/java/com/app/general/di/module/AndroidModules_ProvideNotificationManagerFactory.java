/*
 * Dagger factory that builds a NotificationManager on each get by pulling a Context from its
 * provider and handing it to the module.
 */
package com.app.general.di.module;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModules_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModules module;
  private final Provider<Context> contextProvider;

  public AndroidModules_ProvideNotificationManagerFactory(AndroidModules module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // The Context is resolved before the module call, so a failure in the Context binding surfaces
    // here first.
    NotificationManager provided = module.provideNotificationManager(contextProvider.get());
    if (provided == null) {
      // A null manager from getSystemService is turned into an exception, because the provides
      // method is not @Nullable.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationManager> create(AndroidModules module, Provider<Context> contextProvider) {
    return new AndroidModules_ProvideNotificationManagerFactory(module, contextProvider);
  }
}

/*
 * Dagger factory that returns the module's application context on each get and keeps no copy of
 * its own.
 */
package com.app.general.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModules_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModules module;

  public AndroidModules_ProvideAppContextFactory(AndroidModules module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideAppContext();
    // The provides method is not marked @Nullable, so a null application instance fails here
    // instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AndroidModules module) {
    return new AndroidModules_ProvideAppContextFactory(module);
  }
}

/*
 * Dagger factory that returns the module's Application on each get and keeps no copy of its own.
 */
package com.app.general.di.module;

import android.app.Application;

import dagger.internal.Factory;

public final class AndroidModules_ProvideAppFactory implements Factory<Application> {
  private final AndroidModules module;

  public AndroidModules_ProvideAppFactory(AndroidModules module) {
    this.module = module;
  }

  @Override
  public Application get() {
    Application provided = module.provideApp();
    // Null is refused because provideApp is not @Nullable, so a missing application shows up at
    // the first injection that needs it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(AndroidModules module) {
    return new AndroidModules_ProvideAppFactory(module);
  }
}

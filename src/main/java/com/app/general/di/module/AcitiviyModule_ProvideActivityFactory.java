/*
 * Dagger factory that asks the module for its activity on each get and rejects null with a
 * NullPointerException.
 */
package com.app.general.di.module;

import com.app.general.general.BaseActivity;

import dagger.internal.Factory;

public final class AcitiviyModule_ProvideActivityFactory implements Factory<BaseActivity> {
  private final AcitiviyModule module;

  public AcitiviyModule_ProvideActivityFactory(AcitiviyModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    BaseActivity provided = module.provideActivity();
    // A null activity passed to the module's constructor shows up here, not when the module is
    // built.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseActivity> create(AcitiviyModule module) {
    return new AcitiviyModule_ProvideActivityFactory(module);
  }
}

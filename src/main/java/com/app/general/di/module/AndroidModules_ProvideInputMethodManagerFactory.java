/*
 * Dagger factory that builds an InputMethodManager from a Context provider: each get first pulls a
 * Context, passes it to the module, then rejects a null result.
 */
package com.app.general.di.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModules_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModules module;
  /**
   * Asked again on every get; this factory stores no Context itself.
   */
  private final Provider<Context> contextProvider;

  public AndroidModules_ProvideInputMethodManagerFactory(AndroidModules module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    InputMethodManager provided = module.provideInputMethodManager(contextProvider.get());
    // getSystemService can return null for a service it cannot supply; here that becomes a
    // NullPointerException rather than a null field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InputMethodManager> create(AndroidModules module, Provider<Context> contextProvider) {
    return new AndroidModules_ProvideInputMethodManagerFactory(module, contextProvider);
  }
}

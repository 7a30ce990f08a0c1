/*
 * Dagger factory whose get calls provideOttoBus, which builds a new PostFromAnyThreadBus on every
 * call, and throws a NullPointerException if that ever yields null.
 */
package com.app.general.di.module;

import com.app.general.utils.PostFromAnyThreadBus;

import dagger.internal.Factory;

public final class NetworkModules_ProvideOttoBusFactory implements Factory<PostFromAnyThreadBus> {
  private final NetworkModules module;

  public NetworkModules_ProvideOttoBusFactory(NetworkModules module) {
    this.module = module;
  }

  @Override
  public PostFromAnyThreadBus get() {
    PostFromAnyThreadBus provided = module.provideOttoBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new factory bound to the given module, which every later get reuses.
   */
  public static Factory<PostFromAnyThreadBus> create(NetworkModules module) {
    return new NetworkModules_ProvideOttoBusFactory(module);
  }
}

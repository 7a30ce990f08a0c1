package com.app.general.materialhelper;

import dagger.internal.Factory;

/**
 * The constructor takes nothing, so one stateless instance serves every request.
 */
public enum MarshMallowHelper_Factory implements Factory<MarshMallowHelper> {
  INSTANCE;

  @Override
  public MarshMallowHelper get() {
    return new MarshMallowHelper();
  }

  public static Factory<MarshMallowHelper> create() {
    return INSTANCE;
  }
}

package com.app.general.materialhelper;

import dagger.internal.Factory;

/**
 * The constructor takes nothing, so one stateless instance serves every request.
 */
public enum MaterialUtils_Factory implements Factory<MaterialUtils> {
  INSTANCE;

  @Override
  public MaterialUtils get() {
    return new MaterialUtils();
  }

  public static Factory<MaterialUtils> create() {
    return INSTANCE;
  }
}

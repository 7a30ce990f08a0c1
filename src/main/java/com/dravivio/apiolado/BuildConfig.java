package com.dravivio.apiolado;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dravivio.apiolado";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "3.0.2";
  public static final String FIRE_BASE_URL = "https://your-project-id.firebaseio.com/";
  public static final String FIRE_BASE_STORAGE_URL = "gs://your-project-id.appspot.com";
}

package com.teltemex.module_home;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teltemex.module_home";
  public static final String BUILD_TYPE = "release";
}

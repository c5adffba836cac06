package com.teltemex.room;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.teltemex.room";
  public static final String BUILD_TYPE = "release";
}

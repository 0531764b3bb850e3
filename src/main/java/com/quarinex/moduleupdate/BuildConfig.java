package com.quarinex.moduleupdate;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.moduleupdate";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "";
}

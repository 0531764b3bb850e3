package com.quarinex.kwmoduleopenness;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarinex.kwmoduleopenness";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
  public static final String CONFIG_NAME = "";
  public static final String CONFIG_VALUE = "";
}

package com.quarinex.router;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarinex.router";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOG = false;
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "";
}

package com.quarinex.fileupdownload;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarinex.fileupdownload";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_LOGGING = false;
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "";
}

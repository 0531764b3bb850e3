package com.quarinex.universalmedia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarinex.universalmedia";
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_TEST_MODE = false;
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "";
}

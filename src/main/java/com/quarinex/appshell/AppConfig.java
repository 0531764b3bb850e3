/*
 * Compile-time build constants: the application id, a release build type, and flags that keep
 * debug mode and logging off.
 */
package com.quarinex.appshell;

/**
 * Build configuration constants.
 */
public final class AppConfig {
  public static final String CHANNEL = "";
  public static final boolean DEBUG_MODE = false;
  public static final boolean ENABLE_LOG = false;

  public static final String APPLICATION_ID = "com.quarinex.ss";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
}

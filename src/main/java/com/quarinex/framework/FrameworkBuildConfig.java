/*
 * Holds compile-time build constants for a release build of this module, with debugging and
 * logging set off.
 */
package com.quarinex.framework;

public final class FrameworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.framework";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  /**
   * Being static final, this value is inlined into callers at compile time.
   */
  public static final boolean LOG_ENABLED = false;
  public static final String VERSION_NAME = "";
}

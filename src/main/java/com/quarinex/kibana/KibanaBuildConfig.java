/*
 * Holds compile-time build constants for a release build of this package, with debugging and
 * logging off.
 */
package com.quarinex.kibana;

public final class KibanaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarinex.kibana";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  /**
   * Inlined into callers at compile time, like every constant here.
   */
  public static final boolean LOG_ENABLED = false;
  public static final String VERSION_NAME = "";
}

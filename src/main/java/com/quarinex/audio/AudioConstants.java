/*
 * Fixed build settings for the audio module: release build type, empty flavor and version name,
 * debug and logging off.
 */
package com.quarinex.audio;

public final class AudioConstants {
  public static final String APPLICATION_ID = "com.quarinex.audio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "";
  public static final boolean DEBUG = false;
  public static final boolean LOG_ENABLED = false;
}

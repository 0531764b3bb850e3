/*
 * Compile-time constants describing the album module's build, with the debug and logging switches
 * both set to false.
 */
package com.quarinex.album;

public final class AlbumBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quarinex.album";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String VERSION_NAME = "";
  public static final boolean ENABLE_LOG = false;
}

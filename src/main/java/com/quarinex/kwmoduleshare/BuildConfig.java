package com.quarinex.kwmoduleshare;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.quarinex.kwmoduleshare";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "";
    public static final boolean ENABLE_LOG = false;
}

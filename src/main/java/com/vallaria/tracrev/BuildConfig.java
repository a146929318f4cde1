package com.vallaria.tracrev;

/**
 * Build constants. Wovn reads DEBUG by reflection.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vallaria.tracrev";
    public static final String VERSION_NAME = "1.0.5";
    public static final boolean WebviewDebuggingEnabled = false;
}

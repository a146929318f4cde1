package com.vallaria.tracrev;

/**
 * Build constants. Wovn reads DEBUG by reflection.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean WebviewDebuggingEnabled = false;
}

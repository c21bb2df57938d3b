package com.dataeye.util;

/**
 * Stand-in for the analytics SDK's app info: it holds the prefix of the per-user preference keys.
 */
public class AppInfo {
    private static String keyPrefix = "dc";

    public static String getKeyPrefix() {
        return keyPrefix;
    }
}

/*
 * Wraps two SharedPreferences files: a shared one named by commonPrefsName, and a per-app one
 * whose name is userPrefsNameFormat filled with the app key, so appKey "abc" gives
 * "dc.abc.preferences". init must be called first; until then every getter returns its default,
 * every removal returns false and every put is silently dropped. The getUser and putUser helpers
 * prefix keys with AppInfo.getKeyPrefix() and an underscore, then delegate to the raw accessors on
 * the per-app file. Writes use commit, so they complete synchronously.
 */
package com.dataeye.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public static String userPrefsNameFormat = "dc.%1$s.preferences";
    public static String commonPrefsName = "dc.preferences";

    private static SharedPreferences userPrefs;
    private static SharedPreferences commonPrefs;

    /**
     * With prefix "P" and key "ts" the stored key is "P_ts". removeUserKey builds the same form,
     * so values written through the user helpers can be removed there.
     */
    public static long getUserLong(String key, long defValue) {
        String theKey = AppInfo.getKeyPrefix() + "_" + key;
        return getLongValue(theKey, defValue);
    }

    public static String getUserString(String key, String defValue) {
        String theKey = AppInfo.getKeyPrefix() + "_" + key;
        return getStringValue(theKey, defValue);
    }

    public static void init(Context context, String appKey) {
        commonPrefs = context.getApplicationContext().getSharedPreferences(commonPrefsName, Context.MODE_PRIVATE);

        userPrefs = context.getApplicationContext().getSharedPreferences(String.format(userPrefsNameFormat, appKey), Context.MODE_PRIVATE);

    }

    public static boolean removeUserKey(String key) {
        if (userPrefs != null) {
            return userPrefs.edit().remove(AppInfo.getKeyPrefix() + "_" + key).commit();
        }
        return false;
    }

    public static void putUserLong(String key, long value) {
        String theKey = AppInfo.getKeyPrefix() + "_" + key;
        putLongValue(theKey, value);
    }

    public static void putUserString(String key, String value) {
        String theKey = AppInfo.getKeyPrefix() + "_" + key;
        putStringValue(theKey, value);
    }

    public static boolean removeCommonKey(String key) {
        if (commonPrefs != null) {
            return commonPrefs.edit().remove(key).commit();
        }
        return false;
    }

    /**
     * Unlike the string getters, this read has no try/catch, so an exception from getLong, such as
     * one for a key holding a different type, reaches the caller.
     */
    public static long getLongValue(String key, long defaultValue) {
        if (userPrefs != null) {
            return userPrefs.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Any exception from the read is logged through DebugLog.logException and replaced by
     * defaultValue.
     */
    public static String getStringValue(String key, String defaultValue) {
        String value = null;
        try {
            if (userPrefs != null) {
                value = userPrefs.getString(key, defaultValue);
            } else{
                value = defaultValue;
            }
        } catch (Exception e) {
            DebugLog.logException("Get SharedPreferences Info , error" + e.getMessage(), e);
            value =  defaultValue;
        }
        return value;
    }

    public static String getCommonString(String key, String defaultValue) {
        String value = null;
        try {
            if (commonPrefs != null) {
                value = commonPrefs.getString(key, defaultValue);
            } else{
                value = defaultValue;
            }
        } catch (Exception e) {
            DebugLog.logException("Get SharedPreferences Info , error" + e.getMessage(), e);
            value =  defaultValue;
        }
        return value;
    }

    /**
     * Works on the per-app file with the key exactly as given; the putUser helpers pass in the
     * prefixed form.
     */
    public static void putLongValue(String key, long value) {
        if (userPrefs != null) {
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public static void putStringValue(String key, String value) {
        if (userPrefs != null) {
            SharedPreferences.Editor editor = userPrefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static void putCommonString(String key, String value) {
        if (commonPrefs != null) {
            SharedPreferences.Editor editor = commonPrefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
}

/*
 * Wraps one private preferences file behind static getters and setters. init must run before any
 * other call, because every method uses the static preferences field, which stays null until then.
 */
package com.jaltetix.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：SharedPreferences 的静态封装。getString never returns null.
 */
public class ShareManager {

    private static final String NAME = "yuexing";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so no activity is held.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static int getInteger(String key) {
        // An absent key reads as 0, so a stored 0 looks the same as no value.
        return preferences.getInt(key, 0);
    }

    /**
     * A null value is stored as "".
     */
    public static void put(String key, String value) {
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    public static void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}

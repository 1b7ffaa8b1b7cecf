/*
 * Writes error-level messages to logcat under one fixed tag, so they can be filtered together.
 */
package com.jaltetix.utils;

import android.util.Log;

/**
 * logcat
 */
public class L {

    private static final String TAG = "yuexing";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

/*
 * Returns this app's versionName, or "" when the package lookup throws NameNotFoundException;
 * CheckUpdate shows it beside the server's version.
 */
package com.jaltetix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {

    public static String getAPKVestion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

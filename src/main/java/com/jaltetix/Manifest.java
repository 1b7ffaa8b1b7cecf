/*
 * Defines the app's custom permission name, built from a Getui service prefix and the app package.
 */
package com.jaltetix;

public final class Manifest {
    public static final class permission {
        public static final String jaltetix = "getui.permission.GetuiService.com.jaltetix";
    }
}

// Stand-in helper (no AMap class): delivers search results on the main looper, as the SDK's
// asynchronous calls do. 1000 is the search SDK's success code.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class Results {
    public static final int OK = 1000;
    /** Invalid query parameters. */
    public static final int BAD_QUERY = 1901;

    private Results() {
    }

    public static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }
}

package com.jaltetix.utils;

import android.util.Log;

import com.jaltetix.Constants;

/**
 * 接口异常日志. Kept on the device log: a failed report must not go through HttpUtils again, and no
 * run reaches an outside log host.
 */
public class LogUtils {

    private static final String TAG = "yuexing-http";

    /**
     * @param kind Constants.JSONERROR (bad reply) or Constants.REQUESTERRO (transport error)
     */
    public static void postLog(String content, String url, int kind) {
        String what = kind == Constants.JSONERROR ? "bad reply" : "request error";
        Log.w(TAG, what + " " + url + ": " + content);
    }
}

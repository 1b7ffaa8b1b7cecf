package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CCB's pay platform base (billing, not rebuilt); CcbMorePay and the Alipay and
 * WeChat builders all end here. pay() answers unpaid: the listener's onFailed.
 * Only a test's own call to answerPaidForTest(true) makes it call onSuccess with SUCCESS=Y.
 * Nothing in the app sets it.
 */
public class Platform {

    private static volatile boolean answerPaid;

    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    protected final Activity activity;
    protected final CcbPayResultListener listener;
    protected final String params;

    public Platform(Activity activity, CcbPayResultListener listener, String params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void pay() {
        if (listener == null) {
            return;
        }
        if (answerPaid) {
            Map<String, String> result = new HashMap<>();
            result.put("SUCCESS", "Y");
            listener.onSuccess(result);
        } else {
            listener.onFailed("支付未完成");
        }
    }
}

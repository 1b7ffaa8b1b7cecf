package com.ccb.ccbnetpay;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.Platform;

/**
 * Stand-in for CCB's CcbMorePay (billing, not rebuilt): pay() answers as platform.Platform does
 * (onFailed unless a test called Platform.answerPaidForTest(true)).
 */
public class CcbMorePay {

    private static final CcbMorePay INSTANCE = new CcbMorePay();

    public static CcbMorePay getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String params, CcbPayResultListener listener) {
        new Platform(activity, listener, params).pay();
    }
}

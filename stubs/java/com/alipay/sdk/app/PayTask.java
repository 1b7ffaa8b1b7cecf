package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's PayTask (billing, not rebuilt). pay() answers unpaid, as when the user
 * cancels: resultStatus 6001 in Alipay's "resultStatus={..};memo={..};result={..}" form.
 * Only a test's own call to answerPaidForTest(true) makes it answer 9000 (paid), with the order
 * string as result. Nothing in the app sets it.
 */
public class PayTask {

    private static volatile boolean answerPaid;

    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call would; the pay screens run it on their thread pool. */
    public String pay(String orderInfo, boolean showPayLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

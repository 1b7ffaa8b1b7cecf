package com.ccb.ccbnetpay.message;

import java.util.Map;

/**
 * Stand-in for CCB's pay result listener (billing, not rebuilt); see platform.Platform for how the
 * stand-in answers.
 */
public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}

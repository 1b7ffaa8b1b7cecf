/*
 * Only build() can make one, and any field not set on the Builder stays null; with no listener,
 * the inherited pay() returns without answering.
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/**
 * Stand-in for CCB's WeChat pay platform (billing, not rebuilt): answers as Platform does.
 */
public class CcbPayWechatPlatform extends Platform {

    private CcbPayWechatPlatform(Builder builder) {
        super(builder.activity, builder.listener, builder.params);
    }

    public static class Builder {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public CcbPayWechatPlatform build() {
            return new CcbPayWechatPlatform(this);
        }
    }
}

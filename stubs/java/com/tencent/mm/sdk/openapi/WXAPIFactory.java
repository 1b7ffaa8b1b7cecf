package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for WeChat OpenSDK's WXAPIFactory (billing, not rebuilt). The IWXAPI it makes answers
 * unpaid: WeChat is not installed, registerApp and sendReq return false and nothing is sent.
 * Only a test's own call to answerPaidForTest(true) makes WeChat "installed"; sendReq(PayReq) then
 * opens the app's {package}.wxapi.WXPayEntryActivity with errCode 0, as WeChat does after a
 * payment, and handleIntent hands that answer to the activity's onResp. Nothing in the app sets it.
 */
public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "stub_wx_errCode";
    private static volatile boolean answerPaid;

    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Keeps the context only; called in field initializers, before an Activity has its base. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean isWXAppInstalled() {
            return answerPaid;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return answerPaid;
        }

        @Override
        public boolean registerApp(String appId) {
            return answerPaid;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!answerPaid || !(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent()
                    .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_ERR_CODE, 0);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
    }
}

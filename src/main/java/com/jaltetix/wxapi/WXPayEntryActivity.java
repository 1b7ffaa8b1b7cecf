package com.jaltetix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltetix.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: WeChat opens this screen with the payment's answer. It keeps the answer where the
 * pay screens read it in onStart (code 0 paid, any other failed, -1000 none yet; result true once
 * an answer came) and closes. The pay screens reset both after reading them.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static int code = -1000;
    public static boolean result = false;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        code = resp.errCode;
        result = true;
        finish();
    }
}

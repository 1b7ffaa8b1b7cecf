/*
 * Pays an order through one of three channels chosen by radio buttons. On creation it reads
 * "juheordernum" and "paymoney" from the intent, shows the amount on the confirm button and posts
 * a repay request. success() stores the returned DataBean, whose URL is given to the chosen
 * channel. Tapping confirm before that data arrives only repeats the request; otherwise the button
 * is disabled and the checked channel pays, reporting to the shared listener. onClick handles only
 * the confirm view.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ccb.ccbnetpay.CcbMorePay;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.JuheAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 捷付支付
 */
public class JuHePayActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.pay_radio_juje)
    RadioButton pay_radio_juje;

    @Bind(R.id.pay_radio_Alipay)
    RadioButton pay_radio_Alipay;

    @Bind(R.id.pay_radio_wechart)
    RadioButton pay_radio_wechart;

    @Bind(R.id.confirm_tv_pay)
    TextView confirm_tv_pay;//确认支付

    private String orderNumber;
    private String paymoney;
    private String payType = "5";//付款方式默认5

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juhe_activity);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        orderNumber = getIntent().getStringExtra("juheordernum");
        paymoney = getIntent().getStringExtra("paymoney");
        // With a "paymoney" extra of "30" the button reads "确认支付30元".
        confirm_tv_pay.setText("确认支付" + paymoney + "元");
        requestPayInfo();//获取支付信息
    }

    //-----------------------支付--------------------------------------------//

    private CcbPayResultListener listener = new CcbPayResultListener() {
        // Shows the full result map and then each entry separately; nothing re-enables the button
        // on this path.
        @Override
        public void onSuccess(Map<String, String> map) {
            //支付成功
            showMsg("支付成功22222:::" + map);
            for (Map.Entry<String, String> t : map.entrySet()) {
                showMsg("key --" + t.getKey() + "  value --" + t.getValue());
            }
        }

        // Shows the SDK's failure text and turns the button back on so another attempt can be
        // made.
        @Override
        public void onFailed(String s) {
            //支付失败
            showMsg("订单支付失败11111::::" + s);
            confirm_tv_pay.setClickable(true);
            confirm_tv_pay.setFocusable(true);
        }
    };

    /**
     * Null until a juhepay response reaches success(); onClick checks it before every payment.
     */
    private JuheAPI.DataBean data;

    @OnClick({R.id.confirm_tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv_pay:
                //确认支付
                if (data == null) {
                    requestPayInfo();
                    break;
                }
                confirm_tv_pay.setClickable(false);
                // Disabled before paying so that a repeat tap cannot start a second payment. In
                // this class only fail() and the listener's onFailed() enable it again.
                confirm_tv_pay.setFocusable(false);
                //确认支付
                if (pay_radio_juje.isChecked()) {
                    //如果选中捷付支付
                    CcbMorePay.getInstance().pay(this, data.getUrl(), listener);

                } else if (pay_radio_Alipay.isChecked()) {
                    //如果选中支付宝支付
                    Platform alipayPlatform = new CcbPayAliPlatform.Builder()
                            .setActivity(this)
                            .setListener(listener)
                            .setParams(data.getUrl())
                            .build();
                    // Alipay and the fallback WeChat branch build their Platform the same way,
                    // differing only in builder class.
                    alipayPlatform.pay();

                } else {
                    //如果选中微信支付
                    Platform wechatPayPlatform = new CcbPayWechatPlatform.Builder()
                            .setActivity(this)
                            .setListener(listener) //支付后的监听回调
                            .setParams(data.getUrl())
                            .build();
                    // Taken whenever neither of the first two radio buttons is checked, even if
                    // none is.
                    wechatPayPlatform.pay();

                }
                break;
        }
    }


    /**
     * Posts the token from ShareManager, the order number and fixed strings, paytype always "5".
     * The response type RequestMeth.juhepay lets success() recognise the reply.
     */
    private void requestPayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", orderNumber);
        map.put("client", "1");
        map.put("paytype", "5");
        map.put("platform", "2");
        httpUtils.post("Taxipay/repay", map, new Events<>(RequestMeth.juhepay), this, JuheAPI.class);
    }

    @Override
    public void success(Events<Enum<?>> event, Object t, String time) {
        // Casts the type set in requestPayInfo back to RequestMeth; other values fall through
        // unhandled.
        RequestMeth meth = (RequestMeth) event.type;
        switch (meth) {
            case juhepay:
                // Replaces any earlier DataBean, so the latest response's URL is used by the next
                // payment.
                data = (JuheAPI.DataBean) t;
                Log.e("alex", "====data.getUrl():::" + data.getUrl());
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> event, Object t) {
        // Runs for a failed repay request too, where the button is already enabled and stays so.
        confirm_tv_pay.setClickable(true);
        confirm_tv_pay.setFocusable(true);
        dismissProgressDialog();
        // t is cast to the app's Error; its message is shown, then the Error is passed to toLogin.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) t;
        showMsg(error.getMsg());
        toLogin(error);
    }
}

/*
 * Pays a parking order through one of three channels chosen by radio buttons. On creation it reads
 * the order number and amount from the launching intent, puts the amount on the confirm button and
 * posts a repay request. success() keeps the returned DataBean, whose URL is passed to whichever
 * channel pays. A confirm tap before that data exists only repeats the request; otherwise it
 * disables the button and starts the checked channel, which reports to the shared listener. The
 * button is enabled again only by fail() or the listener's onFailed().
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
 * 停车捷付支付
 */

public class JuHeParkPayActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.pay_radio_juje)
    RadioButton pay_radio_juje;

    @Bind(R.id.pay_radio_Alipay)
    RadioButton pay_radio_Alipay;

    @Bind(R.id.pay_radio_wechart)
    RadioButton pay_radio_wechart;

    @Bind(R.id.confirm_tv_pay)
    TextView confirm_tv_pay;//确认支付

    private String orderNumber;
    private String parkmoney;
    private String driver_name;//司机名字
    private String driver_plate;//车牌号
    private String payType = "5";//付款方式默认5

    /**
     * Stays null until success() handles a juhepay response; onClick tests it before paying.
     */
    private JuheAPI.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.juhe_activity);
        ButterKnife.bind(this);
        inintView();
    }

    private void inintView() {
        // Sent as "ordernum" in every repay request, including those repeated from onClick.
        orderNumber = getIntent().getStringExtra("juheparkordernum");//停车支付订单编号
        parkmoney = getIntent().getStringExtra("parkmoney");
        // For an amount extra of "12.5" the button reads "确认支付12.5元".
        confirm_tv_pay.setText("确认支付" + parkmoney + "元");
        requestPayInfo();//获取支付信息
    }

    //-----------------------支付--------------------------------------------//
    private CcbPayResultListener listener = new CcbPayResultListener() {
        // Shows the whole result map, then one message per entry; the confirm button stays
        // disabled after success.
        @Override
        public void onSuccess(Map<String, String> map) {
            //支付成功
            showMsg("支付成功6666:::" + map);
            for (Map.Entry<String, String> t : map.entrySet()) {
                showMsg("key --" + t.getKey() + "  value --" + t.getValue());
            }

        }

        // Reverses the disabling done in onClick so the user can choose a channel and tap again.
        @Override
        public void onFailed(String s) {
            //支付失败
            confirm_tv_pay.setClickable(true);
            confirm_tv_pay.setFocusable(true);
            showMsg("订单支付失败23333::::" + s);
        }
    };

    @OnClick({R.id.juhe_back, R.id.confirm_tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.juhe_back:
                //返回
                finishActivity();
                break;
            case R.id.confirm_tv_pay:
                // No DataBean yet means the repay request has not succeeded, so this tap only asks
                // again; the button was never disabled on this path.
                if (data == null) {
                    requestPayInfo();
                    break;
                }
                // The button is disabled before paying so that a second tap cannot start another
                // payment. In this class fail() and a failed payment enable it again.
                confirm_tv_pay.setClickable(false);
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
                    // All three channels get the same URL from the repay response and the same
                    // listener, so results are handled identically.
                    alipayPlatform.pay();

                } else {
                    //如果选中微信支付
                    Platform wechatPayPlatform = new CcbPayWechatPlatform.Builder()
                            .setActivity(this)
                            .setListener(listener) //支付后的监听回调
                            .setParams(data.getUrl())
                            .build();
                    // Reached whenever neither of the first two buttons is checked, including when
                    // none is checked at all.
                    wechatPayPlatform.pay();

                }
                break;
        }
    }

    /**
     * The token comes from ShareManager and the other parameters are fixed strings; paytype is
     * sent as the literal "5". Compared with JuHePayActivity's request, this one adds stop=1. The
     * reply comes back through success() or fail() because this activity is passed as the
     * listener.
     */
    private void requestPayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", orderNumber);
        map.put("client", "1");
        map.put("paytype", "5");
        map.put("platform", "2");
        map.put("stop", "1");
        httpUtils.post("Taxipay/repay", map, new Events<>(RequestMeth.juhepay), this, JuheAPI.class);
    }

    @Override
    public void success(Events<Enum<?>> event, Object t, String time) {
        // event.type is the RequestMeth given to Events when the request was posted. Any type
        // other than juhepay is ignored.
        RequestMeth meth = (RequestMeth) event.type;
        switch (meth) {
            case juhepay:
                // From here on, confirm taps start a payment instead of re-requesting.
                data = (JuheAPI.DataBean) t;
                Log.e("alex", "-------------data.getUrl():::" + data.getUrl());
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> event, Object t) {
        // Also runs when the repay request itself fails, when the button was never disabled; it
        // then simply stays enabled.
        confirm_tv_pay.setClickable(true);
        confirm_tv_pay.setFocusable(true);
        dismissProgressDialog();
        // t is cast to the app's Error type, whose message is shown before toLogin receives it.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) t;
        showMsg(error.getMsg());
        toLogin(error);
    }
}

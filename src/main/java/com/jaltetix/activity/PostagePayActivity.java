/*
 * Lets the user pay an invoice's postage by WeChat Pay, Alipay or a third option, and then reports
 * the outcome. On creation it reads the invoice id and prices from the intent, and fetches the
 * prices from "Invoice/postage" when none is passed. The submit button posts the chosen method to
 * "Invoice/repay" with this activity as the listener. success then hands the reply to the Alipay
 * SDK on a pool thread, to the WeChat SDK, or straight to the invoice history screen. Alipay
 * results come back through mHandler, and WeChat results come back through the static result and
 * code fields of WXPayEntryActivity, which onStart checks. Both paths end in backResult, which
 * clears that shared state.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.Pay;
import com.jaltetix.model.PayResult;
import com.jaltetix.model.respond.GetPostageAPI;
import com.jaltetix.model.respond.PayWchatAPi;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomAlertDialog;
import com.jaltetix.wxapi.WXPayEntryActivity;

import java.util.HashMap;

public class PostagePayActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.postage_icon_weixin)
    TextView postageIconWeixin;
    @Bind(R.id.wechart_price)
    TextView wechartPrice;
    @Bind(R.id.paying_radio_weChart)
    RadioButton payingRadioWeChart;
    @Bind(R.id.postage_icon_ailpay)
    TextView postageIconAilpay;
    @Bind(R.id.ailpay_price)
    TextView ailpayPrice;
    @Bind(R.id.paying_radio_ailpay)
    RadioButton payingRadioAilpay;
    @Bind(R.id.postage_icon_delivery)
    TextView postageIconDelivery;
    @Bind(R.id.delivery_price)
    TextView deliveryPrice;
    @Bind(R.id.paying_radio_delivery)
    RadioButton payingRadioDelivery;
    @Bind(R.id.pay_status)
    LinearLayout payStatus;
    @Bind(R.id.billing_tips)
    TextView billingTips;
    @Bind(R.id.billing_submit)
    TextView billingSubmit;
    /**
     * Created once with no app id so that preparePayment can check whether WeChat is installed. It
     * is replaced by an instance registered to the server's app id before any payment request is
     * sent.
     */
    private IWXAPI myApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * The invoice id from the launching intent, sent as "id" with the repay request.
     */
    private String id;
    /**
     * Shown for both WeChat and Alipay, while offprice is shown for the third option. Both come
     * from the intent, or from the postage reply when the intent has no price.
     */
    private String price;
    private String offprice;
    protected CustomAlertDialog.Builder alertDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postage_pay);
        ButterKnife.bind(this);
        inintView();
    }

    /**
     * Reads the "id", "price" and "offPrice" extras before anything uses them. When
     * Tool.isEmpty(price) holds, the three price labels stay unset until the reply to
     * requestPostage fills them. Otherwise all three labels are set right away from the extras.
     */
    private void inintView() {
         actionBarTvTitle.setText("选择支付方式");
        id = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        offprice = getIntent().getStringExtra("offPrice");
        alertDialogBuilder = new CustomAlertDialog.Builder(this);
        if (Tool.isEmpty(price)) {
            requestPostage();
        } else {
            wechartPrice.setText(price + "元");
            ailpayPrice.setText(price + "元");
            deliveryPrice.setText(offprice + "元");
        }
        setCheckListenr();
        billingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumbit();
            }
        });
    }

    /**
     * The three radio buttons are kept mutually exclusive by hand, so checking one unchecks the
     * other two. Those unchecks re-enter the other listeners with isChecked false, which do
     * nothing, so the calls never loop.
     */
    private void setCheckListenr() {
        payingRadioWeChart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payingRadioAilpay.setChecked(false);
                    payingRadioDelivery.setChecked(false);
                }
            }
        });
        payingRadioAilpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payingRadioWeChart.setChecked(false);
                    payingRadioDelivery.setChecked(false);
                }
            }
        });
        payingRadioDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payingRadioWeChart.setChecked(false);
                    payingRadioAilpay.setChecked(false);
                }
            }
        });
    }

    /**
     * 获取邮费
     */
    private void requestPostage() {
        // Uses its own listener instead of the activity's, so this reply never reaches the
        // activity's success switch and no progress dialog is shown or dismissed.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        httpUtils.post("Invoice/postage", map, new Events(RequestMeth.getPostage), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object object, String version) {
                GetPostageAPI.DataBean postage = (GetPostageAPI.DataBean) object;

                // These assignments overwrite any values taken from the intent. The online price
                // goes to both online methods and the offline price goes to the third label.
                price = postage.getOnline();
                offprice = postage.getOffline();
                wechartPrice.setText(price + "元");
                ailpayPrice.setText(price + "元");
                deliveryPrice.setText(offprice + "元");
            }

            @Override
            public void fail(Events<Enum<?>> events, Object object) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) object;
                showMsg(error.getMsg());
                toLogin(error);
            }
        }, GetPostageAPI.class);
    }

    /**
     * Shows the progress dialog before posting, and the activity's success or fail dismisses it.
     * The pay code follows the checked button: "1" with WeChat, whose reply is parsed as
     * PayWchatAPi, and "2" with Alipay. The else branch sends "5" both when the third button is
     * checked and when none is.
     */
    private void sumbit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("id", id);
        showProgressDialog(R.string.loding);
        if (payingRadioWeChart.isChecked()) {
            map.put("pay", "1");
            httpUtils.post("Invoice/repay", map, new Events(RequestMeth.pay), this, PayWchatAPi.class);
        } else if (payingRadioAilpay.isChecked()) {
            map.put("pay", "2");
            httpUtils.post("Invoice/repay", map, new Events(RequestMeth.pay), this, BaseEnty.class);
        } else {
            map.put("pay", "5");
            httpUtils.post("Invoice/repay", map, new Events(RequestMeth.pay), this, BaseEnty.class);
        }
    }

    @Override
    public void success(Events<Enum<?>> events, Object object, String version) {
        // The reply is handled by reading the radio buttons again, so the cast must match the
        // class chosen in sumbit. The object is order info as a String for Alipay and a Pay for
        // WeChat. In the remaining case no SDK is called and the history screen opens at once.
        switch ((RequestMeth) (events.type)) {
            case pay:
                if (payingRadioAilpay.isChecked()) {
                    String orderinfo = (String) object;
                    preparePayZhifubao(orderinfo);
                } else if (payingRadioWeChart.isChecked()) {
                    Pay pay = (Pay) object;
                    preparePayment(pay);
                } else
                    toActivity(HistoryInvoiceActivity.class, true);
                break;
        }
        // Runs after every branch, including Alipay, whose payment is still going on another
        // thread.
        dismissProgressDialog();
    }

    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        // Dismissed first so that the dialog shown in sumbit does not stay up when the repay
        // request fails.
        dismissProgressDialog();
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) object;
        showMsg(error.getMsg());
        toLogin(error);
    }


    /**
     * The installation check uses the initial myApi. Only when it passes is a new instance created
     * and registered with the reply's app id. The WeChat outcome is not returned here; it is
     * picked up later in onStart.
     */
    private void preparePayment(Pay prepare) {
        Constants.WX_APP_ID = prepare.getAppid();
        if (!isWXAppInstalledAndSupported(myApi)) {
            showMsg("请先安装微信客户端");
        } else {
            myApi = WXAPIFactory.createWXAPI(this, prepare.getAppid(), true);
            myApi.registerApp(prepare.getAppid());
            PayReq req = getPayReq(prepare);
            myApi.sendReq(req);
        }
    }

    /**
     * True only when the WeChat app is installed and its API is reported as supported.
     */
    private boolean isWXAppInstalledAndSupported(IWXAPI api) {
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on threadPool. The raw result
     * string is then posted to mHandler so that the UI work happens on the handler's thread.
     */
    private void preparePayZhifubao(final String pay) {
        final Runnable payRunnable = new Runnable() {


            @Override
            public void run() {
                PayTask alipay = new PayTask(PostagePayActivity.this);
                String result = alipay.pay(pay, true);
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        threadPool.addTask(payRunnable);
    }


    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the activity. A "9000" status sets code 0, and backResult shows success and opens
     * the history screen. "8000" only shows a message and leaves the screen open. Any other status
     * sets code 1, and backResult reports failure after "支付失败".
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            // PayResult parses the raw SDK string, and only its status decides the branch below.
            PayResult payResult = new PayResult((String) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                WXPayEntryActivity.code = 0;
                backResult();
            } else {
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    showMsg("支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败
                    showMsg("支付失败");
                    WXPayEntryActivity.code = 1;
                    backResult();
                }
            }

        }
    };

    /**
     * Reads the shared code: 0 shows success and calls toActivity for the history screen with
     * true. Any other value, such as 1 from the Alipay path, shows the failure message. Afterwards
     * result is set to false and code to -1000, so a later onStart does not replay the same
     * outcome.
     */
    private void backResult() {
        dismissProgressDialog();
        switch (WXPayEntryActivity.code) {
            case 0:
                showMsg("支付成功");
                toActivity(HistoryInvoiceActivity.class, true);
                break;
            default:
                showMsg("订单支付失败");
                break;
        }
        WXPayEntryActivity.result = false;
        WXPayEntryActivity.code = -1000;
    }

    /**
     * Copies the server's prepared order fields one by one into the WeChat request. The signature
     * comes from the server and nothing is computed here.
     */
    private PayReq getPayReq(Pay prepare) {
        PayReq req = new PayReq();
        req.appId = prepare.getAppid();
        req.partnerId = prepare.getMch_id();
        req.prepayId = prepare.getPrepay_id();
        req.packageValue = prepare.getPack();
        req.nonceStr = prepare.getNonce_str();
        req.timeStamp = prepare.getTimestamp();
        Constants.WX_APP_ID = req.appId;
        req.sign = prepare.getSign();
        return req;
    }

    /**
     * onStart runs again when this screen becomes visible after the WeChat flow, and the outcome
     * is handled here if the shared result flag is set. backResult clears the flag, so later
     * starts do nothing until it is set again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (WXPayEntryActivity.result) {
            backResult();
        }
    }

    /**
     * Also reached through the back-arrow binding. Asks for confirmation before leaving: cancel
     * only closes the dialog, while confirm closes it and finishes the activity.
     */
    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        alertDialogBuilder.setContentStr("放弃本次支付？").setConfirmStr("确定")
                .setCancelStr("取消").setTitleStr("提示");
        alertDialogBuilder.setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                alertDialogBuilder.dismiss();
            }
        }, new CustomAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                alertDialogBuilder.dismiss();
                finishActivity();
            }
        }).show();
    }
}

/*
 * Shows the fare and driver details for one finished ride, whose order number arrives in the
 * starting intent, and lets the rider pay by Alipay, WeChat or account balance. On creation it
 * requests the order details and the account balance in parallel. The order response fills the
 * driver and fare views. A confirm click disables the button and posts a pay request whose
 * response branches on the radio button checked at that moment. Alipay runs on a pool thread and
 * returns through mHandler. WeChat hands a PayReq to the WeChat app. Balance payment finishes at
 * once. Every path reports through the static code and result fields of WXPayEntryActivity, which
 * backResult reads and then resets.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hedgehog.ratingbar.RatingBar;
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
import com.jaltetix.model.respond.AccountBalanceAPI;
import com.jaltetix.model.respond.PayOrderAPI;
import com.jaltetix.model.respond.PayWchatAPi;
import com.jaltetix.utils.CircleImageView;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;
import com.jaltetix.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.HashMap;

public class PayingActivity extends BaseActivity implements OnRequestListener {

    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.paying_totalPaying)
    TextView payingTotalPaying;
    @Bind(R.id.paying_moreDetail)
    TextView payingMoreDetail;
    @Bind(R.id.paying_tv_basePrice)
    TextView payingTvBasePrice;
    @Bind(R.id.paying_tv_basePriceValue)
    TextView payingTvBasePriceValue;
    @Bind(R.id.paying_tv_distance)
    TextView payingTvDistance;
    @Bind(R.id.paying_tv_distanceValue)
    TextView payingTvDistanceValue;
    @Bind(R.id.paying_tv_waitTime)
    TextView payingTvWaitTime;
    @Bind(R.id.paying_tv_waitTimeValue)
    TextView payingTvWaitTimeValue;
    @Bind(R.id.paying_layout_fareDetail)
    RelativeLayout payingLayoutFareDetail;
    @Bind(R.id.paying_radio_type)
    RadioGroup payingRadioType;
    @Bind(R.id.paying_radio_weChart)
    RadioButton payingRadioWeChart;
    @Bind(R.id.paying_radio_Alipay)
    RadioButton payingRadioAlipay;
    @Bind(R.id.confirm_tv_paying)
    TextView confirmTvPaying;
    @Bind(R.id.paying_tv_multiple)
    TextView payingTvMultiple;
    @Bind(R.id.paying_tv_multipleValue)
    TextView payingTvMultipleValue;
    @Bind(R.id.paying_tv_nightService)
    TextView payingTvNightService;
    @Bind(R.id.paying_tv_nightServiceValue)
    TextView payingTvNightServiceValue;
    @Bind(R.id.driver_iv_head)
    CircleImageView driverIvHead;
    @Bind(R.id.driver_tv_driverInfo)
    TextView driverName;
    @Bind(R.id.driver_tv_taxiInfo)
    TextView taxiInfo;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.driver_tv_score)
    TextView driverScore;
    @Bind(R.id.driver_tv_orders)
    TextView driverOrders;
    @Bind(R.id.paying_tips)
    TextView payingTips;
    @Bind(R.id.paying_tips_value)
    TextView payingTipsValue;
    @Bind(R.id.paying_tv_test)
    TextView paying_tv_test;
    @Bind(R.id.paying_back)
    TextView payingBack;
    @Bind(R.id.paying_back_value)
    TextView payingBackValue;

    /**
     * Read from the intent's "order" extra and sent with the order, pay and complaint requests,
     * then passed on to RateActivity after a successful payment.
     */
    private String orderNumber;
    /**
     * Stays null until the order response arrives; the complaint menu item checks for that before
     * reading the driver name and plate.
     */
    private PayOrderAPI.Data data;
    /**
     * Set from data.getMobile() when the order loads and used to build the tel: URI for the call
     * button.
     */
    private String photo;
    /**
     * Built lazily by initPop and set back to null by dismissPopWindow, so each dismissed popup is
     * rebuilt on the next show.
     */
    private PopupWindow popupWindow;
    /**
     * The first instance is created with a null app id and is used only to check whether WeChat is
     * installed and supported; preparePayment replaces it with one registered to the server's app
     * id.
     */
    private IWXAPI myApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Sent as the paytype parameter. The Alipay button's listener keeps it at "2" while Alipay is
     * checked and sets "1" otherwise, so both other choices send "1".
     */
    private String payType = "2";
    /**
     * Toggled by the more-detail click; true means the fare-detail layout is currently gone.
     */
    private boolean isHidden = true;


    /**
     * ButterKnife.bind has to follow setContentView, since the generated binder looks each id up
     * in the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paying);
        ButterKnife.bind(this);
        actionBarTvTitle.setText("车费支付");
        actionBarTvMenu.setText("更多");
        inintView();
    }

    private void inintView() {
        orderNumber = getIntent().getStringExtra("order");
        // The listener is attached before setChecked(true), so the initial check passes through
        // the same code that keeps payType in step with the selection.
        payingRadioAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    payType = "2";
                }else {
                    payType = "1";
                }
            }
        });
        payingRadioAlipay.setChecked(true);
        // The dialog opened here is dismissed by success or fail for the order request; the
        // balance request has its own listener and never touches the dialog.
        showProgressDialog(R.string.loding);
        requestOrder();
        requestBalance();
        // The back arrow is hidden, and onKeyDown swallows the back key, so payment is the only
        // way off this screen.
        actionBarIvBack.setVisibility(View.INVISIBLE);
    }

    /**
     * The response is parsed as PayOrderAPI and delivered to this activity's success method under
     * the payOder type, where it fills the views.
     */
    private void requestOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform","2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", orderNumber);
        httpUtils.post("Taxipay/get", map, new Events<>(RequestMeth.payOder), this, PayOrderAPI.class);
    }

    /**
     * Null is passed for the events and an anonymous listener handles the reply, so this response
     * never reaches the success switch below. A failure is ignored and leaves the label unchanged.
     */
    private void requestBalance() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform","2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        httpUtils.post("Member/getBalance", map, null, new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object object, String code) {
                AccountBalanceAPI.DataBean data = (AccountBalanceAPI.DataBean) object;
                paying_tv_test.setText("余额支付（余：￥" + data.getMoney() + "）");
            }

            @Override
            public void fail(Events<Enum<?>> events, Object object) {

            }
        }, AccountBalanceAPI.class);
    }

    /**
     * One handler serves four views and decides what to do from the clicked view's id.
     */
    @OnClick({R.id.action_bar_tv_menu, R.id.confirm_tv_paying, R.id.paying_moreDetail, R.id.driver_iv_call})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_tv_menu:
                showPopWindow(findViewById(R.id.paying_action_bar_title));
                break;
            case R.id.confirm_tv_paying:
                // The button stays disabled until success handles the pay type or fail runs, so
                // repeated taps cannot send a second pay request.
                confirmTvPaying.setClickable(false);
                confirmTvPaying.setFocusable(false);
                requestPayInfo();
                break;
            case R.id.paying_moreDetail:
                if (isHidden) {
                    payingLayoutFareDetail.setVisibility(View.VISIBLE);
                    isHidden = false;
                } else {
                    payingLayoutFareDetail.setVisibility(View.GONE);
                    isHidden = true;
                }
                break;
            case R.id.driver_iv_call:
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + photo)));
                break;
        }
    }

    /**
     * Alipay and WeChat post to the same endpoint and differ only in paytype and in the response
     * class: BaseEnty for Alipay, whose success object is then cast to a String, and PayWchatAPi
     * for WeChat, cast to Pay. With neither button checked, the balance endpoint is used.
     */
    private void requestPayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", orderNumber);
        map.put("client", "1");//用户端
        map.put("paytype", payType);
        map.put("platform","2");
        if (payingRadioAlipay.isChecked()) {
            showProgressDialog(R.string.loding);
            httpUtils.post("taxipay/repay", map, new Events<>(RequestMeth.pay), this, BaseEnty.class);
        } else if (payingRadioWeChart.isChecked()) {
            showProgressDialog(R.string.loding);
            httpUtils.post("taxipay/repay", map, new Events<>(RequestMeth.pay), this, PayWchatAPi.class);
        } else {
            showProgressDialog(R.string.loding);
            httpUtils.post("Taxipay/balancePay", map, new Events<>(RequestMeth.pay), this, BaseEnty.class);
        }
    }

    /**
     * Only the first back press is consumed and answered with a message. Repeats of a held key and
     * all other keys return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showMsg("请先完成支付！");
            return true;
        }
        return false;
    }

    /**
     * Handles both the order and pay requests, telling them apart by the RequestMeth type carried
     * in the Events object created with each request.
     */
    @Override
    public void success(Events<Enum<?>> events, Object object, String code) {
        dismissProgressDialog();
        switch ((RequestMeth) events.type) {
            case payOder:
                // Kept for the complaint screen, which needs the driver's name and plate.
                data = (PayOrderAPI.Data) object;
                driverName.setText(data.getName() + "." + data.getPlate());
                taxiInfo.setText(data.getModel());
                // getStar must be a numeric string; Float.parseFloat and Double.parseDouble below
                // throw on anything else.
                ratingBar.setStar(Float.parseFloat(data.getStar()));
                driverScore.setText(data.getStar());
                // This replaces the raw star text set on the line above with a one-decimal format.
                driverScore.setText(Tool.formatDecimal(Double.parseDouble(data.getStar()), 1) + "");
                // This overwrites the plain model text set a few lines earlier with a labelled
                // version that falls back to a default text.
                taxiInfo.setText("车型：" + Tool.formatData(data.getModel(), "暂无"));
                driverOrders.setText(data.getNum() + "单");
                LodImageUtil.display(data.getImg(), driverIvHead);
                payingTotalPaying.setText("￥" + data.getPrice());
                payingTvBasePriceValue.setText(data.getStart_price());
                payingTvDistanceValue.setText(data.getUnit_price());
                payingTvWaitTimeValue.setText(data.getPass_time());
                confirmTvPaying.setText("确认支付" + data.getPrice() + "元");
                // The distance is divided by 1000 to turn meters into kilometers; for example 3500
                // is shown as 3.5.
                payingTvDistance.setText("里程(" + data.getDistance().doubleValue() / 1000.0 + "公里)");
                payingTvWaitTime.setText("时长费(" + Tool.secToTime(data.getTime()) + ")");
                payingTvMultipleValue.setText(data.getMultiple());
                // The night-service, empty-return and tip rows are made visible only when their
                // value, rounded to two places, is above zero; otherwise they keep whatever
                // visibility the layout gives them.
                if (Tool.formatDecimal(Double.parseDouble(data.getNight_service()), 2) > 0) {
                    payingTvNightService.setVisibility(View.VISIBLE);
                    payingTvNightServiceValue.setVisibility(View.VISIBLE);
                    payingTvNightServiceValue.setText(data.getNight_service());
                }
                if (Tool.formatDecimal(Double.parseDouble(data.getEmpty_attach()), 2) > 0){
                    payingBack.setVisibility(View.VISIBLE);
                    payingBackValue.setVisibility(View.VISIBLE);
                    payingBackValue.setText(data.getEmpty_attach());
                }
                if (Tool.formatDecimal(Double.parseDouble(data.getTip()), 2) > 0) {
                    payingTips.setVisibility(View.VISIBLE);
                    payingTipsValue.setVisibility(View.VISIBLE);
                    payingTipsValue.setText(Tool.formatDecimal(Double.parseDouble(data.getTip()),2)+"元");
                }
                photo = data.getMobile();
                break;
            case locdCars:

                toActivity(MainActivity.class, true);
                break;

            // The confirm button is re-enabled first, and the branch below follows whichever radio
            // button is checked when the response arrives.
            case pay:
                confirmTvPaying.setClickable(true);
                confirmTvPaying.setFocusable(true);

                if (payingRadioAlipay.isChecked()) {
                    String orderinfo = (String) object;
                    preparePayZhifubao(orderinfo);
                } else if (payingRadioWeChart.isChecked()) {
                    Pay pay = (Pay) object;
                    preparePayment(pay);
                } else {
                    // A balance payment is already settled by the server, so code is set to the
                    // success value 0 before backResult reads it.
                    WXPayEntryActivity.code = 0;
                    backResult();
                }

                break;
        }
    }

    /**
     * Re-enables confirm and clears the dialog for any failed request, then shows the error's
     * message and hands the error to toLogin.
     */
    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        confirmTvPaying.setClickable(true);
        confirmTvPaying.setFocusable(true);
        dismissProgressDialog();
        // The failure object is always treated as the project's http Error type; a different
        // object here would throw ClassCastException.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) object;
        showMsg(error.getMsg());
        toLogin(error);
    }

    /**
     * The global WeChat app id is overwritten with the one from the server before anything else.
     * The installed check uses the instance made at construction. The result is not returned here;
     * it comes back through WXPayEntryActivity and is read in onStart.
     */
    private void preparePayment(Pay prepare) {
        Constants.WX_APP_ID = prepare.getAppid();
        if (!isWXAppInstalledAndSupported(myApi)) {
            showMsg("请先安装微信客户端");
        } else {
            myApi = WXAPIFactory.createWXAPI(this, prepare.getAppid(), true);
            //注册Id到微信
            myApi.registerApp(prepare.getAppid());

            PayReq req = getPayReq(prepare);
            //拉起微信支付SDK
            myApi.sendReq(req);
        }
    }

    private boolean isWXAppInstalledAndSupported(IWXAPI myApi) {
        return myApi.isWXAppInstalled()
                && myApi.isWXAppSupportAPI();
    }

    /**
     * Code 0 shows success and opens RateActivity with the order number; any other value only
     * shows a failure message. Resetting result to false and code to -1000 afterwards stops
     * onStart from repeating the outcome on the next start.
     */
    private void backResult() {
        dismissProgressDialog();
        switch (WXPayEntryActivity.code) {
            case 0:
                showMsg("订单支付成功");
                HashMap<String, Serializable> map = new HashMap<>();
                map.put("order", orderNumber);
                toActivity(RateActivity.class, map, true);
                break;
            default:
                showMsg("订单支付失败");
                break;
        }
        WXPayEntryActivity.result = false;
        WXPayEntryActivity.code = -1000;
    }


    /**
     * Copies the server's prepay fields one by one into the WeChat request; the sign comes from
     * the server and is not computed on the device.
     */
    private PayReq getPayReq(Pay prepare) {
        PayReq req = new PayReq();
        req.appId = prepare.getAppid();
        req.partnerId = prepare.getMch_id();
        req.prepayId = prepare.getPrepay_id();
        req.packageValue = prepare.getPack();
        req.nonceStr = prepare.getNonce_str();
        req.timeStamp = prepare.getTimestamp();
        // The global app id is set again from the request itself, so it matches the request being
        // sent.
        Constants.WX_APP_ID = req.appId;
        req.sign = prepare.getSign();
        return req;
    }


    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on the thread pool and its result
     * string is posted back to the main thread through mHandler.
     */
    private void preparePayZhifubao(final String p) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayingActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(p, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        threadPool.addTask(payRunnable);
    }

    /**
     * Created without a Looper argument during construction on the main thread, so handleMessage
     * and the view and dialog calls in it run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                showMsg("支付成功");
                WXPayEntryActivity.code = 0;
                backResult();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    // The pending status only shows a message: code stays unchanged and backResult
                    // is not called, so the rider stays on this screen with confirm enabled.
                    showMsg("支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    showMsg("支付失败");
                    // Code 1 is any value other than 0, so backResult takes its failure branch.
                    WXPayEntryActivity.code = 1;
                    backResult();
                }
            }
        }
    };

    /**
     * After the rider returns from the WeChat app, WXPayEntryActivity sets result, and backResult
     * reports the code it left.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (WXPayEntryActivity.result) {
            backResult();
        }
    }

    /**
     * The popup fills the screen and is focusable. Any touch on its root dismisses it; returning
     * false leaves the event unconsumed, so the menu items' click listeners still receive it.
     */
    private void initPop() {
        final View popupWindow_view = getLayoutInflater().inflate(R.layout.traveling_more_pop, null, false);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopWindow();
                return false;
            }
        });
        popupWindow_view.findViewById(R.id.linear_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                toActivity(CustomerActivity.class,false);
            }
        });
        popupWindow_view.findViewById(R.id.linear_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the order has loaded there is no driver name or plate to send, so the
                // popup just closes.
                if (data == null) {
                    dismissPopWindow();
                    return;
                }
                Intent intent = new Intent(PayingActivity.this,ComplaintAcitivity.class);
                intent.putExtra("driver_name",data.getName());
                intent.putExtra("driver_plate",data.getPlate());
                intent.putExtra("order",orderNumber);
                dismissPopWindow();
                startActivity(intent);
            }
        });
    }

    /**
     * An existing popup that is not showing is reused; if there is none, or one is already
     * showing, a new one is built and shown.
     */
    private void showPopWindow(View trigger) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(trigger);
        } else {
            initPop();
            popupWindow.showAsDropDown(trigger);
        }
    }


    /**
     * Clearing the field after dismissal makes the next showPopWindow build a fresh popup.
     */
    private void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}

/*
 * Shows the fee for a finished parking order and takes payment by Alipay, WeChat or account
 * balance, then moves on to rating. On creation it reads the order number from the intent and
 * fetches order details and balance; the order response fills the fare views and the confirm
 * button. Confirm sends a pay request chosen by the checked radio button. The response starts the
 * Alipay task on a worker thread, launches WeChat, or completes at once for balance. Results reach
 * backResult through mHandler, onStart or the balance branch, and backResult reads and resets
 * static code and result fields on WXPayEntryActivity.
 */
package com.jaltetix.activity;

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
import com.jaltetix.model.ParkPayOrderAPI;
import com.jaltetix.model.Pay;
import com.jaltetix.model.PayResult;
import com.jaltetix.model.respond.AccountBalanceAPI;
import com.jaltetix.model.respond.PayWchatAPi;
import com.jaltetix.utils.Tool;
import com.jaltetix.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 停车后的支付费用方式界面
 */
public class ParkPayingActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.parkpay_tv_multipleValue)
    TextView parkpay_tv_multipleValue;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.driver_tv_driverInfo)
    TextView driver_tv_driverInfo;
    @Bind(R.id.driver_tv_area)
    TextView driver_tv_area;
    @Bind(R.id.driver_tv_numb)
    TextView driver_tv_numb;
    @Bind(R.id.parkpay_totalPaying)
    TextView parkpay_totalPaying;
    @Bind(R.id.parkpay_layout_fareDetail)
    RelativeLayout parkpayLayoutFareDetail;
    @Bind(R.id.parkpay_tv_basePriceValue)
    TextView parkpay_tv_basePriceValue;
    @Bind(R.id.parkpay_tv_distanceValue)
    TextView parkpay_tv_distanceValue;
    @Bind(R.id.parkpay_tv_waitTimeValue)
    TextView parkpay_tv_waitTimeValue;
    @Bind(R.id.confirm_tv_paying)
    TextView confirm_tv_paying;
    @Bind(R.id.parkrating_bar)
    RatingBar parkrating_bar;
    @Bind(R.id.parkdriver_tv_score)
    TextView parkdriver_tv_score;
    @Bind(R.id.parkpay_radio_weChart)
    RadioButton parkpayRadioWeChart;
    @Bind(R.id.parkpay_radio_Alipay)
    RadioButton parkpayRadioAlipay;
    @Bind(R.id.parkpay_tv_test)
    TextView parkpay_tv_test;
    /**
     * Created with a null app id and used only for the install check; preparePayment replaces it
     * with an instance registered to the app id from the pay response.
     */
    private IWXAPI myApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Sent as paytype; the Alipay radio's listener keeps it at 2 while that radio is checked and 1
     * otherwise.
     */
    private String payType = "2";
    private boolean isHidden = true;  //用来控制明细的下拉列表、true代表内容影藏状态；false代表明细列表显示状态
    private PopupWindow popupWindow;
    private String ordernumb;    //订单号
    /**
     * Order details from the parkorderinfo response; null until that response arrives.
     */
    private ParkPayOrderAPI.Data data;
    /**
     * Parses the raw Alipay result string posted from the pay worker thread. It is created while
     * the activity is built on the main thread, so its messages run there and may update views and
     * start activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showMsg("支付成功");
                // Writing 0 to the shared static code makes backResult take its success branch.
                WXPayEntryActivity.code = 0;
                backResult();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                showMsg("支付结果确认中");
            } else {
                showMsg("支付失败");
                // Any other status is stored as 1, which backResult treats as failure.
                WXPayEntryActivity.code = 1;
                backResult();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_parkpaying);
        ButterKnife.bind(this);
        actionBarTvTitle.setText("停车费支付");
        actionBarTvMenu.setText("更多");
        inintView();
    }

    private void inintView() {
        // The order number is sent with both the order and pay requests; a missing comordernum
        // extra leaves it null.
        ordernumb = getIntent().getStringExtra("comordernum");
        parkpayRadioAlipay.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    payType = "2";   //2代表支付宝支付
                } else {
                    payType = "1";
                }
            }
        });
        // payType already starts at 2, so it agrees with this choice whether or not the call
        // changes the state and fires the listener.
        parkpayRadioAlipay.setChecked(true);  //初始化选择支付宝支付方式
        // One dialog covers both requests, but only the order response dismisses it, in success or
        // fail; the balance listener never does.
        showProgressDialog(R.string.loding);
        requestOrder();
        requestBalance();
        actionBarIvBack.setVisibility(View.INVISIBLE);     //支付界面隐藏返回按钮
    }

    private void requestOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", ordernumb);
        // The response is parsed as ParkPayOrderAPI and reaches this activity's success with type
        // parkorderinfo.
        httpUtils.post("PassengerOrder/payInfo", map, new Events<>(RequestMeth.parkorderinfo), this, ParkPayOrderAPI.class);
    }

    private void requestBalance() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        // Balance has its own listener and no event, so its result never enters the activity's
        // success switch. A failure is ignored and the balance text keeps its layout value.
        httpUtils.post("Member/getBalance", map, null, new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object object, String msg) {//余额
                AccountBalanceAPI.DataBean data = (AccountBalanceAPI.DataBean) object;
                parkpay_tv_test.setText("余额支付（余：￥" + data.getMoney() + "）");
            }

            @Override
            public void fail(Events<Enum<?>> events, Object object) {

            }
        }, AccountBalanceAPI.class);
    }

    @OnClick({R.id.action_bar_tv_menu, R.id.parkpay_moreDetail, R.id.confirm_tv_paying})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_tv_menu:
                showPopWindow(findViewById(R.id.parkpay_action_bar_title));
                break;
            case R.id.parkpay_moreDetail:
                // isHidden mirrors the detail layout's visibility and each click flips both, so
                // they agree only if the layout starts hidden.
                if (isHidden) {
                    parkpayLayoutFareDetail.setVisibility(View.VISIBLE);
                    isHidden = false;
                } else {
                    parkpayLayoutFareDetail.setVisibility(View.GONE);
                    isHidden = true;
                }
                break;
            case R.id.confirm_tv_paying:
                // The button stays disabled until success with type pay, or any fail, turns it
                // back on, which prevents a second pay request meanwhile.
                confirm_tv_paying.setClickable(false);
                confirm_tv_paying.setFocusable(false);
                requestPayInfo();
                break;
        }
    }

    private void requestPayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", ordernumb);
        map.put("client", "1");
        map.put("paytype", payType);
        map.put("platform", "2");
        map.put("stop", "1");          //1代表是停车费用的支付
        // Alipay and WeChat both post to taxipay/repay and differ in paytype and response class.
        // The Alipay payload is later cast to a String order string, and the PayWchatAPi payload
        // to Pay.
        if (parkpayRadioAlipay.isChecked()) {
            showProgressDialog(R.string.loding);
            httpUtils.post("taxipay/repay", map, new Events<>(RequestMeth.pay), this, BaseEnty.class);
        } else if (parkpayRadioWeChart.isChecked()) {
            showProgressDialog(R.string.loding);
            httpUtils.post("taxipay/repay", map, new Events<>(RequestMeth.pay), this, PayWchatAPi.class);
        } else {
            showProgressDialog(R.string.loding);
            httpUtils.post("Taxipay/balancePay", map, new Events<>(RequestMeth.pay), this, BaseEnty.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back key event is consumed with a prompt to finish paying. Repeated back
        // events and all other keys return false without reaching the superclass.
        Boolean bool = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                showMsg("请先完成支付！");
                return true;
            }
        }
        return bool;
    }

    @Override
    public void success(Events<Enum<?>> events, Object object, String msg) {
        // The progress dialog is dismissed for every response before dispatching on the request
        // type.
        dismissProgressDialog();
        switch ((RequestMeth) events.type) {
            case parkorderinfo:           //停车费支付数据
                // A null payload shows a no-info message and leaves the views at their layout
                // values.
                data = (ParkPayOrderAPI.Data) object;
                if (data == null) {
                    showMsg("暂无停车场信息");
                    return;
                }
                driver_tv_driverInfo.setText(data.getSname());
                driver_tv_area.setText(data.getAname());
                driver_tv_numb.setText(data.getPname());
                // The star value must be numeric text, because Float.parseFloat and
                // Double.parseDouble throw on null or other input. The score text is set twice,
                // and the Tool.formatDecimal result is what remains.
                parkrating_bar.setStar(Float.parseFloat(data.getStar()));
                parkdriver_tv_score.setText(data.getStar());
                parkdriver_tv_score.setText(Tool.formatDecimal(Double.parseDouble(data.getStar()), 1) + "");
                parkpay_totalPaying.setText("￥" + data.getAmount() + "元");
                parkpay_tv_basePriceValue.setText(data.getDetail_start_price() + "元");
                parkpay_tv_distanceValue.setText(data.getDetail_time_price() + "元");
                parkpay_tv_waitTimeValue.setText(data.getOne_day() + "元");
                parkpay_tv_multipleValue.setText("超时取消违约收费20元");
                confirm_tv_paying.setText("确认支付" + data.getAmount() + "元");
                break;
            case locdCars:       //返回到主界面
                toActivity(MainActivity.class, true);
                break;
            case pay:
                // Re-enabling before dispatch lets the user retry if the external payment fails or
                // is abandoned.
                confirm_tv_paying.setClickable(true);
                confirm_tv_paying.setFocusable(true);
                if (parkpayRadioAlipay.isChecked()) {
                    //支付宝支付
                    String orderinfo = (String) object;
                    preparePayZhifubao(orderinfo);
                } else if (parkpayRadioWeChart.isChecked()) {
                    //微信支付
                    Pay prepare = (Pay) object;
                    preparePayment(prepare);
                } else {
                    // Balance payment has no external step, so success is recorded as code 0 and
                    // handled at once.
                    WXPayEntryActivity.code = 0;
                    backResult();
                }
                break;
        }
    }


    /**
     * Any failed request, order or pay, re-enables confirm, clears the dialog and shows the server
     * message. It then passes the error to toLogin. The payload is cast to Error, so a different
     * object would throw here.
     */
    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        /**
         * 费用支付前确认按钮时可点击的
         */
        confirm_tv_paying.setClickable(true);
        confirm_tv_paying.setFocusable(true);

        dismissProgressDialog();
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) object;
        showMsg(error.getMsg());
        toLogin(error);
    }


    private void preparePayment(Pay prepare) {
        // The app id is stored in the shared Constants field before the install check and again in
        // getPayReq.
        Constants.WX_APP_ID = prepare.getAppid();
        // The check uses the instance created with a null app id; if it fails, only a message is
        // shown and confirm is already enabled again.
        if (!isWXAppInstalledAndSupported(myApi)) {
            showMsg("请先安装微信客户端");
            return;
        }
        // The WeChat outcome does not come back through this method; onStart calls backResult when
        // the static WXPayEntryActivity.result is true.
        myApi = WXAPIFactory.createWXAPI(this, prepare.getAppid(), true);
        myApi.registerApp(prepare.getAppid());
        PayReq req = getPayReq(prepare);
        myApi.sendReq(req);
    }

    private boolean isWXAppInstalledAndSupported(IWXAPI api) {
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    /**
     * Code 0 opens ParkRateActivity with the order number under payordernum and finishes this
     * screen. Any other code, such as 1 from Alipay, shows failure and stays so the user can
     * retry. The flag and code are then reset to false and -1000, so a later onStart does not
     * replay the result.
     */
    private void backResult() {
        dismissProgressDialog();
        switch (WXPayEntryActivity.code) {
            case 0:
                showMsg("订单支付成功");
                HashMap<String, Serializable> maps = new HashMap<>();
                maps.put("payordernum", ordernumb);    //传递订单号到评分界面
                toActivity(ParkRateActivity.class, maps, true);
                finishActivity();
                break;
            default:
                showMsg("订单支付失败");
        }
        WXPayEntryActivity.result = false;
        WXPayEntryActivity.code = -1000;
    }

    private PayReq getPayReq(Pay prepare) {
        // Copies each field of the pay response into the SDK request; sign is copied unchanged
        // from the response.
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

    private void preparePayZhifubao(final String pay) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on the thread pool; its
        // result string goes to mHandler to be parsed on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ParkPayingActivity.this);
                String result = alipay.pay(pay, true);
                android.os.Message msg = new android.os.Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        threadPool.addTask(payRunnable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On each start, including the return from the WeChat screen, the static result flag
        // decides whether backResult runs, and backResult clears the flag.
        if (WXPayEntryActivity.result) {
            backResult();
        }
    }

    /**
     * 点击更多后弹出的一些信息
     */
    private void initPop() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.traveling_more_pop, null, false);
        // The popup fills the screen and is focusable, and a touch on its root view dismisses it.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 点击弹窗区域使弹窗消失
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the touch unconsumed after the popup is dismissed.
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopWindow();
                return false;
            }
        });
        //客服热线信息
        popupWindow_view.findViewById(R.id.linear_customer_service).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the customer screen opens; false keeps
                        // this activity open.
                        dismissPopWindow();
                        toActivity(CustomerActivity.class, false);
                    }
                });
        //投诉建议信息
        popupWindow_view.findViewById(R.id.linear_complaint).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * 显示弹出框
     */
    private void showPopWindow(View view) {
        // An existing popup that is not showing is reused. If there is none, or one is already
        // showing, a new one is built and shown.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        } else {
            initPop();
            popupWindow.showAsDropDown(view);
        }
    }

    private void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Nulling the field after dismiss makes the next showPopWindow rebuild the popup.
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}

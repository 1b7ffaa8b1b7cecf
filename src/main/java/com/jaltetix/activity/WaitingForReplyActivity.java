/*
 * Waits for a driver to accept a just-created order: it polls the server for the order's status,
 * shows the pickup point on a locked map with pulsing wave images, and lets the passenger cancel.
 * onCreate reads the intent extras and starts polling, then sets up the map; onMapLoaded later
 * centres the camera, adds the marker and starts the waves. Poll replies and cancel replies both
 * arrive in success or fail, told apart by the RequestMeth in the event. requestCount is shared by
 * the poll loop, the cancel reply and onDestroy, and the value 100 makes the loop finish without
 * reposting.
 */
package com.jaltetix.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.WaitingForReplyNoReplayAPI;
import com.jaltetix.model.respond.WaitingForReplySuccessAPI;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.view.CustomAlertDialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 等待接单
 */

public class WaitingForReplyActivity extends BaseActivity implements AMap.OnMapLoadedListener, OnRequestListener {

    @Bind(R.id.waiting_for_map)
    MapView waitingForMap;
    @Bind(R.id.waiting_car_number)
    TextView waitingCarNumber;
    @Bind(R.id.waiting_for_notice)
    LinearLayout waitingForNotice;

    private MarkerOptions markerOption;
    private UiSettings mUiSettings;
    private AMap mAmap;
    @Bind(R.id.wave1)
    ImageView wave1;
    @Bind(R.id.wave2)
    ImageView wave2;
    @Bind(R.id.wave3)
    ImageView wave3;
    @Bind(R.id.wave4)
    ImageView wave4;
    /**
     * These are the what codes for mHandler; wave1 is started directly, so it has no code. OFFSET
     * is the stagger in milliseconds between waves.
     */
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    private static final int MSG_WAVE4_ANIMATION = 4;
    private static final int OFFSET = 400;
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    private AnimationSet mAnimationSet4;
    /**
     * Pickup, destination and the created order are all read from the intent; start supplies the
     * map position and the coordinates sent with every poll, and order supplies the order number
     * for both poll and cancel.
     */
    private SearchList start;
    private SearchList end;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.cancle_bt)
    TextView cancleBt;
    private CreatOrderAPI.CreatOrder order;
    private Handler handler;
    /**
     * Number of polls sent so far; the loop stops at 60, and onDestroy and a successful cancel
     * write 100 so the next scheduled run finishes the activity instead of polling.
     */
    private int requestCount = 0;
    /**
     * Poll reply statuses: SINGLE_SUCCESS moves on to WaitingForTakeActivity and SINGLB_FAIL only
     * refreshes the notified count; any other status is ignored.
     */
    private static final String SINGLE_SUCCESS = "40302";
    private static final String SINGLB_FAIL = "40303";
    /**
     * The carType extra: "2" and "1" pick two count labels, and any other value picks the third.
     */
    private String type;
    @Bind(R.id.waiting_amin_re)
    RelativeLayout waitingAminRe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_reply);
        ButterKnife.bind(this);
        inintData();
        initMap(savedInstanceState);
    }

    private void inintData() {
        start = (SearchList) getIntent().getSerializableExtra("from");
        end = (SearchList) getIntent().getSerializableExtra("to");
        order = (CreatOrderAPI.CreatOrder) getIntent().getSerializableExtra("data");
        type = getIntent().getStringExtra("carType");

        // type must be non-null because equals is called on it, so the carType extra is required;
        // the count is rendered as HTML with the number in #feb624.
        if(type.equals("2")){
            waitingCarNumber.setText(Html.fromHtml("已通知<font color='#feb624'>" + order.getNum() + "</font>辆专车"));
        }else if(type.equals("1")){
            waitingCarNumber.setText(Html.fromHtml("已通知<font color='#feb624'>" + order.getNum() + "</font>辆出租车"));
        }else{
            waitingCarNumber.setText(Html.fromHtml("已通知<font color='#feb624'>" + order.getNum() + "</font>名代驾"));
        }
        // Polling starts here, before initMap, so the first request does not wait for the map to
        // load.
        requestCallCar();

    }

    /**
     * 发送请求查看是否有车接单
     */
    private void requestCallCar() {
        // The Handler is created on the calling thread, so the runnable and requestGetInfo run
        // there; the runnable reposts itself through this rather than a new instance.
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The first run comes 1 s after start and later ones every 5 s, so the 60th poll
                // is sent at 1000 + 59 × 5000 = 296000 ms and the run 5 s after that takes the
                // else branch, about five minutes in all.
                if(requestCount<60){
                    requestGetInfo();
                    handler.postDelayed(this,5000);
                }else{
                    // 100 means the activity was destroyed or the order was cancelled, so it only
                    // finishes; any other count of 60 or more is a timeout, which tells the user,
                    // cancels the order and finishes without rescheduling.
                    if(requestCount == 100){
                        finishActivity();
                    }else{
                        showMsg(R.string.no_drives_to);
                        requestCancelOrder();
                        finishActivity();
                    }
                }
            }
        };
        handler.postDelayed(runnable,1000);
    }

    /**
     * 发送请求查看是否有车接单
     */
    private void requestGetInfo() {
        // The count is incremented before it is sent, so the first poll reports 1 and the 60th
        // reports 60; has is always "0", and longitude comes from getLot.
        requestCount++;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        hashMap.put("ordernum", order.getOrdernum());
        hashMap.put("count", requestCount+"");
        hashMap.put("has", "0");
        hashMap.put("longitude", start.getLot() + "");
        hashMap.put("latitude", start.getLat() + "");
        // The reply comes back through this activity's success or fail, tagged waitingForReply.
        httpUtils.post("taxi/getinfo", hashMap, new Events<>(RequestMeth.waitingForReply), this, BaseEnty.class);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView.onCreate must get the saved state before getMap is used; all gestures and on-map
        // buttons are turned off so the view stays fixed on the point that onMapLoaded centres.
        waitingForMap.onCreate(savedInstanceState);
        mAmap = waitingForMap.getMap();
        mAmap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        mUiSettings = mAmap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);

        setInfoWindAdapter();

    }

    @OnClick(R.id.cancle_bt)
    public void onClick() {
        // Nothing is sent until the user confirms; the dialog's cancel button only dismisses it,
        // and polling goes on meanwhile.
        dialogBuilder.setTitleStr("提示").setContentStr("取消叫车？").setCancelStr("取消").setConfirmStr("确定").setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                dialogBuilder.dismiss();
            }
        }, new CustomAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialogBuilder.dismiss();
                requestCancelOrder();
            }
        }).show();
    }

    /**
     * 取消订单
     */
    private void requestCancelOrder() {
        // Used by the confirm dialog and by the poll timeout; the progress dialog is dismissed in
        // success for cancelOrder or in fail, and only status 40400 stops polling and opens
        // MainActivity.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        hashMap.put("platform", "2");
        hashMap.put("ordernum", order.getOrdernum());
        hashMap.put("canceltype", "乘客取消");
        httpUtils.post("taxi/cancel", hashMap, new Events<>(RequestMeth.cancelOrder), this, BaseEnty.class);
        showProgressDialog(R.string.cancel_ing);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waitingForMap.onDestroy();
        // Setting 100 makes any run of the poll runnable still queued on handler end without
        // posting another request.
        requestCount = 100;
        clearWaveAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        waitingForMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        waitingForMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        waitingForMap.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // CameraPosition takes the target, zoom 15, tilt 0 and bearing 0; LatLng takes latitude
        // first, which is why getLat comes before getLot here and in addMarker.
        mAmap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(start.getLat(), start.getLot()), 15, 0, 0)));
        Marker marker = addMarker(new LatLng(start.getLat(), start.getLot()));
        marker.showInfoWindow();
        // The waves start, and their container becomes visible, only once the map has loaded.
        inintAmin();
        waitingAminRe.setVisibility(View.VISIBLE);
    }

    private void inintAmin() {
        mAnimationSet1 = initAnimationSet();
        mAnimationSet2 = initAnimationSet();
        mAnimationSet3 = initAnimationSet();
        mAnimationSet4 = initAnimationSet();
        showWaveAnimation();
    }

    /**
     * Delivers the delayed starts for waves 2 to 4 on the thread that created the activity.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE2_ANIMATION:
                    wave2.startAnimation(mAnimationSet2);
                    break;
                case MSG_WAVE3_ANIMATION:
                    wave3.startAnimation(mAnimationSet3);
                    break;
                case MSG_WAVE4_ANIMATION:
                    wave4.startAnimation(mAnimationSet4);
                    break;
            }
        }
    };

    /**
     * Each wave grows from 1× to 3× about its own centre while fading from alpha 1 to 0.1 over
     * 1600 ms, repeating forever; a new set per call lets each wave keep its own start time.
     */
    private AnimationSet initAnimationSet() {
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(1, 3, 1, 3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(1600);
        sa.setRepeatCount(Animation.INFINITE);

        AlphaAnimation aa = new AlphaAnimation(1, 0.1f);
        aa.setDuration(1600);
        aa.setRepeatCount(Animation.INFINITE);
        as.addAnimation(sa);
        as.addAnimation(aa);
        return as;
    }


    /**
     * The starts fall at 0, 400, 800 and 1200 ms, spreading the four waves a quarter of the 1600
     * ms cycle apart so that a ring is always expanding.
     */
    private void showWaveAnimation() {
        wave1.startAnimation(mAnimationSet1);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET * 2);
        mHandler.sendEmptyMessageDelayed(MSG_WAVE4_ANIMATION, OFFSET * 3);
    }

    private void clearWaveAnimation() {
        // If any of the four fields is null, none of the waves is cleared.
        if (wave1 != null && wave2 != null && wave3 != null && wave4 != null) {
            wave1.clearAnimation();
            wave2.clearAnimation();
            wave3.clearAnimation();
            wave4.clearAnimation();
        }
    }

    private Marker addMarker(LatLng latlng) {
        markerOption = new MarkerOptions();
        markerOption.position(latlng);
        markerOption.draggable(false);// 设置Marker不可拖动
        markerOption.setFlat(true);
        // The title set here is what render later shows in the info window, and showInfoWindow in
        // onMapLoaded opens it straight away.
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location)));
        markerOption.title(getResources().getString(R.string.waiting_infowind_text));
        return mAmap.addMarker(markerOption);
    }

    /**
     * 设置自定义InfoWindow样式
     */
    private void setInfoWindAdapter() {
        // Both callbacks inflate the same layout and fill it through render, so the marker text
        // looks the same whichever one AMap calls.
        mAmap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // 个性化Marker的InfoWindow 视图
            // 如果这个方法返回null，则将会使用默认的信息窗体框架，方法getInfoContents(Marker)将会被调用以获得信息窗口的内容。
            // 如果返回非null，则将会使用该View构建InfoWindow的整个窗体
            @Override
            public View getInfoWindow(Marker marker) {
                View infoContent = getLayoutInflater().inflate(R.layout.waiting_infowind_view, null);
                render(marker, infoContent);
                return infoContent;
            }

            // 使用默认的信息窗体框架
            //如果根据marker创建信息窗口并且getInfoWindow(Marker)返回null，这种情况下需要调用信息窗口的内容
            @Override
            public View getInfoContents(Marker marker) {
                View infoContent = getLayoutInflater().inflate(R.layout.waiting_infowind_view, null);
                render(marker, infoContent);
                return infoContent;

            }

        });
    }

    public void render(Marker marker, View view) {
        TextView time = (TextView) view.findViewById(R.id.waiting_infowind_tv);
        String title = marker.getTitle();
        // A marker with no title gets empty text.
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            time.setText(titleText);
        } else {
            time.setText("");
        }
    }


    @Override
    public void success(Events<Enum<?>> paramEvents, Object object, String status) {
        // A null body is ignored for both request kinds.
        if (object != null) {
            switch ((RequestMeth) paramEvents.type) {
                case waitingForReply:
                    switch (status) {
                        case SINGLE_SUCCESS:
                            // The body is turned into JSON and parsed again into the typed Data
                            // class; start, end and order are handed on with it to
                            // WaitingForTakeActivity.
                            WaitingForReplySuccessAPI.Data successAPI
                                    = JsonUtils.getBean(JsonUtils.obj2string(object), WaitingForReplySuccessAPI.Data.class);

                            HashMap<String, Serializable> hashMap = new HashMap<String, Serializable>();
                            hashMap.put("data", successAPI);
                            hashMap.put("from", start);
                            hashMap.put("to", end);
                            hashMap.put("order", order);
                            toActivity(WaitingForTakeActivity.class, hashMap, true);
                            break;
                        case SINGLB_FAIL:
                            WaitingForReplyNoReplayAPI.Data noReplyAPI
                                    = JsonUtils.getBean(JsonUtils.obj2string(object), WaitingForReplyNoReplayAPI.Data.class);
                            // These are the same three labels as in inintData, now carrying the
                            // count from this reply.
                            if(type.equals("2")){
                                waitingCarNumber.setText(Html.fromHtml("已通知<font color='#feb624'>" + noReplyAPI.getNum() + "</font>辆专车"));
                            }else if(type.equals("1")){
                                waitingCarNumber.setText(Html.fromHtml("已通知<font color='#feb624'>" + noReplyAPI.getNum() + "</font>辆出租车"));
                            }else{
                                waitingCarNumber.setText(Html.fromHtml("已通知<font color='#feb624'>" + noReplyAPI.getNum() + "</font>名代驾"));
                            }
                            break;
                    }
                    break;
                case cancelOrder:
                    dismissProgressDialog();
                    // Only 40400 counts as cancelled: 100 stops the poll loop and MainActivity is
                    // opened, while other statuses leave the screen as it is.
                    if (status.equals("40400")) {
                        requestCount = 100;
                        toActivity(MainActivity.class);
                    }
                    break;
            }
        }
    }

    @Override
    public void fail(Events<Enum<?>> paramEvents, Object errorBean) {
        // Handles failures of both poll and cancel requests. 40300 is passed over silently, so the
        // poll loop keeps running; 30003 shows the message but stays; every other id shows the
        // message and finishes.
        dismissProgressDialog();
        Error error = (Error) errorBean;
        switch (error.getId()) {
            case "30003":
                showMsg(error.getMsg());
                break;
            case "30004":
            case "40200":
                showMsg(error.getMsg());
                finishActivity();
                break;
            case "30005":
                showMsg(error.getMsg());
                finishActivity();
                break;
            case "40300":
                break;
            default:
                showMsg(error.getMsg());
                finishActivity();
                break;
        }
        // toLogin runs after the switch for every error, including 40300.
        toLogin(error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press is consumed with no action, so back does not close this screen;
        // repeated back events and all other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            return true;
        }
        return false;
    }
}

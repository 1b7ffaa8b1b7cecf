/*
 * Shows the user's current parking reservation and keeps it current by polling. onCreate binds the
 * views, tints the status bar and starts a Handler loop that sends the booking-detail request
 * every 2000 ms while requestCount is below 100000. success fills the panel from each reply, then
 * either draws the free-cancel window as a ring with a countdown or, once that window has passed,
 * starts a count-up. requestCount doubles as the stop flag: onPause, the 20007 branch and the
 * cancel replies set it to 100000, which ends the loop, and the tick that sees exactly 100000
 * finishes the activity. Cancelling goes through a confirm dialog and a second request, handled in
 * the same success method.
 */
package com.jaltetix.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.NowReservedAPI;
import com.jaltetix.utils.Countdown.CountdownView;
import com.jaltetix.utils.TimeUtils;
import com.jaltetix.view.CircleBar;
import com.jaltetix.view.CustomAlertDialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 文件说明： 当前预定订单
 */
public class ReservedActivity extends BaseActivity implements OnRequestListener,CountdownView.OnCountdownEndListener {

    @Bind(R.id.reserved_counrdown)
    CountdownView reserved_counrdown;
    @Bind(R.id.reserved_counrdowntop)
    CountdownView reserved_counrdowntop;
    @Bind(R.id.park_roundjindut)
    FrameLayout park_roundjindut;
    @Bind(R.id.circle_bar)
    CircleBar circle_bar;//进度条
    @Bind(R.id.park_roundimage)
    LinearLayout park_roundimage;//案超出预定
    @Bind(R.id.reserved_name)
    TextView reserved_name;//名称
    @Bind(R.id.reserved_numb)
    TextView reserved_numb;//停车位名称
    @Bind(R.id.reserved_area)
    TextView reserved_area;//区域名称
    @Bind(R.id.reserved_address)
    TextView reserved_address;//地址
    @Bind(R.id.reserved_time)
    TextView reserved_time;//预计到达时间
    @Bind(R.id.reserved_money)
    TextView reserved_money;//收费规则
    @Bind(R.id.reserved_sturse)
    TextView reserved_sturse;//订单状态
    @Bind(R.id.reserved_juli)
    TextView reserved_juli;//距离
    @Bind(R.id.reserved_ordernum)
    TextView reserved_ordernum;//订单编号
    @Bind(R.id.reserved_carnum)
    TextView reserved_carnum;
    @Bind(R.id.reserved_resetime)
    TextView reserved_resetime;//限时tip
    @Bind(R.id.reserved_haveorder)
    LinearLayout reserved_haveorder;//有订单的情况
    @Bind(R.id.reserved_noneorder)
    LinearLayout reserved_noneorder;//无订单的情况
    @Bind(R.id.old_pice)
    TextView old_pice;

    /**
     * Incremented by each initData call. At 100000 or more the poll loop stops reposting, and a
     * tick that sees exactly 100000 calls finish(). After 100000 polls this therefore ends the
     * screen on its own.
     */
    private int requestCount = 0;
    private BaseEnty baseEnty;
    /**
     * Created in initpost on the UI thread, so the poll Runnable, and with it each request, starts
     * on the UI thread.
     */
    private Handler handler;
    /**
     * Holds the data from the latest 20002 booking-detail reply. The details and navigation
     * buttons read it, so they depend on a reply having arrived.
     */
    private NowReservedAPI.DataBean bean;
    /**
     * Read from shared preferences once in initpost and sent with both the detail request and the
     * cancel request.
     */
    private String ordernum;
    /** The count-up shown past the free window; one runs until the screen is destroyed. */
    private AsyncTask<Void, Long, Void> countUp;

    /**
     * ButterKnife.bind must run before initpost, because success writes into the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserved);
        ButterKnife.bind(this);
        initView();
        initpost();
    }



    /**
     * A delay of 0 queues the first request right away. The Runnable then reposts itself by
     * passing this, so each initpost call starts exactly one chain.
     */
    private void initpost() {
        ordernum = ShareManager.getString(Constants.PARK_ORDERNUM);
        showProgressDialog(R.string.loding);
        //给activity设置线程
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs before initData increments the counter. Example: onPause sets
                // 100000, so the next tick takes the else-if, finishes the activity and does not
                // repost, which ends the chain.
                if (requestCount < 100000) {
                    //调用请求数据的方法
                    initData();
                    //延时2000后再次启动
                    handler.postDelayed(this, 2000);
                } else if (requestCount == 100000) {
                    finish();
                }

            }
        }, 0);
    }

    /**
     * The reply comes back through success or fail, tagged getreserved, and is parsed as
     * NowReservedAPI.
     */
    private void initData() {
        requestCount++;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", ordernum);
        httpUtils.post("PassengerOrder/bookingDetail", map, new Events<>(RequestMeth.getreserved), this, NowReservedAPI.class);
    }

    /**
     * The translucent flags let the layout draw behind the system bars. SystemBarTintManager then
     * paints a colored view behind the status bar so it keeps the app color.
     */
    private void initView() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //设置状态栏颜色
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        //设置状态栏是否可用
        tintManager.setStatusBarTintEnabled(true);
    }

    @OnClick({R.id.reserve_back, R.id.cancel_reserve_btn, R.id.reserved_toreserve, R.id.reserved_daohang, R.id.reserved_xiangqing})
    public void onClick(View view) {
        // Back and reserved_toreserve both just close the screen. Cancel asks for confirmation
        // first. Details and navigation read from bean.
        switch (view.getId()) {
            case R.id.reserve_back:
                finishActivity();

                break;
            case R.id.reserved_toreserve:
                finishActivity();
                break;
            case R.id.cancel_reserve_btn:
                // The order is only cancelled if the user confirms; the Cancel button just closes
                // the dialog.
                dialogBuilder.setTitleStr("提示")
                        .setContentStr("确定取消订单？")
                        .setCancelStr("取消")
                        .setConfirmStr("确定")
                        .setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialogBuilder.dismiss();
                            }
                        }, new CustomAlertDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // The request is sent before the dialog is dismissed; its reply
                                // arrives later in success under cancleparkorder.
                                requestCancelOrder();
                                dialogBuilder.dismiss();
                            }
                        })
                        .show();

                break;
            case R.id.reserved_xiangqing:
                // The five billing values travel under the keys one to five, so
                // ParkBillingActivity must read them under those same keys to know which value is
                // which.
                HashMap<String, Serializable> maps = new HashMap<>();
                maps.put("one", bean.getStart_price());
                maps.put("two", bean.getFree_time());
                maps.put("three", bean.getHour_price());
                maps.put("four", bean.getOne_day());
                maps.put("five", bean.getFree_off_time());
                toActivity(ParkBillingActivity.class, maps, false);
                break;
            case R.id.reserved_daohang:
                HashMap<String, Serializable> Tripmaps = new HashMap<>();
                // The reservation's coordinates become the navigation destination under endlat and
                // endlng.
                Tripmaps.put("endlat",bean.getLat());
                Tripmaps.put("endlng",bean.getLng());
                toActivity(TripNaviActivity.class, Tripmaps, false);
                break;
        }
    }

    /**
     * Same token and order number as the poll. Its reply is parsed as BaseEnty and handled in
     * success.
     */
    private void requestCancelOrder() {
        HashMap<String, String> canclemap = new HashMap<>();
        canclemap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        canclemap.put("ordernum", ordernum);
        httpUtils.post("PassengerOrder/offOrder", canclemap, new Events<>(RequestMeth.cancleparkorder), this, BaseEnty.class);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void success(Events<Enum<?>> events, Object data, String responseCode) {
        // The progress dialog is dismissed on every success, whatever the request type or response
        // code.
        dismissProgressDialog();
        switch ((RequestMeth) events.type) {
            case getreserved:
                // Only code 20002 fills the panel. Any other code leaves what was shown before and
                // lets polling go on.
                if (responseCode.equals("20002")) {
                    reserved_haveorder.setVisibility(View.VISIBLE);
                    reserved_noneorder.setVisibility(View.GONE);
                    bean = (NowReservedAPI.DataBean) data;
                    reserved_name.setText(bean.getSname());
                    reserved_area.setText(bean.getAname());
                    reserved_numb.setText(bean.getPname());
                    reserved_address.setText(bean.getAddress());
                    reserved_time.setText(TimeUtils.getStrTime(bean.getPre_time()));
                    reserved_money.setText(bean.getHour_price() + "元/小时");
                    // Status "0" shows the first label; any other value shows the second.
                    if (bean.getStatus().equals("0")){
                        reserved_sturse.setText("已预约");
                    }else {
                        reserved_sturse.setText("进行中");
                    }

                    reserved_juli.setText("距您" + ShareManager.getString(Constants.THIS_DISTANCE) + "公里");
                    reserved_ordernum.setText(bean.getOrdernum());
                    reserved_carnum.setText(bean.getCar_number());
                    reserved_resetime.setText("tip：预定订单" + bean.getFree_off_time() + "分钟内可免费取消，超时取消将会产生违约收费。");
                    //使用时间
                    long usetime = Long.parseLong(bean.getUsetime());
                    //免费时间
                    long freetime = Long.parseLong(bean.getFree_off_time()) * 60;

                    // usetime is compared with the free window in seconds, since the window is
                    // given in minutes and multiplied by 60. Example: free_off_time "15" gives
                    // freetime 900. usetime 300 draws a 120° ring with 600000 ms left; usetime
                    // 1000 switches to the count-up from 1000000 ms. A non-numeric value makes
                    // parseLong throw.
                    if (usetime <= freetime) {
                        progressviewwalk(usetime, freetime);

                    } else {
                        // Past the free window, the ring is hidden and the over-time panel with
                        // the count-up and the original price is shown instead.
                        park_roundimage.setVisibility(View.VISIBLE);
                        park_roundjindut.setVisibility(View.GONE);
                        counrdowntop(usetime);
                        //重新设置原价
                        old_pice.setText(bean.getPrice() + "元");

                    }

                } else if (responseCode.equals("20007") && requestCount < 100000) {
                    // The requestCount guard stops a late reply, arriving after polling was
                    // halted, from opening ProcessActivity a second time. Setting 100000 then
                    // stops the loop, and the next tick finishes this screen.
                    toActivity(ProcessActivity.class, false);
                    requestCount = 100000;

                }

                break;

            case cancleparkorder:
                // After a successful cancel the screen closes and polling stops.
                if (responseCode.equals("20002")) {
                    finishActivity();
                    requestCount = 100000;
                } else if (responseCode.equals("20006")) {
                    // This reply code sends the user to payment for the stored order number
                    // instead of closing the screen.
                    HashMap<String, Serializable> maps = new HashMap<>();
                    maps.put("comordernum", ShareManager.getString(Constants.PARK_ORDERNUM));
                    toActivity(ParkPayingActivity.class, maps, false);

                    requestCount = 100000;
                }
                break;
        }

    }


    /**
     * Counts up from usetime, converted to milliseconds, adding 1000 each second. Values go
     * through publishProgress so that updateShow runs on the UI thread. Later polls keep the
     * count-up already running.
     */
    private void counrdowntop(final long usetime) {
        // Every 20002 reply past the free window calls this method, so the first call alone starts
        // the count-up; later calls leave it running.
        if (countUp != null) {
            return;
        }
        countUp = new AsyncTask<Void, Long, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                long time = usetime * 1000;
                // cancel(true) in onDestroy interrupts the sleep. The exception is caught here,
                // and the isCancelled check then ends the loop, so the background thread stops.
                while (!isCancelled()) {
                    try {
                        // Example: usetime 1000 starts time at 1000000, and the first value
                        // published, after one second, is 1001000.
                        Thread.sleep(1000);
                        time = time + 1000;
                        publishProgress(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // onProgressUpdate runs on the UI thread, so the view can be updated here but not
                // in doInBackground.
                reserved_counrdowntop.updateShow(values[0]);
            }
        }.execute();

    }

    /**
     * The ring angle is the used share of the free window times 360; counr is the time left in
     * milliseconds. Example: usetime 300, freetime 900 gives (360*300)/900 = 120° and
     * (900-300)*1000 = 600000 ms. Callers pass usetime <= freetime, so the angle stays between 0
     * and 360, and freetime, as the divisor, must be above zero.
     */
    private void progressviewwalk(long usetime, long freetime) {
        long aaa = (360 * usetime) / (freetime);
        long counr = (freetime - usetime) * 1000;
        // Each successful poll calls this again, so the countdown restarts from the server's
        // latest usetime every 2000 ms.
        reserved_counrdown.start(counr);
        circle_bar.setSweepAngle(aaa);
        circle_bar.startCustomAnimation();
    }

    /**
     * Only logs the ending view's tag, when it has one; the screen itself does not change.
     */
    @Override
    public void onEnd(CountdownView cv) {
        Object tag = cv.getTag();
        if (tag != null) {
            Log.i("wg", "tag = " + tag.toString());
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object data) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) data;
        // Only these two error ids dismiss the progress dialog. Other failures leave it showing,
        // and polling goes on either way.
        if (error.getId().equals("30003") || error.getId().equals("20005")) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stop flag; the counter starts again from 0.
        requestCount = 0;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling. The next pending tick sees exactly 100000 and finishes the activity, so
        // opening another screen on top closes this one shortly after.
        requestCount = 100000;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the count-up interrupts its sleeping thread so it stops publishing to
        // destroyed views.
        super.onDestroy();
        if (countUp != null) {
            countUp.cancel(true);
        }
        finish();

    }
}

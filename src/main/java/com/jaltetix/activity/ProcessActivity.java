/*
 * Shows the progress of one parking order by polling its detail once a second. initpost schedules
 * a self-repeating Runnable on a Handler. Each tick calls initDate, which posts the token and
 * order number, and the response arrives in success or fail. success fills the order views on code
 * 20002, and on 20006 it opens ParkPayingActivity and stops polling. requestCount is the shared
 * stop signal: ticks continue while it is below 100000, and onPause or a 20006 response set it to
 * exactly 100000 so that the next tick finishes the activity.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.NowReservedAPI;
import com.jaltetix.utils.TimeUtils;

import java.util.HashMap;

/**
 * @desc 订单进行中页面
 */

public class ProcessActivity extends BaseActivity implements OnRequestListener {

    @Bind(R.id.process_haveorder)
    LinearLayout process_haveorder;//订单进行中展示
    @Bind(R.id.process_noneorder)
    LinearLayout process_noneorder;//无订单展示
    //订单进行中
    @Bind(R.id.complete_name)
    TextView complete_name;//停靠点名称
    @Bind(R.id.complete_area)
    TextView complete_area;//所在区域名称
    @Bind(R.id.complete_numb)
    TextView complete_numb;//车位编号
    @Bind(R.id.complete_address)
    TextView complete_address;//详情地址
    @Bind(R.id.complete_time)
    TextView complete_time;//预订时间
    @Bind(R.id.complete_money)
    TextView complete_money;//停车单价
    @Bind(R.id.complete_strus)
    TextView complete_strus;//订单状态
    @Bind(R.id.complete_ordernum)
    TextView complete_ordernum;//订单编号
    @Bind(R.id.complete_carnum)
    TextView complete_carnum;//车牌号
    @Bind(R.id.complete_oldtime)
    TextView complete_oldtime;//停车时长
    @Bind(R.id.complete_pay)
    TextView complete_pay;//实际支付

    /**
     * Order number sent with each poll; initView must set it before the first tick runs.
     */
    private String mnumber;
    private Handler handler;
    private NowReservedAPI.DataBean bean;
    //请求次数，置为100000时停止轮询并关闭页面
    private int requestCount=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        ButterKnife.bind(this);
        initView();
        initpost();
    }

    //每秒轮询一次订单详情
    private void initpost() {
        showProgressDialog(R.string.loding);
        handler = new Handler();
        // Reschedules itself only while requestCount is below 100000; at exactly 100000 it calls
        // finish and posts nothing more, which ends the loop. The 0 delay runs the first poll on a
        // later main-thread pass rather than inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(requestCount<100000){
                    initDate();
                    handler.postDelayed(this,1000);
                }else if(requestCount==100000){
                    finish();
                }
            }
        },0);
    }

    private void initDate() {
        // Counting here caps polling at 100000 ticks, about 27.8 hours at one per second, before
        // the page closes itself.
        requestCount++;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", mnumber);
        httpUtils.post("PassengerOrder/goingDetail", map, new Events<Enum<?>>(RequestMeth.processorder), this, NowReservedAPI.class);
    }


    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        // 使用自定义颜色状态栏
        tintManager.setStatusBarTintEnabled(true);
        // Prefers PARK_ORDERNUM and falls back to PARK_GOORDERNUM only when the former is an empty
        // string.
        if (ShareManager.getString(Constants.PARK_ORDERNUM).equals("")) {
            mnumber = ShareManager.getString(Constants.PARK_GOORDERNUM);
        } else {
            mnumber = ShareManager.getString(Constants.PARK_ORDERNUM);
        }
    }

    @OnClick({R.id.process_back, R.id.process_toreserve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.process_back:
                // Both buttons close the page the same way.
                this.finishActivity();
                break;
            case R.id.process_toreserve:
                this.finishActivity();
                break;
        }
    }

    @Override
    public void success(Events<Enum<?>> events, Object data, String responseCode) {
        dismissProgressDialog();
        // Only 20002 and 20006 are handled; any other code leaves the views as they were while
        // polling goes on.
        if (responseCode.equals("20002")) {
            process_haveorder.setVisibility(View.VISIBLE);
            process_noneorder.setVisibility(View.GONE);
            bean = (NowReservedAPI.DataBean) data;
            complete_name.setText(bean.getSname());//停靠点名称
            complete_area.setText(bean.getAname());//所在区域
            complete_numb.setText(bean.getPname());//车位编号
            complete_address.setText(bean.getAddress());//详细地址
            complete_time.setText(TimeUtils.getStrTime(bean.getPre_time()));//预订时间
            complete_money.setText(bean.getHour_price() + "元/小时");//停车单价
            // Status 0 shows the reserved label; every other value shows the in-progress label.
            if (bean.getStatus().equals(0)) {
                complete_strus.setText("已预约");//订单状态
            } else {
                complete_strus.setText("进行中");//订单状态
            }
            if (ShareManager.getString(Constants.PARK_ORDERNUM).equals("")) {
                complete_ordernum.setText(ShareManager.getString(Constants.PARK_GOORDERNUM));//订单编号
            } else {
                complete_ordernum.setText(ShareManager.getString(Constants.PARK_ORDERNUM));
            }
            complete_carnum.setText(bean.getCar_number());//车牌号
            // usetime must be an integer string, since Integer.valueOf throws
            // NumberFormatException otherwise.
            complete_oldtime.setText(TimeUtils.changess(Integer.valueOf(bean.getUsetime())));//停车时长
            complete_pay.setText(bean.getPrice() + "元");//实际支付
        } else if (responseCode.equals("20006") && requestCount < 100000) {
            Intent intent = new Intent(ProcessActivity.this, ParkPayingActivity.class);
            // The order number is the one being polled.
            intent.putExtra("comordernum", mnumber);
            startActivity(intent);
            requestCount=100000;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object data) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) data;
        // Only these two error ids close the loading dialog; polling continues after any failure.
        if (error.getId().equals("30003")||error.getId().equals("20005")) {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the poll budget to a fresh 100000 ticks for a loop that is still scheduled.
        requestCount=0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the sentinel makes the next tick finish the page instead of polling in the
        // background, and it also blocks the 20006 hand-off.
        requestCount=100000;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

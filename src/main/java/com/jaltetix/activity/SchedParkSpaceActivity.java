/*
 * Lets a user reserve a space in the parking lot whose name, address and id were saved earlier in
 * ShareManager. On create it binds views, tints the status bar, shows the stored lot details and
 * the current time, requests the lot's areas and sets up a two-page tabbed pager. The area
 * response fills the grid; picking an area stores its aid, clears the chosen space and broadcasts
 * the area image. Submitting needs non-empty area and space labels, and it posts a booking whose
 * response stores the order number and opens ReservedActivity. Both requests report back through
 * success and fail, keyed by the RequestMeth in the Events tag.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.ParkAreaAdapter;
import com.jaltetix.adapter.ParkViewPagerAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.fragment.LieBiaoFragment;
import com.jaltetix.fragment.TuShiFragment;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.CommitReservedAPI;
import com.jaltetix.model.ParkAreaAPI;
import com.jaltetix.view.NoScrollViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 预约界面
 */
public class SchedParkSpaceActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.sched_gridview_one)
    GridView schedgridview;
    @Bind(R.id.sched_parkname)
    TextView schedname;
    @Bind(R.id.sched_parktime)
    TextView schedtime;
    @Bind(R.id.sched_address)
    TextView schedaddress;

    /**
     * These are static, so they outlive this instance and are shared by every instance of the
     * activity; initDate assigns them and onDestroy releases them.
     */
    public static TextView tv_area, tv_numb;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Filled by initDate and handed to the pager adapter in setViewPager; the first fragment is
     * the page under the first tab.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * 停车场区域
     */
    private List<ParkAreaAPI.DataBean.ListBean> dataarea = new ArrayList<ParkAreaAPI.DataBean.ListBean>();
    /**
     * Created only when area data arrives; the grid listener that uses it is installed at the same
     * moment, so it is never read while null.
     */
    private ParkAreaAdapter mAreaAdapter;
    private CommitReservedAPI.DataBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedparkspace);
        ButterKnife.bind(this);
        initView();
        // initDate fills fragmentList before setViewPager hands that list to the pager adapter, so
        // these two calls must stay in this order.
        initDate();
        setViewPager();
    }

    @Override
    protected void onDestroy() {
        // Drop the static references only if they still point at this activity's views.
        if (tv_area == findViewById(R.id.tv_area)) {
            tv_area = null;
        }
        if (tv_numb == findViewById(R.id.tv_numb)) {
            tv_numb = null;
        }
        super.onDestroy();
    }

    private void initDate() {
        SimpleDateFormat sDateFormat = null;
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_numb = (TextView) findViewById(R.id.tv_numb);
        schedname.setText(ShareManager.getString(Constants.PARK_SNAME));
        schedaddress.setText(ShareManager.getString(Constants.PARK_ADDRESS));
        // With this pattern the label shows the date, four spaces, then hours and minutes in
        // 24-hour form.
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
        String date = sDateFormat.format(new Date());
        schedtime.setText(date);
        fragmentList.add(new LieBiaoFragment());
        fragmentList.add(new TuShiFragment());
        // 停车场区域
        requestParkArea();

    }

    /**
     * 停车场区域
     */
    private void requestParkArea() {
        HashMap<String, String> parkLiebiaomap = new HashMap<String, String>();
        parkLiebiaomap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        parkLiebiaomap.put("pid", ShareManager.getString(Constants.PARK_PID));
        // The Events tag carries RequestMeth.getArea so that success can tell this response from
        // the booking response; the body is parsed as ParkAreaAPI.
        httpUtils.post("PassengerOrder/getArea", parkLiebiaomap, new Events<Enum<?>>(RequestMeth.getArea), this, ParkAreaAPI.class);
    }

    private void setViewPager() {
        viewPager.setAdapter(new ParkViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // 标签充满，不滑动
        tabLayout.setTabGravity(0);
        // Mode 1 is TabLayout.MODE_FIXED, and gravity 0 on the line above is GRAVITY_FILL, which
        // matches the note that the tabs fill the width and do not scroll.
        tabLayout.setTabMode(1);
        tabLayout.addTab(tabLayout.newTab().setText("列表"));
        tabLayout.addTab(tabLayout.newTab().setText("图示"));
        // 把TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the labels are set again
        // on the rebuilt tabs; fragmentList holds two fragments, so tabs 0 and 1 exist.
        tabLayout.getTabAt(0).setText("列表");
        tabLayout.getTabAt(1).setText("图示");
    }

    public void initView() {
        // The translucent system bars let the layout draw behind them; SystemBarTintManager then
        // paints a tinted view under the status bar in the app's title colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        tintManager.setStatusBarTintEnabled(true);
    }

    @OnClick({R.id.sched_back, R.id.submit_order})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.sched_back:
                finishActivity();
                break;
            //提交订单
            case R.id.submit_order:
                // Picking an area empties tv_numb, so after each area change a space must be
                // chosen again before the order can be submitted.
                if (tv_area.getText().equals("") || tv_numb.getText().equals("")) {
                    showMsg("请选择区域或车位哦^-^!");
                } else {
                    requestReserved();
                }
                break;
        }
    }

    /**
     * 提交预约车位
     */
    private void requestReserved() {
        // aid is the area last picked in the grid; the lot id, cid and car number come from values
        // saved earlier in ShareManager.
        HashMap<String, String> reservedmap = new HashMap<String, String>();
        reservedmap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        reservedmap.put("pid", ShareManager.getString(Constants.PARK_PID));
        reservedmap.put("aid", ShareManager.getString(Constants.PARK_AID));
        reservedmap.put("cid", ShareManager.getString(Constants.PARK_CID));
        reservedmap.put("car_number", ShareManager.getString(Constants.MY_CAR_NUMBER));
        httpUtils.post("PassengerOrder/booking", reservedmap, new Events<Enum<?>>(RequestMeth.reservedOrder), this, CommitReservedAPI.class);
    }

    @Override
    public void success(Events<Enum<?>> events, Object result, String msg) {
        // events.type is the RequestMeth given when posting, so each case handles only its own
        // response type.
        RequestMeth method = (RequestMeth) events.type;
        switch (method) {
            case reservedOrder: {
                bean = (CommitReservedAPI.DataBean) result;
                // The new order number is saved under PARK_ORDERNUM before the switch to
                // ReservedActivity.
                ShareManager.put(Constants.PARK_ORDERNUM,bean.getOrdernum());
                toActivity(ReservedActivity.class, true);
            }
            break;
            case getArea: {
                ParkAreaAPI.DataBean dataBean = (ParkAreaAPI.DataBean) result;
                // The server list replaces dataarea; the click listener below reads this field at
                // click time, so positions match the list the adapter shows.
                dataarea = dataBean.getList();
                // An empty area list only shows a message, and the grid gets neither an adapter
                // nor a click listener.
                if (dataarea.size() == 0) {
                    showMsg("暂无停车场区域信息");
                    return;
                } else {
                    mAreaAdapter = new ParkAreaAdapter(getApplicationContext(), dataarea);
                    schedgridview.setAdapter(mAreaAdapter);
                    schedgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tv_area.setVisibility(View.VISIBLE);
                            tv_numb.setVisibility(View.GONE);
                            // Clearing the space label forces a new space choice for the new area,
                            // because the submit check rejects an empty label.
                            tv_numb.setText("");
                            tv_area.setText(dataarea.get(position).getAname());
                            // The selected area id is stored here and read back as aid by
                            // requestReserved.
                            ShareManager.put(Constants.PARK_AID, dataarea.get(position).getAid());
                            mAreaAdapter.setAreaSeclection(position);
                            mAreaAdapter.notifyDataSetChanged();
                            Intent intent=new Intent();
                            intent.putExtra("img",dataarea.get(position).getImg());
                            // The broadcast is global with action com.start.fragment; any receiver
                            // registered for that action gets the area's image in the "img" extra.
                            intent.setAction("com.start.fragment");
                            sendBroadcast(intent);
                        }
                    });
                }
            }
            break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object result) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) result;
        RequestMeth method = (RequestMeth) events.type;
        // Only booking failures are shown to the user; a failed area request is ignored and leaves
        // the grid empty.
        switch (method) {
            case reservedOrder:
                showMsg(error.getMsg());
                break;
        }
    }
}

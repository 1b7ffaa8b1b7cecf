/*
 * Lists drivers' rides, inner-city or cross-city depending on the intent's msg extra, requesting
 * pages of 10 from Ride/rideList. initView sets the title, ride type and publish label, wires
 * pull-to-refresh and load-more and starts locating. onResume then sends the first request, and
 * every sort change, refresh or load-more also goes through requestDriverInfo using the shared
 * page, sort, lat and lng fields. The activity is its own OnRequestListener, so success and fail
 * update the list, the paging state and the sort popup. Tapping a ride opens DriverTravelActivity
 * and closes this screen.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.NearbyDriverAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.interfaces.ILiftTravel;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.DriverTravelAPI;
import com.jaltetix.utils.map.AMapLocationUtil;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 附近的车主
 */

public class NearbyDriverActivity extends BaseActivity implements OnRequestListener{
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.text_travel_type)
    TextView textTravelType;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.text_line)
    TextView textLine;
    @Bind(R.id.travel_refresh_view)
    XRefreshView travelRefreshView;
    @Bind(R.id.quick_publish_travel)
    TextView quickPublishTravel;
    @Bind(R.id.quick_publish_travel_tip)
    TextView quickPublishTravelTip;

    /**
     * Inflated once in initView and reused by every PopupWindow that initPopuptWindow builds.
     */
    private View popupWindow_view;
    private PopupWindow popupWindow;
    private TextView time_previously;
    private TextView distance_near;
    private TextView male_prior;
    private TextView female_prior;
    /**
     * Colors cached in initView so clickEffect can switch option highlights.
     */
    private int textColor;
    private int textThemeColor;
    /**
     * Sort order sent to the server, set to 1 through 4 by the four popup options; starts at 1.
     */
    private int sort = 1;
    /**
     * One-based page sent with each request; reset to 1 by refresh, resume and every sort change.
     */
    private int page = 1;
    private int pagenum = 10;
    /**
     * One past the last page known to hold rides; load-more advances page only while page < total,
     * so it starts at 2.
     */
    private int total = page + 1;
    private double lat;
    private double lng;
    private AMapLocationClient locationClient = null;
    /**
     * Counts location failures for the whole life of the activity; nothing resets it.
     */
    private int failureLocation = 0;
    /**
     * Ride type sent to the server: 1 or 2 as set in initView, or left at 0 when msg matches
     * neither case.
     */
    private int type;
    private NearbyDriverAdapter adapter;
    /**
     * Holds only the items of the most recent response, not the whole shown list.
     */
    private List<DriverTravelAPI.DataBean.ListBean> nearbyDrivers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_driver);
        ButterKnife.bind(this);
        initView(this);
    }

    /**
     * Shared handler for the three bound clicks: back, publish and the sort label.
     */
    @OnClick({R.id.action_bar_iv_back, R.id.relate_publish_travel, R.id.text_travel_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;

            case R.id.relate_publish_travel:
                Intent publish_intent = new Intent(getApplicationContext(), PublishTravelActivity.class);
                // The publish label text set in initView decides which msg extra
                // PublishTravelActivity receives; any other text starts nothing.
                switch (quickPublishTravel.getText().toString()) {
                    case "发布市内行程":
                        publish_intent.putExtra("msg", "发布市内行程");
                        startActivity(publish_intent);
                        break;

                    case "发布跨城行程":
                        publish_intent.putExtra("msg", "发布跨城行程");
                        startActivity(publish_intent);
                        break;
                }
                break;

            // After getPopupWindow, popupWindow is never null, so it is shown below textLine each
            // time, and the label switches to the ic_unnext_y icon.
            case R.id.text_travel_type:
                getPopupWindow();
                popupWindow.showAsDropDown(textLine);
                setTopDrawable();
                break;
        }
    }

    /**
     * Reads the list mode and starting coordinates from the intent. msg picks type 1 for 附近车主 or 2
     * for 跨城车主 with a matching title and publish label. ltd and lgd default to 0, which
     * requestDriverInfo treats as unknown.
     */
    private void initView(Context context) {
        textColor = getResources().getColor(R.color.colorText);
        textThemeColor = getResources().getColor(R.color.colorTheme);
        Intent intent = getIntent();
        String msg = intent.getStringExtra("msg");
        lat = intent.getDoubleExtra("ltd", 0);
        lng = intent.getDoubleExtra("lgd", 0);
        switch (msg) {
            case "附近车主":
                actionBarTvTitle.setText("附近车主");
                quickPublishTravel.setText("发布市内行程");
                type = 1;
                break;

            case "跨城车主":
                actionBarTvTitle.setText("跨城车主");
                quickPublishTravel.setText("发布跨城行程");
                type = 2;
                break;
        }
        popupWindow_view = getLayoutInflater().inflate(R.layout.near_driver_popwindow, null, false);
        // These calls only install listeners and start locating; the first request is sent from
        // onResume.
        loadAndRefresh();
        location(context);
        // The tapped ride is passed as an extra, which requires ListBean to be Serializable or
        // Parcelable, and this screen then finishes.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DriverTravelAPI.DataBean.ListBean driver = (DriverTravelAPI.DataBean.ListBean) parent.getItemAtPosition(position);
                Intent driver_intent = new Intent(getApplicationContext(), DriverTravelActivity.class);
                driver_intent.putExtra("driver", driver);
                startActivity(driver_intent);
                finishActivity();
            }
        });
    }

    /**
     * Builds the Ride/rideList request from the current type, sort, page and coordinates, each
     * turned into a string, for example page=2 and pagenum=10 after one load-more. The reply,
     * parsed as DriverTravelAPI, comes back to this activity's success or fail.
     */
    private void requestDriverInfo() {
        // fall back to the last saved position when no valid coordinates are known
        if (lat < 1 || lng < 1) {
            // Both coordinates are replaced together, even when only one of them is below 1.
            lat = Double.parseDouble(ShareManager.getString(Constants.LAT));
            lng = Double.parseDouble(ShareManager.getString(Constants.LNG));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        params.put("platform", "2");
        params.put("type", type + "");
        params.put("sort", sort + "");
        params.put("lng", lng + "");
        params.put("lat", lat + "");
        params.put("page", page + "");
        params.put("pagenum", pagenum + "");

        httpUtils.post("Ride/rideList", params,
                new Events<>(RequestMeth.liftTravelDriver),
                this,
                DriverTravelAPI.class);
    }

    /**
     * Wraps the shared view in a focusable full-screen PopupWindow and wires the four sort
     * options. Each option sets sort to its value (1 time, 2 distance, 3 male, 4 female), resets
     * page to 1, sends a new request and highlights itself.
     */
    protected void initPopuptWindow() {
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Touches the popup view itself receives reset the arrow, dismiss the popup and drop the
        // reference, so the next tap on the label builds a new PopupWindow.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    setNextDrawable();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        time_previously = (TextView) popupWindow_view.findViewById(R.id.time_previously);
        distance_near = (TextView) popupWindow_view.findViewById(R.id.distance_near);
        male_prior = (TextView) popupWindow_view.findViewById(R.id.male_prior);
        female_prior = (TextView) popupWindow_view.findViewById(R.id.female_prior);

        time_previously.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarting at page 1 means success replaces the adapter instead of appending to
                // the old order's list.
                sort = 1;
                page = 1;
                requestDriverInfo();
                clickEffect(v);
            }
        });
        distance_near.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 2;
                page = 1;
                requestDriverInfo();
                clickEffect(v);
            }
        });
        male_prior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 3;
                page = 1;
                requestDriverInfo();
                clickEffect(v);
            }
        });
        female_prior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = 4;
                page = 1;
                requestDriverInfo();
                clickEffect(v);
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; ic_next_y is the label's icon while the popup is closed.
     */
    private void setNextDrawable() {
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_next_y);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textTravelType.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Highlights the chosen option in the theme color, resets the other three to the text color
     * and copies the option's string into the sort label.
     */
    private void clickEffect(View v) {
        switch (v.getId()) {
            case R.id.time_previously:
                time_previously.setTextColor(textThemeColor);
                distance_near.setTextColor(textColor);
                male_prior.setTextColor(textColor);
                female_prior.setTextColor(textColor);
                textTravelType.setText(R.string.time_previously);
                break;

            case R.id.distance_near:
                distance_near.setTextColor(textThemeColor);
                time_previously.setTextColor(textColor);
                male_prior.setTextColor(textColor);
                female_prior.setTextColor(textColor);
                textTravelType.setText(R.string.distance_near);
                break;

            case R.id.male_prior:
                male_prior.setTextColor(textThemeColor);
                time_previously.setTextColor(getResources().getColor(R.color.colorText));
                distance_near.setTextColor(getResources().getColor(R.color.colorText));
                female_prior.setTextColor(getResources().getColor(R.color.colorText));
                textTravelType.setText(R.string.male_prior);
                break;

            case R.id.female_prior:
                female_prior.setTextColor(textThemeColor);
                time_previously.setTextColor(textColor);
                distance_near.setTextColor(textColor);
                male_prior.setTextColor(textColor);
                textTravelType.setText(R.string.female_prior);
                break;
        }
    }

    /**
     * Same bounds handling as setNextDrawable, but puts ic_unnext_y on the label while the popup
     * is open.
     */
    private void setTopDrawable() {
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.ic_unnext_y);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textTravelType.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Dismisses an existing popup while keeping the field, or builds the first one; the caller
     * then shows whatever popupWindow holds.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    /**
     * Paging works through page and total. For example, page 1 with rides sets total to 2, and
     * load-more requests page 2. If page 2 comes back empty, total stays 2, so the next load-more
     * just marks loading complete.
     */
    private void loadAndRefresh() {
        travelRefreshView.setPullLoadEnable(true);
        travelRefreshView.setPullRefreshEnable(true);
        travelRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Resetting total keeps load-more available after a refresh, even if an earlier
                // empty page had ended paging.
                total = page + 1;
                travelRefreshView.setLoadComplete(false);
                requestDriverInfo();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (page < total) {
                    page++;
                    requestDriverInfo();
                } else
                    travelRefreshView.setLoadComplete(true);
            }
        });
    }

    private void location(Context context) {
        // A fix overwrites lat and lng for the next request and stops the client. Because
        // failureLocation only grows, the third failure in the activity's life shows the message
        // and stops the client.
        locationClient = AMapLocationUtil.lunchLocation(context, 2, 3, new AMapLocationUtil.LocationCallBack() {

            @Override
            public void onSuccess(double ltd, double lgd) {
                lat = ltd;
                lng = lgd;
                AMapLocationUtil.closeLocation(locationClient);
            }

            @Override
            public void onFailure(AMapLocation aMapLocation, AMapLocationUtil.LocationCallBack locationCallBack) {
                failureLocation++;
                if (failureLocation > 2) {
                    showMsg("定位失败，请检查设备！");
                    AMapLocationUtil.closeLocation(locationClient);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well, and sends the list's first request; it runs before a fresh
        // fix arrives, so it uses the intent's or the saved coordinates.
        AMapLocationUtil.closeLocation(locationClient);
        // Every resume starts a new location client with the application context, after stopping
        // the previous one.
        location(getApplicationContext());
        // Resume always reloads from page 1 and re-opens load-more, so returning from another
        // screen refreshes the first page.
        page = 1;
        travelRefreshView.setLoadComplete(false);
        requestDriverInfo();
    }

    /**
     * Stops both spinners first, then branches on whether the returned page is empty. In either
     * case the sort popup is dismissed and the label arrow reset.
     */
    @Override
    public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
        travelRefreshView.stopLoadMore();
        travelRefreshView.stopRefresh();
        DriverTravelAPI.DataBean data = (DriverTravelAPI.DataBean) paramObject;
        nearbyDrivers = data.getList();
        if (nearbyDrivers.size() == 0
                ) {
            // An empty first page clears an existing list by handing the adapter the empty result.
            if (adapter != null && page == 1) {
                if (list != null) {
                    adapter.refreshDatas(nearbyDrivers);
                }
            }
            if(page == 1){
                showMsg("暂无行程！");
                travelRefreshView.setLoadComplete(true);
            }else {
                showMsg(R.string.no_data_to_load);
                travelRefreshView.setLoadComplete(true);
            }
            dismissPopWindow();
        } else {
            // A non-empty first page builds a new adapter over this response's list; later pages
            // append to the existing adapter.
            if (page == 1) {
                adapter = new NearbyDriverAdapter(getApplicationContext(), nearbyDrivers);
                list.setAdapter(adapter);
            } else {
                adapter.addItem(nearbyDrivers);
            }
            // Only a non-empty page advances total; for example, page 3 with rides sets total to
            // 4, allowing one more load-more.
            total = page + 1;
            dismissPopWindow();
        }
    }

    @Override
    public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) paramObject;
        showMsg(error.getMsg());
        travelRefreshView.stopLoadMore();
        travelRefreshView.stopRefresh();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 stays 1.
        if (page != 1) {
            page--;
        }
        dismissPopWindow();
        toLogin(error);
    }

    /**
     * Resets the label arrow even when no popup is showing; the field is kept, so the next label
     * tap goes through getPopupWindow's dismiss branch before showing it.
     */
    private void dismissPopWindow() {
        setNextDrawable();
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Once a list exists, hands DriverTravelActivity a callback through its static setter. When
     * goWithHim is called with a ride, that ride is removed from nearbyDrivers, matched by
     * ListBean.equals, and the adapter redraws.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            DriverTravelActivity.setGoWithHimTravel(new ILiftTravel.GoWithHimTravel() {
                @Override
                public void goWithHim(DriverTravelAPI.DataBean.ListBean travel) {
                    nearbyDrivers.remove(travel);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}

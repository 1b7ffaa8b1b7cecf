/*
 * Shows a ride in progress. It reads driver, order and trip endpoints from the Intent, fills a
 * driver card, and draws start, end and car markers on an AMap view. While resumed, a Handler
 * polls the order endpoint every five seconds. Each response replaces the driver data, moves the
 * car marker and restarts the shared RouteTask search from the car to the destination. The result
 * returns through onRouteCalculate, which updates the distance text and redraws the route. Server
 * errors can open payment or close the screen, and a popup menu offers customer service and a
 * complaint form.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.TravelingAPI;
import com.jaltetix.model.respond.WaitingForReplySuccessAPI;
import com.jaltetix.utils.CircleImageView;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.DrivingRouteOverlay;
import com.jaltetix.utils.map.RouteTask;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 行程中
 */
public class TravelingActivity extends BaseActivity implements AMap.OnMapLoadedListener, RouteTask.OnRouteCalculateListener, OnRequestListener {
    @Bind(R.id.driver_layout_info)
    RelativeLayout driverLayoutInfo;
    @Bind(R.id.travelling_little_car)
    ImageView travellingLittleCar;
    @Bind(R.id.travelling_tv_distanceName)
    TextView travellingTvDistanceName;
    @Bind(R.id.travelling_tv_moneyName)
    TextView travellingTvMoneyName;
    @Bind(R.id.travelling_tv_line)
    TextView travellingTvLine;
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.travelling_tv_distanceValue)
    TextView travellingTvDistanceValue;
    @Bind(R.id.travelling_tv_moneyValue)
    TextView travellingTvMoneyValue;
    @Bind(R.id.travelling_mapView)
    MapView travellingMapView;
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
    /**
     * Driver profile from the Intent. Its source value picks the car icon and its fields fill the
     * driver card, so it must be present when inintData runs.
     */
    private WaitingForReplySuccessAPI.Data data;
    private SearchList start;
    private SearchList end;
    private CreatOrderAPI.CreatOrder order;
    private Handler handler;
    private AMap aMap = null;
    private UiSettings mUiSettings;//UI设置
    private Context mContext;
    private MarkerOptions markerOption;
    private DrivingRouteOverlay routeOverlay;
    /**
     * Latest driver position. It starts as the Intent's driver extra and is replaced by every
     * polling response, so the next request, the markers and the route overlay use the newest
     * coordinates.
     */
    private TravelingAPI.Data drives;
    /**
     * Selectors for addMarker's switch; they are only compared there.
     */
    private static final int MAP_START = 122;
    private static final int MAP_END = 123;
    private static final int MAP_CAR = 124;
    private PopupWindow popupWindow;
    /**
     * Count of poll requests made by this instance. It is incremented before each send and posted
     * as count, so the first request sends 1.
     */
    private int requestCount = 0;
    /**
     * Reused holder for the car position, which success hands to RouteTask as the new start point.
     */
    private SearchList carLaction = new SearchList();
    /**
     * Gate for the polling loop. onPause and onDestroy clear it, so the pending Runnable neither
     * requests nor reschedules; onResume sets it again before restarting.
     */
    private boolean flagHandler = true;
    private SmoothMoveMarker smoothMarker;
    /**
     * The car marker currently on the map, kept so success and carMove can remove it before
     * placing another.
     */
    private Marker carMarker = null;
    private List<LatLng> carMovePoint = new ArrayList<>();
    private List<LatLng> tempcarMovePoint = new ArrayList<>();
    /**
     * Time of the last route overlay redraw in milliseconds. Starting at 0 lets the first route
     * result redraw at once.
     */
    private long temptime = 0;
    private boolean flagAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveling);
        // Binding must come before initView and inintData, because both write to bound views.
        // showMap gets the saved state so the MapView can restore itself.
        ButterKnife.bind(this);
        initView();
        inintData();
        showMap(savedInstanceState);
    }

    private void initView() {
        actionBarTvTitle.setText("行程中");
        actionBarTvMenu.setText("更多");
        actionBarIvBack.setVisibility(View.INVISIBLE);
        actionBarTvMenu.setTextColor(getResources().getColor(R.color.white));
        actionBarTvMenu.setTextSize(18);
    }

    /**
     * Reads the five Intent extras and fills the driver card; data and drives are dereferenced
     * immediately, so a missing extra fails here.
     */
    private void inintData() {
        mContext = this;
        data = (WaitingForReplySuccessAPI.Data) getIntent().getSerializableExtra("data");
        start = (SearchList) getIntent().getSerializableExtra("from");
        end = (SearchList) getIntent().getSerializableExtra("to");
        drives = (TravelingAPI.Data) getIntent().getSerializableExtra("driver");//司机信息
        order = (CreatOrderAPI.CreatOrder) getIntent().getSerializableExtra("order");
        driverName.setText(data.getName() + "." + data.getPlate());
        // safe_star is a string parsed twice: as a float for the star bar (for example "4.5" gives
        // 4.5 stars), and as a double passed to Tool.formatDecimal with 1 for the score text.
        ratingBar.setStar(Float.parseFloat(data.getSafe_star()));
        driverScore.setText(Tool.formatDecimal(Double.parseDouble(data.getSafe_star()), 1) + "");
        taxiInfo.setText("车型：" + Tool.formatData(data.getType(), "暂无"));
        driverOrders.setText(data.getNum() + "单");
        LodImageUtil.display(data.getFace(), driverIvHead);
        // The first route search runs from the driver's current position to the destination, not
        // from the pickup point.
        RouteTask.getInstance(mContext).setStartPoint(new SearchList(drives.getLatitude(), drives.getLongitude(), "", ""));
        RouteTask.getInstance(mContext).setEndPoint(end);
        RouteTask.getInstance(mContext).search();
        if (data.getSource().equals("2")) {
            travellingTvMoneyName.setVisibility(View.VISIBLE);
            travellingTvMoneyValue.setVisibility(View.VISIBLE);
        } else {
            travellingTvMoneyName.setVisibility(View.VISIBLE);
            travellingTvMoneyValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the three ids wired in the binder. initView hides the back button, so touches
     * normally reach only the menu and call cases.
     */
    @OnClick({R.id.action_bar_iv_back, R.id.action_bar_tv_menu, R.id.driver_iv_call})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back://返回
                finishActivity();
                break;
            case R.id.action_bar_tv_menu://更多
                showPopWindow(findViewById(R.id.travelling_layout_action));
                break;
            case R.id.driver_iv_call://打电话
                // ACTION_DIAL only opens the dialer with the number filled in, leaving the user to
                // place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMobile())));
                break;
        }
    }

    /**
     * Restarts polling. Callbacks left on a previous Handler are removed so repeated onResume
     * calls do not stack loops. The first request runs after 1000 ms and each later one 5000 ms
     * after the previous run, for example at 1 s, 6 s and 11 s, while flagHandler stays true.
     */
    private void timerRequsest() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is checked when the Runnable runs, not when it is scheduled, so
                // clearing it ends the chain at its next tick.
                if (flagHandler) {
                    requestOrderInfo();
                    handler.postDelayed(this, 5000);
                }
            }
        }, 1000);
    }

    /**
     * Posts to taxi/getinfo with the session token, the order number and the last known driver
     * coordinates. This activity is the listener, so the reply parsed as TravelingAPI reaches
     * success or fail.
     */
    private void requestOrderInfo() {
        requestCount++;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("ordernum", order.getOrdernum());
        map.put("longitude", drives.getLongitude() + "");
        map.put("latitude", drives.getLatitude() + "");
        map.put("count", requestCount + "");
        map.put("has", "1");
        httpUtils.post("taxi/getinfo", map, new Events<Enum<?>>(RequestMeth.traveling), this, TravelingAPI.class);
    }

    public void showMap(Bundle savedInstanceState) {
        // MapView.onCreate receives the saved state before getMap is used. aMap is only fetched
        // when it has not been set yet.
        travellingMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = travellingMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(true);//显示放大缩小按钮
        mUiSettings.setCompassEnabled(false);//指南针
        mUiSettings.setMyLocationButtonEnabled(false);//定位按钮
        mUiSettings.setAllGesturesEnabled(true);//手势控制
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        // Created once here so that carMove can reuse the same smooth-moving marker.
        smoothMarker = new SmoothMoveMarker(aMap);
    }

    /**
     * Stops polling, empties both move point lists and unregisters from RouteTask, so this screen
     * no longer receives route results while paused.
     */
    protected void onPause() {
        super.onPause();
        flagHandler = false;
        tempcarMovePoint.clear();
        carMovePoint.clear();
        travellingMapView.onPause();// 暂停地图的绘制
        RouteTask.getInstance(mContext).removeRouteCalculateListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flagHandler = true;
        timerRequsest();
        travellingMapView.onResume();// 重新绘制加载地图
        flagAdd = true;
        RouteTask.getInstance(mContext).addRouteCalculateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        travellingMapView.onDestroy();
        RouteTask.getInstance(mContext).removeRouteCalculateListener(this);
        flagHandler = false;
    }

    //保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        travellingMapView.onSaveInstanceState(outState);
    }

    /**
     * Only forwards to the superclass; the map state is saved in the single-argument overload
     * above.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * For example, start (30.2, 120.5) and end (30.1, 120.3) give the corners (30.1, 120.3) and
     * (30.2, 120.5). Only the car marker is kept in a field. The camera fits both endpoints with a
     * padding of 100.
     */
    @Override
    public void onMapLoaded() {
        LatLngBounds bounds = null;
        // LatLngBounds expects the south-west corner first, so the lower latitude and the lower
        // longitude of start and end form the first corner.
        if (start.getLat() > end.getLat()) {
            bounds = new LatLngBounds(new LatLng(end.getLat(), Math.min(start.getLot(), end.getLot())), new LatLng(start.getLat(), Math.max(start.getLot(), end.getLot())));
        } else {
            bounds = new LatLngBounds(new LatLng(start.getLat(), Math.min(start.getLot(), end.getLot())), new LatLng(end.getLat(), Math.max(start.getLot(), end.getLot())));
        }
        addMarker(MAP_END, new LatLng(end.getLat(), end.getLot()));
        addMarker(MAP_START, new LatLng(start.getLat(), start.getLot()));
        carMarker = addMarker(MAP_CAR, new LatLng(drives.getLatitude(), drives.getLongitude()));
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * 添加marker
     */
    private Marker addMarker(int markerType, LatLng latLng) {
        // A new MarkerOptions is made on each call and stored in the field, so each marker gets
        // its own options.
        markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.setFlat(true);
        // Any other type gets the default marker icon.
        switch (markerType) {
            case MAP_START:
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(),
                                R.mipmap.start)));
                break;
            case MAP_END:
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(),
                                R.mipmap.end)));
                break;
            case MAP_CAR:
                // Source "1" selects the taxi icon and "2" the car icon; carMove uses the same
                // mapping.
                if (data.getSource().equals("1")) {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.taxi));
                } else if (data.getSource().equals("2")) {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.car));
                } else {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.driver_car));
                }
                break;
        }
        return aMap.addMarker(markerOption);
    }

    @Override
    public void onRouteCalculate(float cost, float distance, String duration, int minetime, DrivePath drivePath) {
        // A distance of -1 is skipped entirely.
        if (distance != -1) {
            // With "#.##", 3.456 shows as "3.46" and 2.0 as "2".
            DecimalFormat df = new DecimalFormat("#.##");
            travellingTvDistanceValue.setText(df.format(distance) + "KM,预计" + duration + "到达。");
            // The text updates on every result, but the overlay redraw and camera move are
            // throttled to once per 5000 ms. With temptime at 10000, a result at 13000 only
            // changes the text, while one at 15001 redraws.
            if (System.currentTimeMillis() - temptime > 5000) {
                temptime = System.currentTimeMillis();
                // The old overlay is removed first, so only one route is drawn at a time.
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                routeOverlay = new DrivingRouteOverlay(mContext, aMap, drivePath,
                        new LatLonPoint(drives.getLatitude(), drives.getLongitude()), new LatLonPoint(end.getLat(), end.getLot())
                );
                routeOverlay.setThroughPointIconVisibility(false);
                routeOverlay.addToMap();
                // Centres on the car at zoom 16, animating over 1000 ms.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(drives.getLatitude(), drives.getLongitude()), 16), 1000, null);
            }
        }
    }

    /**
     * Replaces the static car marker with the smooth-moving one and animates along points,
     * starting from the vertex nearest the first entry. points must not be empty because get(0) is
     * read. The nearest vertex is overwritten in place, and setPoints receives a subList view of
     * the caller's list.
     */
    private void carMove(List<LatLng> points) {
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        if (data.getSource().equals("1")) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory
                    .fromResource(R.mipmap.taxi));
        } else if (data.getSource().equals("2")) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory
                    .fromResource(R.mipmap.car));
        } else {
            smoothMarker.setDescriptor(BitmapDescriptorFactory
                    .fromResource(R.mipmap.driver_car));
        }
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil
                .calShortestDistancePoint(points, drivePoint);
        // Puts the car's own position at the nearest vertex so the animation starts exactly at the
        // car.
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(10);
        smoothMarker.startSmoothMove();
    }

    /**
     * The events argument is not inspected, so any response routed here is treated as
     * TravelingAPI.Data. Replacing drives means the next poll sends these coordinates.
     */
    @Override
    public void success(Events<Enum<?>> events, Object response, String responseCode) {
        drives = (TravelingAPI.Data) response;
        // Status 2 adds the paused-pricing note after the price; any other status shows the price
        // alone.
        if (drives.getStatus() == 2) {
            travellingTvMoneyValue.setText(drives.getPrice() + "元  (已暂停计价)");
        } else {
            travellingTvMoneyValue.setText(drives.getPrice() + "元");
        }
        carLaction.setLat(drives.getLatitude());
        carLaction.setLot(drives.getLongitude());
        // Removing before adding keeps a single car marker on the map.
        if (carMarker != null) {
            carMarker.remove();
        }
        carMarker = addMarker(MAP_CAR, new LatLng(carLaction.getLat(), carLaction.getLot()));
        // Setting the car as the start point and searching leads to onRouteCalculate, which
        // refreshes the distance and the route.
        RouteTask.getInstance(mContext).setStartPoint(carLaction);
        RouteTask.getInstance(mContext).search();
    }

    @Override
    public void fail(Events<Enum<?>> events, Object response) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) response;
        if (error.getId().equals("30005")) {
            HashMap<String, Serializable> map = new HashMap<>();
            map.put("order", order.getOrdernum());
            toActivity(PayingActivity.class, map, true);
        } else if (error.getId().equals("30001")) {
            finishActivity();
        }
        toLogin(error);
    }

    /**
     * A first back press, with repeat count 0, is consumed and goes to MainActivity. Repeats while
     * the key is held, and all other keys, return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            toActivity(MainActivity.class, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a full-screen, focusable popup; touching its root view dismisses it.
     */
    private void initPop() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.traveling_more_pop, null, false);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopWindow();
                return false;
            }
        });
        popupWindow_view.findViewById(R.id.linear_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                toActivity(CustomerActivity.class, false);
            }
        });
        popupWindow_view.findViewById(R.id.linear_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint screen receives the driver name, plate and order number as extras.
                Intent i = new Intent(TravelingActivity.this, ComplaintAcitivity.class);
                i.putExtra("driver_name", data.getName());
                i.putExtra("driver_plate", data.getPlate());
                i.putExtra("order", order.getOrdernum());
                dismissPopWindow();
                startActivity(i);
            }
        });
    }

    /**
     * An existing hidden popup is reused. When none exists, or the current one is already showing,
     * a new one is built and shown.
     */
    private void showPopWindow(View tiggerView) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(tiggerView);
        } else {
            initPop();
            popupWindow.showAsDropDown(tiggerView);
        }
    }

    /**
     * The reference is cleared after dismissing, so the next showPopWindow inflates a new popup.
     */
    private void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}

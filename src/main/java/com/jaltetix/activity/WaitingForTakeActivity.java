/*
 * Runs the passenger's screen while a driver heads to the pickup point: it fills a driver card
 * from the intent extras, draws the driver and pickup on an AMap, and polls "taxi/getinfo" every
 * five seconds. A successful poll either hands off to TravelingActivity once onboard is "1", or
 * moves the route end to the driver's latest position and reruns RouteTask. That search's
 * onRouteCalculate callback rewrites the distance and time tip, and every third position animates
 * the car marker. onResume starts polling and registers the route listener; onPause stops both
 * through flagStop and the handler. Some failures close the screen or open payment.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.route.DrivePath;
import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.SearchList;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.TravelingAPI;
import com.jaltetix.model.respond.WaitingForReplySuccessAPI;
import com.jaltetix.model.respond.WaitingForTakeAPI;
import com.jaltetix.utils.CircleImageView;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.AMapLocationUtil;
import com.jaltetix.utils.map.RouteTask;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitingForTakeActivity extends BaseActivity implements AMap.OnMapLoadedListener, OnRequestListener, RouteTask.OnRouteCalculateListener {

    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.waiting_map)
    MapView waitingMap;
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.waiting_tv_tip2)
    TextView waitingTvTip2;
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
     * Car marker placed when the map loads; carMove removes it and hands the car over to
     * smoothMarker.
     */
    private Marker carMarker;
    private Context mContext;
    private WaitingForReplySuccessAPI.Data data;
    private MarkerOptions markerOption;
    private AMap aMap = null;
    private Marker peopleMarker;
    /**
     * Marker kinds picked by addMarker: pickup point, driver car, and the passenger's current
     * location.
     */
    private static final int MAP_LOCATION_MARKER = 1203;
    private static final int MAP_PEOPLE_MARKER = 1204;
    private static final int MAP_LOCATION_NEW = 1205;
    private SmoothMoveMarker smoothMarker;
    private UiSettings mUiSettings;
    private SearchList start;
    private SearchList end;
    private Handler handler;
    /**
     * Incremented before each poll and sent as "count"; it is not reset on resume, so numbering
     * continues across pauses.
     */
    private int requestCount = 0;
    /**
     * Gate for the polling loop: the runnable reposts itself only while this is false. onPause,
     * the hand-off to TravelingActivity and closing errors set it.
     */
    private boolean flagStop = false;
    private CreatOrderAPI.CreatOrder order;
    /**
     * Time of the last camera recentre; starting at 0 makes the first waiting poll recentre at
     * once.
     */
    private long moveTime = 0;
    /**
     * Driver positions gathered from polls until there are enough to animate.
     */
    private List<LatLng> carMovePoint = new ArrayList<>();
    private List<LatLng> tempcarMovePoint = new ArrayList<>();
    private AMapLocationClient locationClient = null;
    /**
     * Last location fix; 0 until a fix arrives, which makes inintRequest fall back to the pickup
     * coordinates.
     */
    private double lat = 0;
    private double lon = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_take);
        ButterKnife.bind(this);
        // Set before inintView, which may replace the title with the in-service text.
        actionBarTvTitle.setText("等待接驾");
        actionBarTvMenu.setText("取消订单");
        inintView();
        showMap(savedInstanceState);
    }

    private void inintLocation() {
        // Each fix replaces the passenger marker rather than adding another, and stores the
        // coordinates that the poll sends.
        locationClient = AMapLocationUtil.lunchLocation(this, 2, 3, new AMapLocationUtil.LocationCallBack() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                if (peopleMarker != null) {
                    peopleMarker.remove();
                }
                lat = latitude;
                lon = longitude;
                peopleMarker = addMarker(MAP_LOCATION_NEW, new LatLng(latitude, longitude));
            }

            @Override
            public void onFailure(AMapLocation aMapLocation, AMapLocationUtil.LocationCallBack locationCallBack) {

            }
        });
    }

    /**
     * The first request goes out after 1 s, then the same runnable reposts itself every 5 s while
     * flagStop is false. A new Handler is made on each call, so the old one's callbacks must
     * already be cleared.
     */
    private void inintRequest() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!flagStop) {
                    requestCount++;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", ShareManager.getString(Constants.SM_TOKEN));
                    map.put("ordernum", order.getOrdernum());
                    map.put("count", requestCount + "");
                    map.put("has", "1");
                    // Both must be above zero to count as a fix; the initial 0 falls back to the
                    // pickup point from the "from" extra.
                    if (lat > 0 && lon > 0) {
                        map.put("longitude", lon + "");
                        map.put("latitude", lat + "");
                    } else {
                        map.put("longitude", start.getLot() + "");
                        map.put("latitude", start.getLat() + "");
                    }
                    // Results come back to success or fail in this activity, which is passed as
                    // the listener.
                    httpUtils.post("taxi/getinfo", map, new Events<>(RequestMeth.waitingForReply), WaitingForTakeActivity.this, BaseEnty.class);
                    // The repost sits inside the flagStop check, so once flagStop is true the
                    // chain ends at the next run.
                    handler.postDelayed(this, 5000);
                }
            }
        }, 1000);
    }

    /**
     * Reads driver data, pickup, destination and order from the intent extras; "data", "from" and
     * "order" are dereferenced without checks, so the starting activity must supply them.
     */
    private void inintView() {
        mContext = this;
        actionBarIvBack.setVisibility(View.INVISIBLE);
        data = (WaitingForReplySuccessAPI.Data) getIntent().getSerializableExtra("data");
        start = (SearchList) getIntent().getSerializableExtra("from");
        end = (SearchList) getIntent().getSerializableExtra("to");
        order = (CreatOrderAPI.CreatOrder) getIntent().getSerializableExtra("order");
        driverName.setText(data.getName() + "." + data.getPlate());
        // The route runs from the pickup to the driver's position; success later moves the end
        // point as the driver moves.
        RouteTask.getInstance(mContext).setStartPoint(start);
        RouteTask.getInstance(mContext).setEndPoint(new SearchList(data.getLatitude(), data.getLongitude(), "", ""));
        // safe_star is parsed as a number here and in the next line; a non-numeric value throws
        // NumberFormatException.
        ratingBar.setStar(Float.parseFloat(data.getSafe_star()));
        driverScore.setText(Tool.formatDecimal(Double.parseDouble(data.getSafe_star()), 1) + "");
        taxiInfo.setText("车型：" + Tool.formatData(data.getType(), "暂无"));
        driverOrders.setText(data.getNum() + "单");
        LodImageUtil.display(data.getFace(), driverIvHead);
        // Here onboard is an int, with 2 meaning on board; success reads the polled onboard as a
        // string instead.
        if (data.getOnboard() == 2) {//已经上车
            actionBarTvTitle.setText("正在为您服务");
        } else {
            actionBarTvTitle.setText("等待接驾");
        }
    }

    /**
     * Shared by the call button and the cancel menu; the view id picks the action.
     */
    @OnClick({R.id.driver_iv_call, R.id.action_bar_tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.driver_iv_call:
                // ACTION_DIAL opens the dialer with the driver's number filled in; the user still
                // has to start the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMobile()));
                startActivity(intent);
                break;
            case R.id.action_bar_tv_menu:
                HashMap<String, Serializable> map = new HashMap<>();
                map.put("order", order);
                toActivity(CancelTravelAActivity.class, map, false);
                break;
        }
    }

    /**
     * Bound to the back icon, which inintView makes invisible.
     */
    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        finishActivity();
    }

    private String getData(String string, String suessage) {
        if (Tool.isEmpty(string)) {

        }
        return "";
    }

    /**
     * waitingMap.onCreate must run before getMap, and the AMap must exist before the
     * SmoothMoveMarker that animates the car on it. onMapLoaded, registered here, draws the first
     * markers.
     */
    public void showMap(Bundle bundle) {
        waitingMap.onCreate(bundle);
        if (aMap == null) {
            aMap = waitingMap.getMap();
        }
        aMap.setOnMapLoadedListener(this);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setOnMapLoadedListener(this);
        smoothMarker = new SmoothMoveMarker(aMap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        waitingMap.onPause();
        flagStop = true;
        // Drop the pending poll so a quick resume does not start a second polling loop
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Removed here and re-added in onResume, so route results reach the screen only while it
        // is in front.
        RouteTask.getInstance(mContext).removeRouteCalculateListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        waitingMap.onResume();
        // The flag is cleared before inintRequest; if it stayed true, the first run would skip
        // sending and end the loop.
        flagStop = false;
        inintRequest();
        RouteTask.getInstance(mContext).addRouteCalculateListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        waitingMap.onDestroy();
        RouteTask.getInstance(mContext).removeRouteCalculateListener(this);
        // Stops the location updates that inintLocation starts.
        AMapLocationUtil.closeLocation(locationClient);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state and needs this callback forwarded.
        waitingMap.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


    @Override
    public void onMapLoaded() {
        // Draws the driver at the position from the intent and the pickup point, then centres the
        // camera on the pickup at zoom 16 with no tilt or bearing.
        carMarker = addMarker(MAP_PEOPLE_MARKER, new LatLng(data.getLatitude(), data.getLongitude()));
        addMarker(MAP_LOCATION_MARKER, new LatLng(start.getLat(), start.getLot()));
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(start.getLat(), start.getLot()), 16, 0, 0)));

    }

    /**
     * Builds a flat, non-draggable marker whose icon depends on viewType; for the car, the data
     * source picks it: "1" taxi, "2" car, anything else driver_car. An unknown viewType sets no
     * icon. The marker is returned so a caller can remove it later.
     */
    private Marker addMarker(int viewType, LatLng latLng) {
        markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);
        markerOption.setFlat(true);
        switch (viewType) {
            case MAP_PEOPLE_MARKER:
                if (data.getSource().equals("1")) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.taxi));
                } else if (data.getSource().equals("2")) {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.car));
                } else {
                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.driver_car));
                }
                break;
            case MAP_LOCATION_MARKER:
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
                break;
            case MAP_LOCATION_NEW:
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.people));
                break;
        }
        return aMap.addMarker(markerOption);
    }

    @Override
    public void success(Events<Enum<?>> events, Object object, String responseCode) {
        // The response is parsed as WaitingForTakeAPI.Data to read onboard and the driver
        // position; only when onboard is "1" is it parsed again as TravelingAPI.Data for the next
        // screen.
        WaitingForTakeAPI.Data phone = JsonUtils.getBean(JsonUtils.obj2string(object), WaitingForTakeAPI.Data.class);
        // "1" ends waiting: polling stops and TravelingActivity receives the intent data, pickup,
        // destination, order and the new driver data.
        if (phone.getOnboard().equals("1")) {
            TravelingAPI.Data bean = JsonUtils.getBean(JsonUtils.obj2string(object), TravelingAPI.Data.class);
            flagStop = true;
            HashMap<String, Serializable> map = new HashMap<>();
            map.put("data", data);
            map.put("from", start);
            map.put("to", end);
            map.put("driver", bean);
            map.put("order", order);
            toActivity(TravelingActivity.class, map, true);
        } else {
            addMarker(MAP_LOCATION_MARKER, new LatLng(start.getLat(), start.getLot()));
            // Moving the route end to the driver's polled position and searching again leads to
            // onRouteCalculate, which rewrites the tip.
            RouteTask.getInstance(mContext).setEndPoint(new SearchList(phone.getLatitude(), phone.getLongitude(), "", ""));
            RouteTask.getInstance(mContext).search();
            carMovePoint.add(new LatLng(phone.getLatitude(), phone.getLongitude()));
            // Positions are animated in batches: on the third buffered poll the three points go to
            // carMove and the buffer is cleared.
            if (carMovePoint.size() > 2) {
                tempcarMovePoint = carMovePoint;
                carMove(tempcarMovePoint);
                carMovePoint.clear();
            }
            // Recentres on the pickup at most once per 15 s; with polls 5 s apart after a recentre
            // at 0 s, the polls at 5, 10 and 15 s skip it and the one at 20 s recentres.
            if ((System.currentTimeMillis() - moveTime) > 15 * 1000) {
                moveTime = System.currentTimeMillis();
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(start.getLat(), start.getLot()), 16, 0, 0)), 800, null);
            }
            // "2" keeps polling but switches the title to the in-service text.
            if (phone.getOnboard().equals("2")) {
                actionBarTvTitle.setText("正在为您服务");
            }
        }
    }

    /**
     * Swaps the fixed car marker for smoothMarker and animates it along list. The first point is
     * taken as the driver's position. calShortestDistancePoint returns the index and point on list
     * nearest to it, that index is overwritten with the driver point, and the move runs from there
     * to the last point with a total duration of 10. Icons follow addMarker except that the
     * fallback is driver_dj.
     */
    private void carMove(List<LatLng> list) {
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
        if (data.getSource().equals("1")) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.taxi));
        } else if (data.getSource().equals("2")) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.car));
        } else {
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.driver_dj));
        }
        LatLng drivePoint = list.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
        list.set(pair.first, drivePoint);
        List<LatLng> subList = list.subList(pair.first, list.size());
        smoothMarker.setPoints(subList);
        smoothMarker.setTotalDuration(10);
        smoothMarker.startSmoothMove();
    }

    @Override
    public void fail(Events<Enum<?>> events, Object error) {
        // toLogin runs first for every failure, and every failure ends by showing the server's
        // message.
        com.jaltetix.http.Error result = (com.jaltetix.http.Error) error;
        toLogin(result);
        // "40200" and "30004" stop polling and close the screen; "30005" opens PayingActivity with
        // only the order number.
        if ((result.getId().equals("40200")) || result.getId().equals("30004")) {
            flagStop = true;
            finishActivity();
        } else if (result.getId().equals("30005")) {//去支付
            HashMap<String, Serializable> map = new HashMap<>();
            map.put("order", order.getOrdernum());
            toActivity(PayingActivity.class, map, true);
        }
        showMsg(result.getMsg());
    }

    /**
     * Returns true for a first back press, so back does not close this screen; other keys return
     * false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void onRouteCalculate(float dur, float dis, String time, int minetime, DrivePath result) {
        // A dis of -1 means no route, so the tip keeps its old text. "#.##" keeps up to two
        // decimals: 3.456 shows "3.46" and 2.0 shows "2". A minetime of 1 or less shows "马上" in
        // place of time.
        if (dis != -1) {
            DecimalFormat df = new DecimalFormat("#.##");
            waitingTvTip2.setText(df.format(dis) + "KM处赶往你上车的地点，" + ((minetime <= 1) ? "马上" : time) + "到达。");
        }
    }
}

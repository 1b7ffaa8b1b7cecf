/*
 * Shows one bus route on an AMap map and polls a server for the buses near the user on that route.
 * onCreate binds the views, reads the route from the intent, starts an asynchronous driving-route
 * search through the route's points, and sets up the map as its own location source. The first
 * location fix, or a later one more than 10 m from the last, redraws the user marker and starts a
 * Handler loop that posts Bususer/nearBus every 5 seconds. Each reply redraws the bus markers and
 * starts a second route search for the distance and time from the first bus to the user.
 * requestCount is shared by the loop and the lifecycle methods: 0 restarts the count, and 100000
 * makes a pending loop call finish() instead of polling again.
 */
package com.jaltetix.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.model.BusNearrouteAPI;
import com.jaltetix.model.NearBusAPI;
import com.jaltetix.utils.ConvertUtil;
import com.jaltetix.utils.L;
import com.jaltetix.utils.map.DrivingRouteOverlay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the map's LocationSource, the location client's listener and the HTTP callback for the
 * nearBus request, so location fixes, map activation and server replies all arrive at this one
 * object.
 */
public class BusAllShowActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, OnRequestListener {
    //定位需要的声明
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    LocationSource.OnLocationChangedListener mListener;
    @Bind(R.id.bus_all_mapview)
    MapView mMapView = null;
    AMap aMap;
    public AMapLocation lastAmapLocation;
    /**
     * Set true by any map touch and false on the first fix; it is not read elsewhere in this
     * class.
     */
    private boolean mapMoveMode;
    private MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;
    /**
     * Passed as the driving mode to both route queries.
     */
    private int drivingMode = 0;
    /**
     * Sent as the direct parameter: 1 for the route's own from-to order, -1 once the toggle
     * reverses it.
     */
    private int direct = 1;
    private MarkerOptions markerOption;
    private static final int MAP_PEOPLE_MARKER = 1;
    private static final int BUS_MARKER = 2;
    /**
     * Holds the route's inner points, without its first and last, which serve as waypoints for the
     * drawn route.
     */
    private List<LatLonPoint> busLatLonPointsList;
    private LatLonPoint startP, endP;
    private Marker parkMark;
    private Marker busMark;
    private BusNearrouteAPI.DataBean.ListBean buslistbean;
    private Handler handler;
    /**
     * Counts polls since the last reset; the loop continues while it is below 100000, and the
     * lifecycle methods set it to that value to end the loop.
     */
    private int requestCount = 0;
    /**
     * Holds every bus marker added so far, so each reply can remove the previous ones before
     * drawing new ones.
     */
    private ArrayList<Marker> busmarkes = new ArrayList<>();
    @Bind(R.id.bus_all_tingx)
    LinearLayout bus_all_tingx;
    @Bind(R.id.bus_all_change)
    ToggleButton bus_all_change;
    @Bind(R.id.bus_all_luxian)
    TextView bus_all_luxian;
    @Bind(R.id.bus_all_start)
    TextView bus_all_start;
    @Bind(R.id.bus_all_end)
    TextView bus_all_end;
    @Bind(R.id.bus_allhavebus)
    TextView bus_allhavebus;
    @Bind(R.id.bus_allnonebus)
    TextView bus_allnonebus;
    @Bind(R.id.bus_all_cheliang)
    TextView bus_all_cheliang;

    /**
     * The bind call must come before mMapView.onCreate, because the field stays null until
     * ButterKnife fills it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bus_all_show_activity);

        // The route search started in initdata is asynchronous and its listener uses aMap, which
        // initMap assigns right after.
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        initView();
        initdata();
        initMap();

    }


    private void initdata() {

        // Expects the route as a serializable extra under "busnearrlist"; with no such extra,
        // buslistbean is null and the next line throws.
        buslistbean = (BusNearrouteAPI.DataBean.ListBean) getIntent().getSerializableExtra("busnearrlist");
        bus_all_luxian.setText(buslistbean.getRoute_number());
        bus_all_start.setText(buslistbean.getRfrom());
        bus_all_end.setText(buslistbean.getRto());
        busLatLonPointsList = new ArrayList<>();
        // The first point of point_gather is the start, the last is the end, and those in between
        // become waypoints; with 5 points, indices 1 to 3 are waypoints. One point gives start
        // equal to end and no waypoints, and an empty list throws on get(0).
        int defaultsize = buslistbean.getPoint_gather().size();
        startP = new LatLonPoint(StrToDouble(buslistbean.getPoint_gather().get(0).getLat()), StrToDouble(buslistbean.getPoint_gather().get(0).getLng()));
        endP = new LatLonPoint(StrToDouble(buslistbean.getPoint_gather().get(defaultsize - 1).getLat()), StrToDouble(buslistbean.getPoint_gather().get(defaultsize - 1).getLng()));
        for (int dd = 1; dd < defaultsize - 1; dd++) {
            LatLonPoint defaultcenterPoint = new LatLonPoint(StrToDouble(buslistbean.getPoint_gather().get(dd).getLat()), StrToDouble(buslistbean.getPoint_gather().get(dd).getLng()));
            busLatLonPointsList.add(defaultcenterPoint);
        }
        searchRouteResult(startP, endP);

    }

    /**
     * Each call makes a new Handler and posts a runnable at once; the runnable reposts itself
     * through the handler field, so its later runs go to whichever Handler was created last.
     */
    private void initpost() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Below 100000 it polls and schedules the next run 5000 ms later; at exactly
                // 100000 it calls finish() and stops reposting; any larger value just stops.
                if (requestCount < 100000) {
                    requestnearBus();
                    handler.postDelayed(this, 5000);
                } else if (requestCount == 100000) {

                    finish();
                }
            }
        }, 0);

    }

    /**
     * Reads lastAmapLocation without a null check; the loop that calls this is started only after
     * a fix has been stored.
     */
    private void requestnearBus() {
        L.e("--------------request  Bus---------------");
        requestCount++;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("rids", buslistbean.getRid());
        map.put("lng", lastAmapLocation.getLongitude() + "");
        map.put("lat", lastAmapLocation.getLatitude() + "");
        map.put("direct", direct + "");
        // The reply comes back through success or fail with a NearBusAPI result.
        httpUtils.post("Bususer/nearBus", map, new Events<>(RequestMeth.nearBus), this, NearBusAPI.class);
    }


    /**
     * Draws the whole bus route: a driving route from startPoint to endPoint that must pass
     * through busLatLonPointsList.
     */
    public void searchRouteResult(LatLonPoint startPoint,
                                  LatLonPoint endPoint) {

        RouteSearch busrouteSearch = new RouteSearch(this);
        RouteSearch.FromAndTo fromATo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        busrouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

                // 1000 is the code this listener treats as success; any other code is shown to the
                // user with the code appended.
                if (errorCode == 1000) {

                    if (driveRouteResult != null && driveRouteResult.getPaths() != null
                            && driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        // clear() wipes every marker and overlay, including the user marker, so
                        // that marker is added again before the route is drawn.
                        aMap.clear();
                        if (parkMark != null) {
                            parkMark.remove();
                        }
                        // 定位结果可能晚于路线规划返回
                        if (lastAmapLocation != null) {
                            parkMark = addMarker(MAP_PEOPLE_MARKER, new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude()));
                        }
                        // Only the first path returned is drawn; removeFromMap runs before
                        // addToMap so this overlay's elements are not added twice.
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                getApplicationContext(), aMap, drivePath,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos());
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();

                    } else {
                        showMsg("对不起，没有搜索到相关数据！");
                    }

                } else {
                    showMsg("未知错误，请稍后重试!错误码为" + errorCode);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // Besides the endpoints and mode, the query carries the route's inner points as waypoints,
        // with no area to avoid and an empty road to avoid.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromATo,
                drivingMode, busLatLonPointsList, null, "");
        // 第一个参数表示路径规划的起点和终点，
        // 第二个参数表示驾车模式，

        busrouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }


    /**
     * Only fetches the map from the view when aMap is still null, so a second call reuses the same
     * controller.
     */
    private void initMap() {

        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        // Turning the location layer on makes the map call activate, which starts the location
        // client.
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类
        mUiSettings.setZoomControlsEnabled(false); // 隐藏默认的缩放按钮
        mUiSettings.setGestureScaleByMapCenter(true);
        mUiSettings.setMyLocationButtonEnabled(false); // 隐藏默认的定位按钮
        // Starts at zoom level 17; the first fix later animates to the same level centred on the
        // user.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(17);// 设置缩放比例
        aMap.moveCamera(mCameraUpdate);
        myLocationStyle = new MyLocationStyle();
        // Transparent stroke and fill hide the accuracy circle around the built-in location dot.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

                mapMoveMode = true;
            }
        });

    }

    /**
     * The toggle branch swaps the shown endpoints, flips direct, resets the count and, only when a
     * fix exists, starts a new poll so the buses for the new direction appear without waiting for
     * movement.
     */
    @OnClick({R.id.bus_all_back, R.id.bus_all_tishi, R.id.bus_all_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bus_all_back:
                finishActivity();
                break;
            case R.id.bus_all_tishi:
                bus_all_tingx.setVisibility(View.GONE);
                break;
            case R.id.bus_all_change:
                // Checked means the reversed direction: rto is shown as the start and rfrom as the
                // end, with direct -1.
                if (bus_all_change.isChecked()) {
                    bus_all_start.setText(buslistbean.getRto());
                    bus_all_end.setText(buslistbean.getRfrom());
                    direct = -1;
                    requestCount = 0;
                    if (lastAmapLocation != null) {
                        initpost();
                    }
                } else {
                    bus_all_start.setText(buslistbean.getRfrom());
                    bus_all_end.setText(buslistbean.getRto());
                    direct = 1;
                    requestCount = 0;
                    if (lastAmapLocation != null) {
                        initpost();
                    }
                }
                break;
        }
    }



    /**
     * Makes the status and navigation bars translucent, then tints the status bar behind it with
     * the main title color.
     */
    private void initView() {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        tintManager.setStatusBarTintEnabled(true);

    }

    /**
     * The map calls this when the location layer turns on; the client is created only once, so
     * later calls just replace the listener. Fixes arrive about every 10000 ms in high-accuracy
     * mode, with addresses.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(10000);
            mLocationOption.setNeedAddress(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }


    }

    /**
     * Stops and destroys the client and drops it, so the next activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Fixes with a non-zero error code only show a toast; the previous fix and the marker stay as
     * they were.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                fristAddMarker(aMapLocation);
            } else {
                String errText = "定位失败," + "或启动GPS定位。";
                ToastManager.show(this, errText);
            }
        }
    }

    /**
     * 地图加标记
     */
    private void fristAddMarker(AMapLocation aMapLocation) {
        // Once a marker and a previous fix exist, a new fix counts only when it is more than 10 m
        // away; it then moves the user marker, stores the fix and restarts polling. A fix 6 m away
        // changes nothing, not even lastAmapLocation.
        if (parkMark != null && lastAmapLocation != null) {
            if (AMapUtils.calculateLineDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                    new LatLng(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude())) > 10) {

                if (parkMark != null) {
                    parkMark.remove();
                }
                parkMark = addMarker(MAP_PEOPLE_MARKER, new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                lastAmapLocation = aMapLocation;
                requestCount = 0;
                initpost();
            }

        } else {
            // Reached on the first fix, or while no user marker exists; it centres the camera on
            // the user at zoom 17 with no tilt or bearing before placing the marker and starting
            // the poll.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 17, 0, 0)));
            mapMoveMode = false;
            if (parkMark != null) {
                parkMark.remove();
            }
            parkMark = addMarker(MAP_PEOPLE_MARKER, new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            lastAmapLocation = aMapLocation;
            requestCount = 0;
            initpost();
        }


    }

    /**
     * The older argument picks the icon: the people bitmap for MAP_PEOPLE_MARKER, the transit bus
     * resource for BUS_MARKER, and the default icon for any other value. Markers are fixed in
     * place and lie flat on the map.
     */
    private Marker addMarker(int older, LatLng latLng) {
        markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.draggable(false);// 设置Marker不可拖动
        markerOption.setFlat(true);
        switch (older) {
            case MAP_PEOPLE_MARKER:
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.people)));
                break;
            case BUS_MARKER:
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.transit_bus));
                break;
            default:
                break;
        }

        return aMap.addMarker(markerOption);
    }

    /**
     * Sets the stop value and posts one more run, so that run and any loop still pending call
     * finish() rather than polling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        requestCount = 100000;
        initpost();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Resets the count but starts no loop; polling restarts on the next qualifying fix or toggle
     * click.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        requestCount = 0;
    }

    /**
     * Sets the count to the stop value and posts a run at once, and that run calls finish(), so
     * pausing also ends this activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        requestCount = 100000;
        initpost();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 字符串变浮点型
     */
    public double StrToDouble(String string) {
        // Route points arrive as strings and are converted through ConvertUtil, with 30.12345 as
        // the second argument.
        return ConvertUtil.convertToDouble(string, 30.12345);

    }

    /**
     * Casts the reply to NearBusAPI.DataBean; a null body does nothing, and the old bus markers
     * stay on the map.
     */
    @Override
    public void success(Events<Enum<?>> sender, Object data, String code) {
        NearBusAPI.DataBean o = (NearBusAPI.DataBean) data;
        if (o != null) {

            // Every marker already in busmarkes is removed from the map before the new batch is
            // drawn.
            for (int j = 0; j < busmarkes.size(); j++) {
                busmarkes.get(j).remove();
            }
            bus_all_cheliang.setText("获得" + o.getList().size() + "辆");
            for (int i = 0; i < o.getList().size(); i++) {
                // driving_loc holds longitude at index 0 and latitude at index 1, so the pair is
                // swapped into LatLng's latitude, longitude order.
                busMark = addMarker(BUS_MARKER, new LatLng(o.getList().get(i).getDriving_loc().get(1), o.getList().get(i).getDriving_loc().get(0)));
                busmarkes.add(busMark);

            }
            // 没有车辆时起点为空，CountResult 显示无车提示
            LatLonPoint startCountP = null;
            if (o.getList().size() > 0) {
                startCountP = new LatLonPoint(o.getList().get(0).getDriving_loc().get(1), o.getList().get(0).getDriving_loc().get(0));
            }
            // lastAmapLocation is set here, because polling only starts after a fix has been
            // stored.
            LatLonPoint endCountP = new LatLonPoint(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude());
            CountResult(startCountP, endCountP);


        }
    }

    /**
     * A null start or end point skips the search and shows the no-bus view; otherwise the text is
     * filled in when the asynchronous search returns.
     */
    public void CountResult(LatLonPoint startPoint,
                            LatLonPoint endPoint) {
        if (!(startPoint == null || endPoint == null)) {
            RouteSearch CountbusrouteSearch = new RouteSearch(this);
            RouteSearch.FromAndTo CountfromATo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);

            CountbusrouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                    if (errorCode == 1000) {

                        if (driveRouteResult != null && driveRouteResult.getPaths() != null
                                && driveRouteResult.getPaths().size() > 0) {
                            final DrivePath CountdrivePath = driveRouteResult.getPaths()
                                    .get(0);


                            // Only the first path is used; its distance in metres and duration in
                            // seconds pass through the two formatters, and the no-bus view is
                            // hidden.
                            bus_allhavebus.setVisibility(View.VISIBLE);
                            bus_allhavebus.setText("最近一辆距离上车地点" + StrToFloatjuli(CountdrivePath.getDistance())+"，约"+StrToFloattime(CountdrivePath.getDuration()));
                            bus_allnonebus.setVisibility(View.GONE);

                        } else {
                            showMsg("对不起，没有搜索到相关数据！");
                        }

                    } else {
                        showMsg("未知错误，请稍后重试!错误码为" + errorCode);
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });
            // No waypoints here, so this measures the plain driving path from the bus to the user,
            // not along the route.
            RouteSearch.DriveRouteQuery Countquery = new RouteSearch.DriveRouteQuery(CountfromATo,
                    drivingMode, null, null, "");
            // 第一个参数表示路径规划的起点和终点，
            // 第二个参数表示驾车模式，
            // 第三个参数表示途经点，
            CountbusrouteSearch.calculateDriveRouteAsyn(Countquery);// 异步路径规划驾车模式查询

        } else {

            bus_allhavebus.setVisibility(View.GONE);
            bus_allnonebus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An error with id "10000" is shown as the no-bus state; any other error shows its message and
     * id.
     */
    @Override
    public void fail(Events<Enum<?>> sender, Object data) {
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) data;
        if (error.getId().equals("10000")) {
            bus_allhavebus.setVisibility(View.GONE);
            bus_allnonebus.setVisibility(View.VISIBLE);
        } else {
            showMsg(error.getMsg() + "--" + error.getId());
        }
    }

    /**
     * Takes a distance in metres: 1000 or more is shown in kilometres with two decimals, as 2360
     * to "2.36KM"; less is shown as the raw float, as 850 to "850.0M".
     */
    public String StrToFloatjuli(float flo) {
        float price = flo / 1000;
        String s;
        if (price >= 1) {
            // The ".00" pattern sets no minimum integer digits, but this branch only sees values
            // of at least 1, so the integer part is always printed, as 1.5 to "1.50".
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            String p = decimalFormat.format(price);
            s = p + "KM";
        } else {
            s = flo + "M";
        }
        return s;
    }
    /**
     * Takes a duration in seconds: 60 or more becomes minutes with one decimal, as 450 to
     * "7.5分钟。"; less keeps the raw float, as 45 to "45.0秒。".
     */
    public String StrToFloattime(float flo) {
        float price = flo / 60;
        String s;
        if (price >= 1) {
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            String p = decimalFormat.format(price);
            s = p + "分钟。";
        } else {
            s = flo + "秒。";
        }
        return s;
    }
}

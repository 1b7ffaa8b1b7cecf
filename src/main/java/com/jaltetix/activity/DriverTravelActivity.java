/*
 * Shows one driver's published trip and lets the rider join it. The driver record arrives as a
 * serializable intent extra. initData copies it into the text views and into start and destination
 * coordinates. initMap then uses those coordinates to place two markers, request a driving route
 * asynchronously and, once the map has loaded, fit the camera around both points. Joining takes
 * two taps: the first opens a seat-count picker whose callback stores seatNum, and the next posts
 * the join request, whose success hands the driver record to the static goWithHimTravel callback.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hedgehog.ratingbar.RatingBar;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.interfaces.ILiftTravel;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.DriverTravelAPI;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.AMapLocationUtil;
import com.jaltetix.utils.map.DrivingRouteOverlay;
import com.jaltetix.view.CustomPopWindow;

import java.util.HashMap;
import java.util.List;

public class DriverTravelActivity extends BaseActivity implements AMap.OnMapLoadedListener {
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.driver_iv_head)
    ImageView driverIvHead;
    @Bind(R.id.driver_tv_driverInfo)
    TextView driverTvDriverInfo;
    @Bind(R.id.driver_tv_taxiInfo)
    TextView driverTvTaxiInfo;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.driver_tv_score)
    TextView driverTvScore;
    @Bind(R.id.driver_tv_orders)
    TextView driverTvOrders;
    @Bind(R.id.time_txt)
    TextView timeTxt;
    @Bind(R.id.seat)
    TextView seat;
    @Bind(R.id.from_txt)
    TextView fromTxt;
    @Bind(R.id.distnce)
    TextView distance;
    @Bind(R.id.to_txt)
    TextView toTxt;
    @Bind(R.id.travel_map)
    MapView travelMap;
    @Bind(R.id.go_with_him)
    TextView goWithHim;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Trip start; lat1/lng1 hold the destination. Both pairs stay 0.0 when no driver extra was
     * passed, which puts both markers at the same point.
     */
    private double lat, lng;
    private double lat1, lng1;
    private DriverTravelAPI.DataBean.ListBean driver;
    private String mobile;
    private String ordernum;
    private String[] numbers;
    private CustomPopWindow selectPassengerWindow;
    private int textColor, selectedTextColor;
    private String stepOrder;
    /**
     * Seat count picked in the popup with the 人 suffix removed, e.g. "3人" becomes "3". It is null
     * until a choice is made, and that decides whether the join button opens the picker or sends
     * the request.
     */
    private String seatNum;

    /**
     * Static, so one listener is shared by every instance and outlives the activity. It must be
     * set through setGoWithHimTravel before a join succeeds, because the success path calls it
     * without a null check.
     */
    private static ILiftTravel.GoWithHimTravel goWithHimTravel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_travel);
        ButterKnife.bind(this);
        // Order matters: initData fills the coordinates, the picker's items and its colours, which
        // initMap and initPopWindow read. Run before initData, the map would be built on 0.0
        // coordinates and the popup on a null array.
        initView();
        initData();
        initMap(savedInstanceState);
        initPopWindow(this, numbers, R.layout.pop_window_layout_merge, R.layout.pop_window_menu_item_merge,
                textColor, selectedTextColor, "请选择乘车人数");
    }

    @OnClick({R.id
            .action_bar_iv_back,
            R.id.go_with_him,
            R.id.driver_iv_call

    }
    )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.go_with_him:
                // A picker choice only records seatNum, so the user must tap again to send the
                // request.
                if (seatNum != null) requestGoWithHim();
                else selectPassengerWindow.show(goWithHim);
                break;
            case R.id.driver_iv_call:
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                break;
        }
    }

    private void initView() {
        actionBarTvTitle.setText("车主行车");
        // Zero is what stays shown when no driver extra exists; initData replaces it otherwise.
        ratingBar.setStar(0f);
    }

    private void initData() {
        selectedTextColor = getResources().getColor(R.color.colorTheme);
        textColor = getResources().getColor(R.color.colorText);
        numbers = new String[]{"1人", "2人", "3人", "4人"};
        driver = (DriverTravelAPI.DataBean.ListBean) getIntent().getSerializableExtra("driver");
        if (driver != null) {
            lat1 = driver.getFlat();
            lng1 = driver.getFlong();
            driverTvDriverInfo.setText(driver.getNickname() + "." + driver.getPlate());
            LodImageUtil.display(driver.getImg(), driverIvHead);
            driverTvOrders.setText(driver.getFinish_num() + "单");
            // getStar must hold a numeric string: it is parsed here for the score label and again
            // for the star bar, and a non-numeric value throws NumberFormatException.
            driverTvScore.setText("" + Tool.formatDecimal(Double.parseDouble(driver.getStar()), 1));
            ratingBar.setStar(Float.parseFloat(driver.getStar()));
            driverTvTaxiInfo.setText(driver.getTc_name());
            fromTxt.setText(driver.getFword());
            toTxt.setText(driver.getTword());
            timeTxt.setText(Tool.secondsToTime("" + driver.getStarttime(), Tool.TO_MMDDHHMM));
            seat.setText("剩余" + driver.getSeat() + "个座位");
            distance.setText(driver.getDistance() + "KM");
            mobile = driver.getMobile();
            ordernum = driver.getOrdernum();
            // lat/lng take the trip start from the f* fields and lat1/lng1 the destination from
            // the t* fields; initMap and onMapLoaded read these values.
            lat = driver.getFlat();
            lng = driver.getFlong();
            lat1 = driver.getTlat();
            lng1 = driver.getTlong();
        }
    }

    private void initPopWindow(Context context, String[] data, int layoutId, int layoutItemId, int textColor, int selectedTextColor, String title) {
        selectPassengerWindow = new CustomPopWindow(data, context,
                layoutId, layoutItemId, textColor, selectedTextColor, title);
        selectPassengerWindow.initPopWindowMerge();
        // Receives the chosen label, e.g. "2人", and keeps only the number as seatNum; it does not
        // send the request itself.
        selectPassengerWindow.setiCheckedData(new CustomPopWindow.ICheckedData() {
            @Override
            public Object getCheckedData(Object data) {
                seatNum = ((String) data).replace("人", "");
                return null;
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView needs onCreate before getMap, and the lifecycle overrides below forward resume,
        // pause, destroy and state saving for the same reason.
        travelMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = travelMap.getMap();
        }
        uiSettings = aMap.getUiSettings();
        // With gestures and zoom buttons off, the map is a fixed preview framed by onMapLoaded.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        addMakerToMap(aMap, lat, lng, "msg", "msg", false, getResources(), R.mipmap.start);
        addMakerToMap(aMap, lat1, lng1, "msg", "msg", false, getResources(), R.mipmap.end);
        // Framing waits for the load callback so the map has its size before the bounds-based
        // camera move.
        aMap.setOnMapLoadedListener(this);
        drawRoute(this, aMap, lat, lng, lat1, lng1);
    }

    private void addMakerToMap(AMap aMap, double ltd, double lgd, String title, String snippet, boolean isDraggable,
                               Resources resources, int resId) {
        LatLng latLng = new LatLng(ltd, lgd);
        AMapLocationUtil.addMaker(aMap, latLng, title, snippet, isDraggable, resources, resId);
    }

    private void moveTo(AMap aMap, LatLng startPoint, LatLng endPoint, int padding) {
        AMapLocationUtil.moveCameraToBounds(aMap, AMapLocationUtil.getBounds(startPoint, endPoint), padding);
    }

    private void drawRoute(Context context, AMap amap, double lat, double lng, double lat1, double lng1) {
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int result) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int result) {
                // 1000 is the AMap success code
                if (result == 1000) {
                    // Only the first path is drawn; an empty list or any code other than 1000
                    // leaves the map with just the two markers.
                    List<DrivePath> path = driveRouteResult.getPaths();
                    if (path.size() > 0) {
                        DrivePath drivePath = path.get(0);
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(DriverTravelActivity.this, amap, drivePath,
                                driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                        drivingRouteOverlay.addToMap();
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(lat, lng), new LatLonPoint(lat1, lng1));
        // The 2 selects the route mode; no via points, avoided areas or avoided road are given.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null, null, "");
        // The search runs asynchronously and reports through the listener above, so the route can
        // appear after the markers.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    private void requestGoWithHim() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        params.put("platform", "2");
        params.put("ordernum", "" + ordernum);
        if (seatNum != null) {
            params.put("stepOrder", stepOrder);
        }
        params.put("seat", "" + seatNum);
        showProgressDialog(R.string.loding);
        // The response is parsed as BaseEnty, and the progress dialog is dismissed in both
        // outcomes.
        httpUtils.post("Ride/introduce", params, new Events<>(RequestMeth.goWithHim), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> requestCode, Object data, String msg) {
                dismissProgressDialog();
                // Navigation happens first, then the listener receives the same driver record read
                // in initData.
                toActivity(PublishedTravelActivity.class, true);
                goWithHimTravel.goWithHim(driver);
            }

            @Override
            public void fail(Events<Enum<?>> requestCode, Object data) {
                dismissProgressDialog();
                // Failures are expected to carry a com.jaltetix.http.Error; its message is shown
                // and the error is then passed to toLogin.
                com.jaltetix.http.Error err = (com.jaltetix.http.Error) data;
                showMsg(err.getMsg());
                toLogin(err);
            }
        }, BaseEnty.class);
    }

    /**
     * Replaces any earlier listener for all instances.
     */
    public static void setGoWithHimTravel(ILiftTravel.GoWithHimTravel travel) {
        goWithHimTravel = travel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        travelMap.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        travelMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        travelMap.onPause();
    }

    /**
     * Only delegates to super; the map state is saved in the single-argument overload below.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the same bundle that onCreate later passes to
        // travelMap.onCreate through initMap.
        travelMap.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // A padding of 100 keeps both markers off the map's edges.
        moveTo(aMap, new LatLng(lat, lng), new LatLng(lat1, lng1), 100);
    }
}

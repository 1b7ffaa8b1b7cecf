/*
 * Gets one high-precision location, then asks AMap route search for a driving route from there to
 * the destination taken from the extras. When the answer arrives, it draws the first path with
 * DrivingRouteOverlay and shows that path's length and duration. The location client is closed
 * once a result or failure arrives, and closed again on destroy. The MapView receives the
 * activity's lifecycle calls.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jaltetix.R;
import com.jaltetix.utils.ConvertUtil;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.map.AMapLocationUtil;
import com.jaltetix.utils.map.DrivingRouteOverlay;

/**
 * 导航: the driving route from where the user is to the lot given by the String extras endlat and
 * endlng, drawn on the map with its length and time.
 */
public class TripNaviActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap aMap;
    private TextView tripnavi_info;
    private AMapLocationClient locationClient;
    /**
     * Set only in onSuccess before the route query is sent, so it is present when
     * onDriveRouteSearched draws the overlay.
     */
    private LatLonPoint start;
    private LatLonPoint end;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_navi);
        mapView = (MapView) findViewById(R.id.tripnavi_mapview);
        // MapView needs onCreate with the saved state before getMap and before any drawing.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        tripnavi_info = (TextView) findViewById(R.id.tripnavi_info);
        findViewById(R.id.tripnavi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // Latitude and longitude arrive as strings and are converted with 0 passed as the fallback
        // value.
        end = new LatLonPoint(ConvertUtil.convertToDouble(getIntent().getStringExtra("endlat"), 0),
                ConvertUtil.convertToDouble(getIntent().getStringExtra("endlng"), 0));
        // The returned client is stored so the callbacks, which run later, and onDestroy can close
        // it.
        locationClient = AMapLocationUtil.lunchLocation(this, AMapLocationUtil.SINGLE_LOCATION,
                AMapLocationUtil.HIGH_PRECISION, new AMapLocationUtil.LocationCallBack() {
                    @Override
                    public void onSuccess(double latitude, double longitude) {
                        // Only one reading is wanted, so the client is closed before the route is
                        // requested.
                        AMapLocationUtil.closeLocation(locationClient);
                        start = new LatLonPoint(latitude, longitude);
                        RouteSearch routeSearch = new RouteSearch(TripNaviActivity.this);
                        routeSearch.setRouteSearchListener(TripNaviActivity.this);
                        // Asks for a driving route with mode 0, no waypoints, no avoided areas and
                        // no avoided road. The result comes back through onDriveRouteSearched.
                        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(
                                new RouteSearch.FromAndTo(start, end), 0, null, null, ""));
                    }

                    @Override
                    public void onFailure(AMapLocation aMapLocation, AMapLocationUtil.LocationCallBack locationCallBack) {
                        AMapLocationUtil.closeLocation(locationClient);
                        tripnavi_info.setText(R.string.main_location_fiad);
                    }
                });
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // 1000 is AMap's success code. Any other code, a null result or an answer with no paths
        // shows the failure text.
        if (rCode != 1000 || result == null || result.getPaths().isEmpty()) {
            tripnavi_info.setText("路线规划失败");
            return;
        }
        DrivePath path = result.getPaths().get(0);
        new DrivingRouteOverlay(this, aMap, path, start, end).addToMap();
        // AMap gives the distance in metres, so 12345 m is divided by 1000 and shows as about 12.3
        // km.
        tripnavi_info.setText("全程" + Tool.formatDecimal(path.getDistance() / 1000, 1) + "公里，约"
                + Tool.secToTime(path.getDuration()));
    }

    /**
     * Only a driving route is ever requested, so the bus, walk and ride callbacks stay empty. The
     * listener interface still requires them.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the client again in case the screen is left before any location answer arrives.
        AMapLocationUtil.closeLocation(locationClient);
        mapView.onDestroy();
    }
}

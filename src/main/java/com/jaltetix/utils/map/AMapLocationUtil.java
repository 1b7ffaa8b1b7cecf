/*
 * Wraps the AMap location client and map drawing helpers. lunchLocation creates a new client on
 * each call and stores the callback in a static field. Every client's listener sends its results
 * through parseAMapLocation to whichever callback was stored last. Callers keep the returned
 * client and later pass it to stopLocation or closeLocation. The marker helpers fill MarkerOptions
 * through setMarker before adding them to the map, and the camera helpers do nothing when given a
 * null map or target.
 */
package com.jaltetix.utils.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public class AMapLocationUtil {
    /**
     * Accepted as locationType by initLocation.
     */
    public static final int SINGLE_LOCATION = 1;
    public static final int SERIAL_LOCATION = 2;

    /**
     * Accepted as precisionType by initLocation.
     */
    public static final int HIGH_PRECISION = 3;
    public static final int MIDDLE_PRECISION = 4;
    public static final int LOW_PRECISION = 5;

    //声明AMapLocationClient类对象
    private static AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    private static LocationCallBack locationCallBack = null;

    /**
     * 定位结果回调接口
     */
    public interface LocationCallBack {

        void onSuccess(double latitude, double longitude);

        void onFailure(AMapLocation aMapLocation, LocationCallBack locationCallBack);
    }

    /**
     * 启动定位
     */
    public static AMapLocationClient lunchLocation(Context mContext, int locationType, int precisionType, LocationCallBack locationCallBck) {
        // Replaces the callback used by all clients already started, because the field is static.
        locationCallBack = locationCallBck;
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(initLocationListener());
        //设置定位参数
        mLocationClient.setLocationOption(initLocation(locationType, precisionType));
        // 启动定位
        mLocationClient.startLocation();
        // Also stored in the static field, which the next lunchLocation call overwrites, so the
        // caller must keep this reference to stop or close it.
        return mLocationClient;
    }

    /**
     * 停止定位
     */
    public static AMapLocationClient stopLocation(AMapLocationClient mLocationClient) {
        // A null client is returned as null, since the assignment only changes the parameter.
        if (null == mLocationClient) {
            mLocationClient = null;
        } else {
            // 停止定位
            mLocationClient.stopLocation();
        }
        // Returning the same client lets closeLocation chain onDestroy after stopping.
        return mLocationClient;
    }


    /**
     * 关闭定位
     */
    public static void closeLocation(AMapLocationClient mLocationClient) {
        // Stops the client first and then destroys it, and does nothing for null.
        if (null != mLocationClient) {
            // 关闭定位
            stopLocation(mLocationClient).onDestroy();
        }
    }

    /**
     * 初始化定位参数配置
     */
    private static AMapLocationClientOption initLocation(int locationType, int precisionType) {
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        /**1、设置定位精度**/
        switch (precisionType) {
            // Any value other than these three constants leaves the SDK's default location mode.
            case HIGH_PRECISION:
                // 高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                break;
            case MIDDLE_PRECISION:
                // 低功耗模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                break;
            case LOW_PRECISION:
                // 仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                break;
        }
        /**2、设置定位方式**/
        switch (locationType) {
            //设置定位间隔为单次定位
            case SINGLE_LOCATION:
                //设置只定位一次
                mLocationOption.setOnceLocation(true);
                //获取最近3s内精度最高的一次定位结果
                mLocationOption.setOnceLocationLatest(true);
                break;
            //设置定位间隔为连续定位
            case SERIAL_LOCATION:
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(10 * 1000);
                break;
        }

        return mLocationOption;
    }

    /**
     * 初始化定位监听器
     */
    private static AMapLocationListener initLocationListener() {
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Runs once for each fix the SDK delivers, which is once or every interval
                // depending on the option chosen.
                parseAMapLocation(aMapLocation);
            }
        };

        return mLocationListener;
    }

    /**
     * 解析定位结果
     */
    private static void parseAMapLocation(AMapLocation aMapLocation) {
        // A null result is dropped without calling the callback.
        if (null != aMapLocation) {
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                // An error code of 0 is success. The static callback must already be set by
                // lunchLocation.
                locationCallBack.onSuccess(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

                // The stored callback is passed back to itself as the second argument along with
                // the failed result.
                locationCallBack.onFailure(aMapLocation, locationCallBack);
            }
        }
    }

    /**
     * 添加一个Marker
     */
    public static void addMaker(@NonNull AMap aMap, @NonNull LatLng latlng, @NonNull String title, @NonNull String snippet, @Nullable boolean isDraggable, Resources res, int id) {
        // Only aMap is checked here. If setMarker rejects a null position, title or snippet, the
        // unfilled MarkerOptions is still added.
        if (null == aMap) {
            Log.e("", "@NonNull Parmas is null！");
        } else {
            MarkerOptions marker = new MarkerOptions();
            setMarker(marker, latlng, title, snippet, isDraggable, res, id);
            //添加一个Marker
            aMap.addMarker(marker);
        }
    }

    /**
     * 添加两个Marker
     */
    public static void addMaker(AMap aMap, LatLng latlng, String title, String snippet, boolean isDraggable, Resources res, int id, LatLng latlng2, String title2, String snippet2, boolean isDraggable2, Resources res2, int id2, boolean isAddToMap) {
        // Both options are created first so that addMarkers receives them together, and isAddToMap
        // is passed straight to that call.
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        markers.add(new MarkerOptions());
        markers.add(new MarkerOptions());

        setMarker(markers.get(0), latlng, title, snippet, isDraggable, res, id);
        setMarker(markers.get(1), latlng2, title2, snippet2, isDraggable2, res2, id2);

        //批量添加Marker
        aMap.addMarkers(markers, isAddToMap);
    }

    private static MarkerOptions setMarker(MarkerOptions marker, LatLng latlng, String title, String snippet, boolean isDraggable, Resources res, int id) {
        // If any of the three is null, the call logs and returns the options unchanged.
        if (null == latlng || null == title || null == snippet) {
            Log.e("", "@NonNull Parmas is null！");
        } else {
            //设置Marker位置
            marker.position(latlng);
            marker.title(title);
            marker.snippet(snippet);
            marker.draggable(isDraggable);

            // A custom icon is used only when both res and a non-zero resource id are given;
            // otherwise the SDK's default marker icon stays.
            if (null != res && id != 0) {
                //设置marker图片
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(res, id));
                marker.icon(bitmapDescriptor);
            }

            marker.setFlat(true);
            marker.visible(true);//设置显示Marker
        }


        return marker;
    }

    /**
     * 移动地图视角（指定经纬度位置、缩放级别）
     */
    public static void moveCameraToLatLng(AMap aMap, LatLng latlng, float zoom) {
        // Zoom is applied along with the new centre in a single camera move.
        if (null != aMap && null != latlng) {
            //移动地图视角至指定位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom));
        }
    }

    /**
     * 移动地图视角（指定经纬度范围）
     */
    public static void moveCameraToBounds(AMap aMap, LatLngBounds Bounds, int padding) {
        // padding is the margin kept between the bounds and the edges of the map view.
        if (null != aMap && null != Bounds) {
            //移动地图视角至显示指定范围
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(Bounds, padding));
        }
    }

    /**
     * 获取地图范围
     */
    public static LatLngBounds getBounds(LatLng latlngFrom, LatLng latlngTo) {
        // For example, from (30.5, 120.2) to (30.1, 120.6) gives a south-west corner of (30.1,
        // 120.2) and a north-east corner of (30.5, 120.6).
        LatLngBounds bounds;
        // Builds the south-west corner from the lower latitude and longitude and the north-east
        // corner from the higher ones. A null point throws NullPointerException.
        bounds = new LatLngBounds(
                new LatLng(Math.min(latlngFrom.latitude, latlngTo.latitude), Math.min(latlngFrom.longitude, latlngTo.longitude)),
                new LatLng(Math.max(latlngFrom.latitude, latlngTo.latitude), Math.max(latlngFrom.longitude, latlngTo.longitude)));
        return bounds;
    }
}

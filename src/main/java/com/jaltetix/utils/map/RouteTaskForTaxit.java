/*
 * Computes driving routes between two SearchList points through AMap RouteSearch and reports the
 * taxi cost plus the first path's distance and duration to every registered listener. One shared
 * instance holds the current start and end points, set through the setters or by search(from, to).
 * search only sends a request when both points are set, and results arrive asynchronously in
 * onDriveRouteSearched. On failure the listeners receive -1 values, and the bus, walk and ride
 * callbacks do nothing.
 */
package com.jaltetix.utils.map;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.jaltetix.model.SearchList;
import com.jaltetix.utils.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 路径计算专用类
 */
public class RouteTaskForTaxit implements RouteSearch.OnRouteSearchListener {

    /**
     * Created once with the first context passed to getInstance.
     */
    private static RouteTaskForTaxit mRouteTask = null;

    private RouteSearch mRouteSearch;

    private SearchList mFromPoint;

    private SearchList mToPoint;

    /**
     * Changed and iterated on success under synchronized(this).
     */
    private List<OnRouteCalculateForTaxitListener> mListeners = new ArrayList<OnRouteCalculateForTaxitListener>();

    private RouteTaskForTaxit(Context context) {
        mRouteSearch = new RouteSearch(context);

        mRouteSearch.setRouteSearchListener(this);
    }

    public static RouteTaskForTaxit getInstance(Context context) {
        if (mRouteTask == null) {
            mRouteTask = new RouteTaskForTaxit(context);
        }

        return mRouteTask;
    }

    /**
     * 路线上的起点
     */
    public SearchList getStartPoint() {
        return mFromPoint;
    }

    /**
     * 设置起点
     */
    public void setStartPoint(SearchList position) {
        mFromPoint = position;
    }

    /**
     * 获取路线上的终点
     */
    public SearchList getEndPoint() {
        return mToPoint;
    }


    /**
     * 设置终点
     */
    public void setEndPoint(SearchList position) {
        mToPoint = position;
    }

    /**
     * 开始计算
     */
    public void search() {
        // With a missing point, no request is sent and no listener is called.
        if (mFromPoint == null || mToPoint == null) {
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mFromPoint.getLat(), mFromPoint.getLot()),
                new LatLonPoint(mToPoint.getLat(), mToPoint.getLot()));


        // Arguments are mode 0, no waypoints, no avoided areas and an empty avoided road.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");

        mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    public void search(SearchList fromPoint, SearchList toPoint) {
        this.mFromPoint = fromPoint;
        this.mToPoint = toPoint;
        // The stored points are overwritten, so getStartPoint and getEndPoint return these
        // afterwards.
        search();
    }

    /**
     * 添加路线规划监听
     */
    public void addRouteCalculateListener(OnRouteCalculateForTaxitListener listener) {
        synchronized (this) {
            // Adding the same listener again has no effect, because the check uses equals.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * 移除路线规划监听
     */
    public void removeRouteCalculateListener(OnRouteCalculateForTaxitListener listener) {
        synchronized (this) {
            try {
                // Removing a listener that is not registered does nothing.
                mListeners.remove(listener);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

        // 1000 is the success code.
        if (rCode == 1000 && driveRouteResult != null) {
            synchronized (this) {
                for (OnRouteCalculateForTaxitListener listener : mListeners) {

                    float distance = 0;
                    int mintime = 0;
                    String newMintime = "0";

                    List<DrivePath> drivepaths = driveRouteResult.getPaths();

                    if (drivepaths.size() > 0) {
                        DrivePath mDrivePath = drivepaths.get(0);

                        // Metres become kilometres, for example 12500 gives 12.5.
                        distance = mDrivePath.getDistance() / 1000;
                        // Whole minutes are truncated, for example 754 s gives 12.
                        mintime = (int) (mDrivePath.getDuration() / 60);
                        newMintime = Tool.secToTime(mDrivePath.getDuration());
                    }
                    // The taxi cost is read even when there is no path, in which case distance 0,
                    // time "0" and a null path go out with it.
                    float cost = driveRouteResult.getTaxiCost();
                    listener.onRouteCalculate(
                            cost, distance, newMintime, mintime, drivepaths.size() > 0 ? drivepaths.get(0) : null);

                }
            }
        } else {
            // Any other code or a null result sends -1 numbers, the text "-1" and a null path to
            // each listener.
            for (OnRouteCalculateForTaxitListener listener : mListeners) {
                listener.onRouteCalculate(-1, -1, "-1", -1, null);
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

    }

    public interface OnRouteCalculateForTaxitListener {
        /**
         * 路线计算完成后回调，失败时数值为 -1
         *
         * @param cost       打车费用
         * @param distance   距离，单位：公里
         * @param newMintime 格式化后的时长
         * @param mintime    时长，单位：分钟
         * @param drivePath  第一条驾车路线
         */
        void onRouteCalculate(float cost, float distance, String newMintime, int mintime, DrivePath drivePath);

    }
}

/*
 * Computes a driving route between a start point and an end point through AMap's RouteSearch, and
 * hands the taxi cost, distance and time to every registered listener. One process-wide instance
 * keeps the points and the listener list, so points set by one caller are used by the next search
 * from any other. Callers set both points, add a listener, then call search. The answer arrives in
 * onDriveRouteSearched, which reports either the first path found or -1 values to each listener
 * registered at that moment.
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
 * 路径计算类 of the ride screens: one shared instance, apart from RouteTaskForTaxit's, so its
 * points and listeners are common to ConfirmationCall, WaitingForTake and Traveling.
 */
public class RouteTask implements RouteSearch.OnRouteSearchListener {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RouteTask mRouteTask = null;

    private RouteSearch mRouteSearch;

    private SearchList mFromPoint;

    private SearchList mToPoint;

    private List<OnRouteCalculateListener> mListeners = new ArrayList<OnRouteCalculateListener>();

    private RouteTask(Context context) {
        mRouteSearch = new RouteSearch(context);

        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Only the first caller's context reaches the RouteSearch; contexts passed later are ignored.
     */
    public static RouteTask getInstance(Context context) {
        if (mRouteTask == null) {
            mRouteTask = new RouteTask(context);
        }

        return mRouteTask;
    }

    /**
     * 设置起点
     */
    public void setStartPoint(SearchList position) {
        mFromPoint = position;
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
        // Without both points nothing is sent and no listener is called.
        if (mFromPoint == null || mToPoint == null) {
            return;
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mFromPoint.getLat(), mFromPoint.getLot()),
                new LatLonPoint(mToPoint.getLat(), mToPoint.getLot()));

        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");

        // This call is asynchronous; the listener set in the constructor receives the answer.
        mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * 添加路线规划监听
     */
    public void addRouteCalculateListener(OnRouteCalculateListener listener) {
        synchronized (this) {
            // A listener already present is not added twice, so it is called once per result.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * 移除路线规划监听
     */
    public void removeRouteCalculateListener(OnRouteCalculateListener listener) {
        synchronized (this) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // A copy, since a listener may remove itself (or open a screen that adds one) meanwhile.
        List<OnRouteCalculateListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<OnRouteCalculateListener>(mListeners);
        }
        if (rCode == 1000 && driveRouteResult != null) {
            List<DrivePath> drivepaths = driveRouteResult.getPaths();
            // Only the first path is used. A success with no paths still reaches the listeners,
            // with distance 0, minutes 0, duration "0" and a null path.
            DrivePath mDrivePath = drivepaths.size() > 0 ? drivepaths.get(0) : null;
            float distance = 0;
            int mintime = 0;
            String newMintime = "0";
            if (mDrivePath != null) {
                // 米转公里, 秒转分钟
                distance = mDrivePath.getDistance() / 1000;
                // Whole minutes, rounded down: 150 s gives 2.
                mintime = (int) (mDrivePath.getDuration() / 60);
                newMintime = Tool.secToTime(mDrivePath.getDuration());
            }
            for (OnRouteCalculateListener listener : listeners) {
                // Every listener gets the same values; the cost is the result's taxi estimate, not
                // a value taken from the path.
                listener.onRouteCalculate(driveRouteResult.getTaxiCost(), distance, newMintime, mintime, mDrivePath);
            }
        } else {
            // 失败时数值为 -1, 路线为 null
            for (OnRouteCalculateListener listener : listeners) {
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

    public interface OnRouteCalculateListener {
        /**
         * 路线计算完成后回调，失败时数值为 -1
         *
         * @param cost     打车费用
         * @param distance 距离，单位：公里
         * @param duration 格式化后的时长
         * @param mintime  时长，单位：分钟
         * @param drivePath 第一条驾车路线
         */
        void onRouteCalculate(float cost, float distance, String duration, int mintime, DrivePath drivePath);
    }
}

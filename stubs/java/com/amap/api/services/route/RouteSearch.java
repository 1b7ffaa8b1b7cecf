// Stand-in for AMap's route-planning server: a drive route runs straight through its points, ×1.3
// in length, at 30 km/h, with a simple taxi fare; delivered on the main looper.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.Results;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** Road length over straight-line length. The strategy and what to avoid are not used. */
    static final double ROAD_FACTOR = 1.3;
    /** Metres per second (30 km/h). */
    static final double AVERAGE_SPEED = 30 / 3.6;
    /** Taxi fare: the flag fall covers the first FLAG_FALL_KM, then a price per km. */
    static final double FLAG_FALL = 10, FLAG_FALL_KM = 3, PER_KM = 2;

    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy == null ? Collections.<LatLonPoint>emptyList() : new ArrayList<>(passedBy);
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        if (l == null) {
            return;
        }
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null
                || query.passedBy.contains(null)) {
            Results.post(() -> l.onDriveRouteSearched(null, Results.BAD_QUERY));
            return;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        points.addAll(query.passedBy);
        points.add(query.fromAndTo.to);
        double straight = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1), b = points.get(i);
            straight += Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        }
        double metres = straight * ROAD_FACTOR;
        double km = metres / 1000;
        // AMap reports its server's fare estimate. Here, for example, 10 km straight becomes 13 km
        // of road, so the fare is 10 + (13 − 3) × 2 = 30 yuan and the time is 13000 / 8.33 = 1560
        // s.
        float cost = Math.round((FLAG_FALL + Math.max(0, km - FLAG_FALL_KM) * PER_KM) * 10) / 10f;
        DrivePath path = new DrivePath((float) metres, Math.round(metres / AVERAGE_SPEED), points);
        final DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to,
                Collections.singletonList(path), cost);
        Results.post(() -> l.onDriveRouteSearched(result, Results.OK));
    }
}

// Stand-in for AMap's SpatialRelationUtil: the point of a polyline nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * The index of the segment start and the foot of the perpendicular from the point on the
     * nearest segment (sums on a plane with longitude scaled by the cosine of the latitude).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        int best = 0;
        LatLng bestFoot = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        double k = Math.cos(Math.toRadians(point.latitude));
        for (int i = 0; i < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
            double ax = a.longitude * k, ay = a.latitude, bx = b.longitude * k, by = b.latitude;
            double px = point.longitude * k, py = point.latitude;
            double len = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * (bx - ax) + (py - ay) * (by - ay)) / len));
            double fx = ax + t * (bx - ax), fy = ay + t * (by - ay);
            double d = (px - fx) * (px - fx) + (py - fy) * (py - fy);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
                bestFoot = new LatLng(fy, fx / k);
            }
        }
        return new Pair<>(best, bestFoot);
    }
}

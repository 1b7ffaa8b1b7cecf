// Stand-in for AMap's AMapUtils: the great-circle distance, plus the Web-Mercator sums that the
// stand-in map uses to place points on its view (world coordinates from 0 to 1).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.Places;

public class AMapUtils {
    /** Metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return (worldX - Math.floor(worldX)) * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    /** Pixels across the whole world at a zoom level. */
    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }
}

// Stand-in for AMap's SmoothMoveMarker: a marker that moves along points over a set time. The
// stand-in map draws no animation: the marker steps from point to point at equal intervals.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private int totalSeconds;
    private Marker marker;
    private int next;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (next < points.size()) {
                marker.setPosition(points.get(next++));
                if (next < points.size()) {
                    handler.postDelayed(this, totalSeconds * 1000L / (points.size() - 1));
                }
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** The points are copied: the caller may change its list afterwards. */
    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(step);
        this.points = new ArrayList<>(points);
        next = 0;
        if (marker == null && !this.points.isEmpty()) {
            marker = map.addMarker(new MarkerOptions().position(this.points.get(0)).icon(descriptor));
        }
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = seconds;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        if (marker != null) {
            step.run();
        }
    }
}

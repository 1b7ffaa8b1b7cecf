package com.jaltetix.utils.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.jaltetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a drive path as a line with a start and an end marker, and frames them.
 */
public class DrivingRouteOverlay {

    private AMap mAMap;

    private DrivePath mDrivePath;

    private LatLng mStart;

    private LatLng mEnd;

    private List<Marker> mMarkers = new ArrayList<Marker>();

    private Polyline mPolyline;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        mDrivePath = path;
        mStart = new LatLng(start.getLatitude(), start.getLongitude());
        mEnd = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * 途经点图标: this overlay is given no through points, so there is no icon to show or hide.
     */
    public void setThroughPointIconVisibility(boolean visible) {
    }

    /**
     * 添加到地图: the path line (start to end when the path has no points), the two markers, and
     * a camera that shows them all.
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (mDrivePath != null) {
            for (LatLonPoint point : mDrivePath.getPolyline()) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        if (points.isEmpty()) {
            points.add(mStart);
            points.add(mEnd);
        }
        mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(points).color(Color.parseColor("#4a90e2")).width(12));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.start))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.end))));
        LatLngBounds.Builder span = new LatLngBounds.Builder();
        for (LatLng point : points) {
            span.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(span.build(), 100));
    }

    /**
     * 从地图移除
     */
    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            mPolyline = null;
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }
}

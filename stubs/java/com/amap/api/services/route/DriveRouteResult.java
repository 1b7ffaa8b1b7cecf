// Stand-in for AMap's driving route result.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<DrivePath> paths;
    private final float taxiCost;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<DrivePath> paths, float taxiCost) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
        this.taxiCost = taxiCost;
    }

    /**
     * RouteSearch always puts exactly one path here, where AMap's service can return several
     * alternatives.
     */
    public List<DrivePath> getPaths() {
        return paths;
    }

    /** Yuan. */
    public float getTaxiCost() {
        return taxiCost;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }
}

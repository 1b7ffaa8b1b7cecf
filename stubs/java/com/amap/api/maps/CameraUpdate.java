// Stand-in for AMap's CameraUpdate: a change to the camera, worked out against the current
// camera and the map view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition camera, int width, int height);
}

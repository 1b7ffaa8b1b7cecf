// Stand-in for AMap's UiSettings. The stand-in map shows no controls (zoom buttons, compass,
// location button); it keeps whether gestures may move the camera.
package com.amap.api.maps;

public class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean byCentre) {
    }
}

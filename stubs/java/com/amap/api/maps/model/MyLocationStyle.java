// Stand-in for AMap's my-location style. The stand-in draws the location dot plainly, with no
// accuracy circle, so the circle's colours change nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}

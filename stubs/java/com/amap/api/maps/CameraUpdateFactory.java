// Stand-in for AMap's CameraUpdateFactory. Zoom levels run from 3 to 20, as on AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Only these four of AMap's updates are offered; AMap's factory also has zoomIn, zoomOut, zoomBy,
 * scrollBy and changeLatLng, among others.
 */
public class CameraUpdateFactory {
    static float clampZoom(double zoom) {
        return (float) Math.max(3, Math.min(20, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return newCameraPosition(new CameraPosition(target, zoom, 0, 0));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(camera.target, clampZoom(zoom), camera.tilt, camera.bearing);
            }
        };
    }

    /** Centres the box and takes the largest zoom that shows it whole inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                double west = AMapUtils.worldX(bounds.southwest.longitude);
                double east = AMapUtils.worldX(bounds.northeast.longitude);
                if (east < west) {
                    east += 1;
                }
                double north = AMapUtils.worldY(bounds.northeast.latitude);
                double south = AMapUtils.worldY(bounds.southwest.latitude);
                double fit = Math.min(Math.max(1, width - 2 * padding) / (east - west),
                        Math.max(1, height - 2 * padding) / (south - north));
                LatLng centre = new LatLng(AMapUtils.latitude((north + south) / 2), AMapUtils.longitude((west + east) / 2));
                return new CameraPosition(centre, clampZoom(Math.log(fit / 256) / Math.log(2)), 0, 0);
            }
        };
    }
}

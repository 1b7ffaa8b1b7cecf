// Stand-in for AMap's location client, a device: Android's last known location (GPS, network, any),
// once or at each interval on the main looper, addressed from stubs/places.json; an error if none.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {
    static final int NO_PERMISSION = 12;
    static final int NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each tick hands on the stored last known fix again, so a repeating client reports
            // the same position until something sets a new one; the AMap client takes a fresh
            // position at each interval.
            if (!option.onceLocation) {
                handler.postDelayed(this, Math.max(1000, option.interval));
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            for (String provider : manager.getAllProviders()) {
                if (fix == null) {
                    fix = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(NO_PERMISSION, "缺少定位权限");
        }
        if (fix == null) {
            return new AMapLocation(NO_FIX, "定位失败，没有可用的位置");
        }
        AMapLocation location = new AMapLocation(fix);
        Places.Place place = option.needAddress ? Places.nearest(fix.getLatitude(), fix.getLongitude()) : null;
        if (place != null) {
            location.setAddress(place.city + place.district + place.name + "附近", place.city, place.cityCode, place.adCode);
        }
        return location;
    }
}

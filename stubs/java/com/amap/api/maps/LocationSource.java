// Stand-in for AMap's LocationSource: what feeds the map's my-location layer. The stand-in map
// activates it when the layer is enabled and deactivates it when disabled or destroyed.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

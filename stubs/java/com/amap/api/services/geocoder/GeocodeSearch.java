// Stand-in for AMap's reverse geocoding service: answers with the nearest place of the stand-in
// place list (stubs/places.json), asynchronously on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.Results;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** An address only when a place lies within 50 km; otherwise a result without one. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (l == null) {
            return;
        }
        if (query == null || query.getPoint() == null) {
            Results.post(() -> l.onRegeocodeSearched(null, Results.BAD_QUERY));
            return;
        }
        Places.Place place = Places.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        final RegeocodeResult result = new RegeocodeResult(place == null ? null
                : new RegeocodeAddress(place.city + place.district + place.name));
        Results.post(() -> l.onRegeocodeSearched(result, Results.OK));
    }
}

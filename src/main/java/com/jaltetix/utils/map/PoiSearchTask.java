package com.jaltetix.utils.map;

import android.content.Context;

import com.jaltetix.adapter.SearchListAdapter;

/**
 * Keyword search for places in a city (AMap POI search) for SearchActivity; the places found replace the
 * adapter's rows, as in the parking search.
 */
public class PoiSearchTask extends ParkPoiSearchTask {

    public PoiSearchTask(Context context, SearchListAdapter adapter) {
        super(context, adapter);
    }
}

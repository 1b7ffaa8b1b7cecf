/*
 * Runs an asynchronous AMap keyword search for places in a city and turns each place found into a
 * SearchList row of latitude, longitude, title and snippet. Those rows replace the adapter's data.
 * search starts a query with this object as its listener, and onPoiSearched builds the rows and
 * refreshes the list.
 */
package com.jaltetix.utils.map;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaltetix.adapter.ParkSearchListAdapter;
import com.jaltetix.model.SearchList;

import java.util.ArrayList;

/**
 * Keyword search for places in a city (AMap POI search); the places found replace the adapter's
 * rows.
 */
public class ParkPoiSearchTask implements PoiSearch.OnPoiSearchListener {

    private Context mContext;
    private ParkSearchListAdapter mAdapter;

    public ParkPoiSearchTask(Context context, ParkSearchListAdapter adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    public void search(String keyWord, String city) {
        // Each call builds a new PoiSearch; the answer arrives later in onPoiSearched, not from
        // this method.
        PoiSearch poiSearch = new PoiSearch(mContext, new PoiSearch.Query(keyWord, "", city));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The adapter changes only when rCode is 1000 and a list of places came back; on any other
        // answer the shown rows stay as they were, while an empty list of places clears them.
        if (rCode == 1000 && result != null && result.getPois() != null) {
            ArrayList<SearchList> mArrayList = new ArrayList<SearchList>();
            for (PoiItem item : result.getPois()) {
                mArrayList.add(new SearchList(item.getLatLonPoint().getLatitude(),
                        item.getLatLonPoint().getLongitude(), item.getTitle(), item.getSnippet()));
            }
            mAdapter.setDatas(mArrayList);
            mAdapter.notifyDataSetChanged();
        }
    }
}

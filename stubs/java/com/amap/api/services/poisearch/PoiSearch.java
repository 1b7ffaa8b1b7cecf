// Stand-in for AMap's POI search service: the places of stubs/places.json whose name or district
// holds the keyword, in the query's city when one is given, delivered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.Results;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    /** What to look for: a keyword, a category (not used by the stand-in) and a city. */
    public static class Query {
        private final String keyword;
        private final String city;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) {
            return;
        }
        if (query == null) {
            Results.post(() -> l.onPoiSearched(null, Results.BAD_QUERY));
            return;
        }
        final ArrayList<PoiItem> items = new ArrayList<>();
        for (Places.Place p : Places.match(query.keyword, query.city)) {
            items.add(new PoiItem(p.point(), p.name, p.city + p.district));
        }
        Results.post(() -> l.onPoiSearched(new PoiResult(items), Results.OK));
    }
}

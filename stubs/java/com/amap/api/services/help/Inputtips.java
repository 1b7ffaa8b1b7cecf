// Stand-in for AMap's input-tips service: the places of stubs/places.json whose name or district
// holds the keyword (only the query's city when city-limited), delivered on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.Results;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private InputtipsListener listener;
    private InputtipsQuery query;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        if (l == null) {
            return;
        }
        if (query == null) {
            Results.post(() -> l.onGetInputtips(null, Results.BAD_QUERY));
            return;
        }
        final List<Tip> tips = new ArrayList<>();
        for (Places.Place p : Places.match(query.getKeyword(), query.getCityLimit() ? query.getCity() : null)) {
            tips.add(new Tip(p.name, p.city + p.district, p.point()));
        }
        Results.post(() -> l.onGetInputtips(tips, Results.OK));
    }
}

/*
 * Fetches AMap input suggestions for a keyword, limited to one city, and shows those that have
 * coordinates in a SearchListAdapter. A single shared instance is built with the context of the
 * first getInstance call. Each later call only rebinds the adapter, so the latest adapter receives
 * results. searchTips sends an asynchronous query, and onGetInputtips turns the returned tips into
 * SearchList rows and refreshes the adapter.
 */
package com.jaltetix.utils.map;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jaltetix.adapter.SearchListAdapter;
import com.jaltetix.model.SearchList;

import java.util.ArrayList;
import java.util.List;

public class InputTipTask implements Inputtips.InputtipsListener {

    private static InputTipTask mInputTipTask = null;

    private SearchListAdapter mAdapter;

    private Inputtips mInputTips;

    public static InputTipTask getInstance(Context context, SearchListAdapter adapter) {
        if (mInputTipTask == null) {
            // The context from the first call is kept for the whole process, and later contexts
            // are ignored.
            mInputTipTask = new InputTipTask(context);
        }
        // Switches results to this adapter even for searches already in flight.
        mInputTipTask.setRecommandAdapter(adapter);
        return mInputTipTask;
    }


    public void setRecommandAdapter(SearchListAdapter adapter) {
        this.mAdapter = adapter;
    }

    private InputTipTask(Context context) {
        mInputTips = new Inputtips(context, this);
        // Registers this object again as the listener, the same one the constructor received.
        mInputTips.setInputtipsListener(this);
    }

    public void searchTips(String keyWord, String city) {
        try {
            InputtipsQuery inputquery = new InputtipsQuery(keyWord, city);
            // Restricts suggestions to the given city.
            inputquery.setCityLimit(true);
            mInputTips.setQuery(inputquery);
            mInputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is the success code. Any other code or a null list leaves the adapter untouched.
        if (rCode == 1000 && tipList != null) {
            ArrayList<SearchList> mArrayList = new ArrayList<SearchList>();
            for (Tip tip : tipList) {
                if (tip.getPoint() == null) {
                    // Skips a tip without coordinates; later tips with a point are still added.
                    continue;
                }
                SearchList data = new SearchList();
                // The tip's name and district fill the row's setAddess and setFormtaddess fields.
                data.setAddess(tip.getName());
                data.setFormtaddess(tip.getDistrict());
                data.setLat(tip.getPoint().getLatitude());
                data.setLot(tip.getPoint().getLongitude());
                mArrayList.add(data);
            }
            // An empty list, for example when no tip has a point, still replaces the
            // adapter's data.
            mAdapter.setDatas(mArrayList);
            mAdapter.notifyDataSetChanged();
        }
    }
}

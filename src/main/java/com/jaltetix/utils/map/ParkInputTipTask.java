/*
 * Does the same work as InputTipTask, but feeds a ParkSearchListAdapter and keeps its own separate
 * singleton. getInstance builds the instance once with the first context and rebinds the adapter
 * on every call. searchTips sends a city-limited asynchronous query, and onGetInputtips turns tips
 * that have a point into SearchList rows and refreshes that adapter.
 */
package com.jaltetix.utils.map;

import android.content.Context;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jaltetix.adapter.ParkSearchListAdapter;
import com.jaltetix.model.SearchList;

import java.util.ArrayList;
import java.util.List;

public class ParkInputTipTask implements Inputtips.InputtipsListener {

    private static ParkInputTipTask mInputTipTask = null;

    private ParkSearchListAdapter mAdapter;

    private Inputtips mInputTips;

    public static ParkInputTipTask getInstance(Context context, ParkSearchListAdapter adapter) {
        if (mInputTipTask == null) {
            // Later contexts are ignored once the instance exists.
            mInputTipTask = new ParkInputTipTask(context);
        }
        // Results of any pending search go to this newest adapter.
        mInputTipTask.setRecommandAdapter(adapter);
        return mInputTipTask;
    }


    public void setRecommandAdapter(ParkSearchListAdapter adapter) {
        this.mAdapter = adapter;
    }

    private ParkInputTipTask(Context context) {
        mInputTips = new Inputtips(context, this);
        mInputTips.setInputtipsListener(this);
    }

    public void searchTips(String keyWord, String city) {
        try {
            InputtipsQuery inputquery = new InputtipsQuery(keyWord, city);
            // Only suggestions inside the given city are returned.
            inputquery.setCityLimit(true);
            mInputTips.setQuery(inputquery);
            mInputTips.requestInputtipsAsyn();
        } catch (Exception e) {
            // A failure here is printed and the search is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only code 1000 with a non-null list updates the adapter. An empty result list still
        // clears it.
        if (rCode == 1000 && tipList != null) {
            ArrayList<SearchList> mArrayList = new ArrayList<SearchList>();
            for (Tip tip : tipList) {
                if (tip.getPoint() == null) {
                    // A tip lacking a point is skipped; later tips are still collected.
                    continue;
                }
                SearchList data = new SearchList();
                // The name and district go to setAddess and setFormtaddess, and the point gives
                // setLat and setLot.
                data.setAddess(tip.getName());
                data.setFormtaddess(tip.getDistrict());
                data.setLat(tip.getPoint().getLatitude());
                data.setLot(tip.getPoint().getLongitude());
                mArrayList.add(data);
            }
            mAdapter.setDatas(mArrayList);
            mAdapter.notifyDataSetChanged();
        }
    }
}

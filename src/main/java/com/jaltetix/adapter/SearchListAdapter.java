package com.jaltetix.adapter;

import android.content.Context;

import com.jaltetix.model.SearchList;

import java.util.List;

/**
 * 地点搜索列表适配器 (SearchActivity: history, input tips, POI results): the same rows as the parking search's.
 */
public class SearchListAdapter extends ParkSearchListAdapter {

    public SearchListAdapter(Context mContext, List<SearchList> datas, Boolean isTime) {
        super(mContext, datas, isTime);
    }
}

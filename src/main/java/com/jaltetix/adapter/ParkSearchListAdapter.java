/*
 * Lists place-search results, with each row showing the two address texts of a SearchList entry. A
 * row is inflated once and its two text views are cached in a holder stored as the view's tag.
 * Later calls only rewrite the texts from datas at the given position.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.model.SearchList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地点搜索列表适配器
 */


public class ParkSearchListAdapter extends BaseAdapter {

    private List<SearchList> datas;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Keeps the caller's list itself, so later changes to that list show once the adapter is
     * refreshed.
     */
    public ParkSearchListAdapter(Context mContext, List<SearchList> datas) {
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * When isTime is true, a reversed copy is shown and the caller's list keeps its order; e.g.
     * [a, b, c] is shown as c, b, a. A null isTime throws on unboxing.
     */
    public ParkSearchListAdapter(Context mContext, List<SearchList> datas, Boolean isTime) {

        if (isTime) {
            datas = new ArrayList<SearchList>(datas);
            Collections.reverse(datas);
        }
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the rows to update.
     */
    public void setDatas(List<SearchList> datas) {
        this.datas = datas;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public SearchList getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_search_item_view, null);
            holder = new ViewHolder();
            holder.addess = (TextView) convertView.findViewById(R.id.search_list_addess);
            holder.formtaddess = (TextView) convertView.findViewById(R.id.search_list_formtadess);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.addess.setText(datas.get(position).getAddess());
        holder.formtaddess.setText(datas.get(position).getFormtaddess());
        return convertView;
    }

    class ViewHolder {
        TextView addess;
        TextView formtaddess;
    }


}

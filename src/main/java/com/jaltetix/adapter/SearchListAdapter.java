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
 * 地点搜索列表适配器 (SearchActivity: history, input tips, POI results)
 */
public class SearchListAdapter extends BaseAdapter {

    private List<SearchList> datas;
    private LayoutInflater inflater;

    /**
     * When isTime is true the rows show the list newest first, from a reversed copy: the caller
     * keeps its own list in its saved order.
     */
    public SearchListAdapter(Context mContext, List<SearchList> datas, Boolean isTime) {
        if (isTime) {
            datas = new ArrayList<SearchList>(datas);
            Collections.reverse(datas);
        }
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list without refreshing, so notifyDataSetChanged has to follow.
     */
    public void setDatas(List<SearchList> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public SearchList getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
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

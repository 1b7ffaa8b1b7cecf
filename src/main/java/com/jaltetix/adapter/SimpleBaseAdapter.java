/*
 * Base list adapter that holds a data list, an inflater and a dialog builder for subclasses, which
 * supply getView. Counts and lookups treat a null list as empty, and item ids are simply
 * positions. Each of the three update methods changes the list and then calls notifyDataSetChanged
 * so the attached view redraws.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaltetix.view.CustomAlertDialog;

import java.util.List;

// base 适配器，简单封装了一下
public abstract class SimpleBaseAdapter<T> extends BaseAdapter{

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater layoutInflater;
    protected CustomAlertDialog.Builder dialogBuilder;
    public SimpleBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        layoutInflater = LayoutInflater.from(mContext);
        dialogBuilder = new CustomAlertDialog.Builder(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refreshDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns early with no redraw; otherwise the items are appended to the
     * stored list object itself, which is the list the caller passed in.
     */
    public void addItem(List<T> datas) {
        if (datas == null || datas.size() < 1) return;
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void removeItem(List<T> datas) {
        if (datas == null || datas.size() < 1) return;
        mDatas.removeAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}

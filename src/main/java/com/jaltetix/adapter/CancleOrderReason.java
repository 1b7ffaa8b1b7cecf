/*
 * List adapter that shows one cancellation reason per row. It reuses recycled rows by caching the
 * TextView in a holder stored in the view's tag, then sets the reason text for the position.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.model.respond.CancleDataAPI;

import java.util.List;

public class CancleOrderReason extends SimpleBaseAdapter<CancleDataAPI.DataBean.ListBean> {
    public CancleOrderReason(Context context, List<CancleDataAPI.DataBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The findViewById lookup runs only when a row is inflated; recycled rows take the cached
        // TextView from the tag.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.pop_window_menu_item_reason, null);
            holder = new ViewHolder();
            holder.txt = (TextView) convertView.findViewById(R.id.txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt.setText(mDatas.get(position).getReason());
        return convertView;
    }

    class ViewHolder {
        private TextView txt;
    }
}

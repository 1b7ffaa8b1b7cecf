/*
 * Fills a list of parking lots, one row per item, showing the name, free-space count, hourly price
 * and distance. Each row also has two clickable parts whose clicks go, with the row position, to
 * the listener set through setOnItemsClickListener. getView reuses the holder kept as the view's
 * tag and re-attaches both click handlers on every call, so a recycled row always reports the
 * position it now shows.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.ParkInfoAPI;

import java.util.List;

public class ParkListViewAdapter extends SimpleBaseAdapter {
    private Context context;
    private ViewHolder viewHolder;
    /**
     * Must be set before any row is clicked, because both click handlers call it without a null
     * check.
     */
    private onItemsListener mOnItemsListener;

    public void setOnItemsClickListener(onItemsListener mOnItemDeleteListener) {
        this.mOnItemsListener = mOnItemDeleteListener;
    }

    public interface onItemsListener {
        void ongoingClick(int position);

        void onspacesClick(int position);
    }

    public ParkListViewAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.park_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ParkInfoAPI.DataBean.ListBean item = (ParkInfoAPI.DataBean.ListBean) mDatas.get(position);
        viewHolder.itemparkinfoname.setText(item.getSname());
        viewHolder.itememptyspace.setText(item.getCarport_0());
        // The price gets the unit 元/小时 (yuan per hour) appended; for example, a price of 5 shows
        // "5元/小时".
        viewHolder.itembilling.setText(item.getHour_price() + "元/小时");
        // Shows "距您" + distance + "公里"; for example, a distance of 2.5 shows "距您2.5公里" (kilometres
        // from the user).
        viewHolder.itemjuli.setText("距您" + item.getDistance() + "公里");

        // item_going reports ongoingClick and itemspaces reports onspacesClick, each with the
        // position captured for this binding.
        viewHolder.item_going.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemsListener.ongoingClick(position);
            }
        });
        viewHolder.itemspaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemsListener.onspacesClick(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_parkinfoname)
        TextView itemparkinfoname;
        @Bind(R.id.item_emptyspace)
        TextView itememptyspace;
        @Bind(R.id.item_billing)
        TextView itembilling;
        @Bind(R.id.item_juli)
        TextView itemjuli;
        @Bind(R.id.item_spaces)
        TextView itemspaces;
        @Bind(R.id.item_going)
        Button item_going;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Grid adapter that shows each route's number and highlights one chosen position. getView recycles
 * rows through a tagged ViewHolder and picks the text color by comparing the row's position with
 * clickTempCar. The caller sets that position with setAreaCarSeclection.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.BusNearrouteAPI;

import java.util.List;

public class BusFourAdapter extends SimpleBaseAdapter {

    private ViewHolder viewHolder;

    /**
     * -1 matches no adapter position, so at first no item is highlighted.
     */
    private int clickTempCar = -1;//标识选择的Item
    private Context context;

    public BusFourAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    /**
     * Only stores the position. The change appears once the list redraws its rows, because nothing
     * here triggers a refresh.
     */
    public void setAreaCarSeclection(int position) {
        clickTempCar = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no view to recycle. The holder is kept in the
        // view's tag so later calls skip the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.bus_four_gview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items are cast to ListBean, so the list passed in must hold only that type.
        BusNearrouteAPI.DataBean.ListBean data = (BusNearrouteAPI.DataBean.ListBean) mDatas.get(position);
        viewHolder.gview_text.setText(data.getRoute_number());
        // Both colors are set explicitly because a recycled view keeps its last color. With
        // clickTempCar = 2, row 2 uses main_top_name_color and every other row uses kexuan.
        if (clickTempCar == position) {
            viewHolder.gview_text.setTextColor(context.getResources().getColor(R.color.main_top_name_color));
        } else {
            viewHolder.gview_text.setTextColor(context.getResources().getColor(R.color.kexuan));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.gview_text)
        TextView gview_text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

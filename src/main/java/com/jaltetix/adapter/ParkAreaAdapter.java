/*
 * Lists park areas as text cells, each showing the area name from a ParkAreaAPI list bean, and
 * marks at most one cell as selected. setAreaSeclection only stores the chosen position. The
 * highlight changes when getView next runs for the affected rows, so the caller has to refresh the
 * list.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.ParkAreaAPI;

import java.util.List;

/**
 * description：停车区域
 */
public class ParkAreaAdapter extends SimpleBaseAdapter  {
    private Context context;
    private ViewHolder viewHolder;
    /**
     * -1 matches no row position, so no cell is highlighted until a position is set.
     */
    private int clickTempArea = -1;

    public ParkAreaAdapter(Context mContext, List datas) {
        super(mContext, datas);
        this.context = mContext;
    }
    public void setAreaSeclection(int position) {
        clickTempArea = position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.park_grid_view_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ParkAreaAPI.DataBean.ListBean info = (ParkAreaAPI.DataBean.ListBean) mDatas.get(position);
        viewHolder.park_gv_item_tv.setText(info.getAname());

        // Both branches set the background and the text colour, so a recycled cell that was
        // selected loses the green highlight once it shows another area.
        if (clickTempArea == position) {
            viewHolder.park_gv_item_tv.setBackgroundColor(mContext.getResources().getColor(R.color.green));
            viewHolder.park_gv_item_tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.park_gv_item_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.frame_white));
            viewHolder.park_gv_item_tv.setTextColor(context.getResources().getColor(R.color.kexuan));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.park_gv_item_tv)
        TextView park_gv_item_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

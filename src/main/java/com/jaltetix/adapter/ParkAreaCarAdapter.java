/*
 * Fills a grid of parking spaces, where each cell shows a space's name and is styled from its
 * status string, and one selected position is shown green. getView reuses the holder stored as the
 * view's tag. It applies the status styling first, then puts the selection on top for spaces not
 * in status 1, 2 or 3. The selection lives in clickTempCar and is read only while cells are drawn,
 * so a new selection appears only after the grid redraws.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.ParkAreaCarportAPI;

import java.util.List;

public class ParkAreaCarAdapter extends SimpleBaseAdapter {
    private Context context;
    private ViewHolder viewHolder;
    private int clickTempCar = -1;  //标识选择的座位，用于记录点击座位的位置,用于多种颜色状态的背景
    public ParkAreaCarAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;

    }

    /**
     * 设置选择座位
     *
     * @param position
     */
    public void setAreaCarSeclection(int position) {
        // Only stores the position and redraws nothing, so the grid must be refreshed (for example
        // with notifyDataSetChanged) before the new highlight shows; the initial -1 matches no
        // cell.
        clickTempCar = position;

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

        ParkAreaCarportAPI.DataBean.ListBean listBean = (ParkAreaCarportAPI.DataBean.ListBean) mDatas.get(position);
        viewHolder.park_gv_item_tv.setText(listBean.getPname());

        // Status "0" gets the free style and "1" to "3" the gray style; a null status throws here.
        if (listBean.getStatus().equals("0")) {
            viewHolder.park_gv_item_tv.setBackground(context.getResources().getDrawable(R.drawable.frame_white));
            viewHolder.park_gv_item_tv.setTextColor(context.getResources().getColor(R.color.kexuan));

        } else if (listBean.getStatus().equals("1") || listBean.getStatus().equals("2") || listBean.getStatus().equals("3")) {
            viewHolder.park_gv_item_tv.setBackground(context.getResources().getDrawable(R.drawable.frame_gray));
            viewHolder.park_gv_item_tv.setTextColor(context.getResources().getColor(R.color.yiyuding));
        }

        // Runs for every status except 1 to 3, so a taken space never turns green. For example,
        // with clickTempCar 4, cell 4 in status "0" gets a green background with white text, and
        // the other free cells get the white frame back.
        if (!listBean.getStatus().equals("1") && !listBean.getStatus().equals("2") && !listBean.getStatus().equals("3")) {
            if (clickTempCar == position) {   //根据点击的时候，来相应改变座位背景图片
                viewHolder.park_gv_item_tv.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                viewHolder.park_gv_item_tv.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                viewHolder.park_gv_item_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.frame_white));
            }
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

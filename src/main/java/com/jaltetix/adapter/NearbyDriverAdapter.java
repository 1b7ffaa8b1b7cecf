/*
 * Shows one nearby driver trip per list row, built from the DriverTravelAPI list beans in the
 * typed mDatas list. getView recycles the row through the holder stored in its tag and loads the
 * driver photo with Universal Image Loader. It then picks a sex icon and writes the car, start
 * time, seats, route ends, distance and nickname into the bound text views.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaltetix.R;
import com.jaltetix.model.respond.DriverTravelAPI;
import com.jaltetix.utils.Tool;

import java.util.List;

public class NearbyDriverAdapter extends SimpleBaseAdapter<DriverTravelAPI.DataBean.ListBean> {
    /**
     * Overwritten on every getView call; it only refers to the holder of the row being filled.
     */
    private ViewHolder viewHolder = null;

    public NearbyDriverAdapter(Context mContext, List<DriverTravelAPI.DataBean.ListBean> datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and bind only when there is nothing to recycle; after that, the holder kept in
        // the tag is reused.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.driver_travel_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DriverTravelAPI.DataBean.ListBean driverTravel = mDatas.get(position);
        // displayImage is called only for a non-null image URL; otherwise the icon is cleared.
        if(driverTravel.getImg() != null){
            ImageLoader.getInstance().displayImage(driverTravel.getImg(), viewHolder.imageDriverIcon);
        } else {
            // Cancelling first stops any load still pending for the item this recycled row showed
            // before, which would otherwise paint that photo after the icon is cleared.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.imageDriverIcon);
            viewHolder.imageDriverIcon.setImageDrawable(null);
        }
        // Sex 1 selects the male icon and 2 the female icon. Any other value clears imageSex.
        switch (driverTravel.getSex()) {
            case 1:
                viewHolder.imageSex.setImageResource(R.mipmap.ic_male);
                break;
            case 2:
                viewHolder.imageSex.setImageResource(R.mipmap.ic_female);
                break;
            default:
                viewHolder.imageSex.setImageDrawable(null);
                break;
        }
        viewHolder.textDriverCar.setText("车型：" + Tool.formatData(driverTravel.getTc_name(), "暂无"));
        // Appending an empty string turns the start time into a String before it is passed to
        // Tool.secondsToTime with the TO_HHMM pattern.
        viewHolder.textFromTime.setText(Tool.secondsToTime(driverTravel.getStarttime() + "", Tool.TO_HHMM));
        viewHolder.textSeatNum.setText("剩余" + driverTravel.getSeat() + "个座位");
        viewHolder.textFrom.setText(driverTravel.getFword());
        // The distance is printed exactly as the getter returns it, with KM appended and no
        // rounding here.
        viewHolder.distance.setText(driverTravel.getDistance() + "KM");
        viewHolder.textTo.setText(driverTravel.getTword());
        viewHolder.textDriverName.setText(driverTravel.getNickname());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.image_driver_icon)//头像
                ImageView imageDriverIcon;
        @Bind(R.id.text_driver_name)
        TextView textDriverName;
        @Bind(R.id.image_sex)
        ImageView imageSex;
        @Bind(R.id.text_driver_car)//车型
                TextView textDriverCar;
        @Bind(R.id.text_from_time)//出发时间
                TextView textFromTime;
        @Bind(R.id.text_seat_num)
        TextView textSeatNum;//剩余座位
        @Bind(R.id.text_from)//起点
                TextView textFrom;
        @Bind(R.id.text_to)//终点
                TextView textTo;
        @Bind(R.id.text_distce)//距离
                TextView distance;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

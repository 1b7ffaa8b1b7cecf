/*
 * Supplies the rows of a list of past drivers. Each row shows the driver's picture, name, a time,
 * from and to texts, and a count in brackets. The list passed to the constructor is kept as given
 * and is read on every count, item and view call. getView reuses a recycled row by reading the
 * holder stored in its tag, and inflates, binds and tags a new holder only for a fresh row.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.respond.HistoryDriverAPI;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HistoryDriverAdapter extends BaseAdapter {
    private Context context;
    /**
     * Refers to the holder of the row that getView handled last. It is reassigned on every call,
     * so it carries no meaning between calls.
     */
    private ViewHolder viewHolder;
    /**
     * The constructor replaces this empty list with the caller's list; if that list is null,
     * getCount throws NullPointerException.
     */
    private List<HistoryDriverAPI.DataBean.ListBean> historyDrivers = new ArrayList<>();


    public HistoryDriverAdapter(Context context, List<HistoryDriverAPI.DataBean.ListBean> historyDrivers) {
        this.context = context;
        this.historyDrivers = historyDrivers;
    }

    @Override
    public int getCount() {
        return historyDrivers.size();
    }

    @Override
    public Object getItem(int position) {
        return historyDrivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            // The row is inflated with no parent, so the list does not apply the root layout
            // parameters from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_window_menu_item_driver, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HistoryDriverAPI.DataBean.ListBean historyDriver = historyDrivers.get(position);
        // The image is loaded only when a URL is present; otherwise the layout's picture is put back.
        if (null != historyDriver.getDi_img())
            LodImageUtil.display(historyDriver.getDi_img(), viewHolder.driverHead);
        else {
            // A recycled row may still have a load pending for an earlier driver. Cancelling it
            // stops that load from later filling this row's picture.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.driverHead);
            viewHolder.driverHead.setImageResource(R.mipmap.ic_launcher);
        }
        viewHolder.driverName.setText(historyDriver.getDi_truename());
        viewHolder.timeTxt.setText(Tool.secondsToTime(historyDriver.getAddtime(), Tool.TO_MMDDHHMM));
        viewHolder.fromTxt.setText(historyDriver.getFrom_word());
        viewHolder.toTxt.setText(historyDriver.getTo_word());
        // A count of 3 is shown as (3).
        viewHolder.driverFrequency.setText("(" + historyDriver.getNum() + ")");

        return convertView;
    }

    /**
     * This is a non-static inner class, so each holder also holds a reference to the adapter. Its
     * constructor fills the annotated fields through ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.driver_head)
        ImageView driverHead;
        @Bind(R.id.driver_name)
        TextView driverName;
        @Bind(R.id.time_txt)
        TextView timeTxt;
        @Bind(R.id.from_txt)
        TextView fromTxt;
        @Bind(R.id.to_txt)
        TextView toTxt;
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.driver_frequency)
        TextView driverFrequency;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

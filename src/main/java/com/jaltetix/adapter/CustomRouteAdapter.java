/*
 * List adapter that shows custom routes with their start time and origin and destination words.
 * getView inflates or recycles a row, reuses the tagged ViewHolder, and fills the three texts from
 * the item at the position.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.respond.CustomRouteAPI;

import java.util.List;

public class CustomRouteAdapter extends SimpleBaseAdapter {
    private ViewHolder viewHolder;
    private Context context;
    /**
     * Holds the same list reference that is passed to the superclass.
     */
    private List<CustomRouteAPI.DataBean.ListBean> routes;

    public CustomRouteAdapter(Context context, List<CustomRouteAPI.DataBean.ListBean> datas) {
        super(context, datas);
        this.context = context;
        this.routes = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row and holder are created only when there is no view to recycle. Otherwise the
        // holder comes back from the view's tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.route_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike the other adapters, this reads the item through getItem and casts it to ListBean.
        CustomRouteAPI.DataBean.ListBean listBean = (CustomRouteAPI.DataBean.ListBean) getItem(position);
        viewHolder.routeTime.setText(listBean.getStarttime());
        viewHolder.routeFrom.setText(listBean.getFword());
        viewHolder.routeTo.setText(listBean.getTword());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.route_time)
        TextView routeTime;
        @Bind(R.id.route_from)
        TextView routeFrom;
        @Bind(R.id.route_to)
        TextView routeTo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

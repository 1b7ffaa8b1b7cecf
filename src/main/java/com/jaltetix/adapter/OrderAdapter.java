/*
 * Feeds a list of travel orders to an AdapterView, one row per order with its date, route, driver,
 * plate, price and a status-dependent set of controls. The constructor registers two callbacks on
 * MyTravelActivity: one toggles whether the selection column is visible, and the other checks or
 * clears every row at once; both redraw through notifyDataSetChanged. Per-row check states live in
 * isSeleected, an array indexed by position whose length is fixed to the list size at
 * construction. getView rebuilds each recycled row from scratch, resetting optional views before
 * the status decides which ones to show.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.activity.MyTravelActivity;
import com.jaltetix.activity.RateActivity;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.model.respond.GetTravelOrdersDataAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GetTravelOrdersDataAPI.GetTravelOrdersData> orders;
    private ViewHolder viewHolder;
    private MyTravelActivity myTravelActivity;
    /**
     * When true, every row shows its selection column; the IChange callback flips it.
     */
    private boolean isVistion = false;
    /**
     * Select-all flag that getView copies into every row's checkbox.
     */
    private boolean isSelectAll = false;
    private boolean[] isSeleected;

    public OrderAdapter(Context context, ArrayList<GetTravelOrdersDataAPI.GetTravelOrdersData> orders, MyTravelActivity myTravelActivity) {
        this.context = context;
        this.orders = orders;
        this.myTravelActivity = myTravelActivity;
        // One flag per order, sized once from the list here; initIsSelected fills it with a single
        // value.
        isSeleected = new boolean[orders.size()];
        initIsSelected(false);
        myTravelActivity.setIch(new MyTravelActivity.IChange() {
            @Override
            public boolean change(boolean b) {
                // The activity passes the current state and the column ends up the opposite:
                // passing true hides it and false shows it. The new visibility is returned to the
                // caller.
                isVistion = !b;
                notifyDataSetChanged();
                return isVistion;
            }
        });
        myTravelActivity.setIsetCheckBoxChange(new MyTravelActivity.IsetCheckBoxChange() {
            @Override
            public boolean setCheckBoxChange(boolean b) {
                // Select-all sets the flag that every row's checkbox shows and also overwrites
                // each per-row entry, so earlier individual choices are replaced; the callback
                // always returns false.
                isSelectAll = b;
                initIsSelected(b);
                notifyDataSetChanged();
                return false;
            }
        });
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated and bound once; storing its holder in the tag lets the else
            // branch reuse it.
            convertView = LayoutInflater.from(context).inflate(R.layout.orders_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetTravelOrdersDataAPI.GetTravelOrdersData orderNow = orders.get(position);
        // getTimes holds Unix seconds as text, and multiplying by 1000 gives milliseconds; for
        // example "3600" becomes 3600000 ms, shown as 1970年01月01日     01:00:00 in UTC, though
        // formatting uses the device's default zone.
        Date date = new java.util.Date(Long.parseLong(orderNow.getTimes()) * 1000L);
        SimpleDateFormat prossFormat = new SimpleDateFormat("yyyy年MM月dd日     HH:mm:ss");
        String order_time = prossFormat.format(date);
        viewHolder.ordersDate.setText(order_time);
        viewHolder.ordersDriverName.setText(orderNow.getName());
        viewHolder.ordersPlateNumber.setText(orderNow.getPlate());
        viewHolder.orderTvFrom.setText(orderNow.getFromwhere());
        viewHolder.orderTvTo.setText(orderNow.getTowhere());
        viewHolder.orderTvTotal.setText(orderNow.getPrice());

        Log.i("bug", "adapter_3_getview_3");
        // Recycled rows keep the visibility their last order left, so all optional views are
        // hidden first and the status switch below re-shows only what applies.
        viewHolder.ordersPlateNumber.setVisibility(View.GONE);
        viewHolder.ordersDriverName.setVisibility(View.GONE);
        viewHolder.orderIvCancel.setVisibility(View.GONE);
        viewHolder.orderIvConnectDriver.setVisibility(View.GONE);
        viewHolder.orderTvTotal.setVisibility(View.GONE);
        viewHolder.orderLayoutMore.setVisibility(View.GONE);
        viewHolder.separator4.setVisibility(View.GONE);

        // Detaching the listener before setChecked keeps the reused checkbox from firing the
        // previous row's listener and writing into that row's isSeleected entry.
        viewHolder.orderIvSelect.setOnCheckedChangeListener(null);
        viewHolder.orderIvSelect.setChecked(isSelectAll);
        //以下为按钮对应事件函数
        viewHolder.orderIvConnectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.show(context, "打电话给司机");
            }
        });

        viewHolder.orderIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.show(context, "跳转到取消行程");
            }
        });

        // The listener captures position, so the rating screen receives the order number of the
        // row as bound in this call, under the extra key "order".
        viewHolder.orderTvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到评分
                Intent intent = new Intent(context, RateActivity.class);
                String ordersn = orders.get(position).getOrdernum();
                intent.putExtra("order",ordersn);
                context.startActivity(intent);
            }
        });
        viewHolder.orderTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.show(context, "打电话给司机connect");
            }
        });

        //根据行程状态显示功能
        String orderState = orders.get(position).getStatus();
        // Status codes are "0" not started, "1" in progress, "2" reserved, "3" completed, "4"
        // cancelled and "5" unpaid and expired. Only 0 to 3 reveal extra views, and 3 is the only
        // one showing the price and the more-details area.
        switch (orderState) {
            case "0":
                //未开始
                viewHolder.ordersState.setText("未开始");
                viewHolder.ordersPlateNumber.setVisibility(View.VISIBLE);
                viewHolder.ordersDriverName.setVisibility(View.VISIBLE);
                viewHolder.orderIvCancel.setVisibility(View.VISIBLE);
                viewHolder.orderIvConnectDriver.setVisibility(View.VISIBLE);
                break;
            case "1":
                //进行中
                viewHolder.ordersState.setText("进行中");
                viewHolder.ordersPlateNumber.setVisibility(View.VISIBLE);
                viewHolder.ordersDriverName.setVisibility(View.VISIBLE);
                break;
            case "2":
                //预约中
                viewHolder.ordersState.setText("预约中");
                viewHolder.orderIvCancel.setVisibility(View.VISIBLE);
                break;
            case "3":
                //已完成
                viewHolder.ordersState.setText("已完成");
                viewHolder.ordersPlateNumber.setVisibility(View.VISIBLE);
                viewHolder.ordersDriverName.setVisibility(View.VISIBLE);
                viewHolder.orderTvTotal.setVisibility(View.VISIBLE);
                viewHolder.orderLayoutMore.setVisibility(View.VISIBLE);
                viewHolder.separator4.setVisibility(View.VISIBLE);
                break;
            case "4":
                //已取消
                viewHolder.ordersState.setText("已取消");
                break;
            case "5":
                //未支付（已过期）
                viewHolder.ordersState.setText("未支付（已过期）");
                break;
            default:
                break;
        }

        // Selection column visibility follows isVistion for every row alike.
        if (isVistion) {
            viewHolder.orderLayoutSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderLayoutSelect.setVisibility(View.GONE);
        }
        viewHolder.orderIvSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the user's tick at this row's index in isSeleected.
                isSeleected[position] = isChecked;
            }
        });
        return convertView;
    }

    public void initIsSelected(boolean b) {
        // Sets every entry to b; with an empty order list the array is empty and nothing changes.
        for (int i = 0; i < isSeleected.length; i++) {
            isSeleected[i] = b;
        }
    }

    /**
     * Holds one row's bound views so getView can refill a recycled row without looking its views
     * up again.
     */
    static class ViewHolder {
        @Bind(R.id.order_iv_select)
        CheckBox orderIvSelect;
        @Bind(R.id.order_layout_select)
        RelativeLayout orderLayoutSelect;
        @Bind(R.id.orders_date)
        TextView ordersDate;
        @Bind(R.id.orders_state)
        TextView ordersState;
        @Bind(R.id.orders_plate_number)
        TextView ordersPlateNumber;
        @Bind(R.id.orders_driver_name)
        TextView ordersDriverName;
        @Bind(R.id.order_iv_connect_driver)
        ImageView orderIvConnectDriver;
        @Bind(R.id.order_tv_total)
        TextView orderTvTotal;
        @Bind(R.id.order_tv_from)
        TextView orderTvFrom;
        @Bind(R.id.order_tv_to)
        TextView orderTvTo;
        @Bind(R.id.order_iv_cancel)
        ImageView orderIvCancel;
        @Bind(R.id.order_tv_rate)
        TextView orderTvRate;
        @Bind(R.id.order_tv_connect)
        TextView orderTvConnect;
        @Bind(R.id.order_layout_more)
        RelativeLayout orderLayoutMore;
        @Bind(R.id.separator4)
        ImageView separator4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            Log.i("bug", "adapter_4_viewholder");
        }
    }
}

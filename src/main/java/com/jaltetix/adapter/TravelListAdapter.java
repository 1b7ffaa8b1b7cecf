/*
 * Feeds a list of orders to an Android list view, filling one recycled row per order and tracking
 * which orders the user has selected. The constructor registers three callbacks with
 * MyTravelActivity: one toggles edit mode (the row checkboxes), one selects or clears every loaded
 * order, and one hands back the list of selected order numbers for deletion. getView points the
 * shared viewHolder field at the current row and then calls setOrderState and setVisibilityState,
 * which both write through that field, so they give correct results only right after getView has
 * set it. Row buttons dial the driver, open the cancel screen or open the rating screen.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.jaltetix.activity.CancelTravelAActivity;
import com.jaltetix.activity.MyTravelActivity;
import com.jaltetix.activity.RateActivity;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.OrderDataAPI;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TravelListAdapter extends BaseAdapter {
    //上下文环境
    private Context context;
    //总数据集
    private List<OrderDataAPI.DataBean> orders;
    //MyTravelActivity和TravelListAdapter两者交流的中介
    private MyTravelActivity myTravelActivity;
    //是否处于编辑模式
    private boolean isVistion = false;
    //是否全选
    private boolean isSelectAll = false;
    //选中的行程单号集合
    private List<String> selectStr;
    private boolean[] isSeleected;
    //holder引用，用于修改内容
    private ViewHolder viewHolder;

    /**
     * orders is kept by reference, so addItem also grows the caller's list. myTravelActivity must
     * be non-null, because all three callbacks are registered on it here.
     */
    public TravelListAdapter(Context context,List<OrderDataAPI.DataBean> orders,MyTravelActivity myTravelActivity) {

        this.context = context;
        this.orders = orders;
        this.myTravelActivity = myTravelActivity;
        selectStr = new ArrayList<>();
        isSeleected =new boolean[orders.size()];
        //修改进入编辑模式，就修改这个页面，在这里设置MyTravelActivity中的编辑监听
        myTravelActivity.setIch(new MyTravelActivity.IChange() {
            @Override
            public boolean change(boolean isEdition) {
                // The new edit state is the inverse of the argument and is returned to the caller:
                // change(false) shows the checkboxes and returns true, while change(true) hides
                // them and returns false.
                isVistion = !isEdition;
                notifyDataSetChanged();
                return isVistion;
            }
        });
        //全选的监听
        myTravelActivity.setIsetCheckBoxChange(new MyTravelActivity.IsetCheckBoxChange() {
            @Override
            public boolean setCheckBoxChange(boolean isCheckedAll) {
                // Clearing first means a call with false leaves nothing selected, including boxes
                // ticked by hand. With true, the list ends up holding the number of each loaded
                // order, in list order.
                selectStr.clear();
                if(isCheckedAll){
                    for(OrderDataAPI.DataBean order:orders)
                        selectStr.add(order.getOrdernum());
                }
                isSelectAll =isCheckedAll;
                notifyDataSetChanged();
                // The return value is always false and carries no state.
                return false;
            }
        });
        //删除选中订单
        myTravelActivity.setDeleteItem(new MyTravelActivity.IsetDeleteItem() {
            @Override
            public List<String> setDeleteItem() {
                // Returns the adapter's own list object, so anything the caller removes from it
                // also leaves the selection here.
                return selectStr;
            }
        });
    }
    //添加新的数据到数据集
    public void addItem(List<OrderDataAPI.DataBean> order){
        // When select-all is on, newly loaded orders join the selection too, and the contains
        // check skips numbers already present. For example, loading orders A and B while A is
        // already selected adds only B. When select-all is off, new rows start unselected.
        orders.addAll(order);
        if (isSelectAll) {
            for (OrderDataAPI.DataBean o : order)
                if (!selectStr.contains(o.getOrdernum()))
                    selectStr.add(o.getOrdernum());
        }
        //动态通知数据集刷新
        notifyDataSetChanged();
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
        // The position doubles as the id, so ids do not stay tied to an order once the list
        // contents change.
        return position;
    }
    //重写getView，更新数据
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored as the tag. A recycled row brings its holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.orders_info, null);
            viewHolder = new ViewHolder(convertView);
            //在当前convertView绑定好当前界面上的控件
            convertView.setTag(viewHolder);
        }else {
            //获取viewHoler实例
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //从数据集里取对象
        OrderDataAPI.DataBean order = orders.get(position);

        String order_time;
        // times is read as seconds and multiplied by 1000 for Date, e.g. "60" becomes 60000 ms. A
        // null or non-numeric value makes parseLong throw.
        Date d1 = new Date(Long.parseLong(order.getTimes())*1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日     HH:mm:ss");
        order_time = format.format(d1);//格式化时间

        // price holds an integer count of hundredths, so 1234 becomes 12.34. Because doubleValue
        // drops trailing zeros, 1230 is shown as 12.3. A non-numeric value, or one outside int
        // range, makes parseInt throw.
        int p = Integer.parseInt(order.getPrice());
        double yuan = new BigDecimal(p/100.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数
        // Copied to final locals so that the click listeners below capture this row's values.
        final String ordernum = order.getOrdernum();
        final String mobile = order.getMobile();

        viewHolder.ordersDate.setText(order_time);//日期
        viewHolder.ordersDriverName.setText(order.getName());//驾驶员姓名
        viewHolder.ordersPlateNumber.setText(order.getPlate());//车牌号
        viewHolder.orderTvFrom.setText(order.getFromwhere());//出发地点
        viewHolder.orderTvTo.setText(order.getTowhere());//目的地点
        // Must run after viewHolder has been set above, since setOrderState writes through that
        // field.
        setOrderState(order.getStatus());//订单状态显示
        viewHolder.orderTvTotal.setText("支付：" + yuan + "元");//价格
        //拨打驾驶员电话
        viewHolder.orderIvConnectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            }
        });
        //取消订单
        viewHolder.orderIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //订单实体
                CreatOrderAPI.CreatOrder order = new CreatOrderAPI.CreatOrder();
                //订单编号
                order.setOrdernum(ordernum);
                //订单个数默认为1
                order.setNum("1");
                //给取消订单页面传值
                Intent intent = new Intent(context,CancelTravelAActivity.class);
                //1表示订单
                intent.putExtra("type","1");
                //传值
                intent.putExtra("order",order);
                //到取消订单页面
                context.startActivity(intent);
            }
        });
        //评价状态0未评价 1已评价
        final String rate_state = order.getPassengerid();
        //评价
        viewHolder.orderTvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "0" or "1" falls through, and the tap does nothing. A null
                // value throws NullPointerException when the switch runs.
                switch (rate_state){
                    case "0":
                        Intent intent = new Intent(context,RateActivity.class);
                        intent.putExtra("order",ordernum);
                        context.startActivity(intent);
                        break;
                    case "1":
                        ToastManager.show(context, "您已评价，不能重复评价！");
                        break;
                }
            }
        });
        // This text button and the orderIvConnect image dial the same number as
        // orderIvConnectDriver.
        viewHolder.orderTvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            }
        });
        viewHolder.orderIvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            }
        });
        //判断当前列表是否处于编辑模式
        if (isVistion) {
            //让checkbox显示出来
            viewHolder.orderLayoutSelect.setVisibility(View.VISIBLE);
        } else {
            //隐藏checkbox
            viewHolder.orderLayoutSelect.setVisibility(View.GONE);
        }
        // The listener is replaced before setChecked is called below. Otherwise the listener left
        // on a recycled row would fire for its old position and change that order's selection
        // instead.
        viewHolder.orderIvSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The contains check stops the same number from being added twice, and unchecking
                // removes it. position is captured from this getView call.
                if (isChecked && !selectStr.contains(orders.get(position).getOrdernum())) {

                    selectStr.add(orders.get(position).getOrdernum());
                } else if (!isChecked) {
                    selectStr.remove(orders.get(position).getOrdernum());
                }
            }
        });
        // In select-all mode the box follows the selection list, so an order unchecked by hand
        // stays unchecked. addItem puts orders loaded after select-all was set into the list.
        if (isSelectAll) {
            viewHolder.orderIvSelect.setChecked(selectStr.contains(orders.get(position).getOrdernum()));
        } else {
            //不全选时按已选集合恢复选中状态
            if (selectStr.contains(orders.get(position).getOrdernum())) {
                viewHolder.orderIvSelect.setChecked(true);
            } else {
                viewHolder.orderIvSelect.setChecked(false);
            }
        }
        //根据订单状态设置控件显示
        setVisibilityState(order);
        return convertView;
    }
    /**
     * Fields are package-private so that TravelListAdapter$ViewHolder$$ViewBinder can assign them.
     * ButterKnife.bind in the constructor fills them from the inflated row through that binder's
     * findRequiredView calls.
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
        @Bind(R.id.order_iv_rate)
        ImageView orderIvRate;
        @Bind(R.id.order_iv_connect)
        ImageView orderIvConnect;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    //订单状态
    public void setOrderState(String state) {
        // Maps the status code to its label. A code other than "0" to "6" leaves the label as it
        // was, and a null state throws NullPointerException in the switch.
        switch (state) {
            case "0":
                viewHolder.ordersState.setText("未开始");
                break;
            case "1":
                viewHolder.ordersState.setText("进行中");
                break;
            case "2":
                viewHolder.ordersState.setText("预约中");
                break;
            case "3":
                viewHolder.ordersState.setText("已完成");
                break;
            case "4":
                viewHolder.ordersState.setText("已取消");
                break;
            case "5":
                viewHolder.ordersState.setText("未支付");
                break;
            case "6":
                viewHolder.ordersState.setText("已过期");
                break;
        }
    }

    //根据不同的状态显示不同的条目
    public void setVisibilityState(OrderDataAPI.DataBean data) {
        // Colours are read from resources on each call.
        int colorYellow1 = context.getResources().getColor(R.color.colorTheme);
        int colorYellow2 = context.getResources().getColor(R.color.colorYellow2);
        int colorBlue = context.getResources().getColor(R.color.colorBlue);
        int colorGray = context.getResources().getColor(R.color.colorActionText);
        // Views that a case does not set keep their current visibility.
        switch (data.getStatus()) {
            case "0":
                //未开始状态的可视
                viewHolder.ordersPlateNumber.setVisibility(View.VISIBLE);
                viewHolder.ordersDriverName.setVisibility(View.VISIBLE);
                viewHolder.orderIvCancel.setVisibility(View.VISIBLE);
                viewHolder.ordersState.setTextColor(colorYellow2);
                //赋值 未评价  不是星星
                viewHolder.orderTvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvCancel.setVisibility(View.VISIBLE);
                viewHolder.orderTvConnect.setVisibility(View.VISIBLE);
                viewHolder.orderIvConnect.setVisibility(View.VISIBLE);
                break;
            case "1":
                //进行中状态的可视
                viewHolder.ordersPlateNumber.setVisibility(View.VISIBLE);
                viewHolder.ordersDriverName.setVisibility(View.VISIBLE);
                viewHolder.ordersState.setTextColor(colorBlue);
                //赋值 未评价  不是星星
                viewHolder.orderIvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderTvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvCancel.setVisibility(View.INVISIBLE);
                viewHolder.orderTvConnect.setVisibility(View.VISIBLE);
                viewHolder.orderIvConnect.setVisibility(View.VISIBLE);

                break;
            case "2":
                //预约中状态的可视
                viewHolder.orderIvCancel.setVisibility(View.VISIBLE);
                viewHolder.ordersState.setTextColor(colorYellow1);
                //赋值 未评价  不是星星
                viewHolder.orderTvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvCancel.setVisibility(View.VISIBLE);

                viewHolder.orderTvConnect.setVisibility(View.INVISIBLE);
                viewHolder.orderIvConnect.setVisibility(View.INVISIBLE);

                break;
            case "3":
                //完成状态的可视
                viewHolder.orderIvCancel.setVisibility(View.INVISIBLE);
                viewHolder.ordersPlateNumber.setVisibility(View.VISIBLE);
                viewHolder.ordersDriverName.setVisibility(View.VISIBLE);
                viewHolder.orderTvTotal.setVisibility(View.VISIBLE);
                //赋值 未评价  是星星
                viewHolder.orderTvRate.setVisibility(View.VISIBLE);
                viewHolder.orderIvRate.setVisibility(View.VISIBLE);

                viewHolder.orderTvConnect.setVisibility(View.VISIBLE);
                viewHolder.orderIvConnect.setVisibility(View.VISIBLE);

                viewHolder.ordersState.setTextColor(colorBlue);

                // Overrides the VISIBLE settings just above: only a getPassengerid value of "0"
                // keeps the rating text and star shown, and "1" hides both. A null value throws
                // NullPointerException from equals.
                if (data.getPassengerid().equals("0")) {
                    viewHolder.orderIvRate.setVisibility(View.VISIBLE);
                    viewHolder.orderTvRate.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.orderIvRate.setVisibility(View.INVISIBLE);
                    viewHolder.orderTvRate.setVisibility(View.INVISIBLE);
                }
                break;
            case "4":
                viewHolder.ordersState.setTextColor(colorYellow1);
                viewHolder.orderIvCancel.setVisibility(View.INVISIBLE);
                //赋值 未评价  不是星星
                viewHolder.orderTvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvRate.setVisibility(View.INVISIBLE);

                viewHolder.orderTvConnect.setVisibility(View.INVISIBLE);
                viewHolder.orderIvConnect.setVisibility(View.INVISIBLE);

                break;
            // Statuses 5 and 6 share one layout: a grey label, with the cancel, rating and contact
            // controls hidden.
            case "5":
            case "6":
                viewHolder.ordersState.setTextColor(colorGray);
                viewHolder.orderIvCancel.setVisibility(View.INVISIBLE);
                //赋值 未评价  不是星星
                viewHolder.orderTvRate.setVisibility(View.INVISIBLE);
                viewHolder.orderIvRate.setVisibility(View.INVISIBLE);

                viewHolder.orderTvConnect.setVisibility(View.INVISIBLE);
                viewHolder.orderIvConnect.setVisibility(View.INVISIBLE);

                break;
        }
    }
}

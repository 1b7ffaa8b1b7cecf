/*
 * Fills each row of the travel order list from an OrderDataAPI.DataBean, turning numeric status,
 * payment and source codes into labels, colours and the visibility of the driver, payment, rating,
 * cancel and call views. getView stores the current row's holder in the viewHolder field, and
 * every private set/show helper writes through that field. The helpers must therefore run after it
 * is assigned and before the next row is drawn. The constructor registers three callbacks on the
 * hosting TravelListActivity that show or hide the selection boxes, select or clear all orders,
 * and replace the selected order numbers, each followed by a redraw.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.activity.CancelTravelAActivity;
import com.jaltetix.activity.RateActivity;
import com.jaltetix.activity.TravelListActivity;
import com.jaltetix.interfaces.ITravelList;
import com.jaltetix.model.respond.CreatOrderAPI;
import com.jaltetix.model.respond.OrderDataAPI;
import com.jaltetix.utils.Tool;

import java.util.ArrayList;
import java.util.List;

// 行程列表 适配器
public class TravelsAdapter extends  SimpleBaseAdapter<OrderDataAPI.DataBean> {

    /**
     * Holder of the row currently being filled; it is reassigned at the start of each getView
     * call, so there is not one field per row.
     */
    private ViewHolder viewHolder;
    /**
     * Whether selection boxes are visible; it is flipped by the activity's showSelect callback.
     */
    private boolean show = false;
    /**
     * Order numbers of the selected rows; showSelection tests each row's order number against this
     * list.
     */
    private List<String> selectDatas = new ArrayList<>();
    static class ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.driver_info)
        TextView driverInfo;
        @Bind(R.id.orders_state)
        TextView ordersState;
        @Bind(R.id.pay_state)
        TextView payState;
        @Bind(R.id.select)
        ImageView select;
        @Bind(R.id.from)
        TextView from;
        @Bind(R.id.to)
        TextView to;
        @Bind(R.id.user_feedback)
        RelativeLayout userFeedback;
        @Bind(R.id.rate_driver)
        TextView rateDriver;
        @Bind(R.id.call_driver)
        TextView callDriver;
        @Bind(R.id.quick_call_driver)
        ImageView quickCallDriver;
        @Bind(R.id.cancel)
        ImageView cancel;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public TravelsAdapter(Context context, List<OrderDataAPI.DataBean> datas) {
        // The context passed in must be a TravelListActivity, because the three registrations
        // below cast it; any other context throws ClassCastException.
        super(context, datas);
        ((TravelListActivity)mContext).setShowSelect(new ITravelList.IShowSelect() {
            @Override
            public void showSelect(boolean showing) {
                show = showing;
                notifyDataSetChanged();
            }
        });
        ((TravelListActivity)mContext).setSelectedAll(new ITravelList.ISelectAll() {
            @Override
            public void selectAll(boolean isAll) {
                // Selecting all appends every current order number without clearing the list
                // first; showSelection only tests membership, so repeated entries do not change
                // what a row shows.
                if (isAll) {
                    for (OrderDataAPI.DataBean data:mDatas) {
                        selectDatas.add(data.getOrdernum());
                    }
                }else {
                    selectDatas.clear();
                }
                notifyDataSetChanged();
            }
        });

        ((TravelListActivity)mContext).setSelectItem(new ITravelList.ISelectItem() {
            @Override
            public void selectedItem(List<String> selectDatas, boolean showSelect) {
                // When showSelect is false, the incoming list is ignored and the current selection
                // and display stay as they are.
                if (showSelect) {
                    TravelsAdapter.this.selectDatas.clear();
                    TravelsAdapter.this.selectDatas.addAll(selectDatas);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view gets a holder stored in its tag, and a reused view hands
        // back the holder it already carries. Because views are reused, the helpers below set
        // visibility in their branches so that a row does not keep state from the order it showed
        // before.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.travel_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The helpers run in a fixed order. setclickListener comes after the pay, feedback and
        // cancel helpers, so when an order number or phone number is missing, its hiding of those
        // views overrides what the earlier helpers chose.
        final OrderDataAPI.DataBean bean = mDatas.get(position);
        viewHolder.time.setText(Tool.secondsToTime(bean.getTimes(), Tool.TO_MMDDHHMM));
        viewHolder.from.setText(bean.getFromwhere());
        viewHolder.to.setText(bean.getTowhere());
        // 获取订单状态
        final String orderState = getOrderState(bean.getStatus());
        viewHolder.ordersState.setText(orderState);
        // 设置订单状态字体颜色
        viewHolder.ordersState.setTextColor(getOrderStateTextColor(bean.getStatus()));
        // 设置司机信息
        setDriverInfoText(getDriverInfo(bean.getPlate(), getSource(bean.getSource()), bean.getName()),bean.getStatus());
        // 订单状态为已完成，显示订单额与支付方式
        setPayStateText(bean.getPrice(), bean.getStatus(), bean.getPaystatus());
        // 订单状态为完成 且 用户评价状态为未评价, 出现评价司机
        setUserFeedbackVisible(bean.getStatus(), bean.getPassengerid());
        // 取消按钮显示控制
        setCancelViable(bean.getStatus());
        // 设置点击事件，立即评价 取消订单...
        setclickListener(bean.getMobile(), bean.getOrdernum());
        // 显示隐藏多选框
        showSelect(show);
        // 设置多选框选中状态
        showSelection(bean);
        return convertView;
    }

    private String getOrderState(String str) {
        String orderState = "";
        // An empty status and any code outside 0–6 both yield an empty label.
        if (Tool.isEmpty(str)) return orderState;
        switch (str) {
            case "0":
                orderState = "未开始";
                break;
            case "1":
                orderState = "进行中";
                break;
            case "2":
                orderState = "预约中";
                break;
            case "3":
                orderState = "已完成";
                break;
            case "4":
                orderState = "已取消";
                break;
            case "5":
                orderState = "未支付";
                break;
            case "6":
                orderState = "已过期";
                break;
        }
        return orderState;
    }

    private int getOrderStateTextColor(String str) {
        // An empty or unknown status returns 0, which as an ARGB colour int is fully transparent;
        // this matches the empty label getOrderState gives those codes.
        int textColor = 0;
        if (Tool.isEmpty(str)) return textColor;
        String colorStr = "";
        switch (str) {
            case "0":
                colorStr = "#ff8a0d";
                break;
            case "1":
                colorStr = "#4298e8";
                break;
            case "2":
                colorStr = "#feb624";
                break;
            case "3":
                colorStr = "#4298e8";
                break;
            case "4":
                colorStr = "#bebebe";
                break;
            case "5":
                colorStr = "#fd3b2f";
                break;
            case "6":
                colorStr = "#bebebe";
                break;
            default:
                return textColor;
        }
        // parseColor reads a #rrggbb string as opaque; for example, "#fd3b2f" for status 5 becomes
        // 0xFFFD3B2F.
        textColor = Color.parseColor(colorStr);
        return textColor;
    }

    private String getPayState(String str) {
        // 支付状态：0未支付；1线上支付；2线下支付；3余额支付
        String payState = "";
        if (Tool.isEmpty(str)) return payState;
        switch (str) {
            case "0":
                payState = "未支付";
                break;
            case "1":
                payState = "线上支付";
                break;
            case "2":
                payState = "线下支付";
                break;
            case "3":
                payState = "余额支付";
                break;
        }
        return payState;
    }

    private String getSource(String str) {
        // An unknown or empty source code gives an empty string, which getDriverInfo treats as no
        // source.
        String source = "";
        if (Tool.isEmpty(str)) return source;
        switch (str) {
            case "1":
                source = "出租车";
                break;
            case "2":
                source = "专车";
                break;
            case "3":
                source = "顺风车";
                break;
            case "4":
                source = "代驾";
                break;
        }
        return source;
    }

    private String getDriverInfo(String plate, String source, String name) {
        String driverInfo = "";
        // A missing plate or name gives an empty string, which setDriverInfoText turns into a
        // hidden view. Example: plate "P1", source code "2" and name "N" give "P1(专车)  N", while
        // source code "9" gives "P1  N".
        if (Tool.isEmpty(plate) || Tool.isEmpty(name)) return driverInfo;
        if (Tool.isEmpty(source)) {
            driverInfo = plate + "  " + name;
        }else {
            driverInfo = plate + "(" + source + ")" + "  " + name;
        }
       return driverInfo;
    }

    private void setDriverInfoText(String driverInfo, String status) {
        // The driver line shows for statuses 0, 1, 3 and 5. It is hidden for 2, 4, 6, any other
        // code, or missing data.
        if (Tool.isEmpty(driverInfo) || Tool.isEmpty(status)) {
            viewHolder.driverInfo.setVisibility(View.GONE);
            return;
        }
        switch (status) {
            case "0":
                viewHolder.driverInfo.setText(driverInfo);
                viewHolder.driverInfo.setVisibility(View.VISIBLE);
                break;
            case "1":
                viewHolder.driverInfo.setText(driverInfo);
                viewHolder.driverInfo.setVisibility(View.VISIBLE);
                break;
            case "2":
                viewHolder.driverInfo.setVisibility(View.GONE);
                break;
            case "3":
                viewHolder.driverInfo.setText(driverInfo);
                viewHolder.driverInfo.setVisibility(View.VISIBLE);
                break;
            case "4":
                viewHolder.driverInfo.setVisibility(View.GONE);
                break;
            case "5":
                viewHolder.driverInfo.setText(driverInfo);
                viewHolder.driverInfo.setVisibility(View.VISIBLE);
                break;
            case "6":
                viewHolder.driverInfo.setVisibility(View.GONE);
                break;
            default:
                viewHolder.driverInfo.setVisibility(View.GONE);
        }

    }

    private void setPayStateText(String price, String status, String payStatus) {
        // If any input is empty, all three are reset to empty strings, so control falls through to
        // the final else and both views stay hidden.
        if (Tool.isEmpty(price) || Tool.isEmpty(status) || Tool.isEmpty(payStatus)) {
            price = "";
            status = "";
            payStatus ="";
            viewHolder.payState.setVisibility(View.GONE);
            viewHolder.quickCallDriver.setVisibility(View.GONE);
        }
        if (status.equals("3")) {
            // The price is divided by 100, so "1250" becomes 12.5 before being formatted to two
            // decimal places and shown after the payment label.
            viewHolder.payState.setText(getPayState(payStatus)+ "：" + Tool.formatDecimal(Double.parseDouble(price) / 100, 2) + "元");
            viewHolder.payState.setVisibility(View.VISIBLE);
            viewHolder.quickCallDriver.setVisibility(View.GONE);
        }else if (status.equals("0")) {
             viewHolder.payState.setVisibility(View.GONE);
             viewHolder.quickCallDriver.setVisibility(View.VISIBLE);
        } else {
            viewHolder.payState.setVisibility(View.GONE);
            viewHolder.quickCallDriver.setVisibility(View.GONE);
        }
    }
    private void setUserFeedbackVisible(String status, String pid) {
        // Empty inputs are reset to empty strings, which fails the status check below and hides
        // the feedback area.
        if (Tool.isEmpty(status) || Tool.isEmpty(pid)) {
            status = "";
            pid = "";
        }
        if (status.equals("3")) {
            viewHolder.userFeedback.setVisibility(View.VISIBLE);
            // For a completed order, the rate button shows only when pid is "0"; every other value
            // hides it while the feedback area stays visible.
            switch (pid) {
                case "0":
                    viewHolder.rateDriver.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    viewHolder.rateDriver.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.rateDriver.setVisibility(View.GONE);

            }
        }else {
            viewHolder.userFeedback.setVisibility(View.GONE);
        }
    }

    private void setclickListener(final String mobile, final String ordernum) {
        // Without an order number, the rate, cancel and quick-call entries hide and no listeners
        // are set on this pass.
        if (Tool.isEmpty(ordernum)) {
            viewHolder.userFeedback.setVisibility(View.GONE);
            viewHolder.cancel.setVisibility(View.GONE);
            viewHolder.quickCallDriver.setVisibility(View.GONE);
        }else {
            viewHolder.rateDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ordernum is captured by the listener, so a click opens the rating screen for
                    // the order this row showed when it was last bound.
                    final Intent intent = new Intent(mContext, RateActivity.class);
                    intent.putExtra("order", ordernum);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreatOrderAPI.CreatOrder cancelOrdre = new CreatOrderAPI.CreatOrder();
                    cancelOrdre.setOrdernum(ordernum);
                    cancelOrdre.setNum("1");
                    Intent intent = new Intent(mContext, CancelTravelAActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("order", cancelOrdre);
                    mContext.startActivity(intent);
                }
            });
            // Listeners left from an earlier binding of this recycled view are replaced only on
            // this path; when the number is missing, the views that still carry old listeners are
            // hidden instead.
            if (!Tool.isEmpty(mobile)) {
                viewHolder.quickCallDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        mContext.startActivity(new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + mobile)));
                    }
                });
                viewHolder.callDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:" + mobile)));
                    }
                });
            }else {
                // With no phone number, the quick-call icon and the whole feedback area are
                // hidden, overriding the choices made earlier in getView.
                viewHolder.quickCallDriver.setVisibility(View.GONE);
                viewHolder.userFeedback.setVisibility(View.GONE);
            }
        }
    }

    private void showSelect(boolean show) {
        if (show) {
            viewHolder.select.setVisibility(View.VISIBLE);
        }else {
            viewHolder.select.setVisibility(View.GONE);
        }
    }

    // 订单状态为 0 或 2，可取消
    private void setCancelViable(String status) {
        if (Tool.isEmpty(status)) {
            viewHolder.cancel.setVisibility(View.GONE);
        }else if (status.equals("0") || status.equals("2")) {
            viewHolder.cancel.setVisibility(View.VISIBLE);
        }else {
            viewHolder.cancel.setVisibility(View.GONE);
        }
    }
    private void showSelection(OrderDataAPI.DataBean bean) {
        // Matching is by order number, so two rows that share a number show as checked together.
        if (selectDatas.contains(bean.getOrdernum())) {
            viewHolder.select.setImageResource(R.mipmap.choose_on);
        }else {
            viewHolder.select.setImageResource(R.mipmap.choose_off);
        }
    }
}

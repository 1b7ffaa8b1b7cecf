/*
 * Fills a list of trips the user has published. Each row shows departure time, origin, destination
 * and seats, a status label and color chosen from the numeric status, an optional payment line,
 * one of two detail panels and a cancel button. getView stores the current holder in the
 * viewHolder field and then calls setPayStateText, setOtherInof and listener, which all write
 * through that field, so they work only inside getView after it is set. Confirming the cancel
 * dialog posts Ride/offRide; on success the item's status becomes 4 in place and the list redraws,
 * so the row shows as cancelled without reloading.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.activity.GoWithActivity;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtils;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.AppManager;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.PublishedTravelAPI;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomAlertDialog;

import java.util.HashMap;
import java.util.List;

public class PublishedTravelListAdapter extends SimpleBaseAdapter {

    /**
     * Holds the holder of the row being bound right now; it changes on every getView call.
     */
    private ViewHolder viewHolder;

    public PublishedTravelListAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lift_travel_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PublishedTravelAPI.DataBean.ListBean item = (PublishedTravelAPI.DataBean.ListBean) getItem(position);
        viewHolder.time.setText(Tool.secondsToTime(item.getTimes(), Tool.TO_YYMMDDHHMMSS));
        viewHolder.fromTxt.setText(item.getFromwhere());
        viewHolder.toTxt.setText(item.getTowhere());
        // Shows the seat count plus 人 (people), for example "3人"; status 1 replaces this text
        // below.
        viewHolder.seat.setText(item.getSeat() + "人");

        // The int status becomes a string by concatenation (for example 3 becomes "3") to match
        // the string checks in setPayStateText.
        setPayStateText(item.getPrice(), item.getStatus() + "", item.getPaystatus());

        // Only statuses 0 to 6 are handled; any other value leaves the label, color, panels and
        // cancel button as the recycled row last had them. Only status 0 (not started) and status
        // 2 (published) keep the cancel button visible.
        switch (item.getStatus()) {
            case 0://未开始
                viewHolder.state.setText("未开始");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.colorYellow2));
                setOtherInof(2, item);
                viewHolder.cancel.setVisibility(View.VISIBLE);
                break;
            case 1://行程中
                viewHolder.state.setText("行程中");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.colorTextGreen));
                setOtherInof(2, item);
                // While the trip runs, the seat line reads "剩余N个座位" (N seats left); for example, 2
                // seats show "剩余2个座位".
                viewHolder.seat.setText("剩余" + item.getSeat() + "个座位");
                viewHolder.cancel.setVisibility(View.GONE);
                break;
            case 2://已发布
                viewHolder.state.setText("已发布");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                viewHolder.style2.setVisibility(View.VISIBLE);
                setOtherInof(1, item);
                viewHolder.cancel.setVisibility(View.VISIBLE);
                break;
            case 3://已完成
                viewHolder.state.setText("已完成");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.colorBlue2));
                setOtherInof(2, item);
                viewHolder.cancel.setVisibility(View.GONE);
                break;
            case 4://已取消
                viewHolder.state.setText("已取消");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.colorHint));
                setOtherInof(0, item);
                viewHolder.cancel.setVisibility(View.GONE);
                break;
            case 5://未支付
                viewHolder.state.setText("未支付");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.textColorRed));
                setOtherInof(1, item);
                viewHolder.cancel.setVisibility(View.GONE);
                break;
            case 6://已过期
                viewHolder.state.setText("已过期");
                viewHolder.state.setTextColor(mContext.getResources().getColor(R.color.colorHint));
                setOtherInof(0, item);
                viewHolder.cancel.setVisibility(View.GONE);
                break;
        }
        listener(item, position);
        return convertView;
    }

    /**
     * Maps the pay status code to a label: "0" unpaid, "1" online, "2" offline, "3" balance. An
     * empty value or any other code gives an empty string.
     */
    private String getPayState(String payStatus) {
        String payState = "";
        if (Tool.isEmpty(payStatus)) return payState;
        switch (payStatus) {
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
            default:
                break;
        }

        return payState;
    }

    /**
     * Shows the payment line only for status "3": the label, a full-width colon, then the price
     * divided by 100 and formatted by Tool.formatDecimal to two places, then 元. For example,
     * paystatus "1" with price "1250" gives 线上支付： followed by 12.5 at two places and 元. If any
     * input is empty, the line is hidden and all three values are blanked, so the status check
     * below falls to a hiding branch instead of parsing.
     */
    private void setPayStateText(String price, String state, String paystatus) {
        if (Tool.isEmpty(price) || Tool.isEmpty(state) || Tool.isEmpty(paystatus)) {
            viewHolder.payState.setVisibility(View.GONE);
            price = "";
            state = "";
            paystatus = "";
        }
        if (state.equals("3")) {
            // The price must parse as a number here; a non-numeric price throws
            // NumberFormatException.
            viewHolder.payState.setText(
                    getPayState(paystatus) + "：" + Tool.formatDecimal(Double.parseDouble(price) / 100, 2) + "元");
            viewHolder.payState.setVisibility(View.VISIBLE);
        } else if (state.equals("0")) {
            viewHolder.payState.setVisibility(View.GONE);
        } else {
            viewHolder.payState.setVisibility(View.GONE);
        }
    }

    /**
     * Re-attaches all three click handlers on every bind, so each one acts on the item and
     * position this row now shows.
     */
    private void listener(final PublishedTravelAPI.DataBean.ListBean item, final int position) {
        viewHolder.style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GoWithActivity with the trip as the "travel" extra, then calls
                // AppManager's finishActivity.
                Intent intent = new Intent(mContext, GoWithActivity.class);
                intent.putExtra("travel", item);
                mContext.startActivity(intent);
                AppManager.getAppManager().finishActivity();
            }
        });

        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the cancel request and then dismisses the dialog; the dialog's
                // own cancel button only dismisses it.
                dialogBuilder.setTitleStr("提示").setContentStr("确定取消订单？").setCancelStr("取消").setConfirmStr("确定")
                        .setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialogBuilder.dismiss();
                            }
                        }, new CustomAlertDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                requestCancelTravel(position, item);
                                dialogBuilder.dismiss();
                            }
                        }).show();
            }
        });

        viewHolder.connectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the driver's number filled in; the user
                // still places the call, so no call permission is needed.
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMobile())));
            }
        });
    }

    /**
     * Hides both panels before showing one, so a recycled row never keeps the other panel. Type 1
     * shows style1, type 2 shows style2 with the plate and name joined by a space, and type 0
     * leaves both hidden.
     */
    private void setOtherInof(int type, PublishedTravelAPI.DataBean.ListBean item) {
        viewHolder.style1.setVisibility(View.GONE);
        viewHolder.style2.setVisibility(View.GONE);
        switch (type) {
            case 1:
                viewHolder.style1.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.style2.setVisibility(View.VISIBLE);
                viewHolder.driverInfo.setText(item.getPlate() + " " + item.getName());
                break;
        }
    }

    static class ViewHolder {
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.from_txt)
        TextView fromTxt;
        @Bind(R.id.to_txt)
        TextView toTxt;
        @Bind(R.id.seat)
        TextView seat;
        @Bind(R.id.style1)
        RelativeLayout style1;
        @Bind(R.id.driver_info)
        TextView driverInfo;
        @Bind(R.id.style2)
        RelativeLayout style2;
        @Bind(R.id.other)
        RelativeLayout other;
        @Bind(R.id.cancel)
        ImageView cancel;
        @Bind(R.id.connect_driver)
        TextView connectDriver;
        @Bind(R.id.pay_seat)
        LinearLayout paySeat;
        @Bind(R.id.pay_state)
        TextView payState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts the order number to Ride/offRide, together with the stored token and platform "2". On
     * success it sets the item's status to 4 in memory and redraws, so the row now shows 已取消 and
     * hides its cancel button. On failure it shows the server's message.
     */
    private void requestCancelTravel(final int position, final PublishedTravelAPI.DataBean.ListBean item) {
        String ordernum = item.getOrdernum();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("ordernum", ordernum);
        HttpUtils httpUtil = HttpUtils.getinstens();
        httpUtil.post("Ride/offRide", map, new Events<Enum<?>>(RequestMeth.estimateCost), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object obj, String url) {
                item.setStatus(4);
                notifyDataSetChanged();
                Toast.makeText(mContext, "订单取消成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(Events<Enum<?>> events, Object obj) {
                // fail is expected to pass a com.jaltetix.http.Error; any other object makes this
                // cast throw.
                Toast.makeText(mContext, ((com.jaltetix.http.Error) obj).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }, BaseEnty.class);
    }

}

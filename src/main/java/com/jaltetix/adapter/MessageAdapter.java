/*
 * Renders one row of a message list whose kind is fixed for the whole adapter by the type passed
 * to the constructor. getView switches on that type to inflate either the notice layout or the
 * order-tips layout. It caches a ButterKnife-bound holder in the row's tag for reuse and fills the
 * widgets from the matching bean in mDatas. Order-tips and pay messages share one layout and one
 * bean class, and differ only in whether the more label and the separator are shown. Two private
 * helpers turn order codes into a type label and a payment icon.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.respond.MsgNoticeAPI;
import com.jaltetix.model.respond.MsgOrderTipsAPI;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;

import java.util.List;

public class MessageAdapter extends SimpleBaseAdapter {
    /**
     * These are the row kinds accepted by the constructor's msglx argument; any other value sends
     * getView to its default branch.
     */
    public static final int NOTICE_MESSAGE = 110;
    public static final int ORDER_TIPS_MESSAGE = 111;
    public static final int PAY_MESSAGE = 112;
    /**
     * The holders are overwritten on every getView call and only refer to the row currently being
     * filled.
     */
    private NoticeViewHolder noticeViewHolder;
    private OrderTipsViewHolder orderTipsViewHolder;

    /**
     * Set once in the constructor. Because every row uses it, all recycled views within one
     * adapter come from the same layout, and their tags can be cast to one holder type.
     */
    private int msgType;

    public MessageAdapter(Context mContext, List datas, int msglx) {
        super(mContext, datas);
        this.msgType = msglx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (msgType) {
            case NOTICE_MESSAGE:
                // A null convertView means there is no row to recycle: inflate, bind a holder and
                // store it in the tag so that later reuse skips the view lookups.
                if (null == convertView) {
                    convertView = layoutInflater.inflate(R.layout.message_item_notice, null);
                    noticeViewHolder = new NoticeViewHolder(convertView);
                    convertView.setTag(noticeViewHolder);
                } else {
                    noticeViewHolder = (NoticeViewHolder) convertView.getTag();
                }
                // For this type, the list given to the constructor must hold MsgNoticeAPI list
                // beans; any other element fails this cast.
                MsgNoticeAPI.DataBean.ListBean notMsg = (MsgNoticeAPI.DataBean.ListBean) mDatas.get(position);
                noticeViewHolder.msgTime.setText(Tool.secondsToTime(notMsg.getAddtime(), Tool.TO_YY_MM_DD_HH_MM));
                // Only the first image is displayed; an empty list shows the empty-address image.
                LodImageUtil.display(notMsg.getImg().isEmpty() ? null : notMsg.getImg().get(0), noticeViewHolder.msgImg);
                noticeViewHolder.msgTitle.setText(notMsg.getTitle());
                // Content is parsed as HTML. Both the empty case and a parse exception set empty
                // text explicitly, because a recycled row would otherwise keep the previous
                // message's content.
                if (!Tool.isEmpty(notMsg.getContent())) {
                    try {
                        noticeViewHolder.msgContent.setText(Html.fromHtml(notMsg.getContent()));
                    } catch (Exception e) {
                        noticeViewHolder.msgContent.setText("");
                    }
                } else {
                    noticeViewHolder.msgContent.setText("");
                }
                break;
            case ORDER_TIPS_MESSAGE:
                if (null == convertView) {
                    convertView = layoutInflater.inflate(R.layout.message_item_order_tips, null);
                    orderTipsViewHolder = new OrderTipsViewHolder(convertView);
                    convertView.setTag(orderTipsViewHolder);
                } else {
                    orderTipsViewHolder = (OrderTipsViewHolder) convertView.getTag();
                }
                // Here, as in the pay branch, the elements must be MsgOrderTipsAPI list beans.
                MsgOrderTipsAPI.DataBean.ListBean otMsg = (MsgOrderTipsAPI.DataBean.ListBean) mDatas.get(position);
                // The header time comes from getModified, while the departure line below formats
                // getAddtime.
                orderTipsViewHolder.msgTime.setText(Tool.secondsToTime(otMsg.getModified(), Tool.TO_YY_MM_DD_HH_MM));
                orderTipsViewHolder.msgTitle.setText(otMsg.getTitle());
                orderTipsViewHolder.orderDriver.setText("同行司机：" + Tool.formatData(otMsg.getName(), "暂无"));
                orderTipsViewHolder.orderTime.setText("出发时间：" + Tool.secondsToTime(otMsg.getAddtime(), Tool.TO_YY_MM_DD_HH_MM));
                // Example: source "3" with ordertype "0" produces the label 订单类型：及时-顺风车.
                orderTipsViewHolder.orderType.setText("订单类型：" + getOrderType(otMsg.getSource(), otMsg.getOrdertype()));
                // getPayType picks the icon from the pay status, pay method and order status, and
                // falls back to other_notice_icon.
                orderTipsViewHolder.payTypeIcon.setImageResource(getPayType(otMsg.getPay_status(), otMsg.getPay_method(), otMsg.getStatus()));
                // Each branch sets both visibilities explicitly, so a row never depends on the
                // layout's defaults; here both are shown, and the pay branch hides them.
                orderTipsViewHolder.msgMore.setVisibility(View.VISIBLE);
                orderTipsViewHolder.separator.setVisibility(View.VISIBLE);
                break;
            case PAY_MESSAGE:
                if (null == convertView) {
                    convertView = layoutInflater.inflate(R.layout.message_item_order_tips, null);
                    orderTipsViewHolder = new OrderTipsViewHolder(convertView);
                    convertView.setTag(orderTipsViewHolder);
                } else {
                    orderTipsViewHolder = (OrderTipsViewHolder) convertView.getTag();
                }
                MsgOrderTipsAPI.DataBean.ListBean payMsg = (MsgOrderTipsAPI.DataBean.ListBean) mDatas.get(position);
                orderTipsViewHolder.msgTime.setText(Tool.secondsToTime(payMsg.getModified(), Tool.TO_YY_MM_DD_HH_MM));
                orderTipsViewHolder.msgTitle.setText(payMsg.getTitle());
                orderTipsViewHolder.orderDriver.setText("同行司机：" + Tool.formatData(payMsg.getName(), "暂无"));
                orderTipsViewHolder.orderTime.setText("出发时间：" + Tool.secondsToTime(payMsg.getAddtime(), Tool.TO_YY_MM_DD_HH_MM));
                orderTipsViewHolder.orderType.setText("订单类型：" + getOrderType(payMsg.getSource(), payMsg.getOrdertype()));
                orderTipsViewHolder.payTypeIcon.setImageResource(getPayType(payMsg.getPay_status(), payMsg.getPay_method(), payMsg.getStatus()));
                orderTipsViewHolder.msgMore.setVisibility(View.GONE);
                orderTipsViewHolder.separator.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Holds the four widgets of a notice row; the constructor binds them from the row view through
     * ButterKnife.
     */
    static class NoticeViewHolder {

        @Bind(R.id.msg_time)
        TextView msgTime;
        @Bind(R.id.msg_img)
        ImageView msgImg;
        @Bind(R.id.msg_title)
        TextView msgTitle;
        @Bind(R.id.msg_content)
        TextView msgContent;

        NoticeViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holds the widgets of an order-tips row and is used by both the order-tips branch and the pay
     * branch.
     */
    static class OrderTipsViewHolder {

        @Bind(R.id.msg_time)
        TextView msgTime;
        @Bind(R.id.msg_title)
        TextView msgTitle;
        @Bind(R.id.pay_type_icon)
        ImageView payTypeIcon;
        @Bind(R.id.order_driver)
        TextView orderDriver;
        @Bind(R.id.order_type)
        TextView orderType;
        @Bind(R.id.order_time)
        TextView orderTime;
        @Bind(R.id.msg_more)
        TextView msgMore;
        @Bind(R.id.separator)
        View separator;

        OrderTipsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 获取订单类型
     */
    private String getOrderType(String orderSource, String orderMode) {
        // The label is a mode prefix followed by a source name; if either argument is null, the
        // result is an empty string.
        String orderTypeStr = "";
        if (orderSource == null || orderMode == null) {
            //参数错误
            orderTypeStr = "";
        } else {
            String orderModel = "";
            // Modes "0" and "1" select the two known prefixes, and any other code selects the
            // unknown prefix, so once both inputs are non-null the result is never empty.
            switch (orderMode) {
                case "0":
                    //即时
                    orderModel = "及时-";
                    break;
                case "1":
                    //预约
                    orderModel = "预约-";
                    break;
                default:
                    //未知
                    orderModel = "未知-";
                    break;
            }
            String orderSourceType = "";
            // Source codes "1" to "4" map to four service names, and anything else maps to 未知; for
            // example, source "2" with mode "1" gives 预约-专车.
            switch (orderSource) {
                case "1":
                    //出租车
                    orderSourceType = "出租车";
                    break;
                case "2":
                    //专车
                    orderSourceType = "专车";
                    break;
                case "3":
                    //顺风车
                    orderSourceType = "顺风车";
                    break;
                case "4":
                    //代驾
                    orderSourceType = "代驾";
                    break;
                default:
                    //未知
                    orderSourceType = "未知";
                    break;
            }
            orderTypeStr = orderModel + orderSourceType;
        }
        return orderTypeStr;
    }

    /**
     * 获取支付类型图标
     */
    private int getPayType(String payState, String payType, String orderState) {
        // Returns a drawable id. A null in any argument gives other_notice_icon, even a null pay
        // method that would not otherwise be read.
        int payTypeInt = 0;
        if (payState == null || payType == null || orderState == null) {
            payTypeInt = R.mipmap.other_notice_icon;
        } else {
            //只有订单状态为"1"时才区分支付图标
            int payTypeIndex = -1;
            switch (orderState) {
                case "1":
                    // payType is read only when payState is "1"; pay states "2" and "3" select
                    // their icon whatever the method is.
                    switch (payState) {
                        case "1":
                            switch (payType) {
                                case "1":
                                    //微信
                                    payTypeIndex = 2;
                                    break;
                                case "2":
                                    //支付宝
                                    payTypeIndex = 1;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "2":
                            //线下
                            payTypeIndex = 0;
                            break;
                        case "3":
                            //余额
                            payTypeIndex = 3;
                            break;
                        default:
                            break;
                    }
                    break;
                case "0":
                case "-1":
                default:
                    break;
            }
            // Maps the index to an icon. Example: orderState "1", payState "1" and payType "2"
            // give index 1 and alipay_icon; orderState "0" with the same codes gives
            // other_notice_icon.
            switch (payTypeIndex) {
                case 0:
                    payTypeInt = R.mipmap.offline_icon;
                    break;
                case 1:
                    payTypeInt = R.mipmap.alipay_icon;
                    break;
                case 2:
                    payTypeInt = R.mipmap.we_chart_icon;
                    break;
                case 3:
                    payTypeInt = R.mipmap.account_balance_icon;
                    break;
                default:
                    payTypeInt = R.mipmap.other_notice_icon;
                    break;
            }
        }
        return payTypeInt;
    }

}

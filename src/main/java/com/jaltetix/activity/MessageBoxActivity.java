/*
 * Shows a message box with three summary rows, for notices, order reminders and trade messages,
 * each an included layout with icon, count badge, title, time and latest text. onCreate binds
 * views, finds each row's children, fills default icons, titles and "none" text, then sends three
 * POST requests; onResume sends them again. Each success callback hands its data to a setter that
 * hides the badge and time on a zero count, or shows the count plus the first entry's time and
 * title. Tapping a row opens MessageListActivity with that row's category key, and the back button
 * finishes the screen.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.MsgNoticeAPI;
import com.jaltetix.model.respond.MsgOrderTipsAPI;
import com.jaltetix.utils.Tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageBoxActivity extends BaseActivity {
    /**
     * These five are bound through the whole-activity lookup, while msg_icon, msg_title, msg_time
     * and msg_content also appear under each included row, so initView searches inside each row's
     * root to reach a particular row's children.
     */
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.msg_icon)
    ImageView msgIcon;
    @Bind(R.id.msg_title)
    TextView msgTitle;
    @Bind(R.id.msg_time)
    TextView msgTime;
    @Bind(R.id.msg_content)
    TextView msgContent;
    private View inc_notice;
    private ImageView not_icon, ot_icon, pay_icon;
    private TextView not_tips, not_title, not_time, not_content, ot_tips, ot_title, ot_time, ot_content;
    private TextView pay_tips, pay_title, pay_time, pay_content;
    private View inc_order_tips, inc_msg_pay;
    /**
     * Each list holds the entries from the latest response whose count was nonzero; a zero count
     * leaves the previous list in place. Only entry 0 is ever read here.
     */
    private List<MsgOrderTipsAPI.DataBean.ListBean> otList = new ArrayList<>();
    private List<MsgNoticeAPI.DataBean.ListBean> notList = new ArrayList<>();
    private List<MsgOrderTipsAPI.DataBean.ListBean> payList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_centre);
        ButterKnife.bind(this);
        // initView must run before initData and the requests, because both write into the child
        // views it looks up.
        initView();
        initData();
        requestOrderTIpsMessage();
        requestNoticeMessage();
        requestPayMessage();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.msg_notice, R.id.msg_remind, R.id.msg_pay})
    public void onClick(View view) {
        // The single key msg tells MessageListActivity which category to list; the three values
        // match the type strings MessageDetailsActivity switches on.
        HashMap<String, Serializable> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.action_bar_iv_back://返回
                finishActivity();
                break;
            case R.id.msg_notice://公告通知
                map.clear();
                map.put("msg", "msg_notice");
                toActivity(MessageListActivity.class, map, false);
                break;
            case R.id.msg_remind://订单提醒
                map.clear();
                map.put("msg", "msg_remind");
                toActivity(MessageListActivity.class, map, false);
                break;
            case R.id.msg_pay://交易消息
                map.clear();
                map.put("msg", "msg_pay");
                toActivity(MessageListActivity.class, map, false);
                break;
        }
    }


    private void initView() {
        actionBarTvTitle.setText("消息盒子");

        // The three rows share child ids, so each child is searched for within its own row; if a
        // row root is absent, the first findViewById on it throws NullPointerException.
        inc_notice = findViewById(R.id.msg_notice);
        not_icon = (ImageView) inc_notice.findViewById(R.id.msg_icon);
        not_tips = (TextView) inc_notice.findViewById(R.id.msg_tips);
        not_title = (TextView) inc_notice.findViewById(R.id.msg_title);
        not_time = (TextView) inc_notice.findViewById(R.id.msg_time);
        not_content = (TextView) inc_notice.findViewById(R.id.msg_content);

        inc_order_tips = findViewById(R.id.msg_remind);
        ot_icon = (ImageView) inc_order_tips.findViewById(R.id.msg_icon);
        ot_tips = (TextView) inc_order_tips.findViewById(R.id.msg_tips);
        ot_title = (TextView) inc_order_tips.findViewById(R.id.msg_title);
        ot_time = (TextView) inc_order_tips.findViewById(R.id.msg_time);
        ot_content = (TextView) inc_order_tips.findViewById(R.id.msg_content);

        inc_msg_pay = findViewById(R.id.msg_pay);
        pay_icon = (ImageView) inc_msg_pay.findViewById(R.id.msg_icon);
        pay_tips = (TextView) inc_msg_pay.findViewById(R.id.msg_tips);
        pay_title = (TextView) inc_msg_pay.findViewById(R.id.msg_title);
        pay_time = (TextView) inc_msg_pay.findViewById(R.id.msg_time);
        pay_content = (TextView) inc_msg_pay.findViewById(R.id.msg_content);
    }

    private void initData() {
        // Defaults shown until a response arrives, and kept if a request fails: the row's icon,
        // its fixed title and the "none" text.
        not_icon.setImageResource(R.mipmap.message_notice_img);
        not_title.setText(R.string.msg_notice);
        not_content.setText(R.string.msg_none);

        ot_icon.setImageResource(R.mipmap.remind);
        ot_title.setText(R.string.msg_order_tips);
        ot_content.setText(R.string.msg_none);

        pay_icon.setImageResource(R.mipmap.documents);
        pay_title.setText(R.string.msg_trade);
        pay_content.setText(R.string.msg_none);
    }

    //请求订单提醒列表
    public void requestOrderTIpsMessage() {
        // Order reminders come from Message/getMessage with type 2; both paging values are 1, and
        // setOrderTipsMessage reads only the first returned entry.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("type", "2");
        map.put("pagenum", "1");
        map.put("page", "1");
        httpUtils.post("Message/getMessage", map,
                new Events(RequestMeth.getOrderTips), new OnRequestListener() {
                    @Override
                    public void success(Events e, Object o, String msg) {
                        // setOrderTipsMessage casts this object to MsgOrderTipsAPI.DataBean, so
                        // the HTTP helper must deliver the data part of the MsgOrderTipsAPI
                        // response here.
                        setOrderTipsMessage(o);
                    }

                    @Override
                    public void fail(Events e, Object o) {
                        Error error = (Error) o;
                        showMsg(error.getMsg());
                        toLogin(error);
                    }
                }, MsgOrderTipsAPI.class);
    }

    //请求交易消息列表
    public void requestPayMessage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        // Trade messages use the same endpoint, event tag and response class as order reminders,
        // differing only in type: 1 here against 2 there.
        map.put("type", "1");
        map.put("pagenum", "1");
        map.put("page", "1");
        httpUtils.post("Message/getMessage", map,
                new Events(RequestMeth.getOrderTips), new OnRequestListener() {
                    @Override
                    public void success(Events e, Object o, String msg) {
                        setPayMessage(o);
                    }

                    @Override
                    public void fail(Events e, Object o) {
                        Error error = (Error) o;
                        showMsg(error.getMsg());
                        toLogin(error);
                    }
                }, MsgOrderTipsAPI.class);
    }

    //获取系统通知消息列表
    public void requestNoticeMessage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        // Notices use a separate endpoint, Message/getNotice, sent with only the token and
        // platform and no type or paging values.
        httpUtils.post("Message/getNotice", map,
                new Events(RequestMeth.getNoticeMessage), new OnRequestListener() {
                    @Override
                    public void success(Events e, Object o, String msg) {
                        setNoticeMessage(o);
                    }

                    @Override
                    public void fail(Events e, Object o) {
                        Error error = (Error) o;
                        showMsg(error.getMsg());
                        toLogin(error);
                    }
                }, MsgNoticeAPI.class);
    }

    //数据处理
    private void setOrderTipsMessage(Object o) {
        MsgOrderTipsAPI.DataBean dataBean = (MsgOrderTipsAPI.DataBean) o;
        // A zero count hides the badge and time, clears the badge text, resets the time to a
        // placeholder and restores the "none" text, undoing any earlier nonzero result.
        if (dataBean.getNot() == 0) {
            ot_tips.setVisibility(View.GONE);
            ot_tips.setVisibility(View.GONE);
            ot_tips.setText("");
            ot_time.setText("消息时间");
            ot_time.setVisibility(View.GONE);
            ot_content.setText(R.string.msg_none);
        } else {
            // A nonzero count needs at least one list entry, since entry 0 supplies the time and
            // title; an empty list would throw IndexOutOfBoundsException.
            otList = dataBean.getList();
            // Concatenating with an empty string literal makes a String, e.g. a count of 3 shows
            // "3"; passing the number alone would pick setText(int), which treats it as a string
            // resource id.
            ot_tips.setText("" + dataBean.getNot());
            ot_tips.setVisibility(View.VISIBLE);

            ot_time.setText(Tool.secondsToTime(otList.get(0).getAddtime(), Tool.TO_YY_MM_DD_HH_MM));
            ot_time.setVisibility(View.VISIBLE);
            ot_content.setText(otList.get(0).getTitle());
        }
    }

    private void setNoticeMessage(Object o) {
        // Applies the same zero and nonzero rules as setOrderTipsMessage to the notice row, using
        // the MsgNoticeAPI types.
        MsgNoticeAPI.DataBean dataBean = (MsgNoticeAPI.DataBean) o;
        if (dataBean.getNot() == 0) {
            not_tips.setVisibility(View.GONE);
            not_tips.setText("");
            not_time.setText("消息时间");
            not_time.setVisibility(View.GONE);
            not_content.setText(R.string.msg_none);
        } else {
            notList = dataBean.getList();
            not_tips.setText("" + dataBean.getNot());
            not_tips.setVisibility(View.VISIBLE);
            not_time.setVisibility(View.VISIBLE);
            not_time.setText(Tool.secondsToTime(notList.get(0).getAddtime(), Tool.TO_YY_MM_DD_HH_MM));
            not_content.setText(notList.get(0).getTitle());
        }
    }

    private void setPayMessage(Object o) {
        // Trade messages share MsgOrderTipsAPI.DataBean with order reminders and follow the same
        // zero and nonzero rules for the trade row.
        MsgOrderTipsAPI.DataBean dataBean = (MsgOrderTipsAPI.DataBean) o;
        if (dataBean.getNot() == 0) {
            pay_tips.setVisibility(View.GONE);
            pay_tips.setText("");
            pay_time.setText("消息时间");
            pay_time.setVisibility(View.GONE);
            pay_content.setText(R.string.msg_none);
        } else {
            payList = dataBean.getList();
            pay_tips.setText("" + dataBean.getNot());
            pay_tips.setVisibility(View.VISIBLE);
            pay_time.setVisibility(View.VISIBLE);
            pay_time.setText(Tool.secondsToTime(payList.get(0).getAddtime(), Tool.TO_YY_MM_DD_HH_MM));
            pay_content.setText(payList.get(0).getTitle());
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so on first start each request is sent from
        // both; on later returns, such as from MessageListActivity, this refreshes all three rows.
        super.onResume();
        requestNoticeMessage();
        requestOrderTIpsMessage();
        requestPayMessage();
    }
}

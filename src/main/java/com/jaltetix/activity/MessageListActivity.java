/*
 * Shows one of three message lists (notices, order reminders or payment messages), chosen by the
 * "msg" extra of the launching intent, with pull-to-refresh and pull-to-load-more. onCreate binds
 * views, then initData picks the kind, sets the title, fires the first request and installs the
 * item-click handler, and loadAndRefresh wires the refresh gestures. All of these share the kind
 * string in type and the page counter. List replies go through per-request anonymous listeners to
 * setNoticeMessage or setOrderTipsMessage, which replace the adapter on page 1 and append on later
 * pages, while mark-as-read replies reach the activity's own success and fail.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.MessageAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.MsgNoticeAPI;
import com.jaltetix.model.respond.MsgOrderTipsAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//消息列表页
public class MessageListActivity extends BaseActivity implements OnRequestListener {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call and every
     * method below relies on it having run.
     */
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.message_list)
    ListView messageList;
    @Bind(R.id.message_refresh_view)
    XRefreshView messageRefreshView;
    @Bind(R.id.no_msg)
    TextView noMsg;

    /**
     * Replaced on each non-empty first-page result; later pages append to whichever instance is
     * current.
     */
    private MessageAdapter messageAdapter;
    /**
     * Holds one of the three constants below, set once in initData and read to route refresh,
     * load-more, read marking and item clicks.
     */
    private String type;
    /**
     * page is the 1-based page number sent with order-tips requests and tested by both result
     * handlers to choose replace or append; total is rewritten as page + 1 whenever page advances.
     */
    private int page, total;
    /**
     * These equal the strings accepted from the "msg" extra, so the cases in initData and the
     * value stored in type line up.
     */
    private static final String NOTICE = "msg_notice", REMIND = "msg_remind", PAYMSG = "msg_pay";
    /**
     * Each result handler overwrites these with the list from the latest response rather than
     * accumulating here.
     */
    private List<MsgOrderTipsAPI.DataBean.ListBean> otMessages = new ArrayList<>();
    private List<MsgNoticeAPI.DataBean.ListBean> notMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initView();
        initData();
        loadAndRefresh();
    }

    private void initView() {
        // The empty-state text starts visible and is hidden only when a first page arrives with at
        // least one row.
        noMsg.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Set before the first request so the order-tips call sends page=1 and its result is
        // treated as a fresh list.
        page = 1;
        total = page + 1;
        Intent intent = getIntent();
        if (intent != null) {
            // Any value other than the three kind strings matches no case, leaving type unset and
            // sending no request.
            String msg = (String) intent.getSerializableExtra("msg");//获取传递过来的数据
            switch (msg) {
                case "msg_notice":
                    type = NOTICE;
                    actionBarTvTitle.setText("通知公告");
                    requestNoticeMessage();
                    break;
                case "msg_remind":
                    type = REMIND;
                    actionBarTvTitle.setText("订单提醒");
                    requestOrderTIpsMessage("2");
                    break;
                case "msg_pay":
                    type = PAYMSG;
                    actionBarTvTitle.setText("交易信息");
                    requestOrderTIpsMessage("1");
                    break;
            }
            // Each row is cast to the bean type that matches type, so it depends on the adapter
            // built for that kind.
            messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (type) {
                        case NOTICE:
                            MsgNoticeAPI.DataBean.ListBean o = (MsgNoticeAPI.DataBean.ListBean) parent.getItemAtPosition(position);
                            // Notice beans report is_read as an int while order-tips beans use the
                            // string "0"; only unread rows send the read request, and navigation
                            // does not wait for its reply.
                            if (o.getIs_read() == 0) {
                                requestRead(o.getId(), type);
                            }
                            HashMap<String, Serializable> map = new HashMap<>();
                            map.put("type", type);
                            map.put("message", o);
                            // The notice bean goes whole under "message" with the kind under
                            // "type"; the map's value type requires both to be Serializable.
                            toActivity(MessageDetailsActivity.class, map, false);
                            break;
                        case REMIND:
                            MsgOrderTipsAPI.DataBean.ListBean obj = (MsgOrderTipsAPI.DataBean.ListBean) parent.getItemAtPosition(position);
                            if (obj.getIs_read().equals("0")) {
                                requestRead(obj.getId(), type);
                            }
                            toActivity(TravelListActivity.class, false);
                            break;
                        case PAYMSG:
                            MsgOrderTipsAPI.DataBean.ListBean payObj = (MsgOrderTipsAPI.DataBean.ListBean) parent.getItemAtPosition(position);
                            if (payObj.getIs_read().equals("0")) {
                                requestRead(payObj.getId(), type);
                            }//只标记已读，不跳转
                            break;
                    }
                }
            });
        }
    }

    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        finishActivity();
    }

    //刷新和加载
    private void loadAndRefresh() {
        // Both pull directions are enabled; the listener below uses type to decide what each
        // gesture requests.
        messageRefreshView.setPullLoadEnable(true);
        messageRefreshView.setPullRefreshEnable(true);
        messageRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the result handler rebuild the adapter, and
                // setLoadComplete(false) re-enables load-more after an earlier end-of-data.
                page = 1;
                messageRefreshView.setLoadComplete(false);
                //重新获取消息数据
                requestData(type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Worked numbers: from page 1, total 2, one load-more gives page 2, total 3, and
                // the next gives page 3, total 4.
                if (page < total) {
                    page++;
                    total = page + 1;
                    switch (type) {
                        case NOTICE:
                            //通知公告已经全部加载，无需重新加载
                            showMsg(R.string.no_data_to_load);
                            // Notice requests carry no page parameter, so no further request is
                            // made; page still advances and the view is marked complete.
                            messageRefreshView.setLoadComplete(true);
                            break;
                        case REMIND:
                            // Reminders and payment messages fetch the page just incremented, and
                            // the shared handler appends it.
                            requestData(type);
                            break;
                        case PAYMSG:
                            requestData(type);
                            break;
                    }
                } else {
                    //所有数据加载完毕，没有下一页
                    messageRefreshView.setLoadComplete(true);
                }
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }

    //消息已读接口
    private void requestRead(String id, String type) {
        // Reminders and payment messages share Message/readMessage but carry different event tags,
        // while notices use Message/readNotice; the activity itself receives the reply.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("id", id);
        switch (type) {
            case REMIND:
                httpUtils.post("Message/readMessage", map, new Events(RequestMeth.submitRemindRead), MessageListActivity.this, BaseEnty.class);
                break;
            case NOTICE:
                httpUtils.post("Message/readNotice", map, new Events(RequestMeth.submitNoticeRead), MessageListActivity.this, BaseEnty.class);
                break;
            case PAYMSG:
                httpUtils.post("Message/readMessage", map, new Events(RequestMeth.submitPayRead), MessageListActivity.this, BaseEnty.class);
                break;
        }
    }

    //数据刷新，使用传递过来的类型判断请求的数据接口
    private void requestData(String type) {
        // Same mapping as initData: order-tips requests pass "2" for reminders and "1" for payment
        // messages.
        switch (type) {
            case NOTICE:
                requestNoticeMessage();
                break;
            case REMIND:
                requestOrderTIpsMessage("2");
                break;
            case PAYMSG:
                requestOrderTIpsMessage("1");
                break;
        }
    }

    //订单提醒接口
    private void requestOrderTIpsMessage(String type) {
        // Message/getMessage
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("type", type);
        // Page size is fixed at ten, and page is read from the field at call time, so onRefresh
        // and onLoadMore must update it before calling.
        map.put("pagenum", "10");
        map.put("page", page + "");
        // An anonymous listener, not the activity, gets this reply, so results go straight to
        // setOrderTipsMessage.
        httpUtils.post("Message/getMessage", map, new Events(RequestMeth.getOrderTips), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object result, String responseCode) {
                setOrderTipsMessage(result);
            }

            @Override
            public void fail(Events<Enum<?>> events, Object result) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) result;
                showMsg(error.getMsg());
                toLogin(error);//跳转登录页面
                // Both loaders are stopped so neither indicator stays up after a failed request.
                messageRefreshView.stopLoadMore();
                messageRefreshView.stopRefresh();
            }
        }, MsgOrderTipsAPI.class);
    }

    //通知公告接口
    private void requestNoticeMessage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        httpUtils.post("Message/getNotice", map, new Events(RequestMeth.getNoticeMessage), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object result, String responseCode) {
                setNoticeMessage(result);
            }

            @Override
            public void fail(Events<Enum<?>> events, Object result) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) result;
                showMsg(error.getMsg());
                toLogin(error);//跳转登录页面
                // Only refresh is stopped, because load-more never issues a notice request.
                messageRefreshView.stopRefresh();
            }
        }, MsgNoticeAPI.class);
    }

    @Override
    public void success(Events<Enum<?>> events, Object result, String responseCode) {
        // Only the two list events are handled; read-mark replies from requestRead also arrive
        // here and match no case, so a successful read changes nothing on screen.
        switch ((RequestMeth) events.type) {
            case getNoticeMessage:
                setNoticeMessage(result);
                break;
            case getOrderTips:
                setOrderTipsMessage(result);
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object result) {
        // Read-mark failures end up here, so they show the error and go through toLogin just like
        // list failures.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) result;
        showMsg(error.getMsg());
        toLogin(error);//跳转登录页面
        messageRefreshView.stopLoadMore();
        messageRefreshView.stopRefresh();
    }

    //加载订单提醒数据
    private void setOrderTipsMessage(Object result) {
        MsgOrderTipsAPI.DataBean data = (MsgOrderTipsAPI.DataBean) result;
        otMessages = data.getList();
        // page 1 means the initial load or a refresh and builds a new adapter; page above 1 means
        // load-more and appends.
        if (page == 1) {
            if (otMessages.size() == 0) {
                // An empty first page only shows a toast; any previous adapter stays on the list.
                showMsg("暂无消息");
            } else {
                noMsg.setVisibility(View.GONE);
                messageAdapter = null;
                // This handler is reached only for REMIND and PAYMSG, since order tips are never
                // requested for notices.
                switch (type) {
                    case REMIND://订单提醒
                        // The third argument selects the adapter mode per kind.
                        messageAdapter = new MessageAdapter(this, otMessages, MessageAdapter.ORDER_TIPS_MESSAGE);
                        break;
                    case PAYMSG://支付信息
                        messageAdapter = new MessageAdapter(this, otMessages, MessageAdapter.PAY_MESSAGE);
                        break;
                }
                messageList.setAdapter(messageAdapter);
            }
        } else if (page > 1) {
            if (otMessages.size() != 0) {
                //每次加载10条数据
                messageAdapter.addItem(otMessages);
            } else {
                showMsg(R.string.no_data_to_load);
                // Rolling page back makes the next load-more ask for the same page again: if page
                // 3 comes back empty, page returns to 2 and the next pull requests 3.
                page--;
            }
        }
        // Reached on every path through this method, so the refresh view leaves its loading state
        // even for empty results.
        messageRefreshView.stopLoadMore();
        messageRefreshView.stopRefresh();
    }

    //加载通知公告
    private void setNoticeMessage(Object result) {
        MsgNoticeAPI.DataBean data = (MsgNoticeAPI.DataBean) result;
        notMessages = data.getList();
        if (page == 1) {
            if (notMessages.size() == 0) {
                showMsg("暂无消息");
            } else {
                noMsg.setVisibility(View.GONE);
                messageAdapter = null;
                messageAdapter = new MessageAdapter(this, notMessages, MessageAdapter.NOTICE_MESSAGE);
                messageList.setAdapter(messageAdapter);
            }
        } else if (page > 1) {
            if (notMessages.size() != 0) {
                messageAdapter.addItem(notMessages);
            } else {
                // An empty later page rolls page back without the toast the order-tips handler
                // shows.
                page--;
            }
        }
        messageRefreshView.stopLoadMore();
        messageRefreshView.stopRefresh();
    }
}

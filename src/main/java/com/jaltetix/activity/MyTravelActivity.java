/*
 * Shows the user's trips as a paged list with two tabs: in-trip orders (type 0) and completed
 * orders (type 1). The completed tab adds an edit mode for selecting and deleting orders. Every
 * load goes through requestData, which posts the current TYPE, page and page size; success then
 * replaces the adapter on page 1 or appends rows for later pages. A resume, a tab switch or a
 * pull-to-refresh resets page to 1. Edit mode, select-all and the ids to delete go through three
 * callback objects passed in by setters, which onClick dereferences without null checks.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.TravelListAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.OrderDel;
import com.jaltetix.model.respond.OrderDataAPI;
import com.jaltetix.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:我的行程
 */
public class MyTravelActivity extends BaseActivity implements OnRequestListener{

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_menu)
    TextView actionBarTvMenu;
    @Bind(R.id.order_tv_unComplete_off)
    TextView orderTvUnCompleteOff;
    @Bind(R.id.order_tv_unComplete_on)
    TextView orderTvUnCompleteOn;
    @Bind(R.id.order_tv_complete_off)
    TextView orderTvCompleteOff;
    @Bind(R.id.order_tv_complete_on)
    TextView orderTvCompleteOn;

    @Bind(R.id.order_list_orders)
    ListView orderListOrders;
    @Bind(R.id.order_refresh_view)
    XRefreshView orderRefreshView;
    @Bind(R.id.order_select_all)
    CheckBox orderSelectAll;
    @Bind(R.id.order_tv_delete)
    TextView orderTvDelete;
    @Bind(R.id.order_layout_delete)
    RelativeLayout orderLayoutDelete;
    @Bind(R.id.order_tv_noData)
    TextView orderTvNoData;

    /**
     * Holds the four tab labels and is built in initView after binding. clearVisibility hides all
     * four before a tab click re-shows one selected label and one unselected label.
     */
    TextView[] orderStates;

    private ArrayList<OrderDataAPI.DataBean> orders = new ArrayList<OrderDataAPI.DataBean>();    // 订单数据集合
    public boolean isEditionOrder = false; // 是不是编辑状态 -- 决定删除是否显示
    private boolean isCheckedAll = false; // 是不是全选
    /**
     * Sent as the request's type parameter. onClick sets it to 0 or 1 when an unselected tab label
     * is tapped.
     */
    public int TYPE = 0;    // 默认请求出行中的数据
    /**
     * Parsed from the response's num and compared with page in onLoadMore. For example, with
     * totalNum 3 and page 3, no further request is made.
     */
    private int totalNum = 0;//从请求回来获取总页数
    /**
     * 1-based page number sent with each request. It is reset to 1 on resume, on a tab switch and
     * on refresh, and it only rises in onLoadMore.
     */
    private int page = 1;
    private int pagenum = 8;    //每页需要加载的条数
    private TravelListAdapter orderAdapter;
    private ArrayList<HashMap<String, String>> deleteData = new ArrayList<HashMap<String, String>>();//删除数据集合

    /**
     * These three are set only through the setters below. onClick and the delete success callback
     * call them without checking for null.
     */
    private IChange ich; // 点击编辑按钮的变化状态
    private IsetCheckBoxChange isetCheckBoxChange; // 全选
    private IsetDeleteItem deleteItem;  // 单选框选中的情况

    private boolean isRefresh = false;
    private boolean isLoadMore = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel);
        ButterKnife.bind(this);
        initView();
        pullToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Reloads page 1 every time the activity comes to the foreground, which also makes this
        // the first load after onCreate. Because page is 1, success builds a fresh adapter.
        requestData();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.action_bar_tv_menu, R.id.order_tv_unComplete_off, R.id.order_tv_unComplete_on, R.id.order_tv_complete_off, R.id.order_tv_complete_on, R.id.order_tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.action_bar_tv_menu:
                // On entering edit mode, a new select-all listener replaces any earlier one. The
                // new edit state is whatever ich.change returns, not a plain toggle.
                if (!isEditionOrder) {
                    actionBarTvMenu.setText("完成");
                    orderLayoutDelete.setVisibility(View.VISIBLE);
                    orderSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // isCheckedAll mirrors the box's state and is then forwarded to
                            // isetCheckBoxChange.
                            if (isChecked) {
                                isCheckedAll = true;
                            } else if (!isChecked) {
                                isCheckedAll = false;
                            }
                            isetCheckBoxChange.setCheckBoxChange(isCheckedAll);
                        }
                    });
                    isEditionOrder = ich.change(isEditionOrder);
                } else {
                    isEditionOrder = ich.change(isEditionOrder);
                    actionBarTvMenu.setText("编辑");
                    orderLayoutDelete.setVisibility(View.GONE);
                }
                break;
            // The in-trip tab hides the menu and the delete bar, so editing is offered only on the
            // completed tab. Taps on the two selected-state labels fall to default and do nothing.
            case R.id.order_tv_unComplete_off:
                clearVisibility(orderStates);
                orderTvUnCompleteOn.setVisibility(View.VISIBLE);
                orderTvCompleteOff.setVisibility(View.VISIBLE);
                TYPE = 0;// 出行中订单
                page = 1;
                requestData();
                actionBarTvMenu.setVisibility(View.GONE);
                orderLayoutDelete.setVisibility(View.GONE);
                break;
            // The completed tab shows the menu reset to 编辑 and clears isEditionOrder directly,
            // without calling ich.change.
            case R.id.order_tv_complete_off:
                clearVisibility(orderStates);
                orderTvCompleteOn.setVisibility(View.VISIBLE);
                orderTvUnCompleteOff.setVisibility(View.VISIBLE);
                TYPE = 1;   // 完成的订单
                page = 1;
                requestData();
                actionBarTvMenu.setVisibility(View.VISIBLE);
                orderLayoutDelete.setVisibility(View.GONE);
                actionBarTvMenu.setText("编辑");
                isEditionOrder = false;
                break;
            case R.id.order_tv_delete:
                // Asks deleteItem for the selected ids. deleteRequest sends nothing if the list is
                // null or empty.
                deleteRequest(deleteItem.setDeleteItem());
                break;

            default:
                break;
        }
    }

    public void initView() {
        // Must run after ButterKnife.bind; otherwise the array would hold nulls and
        // clearVisibility would throw.
        orderStates = new TextView[]{orderTvUnCompleteOff, orderTvUnCompleteOn, orderTvCompleteOff, orderTvCompleteOn};
        actionBarIvBack.setVisibility(View.VISIBLE);
        actionBarTvMenu.setText("编辑");
        actionBarTvTitle.setText("我的行程");
        // The initial tab state matches TYPE 0: in-trip is shown as selected, completed as
        // selectable, and the menu is hidden.
        orderTvUnCompleteOff.setVisibility(View.GONE);
        orderTvUnCompleteOn.setVisibility(View.VISIBLE);    // 默认
        orderTvCompleteOff.setVisibility(View.VISIBLE);
        orderTvCompleteOn.setVisibility(View.GONE);
        actionBarTvMenu.setVisibility(View.GONE);   //默认是出行中的订单
    }

    public void clearVisibility(TextView tv[]) {
        for (TextView view : tv) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     *  下拉刷新和加载更多
     */
    public void pullToRefresh() {
        orderRefreshView.setPullLoadEnable(true);
        orderRefreshView.setPullRefreshEnable(true);
        orderRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                // Clears any earlier load-complete flag so that load-more works again after the
                // last page was reached. Unchecking select-all also forwards false through its
                // listener if the box was checked and a listener was attached.
                orderRefreshView.setLoadComplete(false);
                orderLayoutDelete.setVisibility(View.GONE);
                orderSelectAll.setChecked(false);
                requestData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                isLoadMore = true;
                // Loads the next page only while page is below totalNum. For example, with
                // totalNum 2, a pull at page 1 moves to page 2 and loads it; the next pull at page
                // 2 marks loading complete instead.
                if (page < totalNum) {
                    page++;
                    requestData();
                } else {
                    orderRefreshView.setLoadComplete(true);
                }
            }

            //接口回调
            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRelease(float direction) {
            }
        });
    }

    public void setIch(IChange ich) {
        this.ich = ich;
    }

    //监听编辑状态的变化
    public interface IChange {
        boolean change(boolean isEdition);
    }

    public void setIsetCheckBoxChange(IsetCheckBoxChange isetCheckBoxChange) {
        this.isetCheckBoxChange = isetCheckBoxChange;
    }

    public interface IsetCheckBoxChange {
        boolean setCheckBoxChange(boolean isAllChecked);
    }

    public interface IsetDeleteItem {
        List<String> setDeleteItem();
    }

    public void setDeleteItem(IsetDeleteItem deleteItem) {
        this.deleteItem = deleteItem;
    }

    /**
     * 请求网络
     */
    public void requestData() {
        // The token comes from ShareManager, platform is the fixed value 2, and every value is
        // sent as a string. The response is parsed as OrderDataAPI and delivered to this
        // activity's success or fail.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("type", TYPE+"");
        map.put("page", page + "");
        map.put("pagenum", pagenum + "");
        httpUtils.post("Mytravel/travel", map, new Events<Enum<?>>(RequestMeth.getOrdersData), this, OrderDataAPI.class);
    }

    // 删除数据
    public void deleteRequest(List<String> orderDel_ids) {
        // Each id is wrapped in an OrderDel, and the whole list is sent as one JSON string in the
        // data parameter.
        if (null != orderDel_ids && orderDel_ids.size() > 0) {
            List<OrderDel> orderDels = new ArrayList<OrderDel>();
            for (String ids : orderDel_ids) {

                OrderDel orderDel = new OrderDel();
                orderDel.setOrder(ids);
                orderDels.add(orderDel);
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("data",JsonUtils.obj2string(orderDels));
            map.put("platform", "2");
            map.put("token", ShareManager.getString(Constants.SM_TOKEN));
            httpUtils.post("Mytravel/del", map, new Events<Enum<?>>(RequestMeth.del), new OnRequestListener() {
                @Override
                public void success(Events<Enum<?>> events, Object object, String responseCode) {
                    // On success the screen leaves edit mode: false is passed to ich.change and
                    // its result is stored. A refresh is then started on the refresh view.
                    orderLayoutDelete.setVisibility(View.GONE);
                    isEditionOrder = false; // 编辑设置成完成的状态
                    actionBarTvMenu.setText("编辑");// 编辑
                    isEditionOrder = ich.change(isEditionOrder);
                    orderRefreshView.startRefresh();
                }

                @Override
                public void fail(Events<Enum<?>> events, Object object) {
                    // The failure object is cast to Error; its message is shown, and it is then
                    // passed to toLogin.
                    Error error = (Error) object;
                    showMsg(error.getMsg());
                    toLogin(error);
                }
            },BaseEnty.class);
        }
    }

    @Override
    public void success(Events<Enum<?>> events, Object object, String responseCode) {
        // Both indicators are stopped first, so a null result still ends the spinners without
        // touching the list.
        orderRefreshView.stopLoadMore();
        orderRefreshView.stopRefresh();
        if(object!=null) {
            OrderDataAPI.Data ordersData = (OrderDataAPI.Data) object;
            // Integer.parseInt throws NumberFormatException when num is null or is not a decimal
            // integer.
            totalNum = Integer.parseInt(ordersData.getNum());
            List<OrderDataAPI.DataBean> data = ordersData.getData();
            // Page 1 builds a new adapter, which replaces all rows; later pages append to the
            // existing adapter. page can only pass 1 after a successful load has set totalNum.
            if (page == 1) {
                orderAdapter = new TravelListAdapter(MyTravelActivity.this,data,this);
                orderListOrders.setAdapter(orderAdapter);

            } else {
                orderAdapter.addItem(data);
            }
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        // A failed load only stops the indicators; the list and totalNum are left unchanged.
        orderRefreshView.stopLoadMore();
        orderRefreshView.stopRefresh();
    }
}

/*
 * Shows the passenger's finished orders in a list that pages through the "PassengerOrder/finished"
 * endpoint. onCreate binds the views, sends the first request, then installs the pull listeners.
 * Pull-to-refresh restarts at page 1 and pull-up asks for the next page; both go through initDate.
 * The reply arrives in success or fail, which replace or extend the adapter and stop both refresh
 * animations. The page and total fields are shared by the listener and success, and success
 * interprets each reply by the value page holds when it arrives.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.CompleteListViewAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.manager.ToastManager;
import com.jaltetix.model.CompleteInfoAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历史订单：已完成
 */
public class CompletedActivity extends BaseActivity implements OnRequestListener {


    private XRefreshView complete_refresh_view;
    private ListView complete_listview;
    /**
     * Page number sent to the server. It starts at 0, so the first request from onCreate sends
     * "0", and success then treats that reply as page 1.
     */
    private int page;
    /**
     * Not a server count but a marker: one above page while more pages may exist, and equal to
     * page once an empty page came back, so page < total decides whether load-more sends a
     * request.
     */
    private int total;
    private ImageView complete_back;
    private List<CompleteInfoAPI.DataBean.ListBean> CompleteInfo = new ArrayList<>();
    private CompleteListViewAdapter completeListViewAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compled);
        initView();
        initDate();
        loadAndRefresh();
    }

    /**
     * 实现上拉和下拉监听
     */
    private void loadAndRefresh() {
        complete_refresh_view.setPullLoadEnable(true);
        complete_refresh_view.setPullRefreshEnable(true);

        complete_refresh_view.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so success takes the page == 1 path and replaces
                // the adapter instead of appending.
                page = 1;
                complete_refresh_view.setLoadComplete(false);//重新设置脚布局为加载更多
                initDate();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Example: after a non-empty first page, page is 1 and total is 2, so this asks
                // for page 2 and sets total to 3 before the reply. If page 2 comes back empty,
                // success resets page and total to 1, and the next pull-up reaches the else
                // branch.
                if (page < total) {
                    page += 1;
                    total = page + 1;
                    initDate();

                } else {
                    complete_refresh_view.setLoadComplete(true);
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


    /**
     * 初始化数据
     */
    private void initDate() {

        // The request carries only the stored token and the current page; the Events tag
        // identifies the reply as the completed-orders call in the shared callbacks.
        HashMap<String, String> completemap = new HashMap<>();
        completemap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        completemap.put("page", String.valueOf(page));
        httpUtils.post("PassengerOrder/finished", completemap, new Events<Enum<?>>(RequestMeth.completed), this, CompleteInfoAPI.class);
    }


    @Override
    public void success(Events<Enum<?>> events, Object object, String responseCode) {
        // Turns the initial page 0 into 1 so the first reply follows the first-page path.
        if (page < 1) page = 1;
        CompleteInfoAPI.DataBean list = (CompleteInfoAPI.DataBean) object;
        //数据
        CompleteInfo = list.getList();
        if (page == 1) {
            // An empty first page only shows a message and leaves the adapter and total as they
            // were. On the very first load total is still 0, so a pull-up then just marks loading
            // complete.
            if (CompleteInfo.size() == 0) {
                showMsg("暂无完成订单信息");
            } else {
                // A new adapter is built on every non-empty first-page result, so the shown rows are
                // exactly that response.
                completeListViewAdapter = new CompleteListViewAdapter(CompletedActivity.this, CompleteInfo);
                complete_listview.setAdapter(completeListViewAdapter);
                total = page + 1;
            }
        } else if (page > 1) {
            // Later pages are appended to the adapter that the first-page branch created.
            if (CompleteInfo.size() != 0) {
                completeListViewAdapter.addItem(CompleteInfo);
            } else {
                // An empty later page steps page back to the last page that had data and sets
                // total equal to it, which stops further load-more requests.
                page -= 1;
                total = page;
            }
        }
        // Both stop calls run whichever gesture started the request, so neither header nor footer
        // keeps spinning after a reply.
        complete_refresh_view.stopLoadMore();
        complete_refresh_view.stopRefresh();
    }


    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        // fail always receives a com.jaltetix.http.Error here; its message is shown as a toast.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) object;
        ToastManager.show(CompletedActivity.this, error.getMsg());
        // Both indicators are stopped here too, while page and total keep the values set before
        // the request was sent.
        complete_refresh_view.stopLoadMore();
        complete_refresh_view.stopRefresh();
    }


    public void initView() {

        // Translucent status and navigation bars let the tint manager paint the status bar area
        // with the title colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(
                R.color.main_top_name_color));//通知栏所需颜色
        tintManager.setStatusBarTintEnabled(true);

        complete_refresh_view = (XRefreshView) findViewById(R.id.complete_refresh_view);
        complete_listview = (ListView) findViewById(R.id.complete_listview);
        complete_back = (ImageView) findViewById(R.id.complete_back);

        complete_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

    }


}

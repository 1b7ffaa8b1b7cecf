/*
 * Lists the user's published ride trips page by page. requestTravelsData posts the token, page and
 * page size. Its callback either starts a new adapter for page 1, appends later pages, or shows
 * the empty state. The XRefreshView listener drives the page counter, resetting it on pull-down
 * and advancing it on pull-up. page and total are shared between the callback and the listener, so
 * a non-empty page always lets the next one be requested.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.PublishedTravelListAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.PublishedTravelAPI;

import java.util.HashMap;
import java.util.List;

public class PublishedTravelActivity extends BaseActivity {

    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.travel_refresh_view)
    XRefreshView travelRefreshView;
    @Bind(R.id.no_data)
    TextView noData;

    /**
     * Created on the first non-empty page-1 response and reused for appends on later pages.
     */
    private PublishedTravelListAdapter adapter;
    //当前页
    private int page = 1;
    //每页请求的条数
    private int pagenum = 10;
    //可加载到的页数
    private int total;
    //当前页请求回来的数据
    private List<PublishedTravelAPI.DataBean.ListBean> published_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published_travel);
        // Binding comes before initView, which writes to the bound title and empty-state views.
        ButterKnife.bind(this);
        initView();
        requestTravelsData();//初始化网络请求
        loadAndRefresh();
    }

    @OnClick({R.id.action_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
        }
    }

    private void initView() {
        actionBarTvTitle.setText("顺风车行程");
        // The empty-state label shows until the first non-empty page arrives.
        noData.setVisibility(View.VISIBLE);
    }

    private void requestTravelsData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        map.put("page", "" + page);
        map.put("pagenum", "" + pagenum);
        httpUtils.post("Ride/rideTravel", map, new Events<Enum<?>>(RequestMeth.getPublishedTravel), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> events, Object data, String responseCode) {
                PublishedTravelAPI.DataBean dataBean = (PublishedTravelAPI.DataBean) data;
                published_list = dataBean.getList();
                //如果没有数据
                if (published_list.size() == 0) {
                    if (page == 1) {
                        showMsg("暂无行程！");
                        noData.setVisibility(View.VISIBLE);//展示无数据状态
                        travelRefreshView.setVisibility(View.GONE);//隐藏数据
                    } else {
                        showMsg(R.string.no_data_to_load);
                    }
                    travelRefreshView.setLoadComplete(true);
                } else {
                    noData.setVisibility(View.GONE);
                    travelRefreshView.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter = new PublishedTravelListAdapter(PublishedTravelActivity.this, published_list);
                        list.setAdapter(adapter);
                    } else {
                        adapter.addItem(published_list);
                    }
                    // Lets onLoadMore ask for one more page. For example, page 2 returning 10
                    // items sets total to 3, so the next pull-up requests page 3. If that page
                    // comes back empty, total stays 3 and the following pull-up stops.
                    total = page + 1;
                    travelRefreshView.stopLoadMore();
                    travelRefreshView.stopRefresh();
                }
            }

            @Override
            public void fail(Events<Enum<?>> events, Object data) {
                // Steps page back after a failed load-more so the next pull-up retries the same
                // page; the error then goes to toLogin.
                if (page != 1)
                    page--;
                travelRefreshView.stopLoadMore();
                travelRefreshView.stopRefresh();
                toLogin((com.jaltetix.http.Error) data);
            }
        }, PublishedTravelAPI.class);
    }

    private void loadAndRefresh() {
        travelRefreshView.setPullLoadEnable(true);
        travelRefreshView.setPullRefreshEnable(true);
        travelRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1 and re-enables loading more, which an earlier empty
                // page may have disabled.
                page = 1;
                total = page + 1;
                travelRefreshView.setLoadComplete(false);
                requestTravelsData();
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (page < total) {
                    page++;
                    requestTravelsData();
                } else {//没有数据，关闭加载更多功能
                    travelRefreshView.setLoadComplete(true);
                }
            }
        });
    }
}

/*
 * Shows a paged list of drivers for one published ride, read from the "travel" intent extra, using
 * the stored location and token. requestGoWithDriverData posts the current page, and its callback
 * either replaces the adapter (page 1) or appends to it. The XRefreshView listener resets page to
 * 1 on pull-down and increments it on pull-up. The callback and the listener share page and total:
 * a successful page with items sets total to page+1, which allows one more load-more, and a
 * failure rolls page back.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.NearbyDriverAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.DriverTravelAPI;
import com.jaltetix.model.respond.PublishedTravelAPI;

import java.util.HashMap;
import java.util.List;

public class GoWithActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.list)
    ListView list;

    private List<DriverTravelAPI.DataBean.ListBean> GoWithDrivers;

    private int page,  pagenum;
    private String lat, lng, sort;
    private NearbyDriverAdapter adapter;
    @Bind(R.id.travel_refresh_view)
    XRefreshView travelRefreshView;
    /**
     * Field initialisers run while page is still 0, so total starts at 1. With page set to 1 in
     * initData, load-more is refused until a first non-empty page arrives.
     */
    private int total = page + 1;
    private String ordernum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_with);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @OnClick(R.id.action_bar_iv_back)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    private void initView() {
        actionBarTvTitle.setText("顺风车司机列表");
    }

    private void initData() {

        // Assumes the launching intent carried a "travel" extra; without it travel is null and
        // getOrdernum throws.
        PublishedTravelAPI.DataBean.ListBean travel = (PublishedTravelAPI.DataBean.ListBean) getIntent().getSerializableExtra("travel");
        ordernum = travel.getOrdernum();
        sort = "1";
        lat = ShareManager.getString(Constants.LAT);
        lng = ShareManager.getString(Constants.LNG);
        page = 1;
        pagenum = 10;
        requestGoWithDriverData();
        loadAndRefresh();

    }

    private void requestGoWithDriverData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", 2 + "");
        // Concatenating with "" turns each value into text; a null ordernum, lat or lng is sent as
        // the word null.
        map.put("ordernum", ordernum + "");
        map.put("sort", sort + "");
        map.put("lng", lng + "");//经度
        map.put("lat", lat + "");//纬度
        map.put("page", page + "");//页号
        map.put("pagenum", pagenum + "");//每页条数

        httpUtils.post("Ride/rideList", map, new Events(RequestMeth.liftTravelDriver), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> type, Object t, String code) {
                showMsg("请求成功");
                // Both indicators are stopped whichever gesture started the request.
                travelRefreshView.stopLoadMore();
                travelRefreshView.stopRefresh();

                DriverTravelAPI.DataBean rideData = (DriverTravelAPI.DataBean) t;

                GoWithDrivers = rideData.getList();

                // An empty first page replaces the old list with an empty adapter; an empty later
                // page adds nothing. In both cases load-more is switched off, and total stays
                // unchanged.
                if (GoWithDrivers.size() == 0) {

                    if (page == 1) {
                        showMsg("暂无行程！");
                        adapter = new NearbyDriverAdapter(getApplicationContext(), GoWithDrivers);
                        list.setAdapter(adapter);
                        travelRefreshView.setLoadComplete(true);

                    } else {
                        showMsg("到底了");
                        travelRefreshView.setLoadComplete(true);

                    }
                } else {
                    if (page == 1) {
                        adapter = new NearbyDriverAdapter(getApplicationContext(), GoWithDrivers);
                        list.setAdapter(adapter);
                    } else {
                        adapter.addItem(GoWithDrivers);
                    }

                    // Example: page 2 returns items, so total becomes 3 and the next pull-up
                    // fetches page 3. If page 3 is empty, total stays 3 and a further pull-up
                    // finds 3 < 3 false.
                    total = page + 1;
                }


            }

            @Override
            public void fail(Events<Enum<?>> type, Object t) {
                travelRefreshView.stopLoadMore();
                travelRefreshView.stopRefresh();
                // Undoes onLoadMore's increment so the same page is asked for again; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                // The cast assumes the failure object is an http Error.
                toLogin((com.jaltetix.http.Error) t);
            }
        }, DriverTravelAPI.class);
    }

    /**
     * @description: 响应上拉下拉刷新
     */
    private void loadAndRefresh() {
        travelRefreshView.setPullLoadEnable(true);//设置上拉加载
        travelRefreshView.setPullRefreshEnable(true);//设置下拉刷新
        travelRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Resets paging and re-enables load-more before fetching page 1, whose reply
                // replaces the adapter.
                page = 1;
                total = page + 1;
                travelRefreshView.setLoadComplete(false);
                requestGoWithDriverData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Because a successful fetch sets total to page+1, this check allows one more
                // page; otherwise loading is marked complete without a request.
                if (page < total) {
                    page++;
                    requestGoWithDriverData();

                } else {
                    travelRefreshView.setLoadComplete(true);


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
}

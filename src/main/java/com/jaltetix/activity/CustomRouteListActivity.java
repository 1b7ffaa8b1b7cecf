/*
 * Lists the passenger's frequent routes fetched from "Ride/getCommon" and acts on a tap according
 * to the "msg" extra the caller passed. initView sets the title, sends the request and installs
 * the item listener. onResume sends the request again, so the list reloads each time the screen
 * returns to the front, including after editing a route. success rebuilds the adapter from the
 * reply, and fail hands the error to toLogin. In select mode the tapped route goes back to the
 * caller as the result; in edit mode AddCustomRouteActivity opens.
 */
package com.jaltetix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.CustomRouteAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.CustomRouteAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*
* <p>
* 说明：经常路线列表
* </p>
*
*/
public class CustomRouteListActivity extends BaseActivity implements OnRequestListener {
    /**
     * The bound fields are package-private so the view binder in the same package can assign and
     * clear them.
     */
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.route_list)
    ListView routeList;
    private List<CustomRouteAPI.DataBean.ListBean> routes=new ArrayList<>();
    /**
     * Mode string read from the launching intent. Only the two literals in the tap switch have an
     * effect; any other non-null value makes a tap do nothing.
     */
    private String msg;
    private CustomRouteAdapter customRouteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_route_list);
        ButterKnife.bind(this);
        initView();
    }
    @OnClick({R.id.action_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
        }
    }


    public void initView() {
        actionBarTvTitle.setText("常用路线列表");
        // msg is used only inside the tap handler, so reading it after starting the request
        // changes nothing.
        requestGetCustomRoute();
        msg=getIntent().getStringExtra("msg");
        routeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(CustomRouteListActivity.this, AddCustomRouteActivity.class);
                CustomRouteAPI.DataBean.ListBean route= (CustomRouteAPI.DataBean.ListBean) parent.getItemAtPosition(position);
                // The same intent carries the route's id as an int and the whole route object, for
                // both the returned result and the edit screen.
                intent.putExtra("itemId",Integer.parseInt(route.getId()));
                intent.putExtra("route",route);

                switch (msg){
                    case "选择路线":
                        // Returning RESULT_OK with this intent lets the calling activity read
                        // itemId and route in onActivityResult.
                        setResult(Activity.RESULT_OK, intent);
                        finishActivity();
                        break;
                    case "修改路线":
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    /**
     * 请求常用路线列表
     */
    public void requestGetCustomRoute() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("platform", "2");
        httpUtils.post("Ride/getCommon", map,
                new Events<>(RequestMeth.getRoute), this, CustomRouteAPI.class);
        // The progress dialog is shown after posting and dismissed in success's getRoute case or
        // in fail.
        showProgressDialog(R.string.please_wait);
    }

    @Override
    public void success(Events<Enum<?>> events, Object object, String responseCode) {
        /*
         * 请求成功
         */
        CustomRouteAPI.DataBean dataBean= (CustomRouteAPI.DataBean) object;

        // Only the getRoute tag is handled; the reply is cast to the route DataBean before the
        // switch.
        switch ((RequestMeth) events.type) {
            case getRoute:
                routes=dataBean.getList();
                // A fresh adapter is set on every reply, including each one triggered by onResume,
                // then refreshDatas is called with the same list.
                customRouteAdapter = new CustomRouteAdapter(this, routes);
                routeList.setAdapter(customRouteAdapter);
                customRouteAdapter.refreshDatas(routes);
                dismissProgressDialog();
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        dismissProgressDialog();
        toLogin((com.jaltetix.http.Error) object);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestGetCustomRoute();
    }
}

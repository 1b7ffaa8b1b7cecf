/*
 * Lists the parking spaces of the chosen lot area in a grid and lets the user pick one. The
 * fragment loads nothing in loadData. Instead, a broadcast with action "com.start.fragment" sends
 * a POST to PassengerOrder/getCarport with the token, lot id and area id stored in ShareManager,
 * and the success callback fills the grid. Picking a space shows its name in
 * SchedParkSpaceActivity's tv_numb view and stores its id under PARK_CID, while spaces with status
 * 1, 2 or 3 are refused with a toast.
 */
package com.jaltetix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.activity.SchedParkSpaceActivity;
import com.jaltetix.adapter.ParkAreaCarAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtils;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.ParkAreaCarportAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LieBiaoFragment extends BaseFragment implements OnRequestListener {
    /**
     * The latest space list from the server; each successful response replaces it, and the item
     * click listener reads it by position.
     */
    private List<ParkAreaCarportAPI.DataBean.ListBean> datanumb = new ArrayList<>();
    private HttpUtils httpUtil = HttpUtils.getinstens();
    @Bind(R.id.liebiao_gridview_two)
    GridView gridviewtwo;

    private ParkAreaCarAdapter mAreaCarAdapter;

    /**
     * Only the "com.start.fragment" action causes a refresh, and each such broadcast sends a new
     * request.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.start.fragment")){
                requestParkAreaCarport();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver that initViews registered; BaseFragment.onCreateView calls
        // initViews each time the view is created, so each registration is matched by this call.
        this.getContext().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public int getLayout() {
        return R.layout.liebiao_fragment;
    }

    @Override
    public void initViews(View view) {
        ButterKnife.bind(this, view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.start.fragment");
        this.getContext().registerReceiver(mBroadcastReceiver,intentFilter);
    }

    private void requestParkAreaCarport() {
        HashMap<String, String> liebiaocheweimap = new HashMap<>();
        liebiaocheweimap.put("token", ShareManager.getString(Constants.SM_TOKEN));
        liebiaocheweimap.put("pid", ShareManager.getString(Constants.PARK_PID));
        liebiaocheweimap.put("aid", ShareManager.getString(Constants.PARK_AID));
        // pid and aid are read when the request is sent, so the lot and area stored last decide
        // which spaces are listed; the reply comes back to success or fail with the getAreaCarport
        // event type.
        httpUtil.post("PassengerOrder/getCarport", liebiaocheweimap, new Events<>(RequestMeth.getAreaCarport), this, ParkAreaCarportAPI.class);
    }

    /**
     * Left empty because the data comes only through the broadcast receiver.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void success(Events<Enum<?>> event, Object objec, String status) {
        switch ((RequestMeth) event.type) {
            case getAreaCarport:   //筛选区域车位数
                ParkAreaCarportAPI.DataBean CdataBeans = (ParkAreaCarportAPI.DataBean) objec;
                datanumb = CdataBeans.getList();
                // An empty list clears the adapter so that spaces from an earlier area do not stay
                // on screen.
                if (datanumb.size() == 0) {
                    showMsg("暂无区域停车位信息");
                    gridviewtwo.setAdapter(null);    //清除适配器
                } else {
                    mAreaCarAdapter = new ParkAreaCarAdapter(getContext(), datanumb);
                    gridviewtwo.setAdapter(mAreaCarAdapter);
                    gridviewtwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Status values "1", "2" and "3" count as taken; any other status, for
                            // example "0", selects the space and saves its id.
                            if (!datanumb.get(position).getStatus().equals("1")
                                    && !datanumb.get(position).getStatus().equals("2")
                                    && !datanumb.get(position).getStatus().equals("3")) {
                                SchedParkSpaceActivity.tv_numb.setVisibility(View.VISIBLE);
                                SchedParkSpaceActivity.tv_numb.setText(datanumb.get(position).getPname());
                                //将车位的ID存储到本地
                                ShareManager.put(Constants.PARK_CID, datanumb.get(position).getCid());
                            } else {
                                SchedParkSpaceActivity.tv_numb.setVisibility(View.GONE);
                                SchedParkSpaceActivity.tv_numb.setText("");
                                showMsg("该车位已被预订，请重新选择。");
                            }
                            // The highlight moves to the tapped position in both branches, so a
                            // taken space is also marked in the grid.
                            mAreaCarAdapter.setAreaCarSeclection(position);
                            mAreaCarAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void fail(Events<Enum<?>> event, Object objec) {
        // The failure object is cast to the app's Error type, and only its message is shown.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) objec;
        showMsg(error.getMsg());
    }
}

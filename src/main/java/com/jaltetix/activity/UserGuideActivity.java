/*
 * Shows a guide menu whose back arrow closes the screen and whose four rows each open
 * GuideDetailActivity with a different "type" label. onCreate must inflate the layout before
 * ButterKnife.bind fills the @Bind fields. bind must then run before initData, which writes to
 * actionBarTvTitle.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;

import java.io.Serializable;
import java.util.HashMap;

public class UserGuideActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.special_layout)
    RelativeLayout specialLayout;
    @Bind(R.id.taxi_layout)
    RelativeLayout taxiLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * All five ids share this handler, and the clicked view's id picks the branch; an id outside
     * the switch does nothing.
     */
    @OnClick({R.id.action_bar_iv_back, R.id.special_layout, R.id.taxi_layout, R.id.lift_layout, R.id.drive_layout})
    public void onClick(View view) {
        HashMap<String, Serializable> hashMap = new HashMap<String, Serializable>();
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                // The back arrow is the only branch that opens no other activity.
                finishActivity();
                break;
            case R.id.special_layout:
                // Each guide row passes a one-entry map whose "type" value is the only thing that
                // tells the four destinations apart, and false is passed the same way in every
                // row.
                hashMap.clear();
                hashMap.put("type","专车指南");
                toActivity(GuideDetailActivity.class,hashMap,false);
                break;
            case R.id.taxi_layout:
                hashMap.clear();
                hashMap.put("type", "出租车指南");
                toActivity(GuideDetailActivity.class, hashMap, false);
                break;
            case R.id.lift_layout:
                hashMap.clear();
                hashMap.put("type", "顺风车指南");
                toActivity(GuideDetailActivity.class, hashMap, false);
                break;
            case R.id.drive_layout:
                hashMap.clear();
                hashMap.put("type","代驾指南");
                toActivity(GuideDetailActivity.class,hashMap,false);
                break;
        }
    }

    public void initData() {
        actionBarTvTitle.setText("用户指南");
    }
}

/*
 * Shows one parking lot's details, taken from extras of the launching intent, and offers four
 * actions. onCreate inflates the layout, binds the views and tints the status bar. It then copies
 * the extras into the views and into the fields callnum, lat and lng, which onClick reads later
 * together with the stored intent. The go button saves the lot details to ShareManager and opens
 * ParkMyCarActivity, but only while both stored order numbers are empty strings.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.LodImageUtil;

/**
 * 停车场详情页面
 */
public class ParkingLotDetailActivity extends BaseActivity {

    @Bind(R.id.lotdetail_bg)
    ImageView lotdetail_bg;

    @Bind(R.id.lotdetail_name)
    TextView lotdetail_name;

    @Bind(R.id.lotdetail_numb)
    TextView lotdetail_numb;

    @Bind(R.id.lotdetail_money)
    TextView lotdetail_money;

    @Bind(R.id.lotdetail_juli)
    TextView lotdetail_juli;

    @Bind(R.id.lotdetail_address)
    TextView lotdetail_address;

    @Bind(R.id.lotdetail_free)
    TextView lotdetail_free;

    @Bind(R.id.lotdetail_hourtop)
    TextView lotdetail_hourtop;

    @Bind(R.id.lotdetail_starts)
    TextView lotdetail_starts;

    /**
     * Kept so that onClick can read further extras after initData. It is assigned only when
     * getIntent returned non-null.
     */
    private Intent intent;
    private String callnum;
    private String lat;
    private String lng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. Binding needs the inflated layout, and initData writes into the
        // bound views, so initData must come after ButterKnife.bind.
        setContentView(R.layout.activity_parklotdetail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        intent = getIntent();
        if (intent != null) {
            LodImageUtil.display(intent.getStringExtra("bg"), lotdetail_bg);
            callnum = intent.getStringExtra("call");
            lotdetail_name.setText(intent.getStringExtra("name"));
            lotdetail_numb.setText(intent.getStringExtra("numb"));
            // Each extra is shown with fixed text added before or after it. If an extra is
            // missing, the concatenation inserts the literal text "null".
            lotdetail_money.setText(intent.getStringExtra("money") + "元/小时");
            lotdetail_juli.setText("距您" + intent.getStringExtra("juli") + "公里");
            lotdetail_address.setText(intent.getStringExtra("address"));
            lotdetail_starts.setText(intent.getStringExtra("starts") + "元");
            lotdetail_free.setText(intent.getStringExtra("free") + "分钟");
            lotdetail_hourtop.setText(intent.getStringExtra("hourtop") + "元");
            // The destination coordinates stay strings and are passed unchanged to
            // TripNaviActivity.
            lat = intent.getStringExtra("endlat");
            lng = intent.getStringExtra("endlng");
        }
    }

    private void initView() {
        // Translucent bars let the layout draw beneath the status and navigation bars.
        // SystemBarTintManager then paints a colored view behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        tintManager.setStatusBarTintEnabled(true);

    }

    @OnClick({R.id.lotdetail_back, R.id.park_lot_go_btn, R.id.lotdetail_call, R.id.lotdetail_going})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lotdetail_back:
                finishActivity();
                break;
            case R.id.park_lot_go_btn:
                // Both stored order numbers must equal "". If either one has content, nothing is
                // stored and only the message is shown.
                if (ShareManager.getString(Constants.PARK_ORDERNUM).equals("") && ShareManager.getString(Constants.PARK_GOORDERNUM).equals("")) {
                    // The lot's name, address, pid and juli extras go into ShareManager instead of
                    // being passed as extras to the next activity.
                    ShareManager.put(Constants.PARK_SNAME, intent.getStringExtra("name"));
                    ShareManager.put(Constants.PARK_ADDRESS, intent.getStringExtra("address"));
                    ShareManager.put(Constants.PARK_PID, intent.getStringExtra("pid"));
                    ShareManager.put(Constants.THIS_DISTANCE, intent.getStringExtra("juli"));
                    toActivity(ParkMyCarActivity.class, false);
                } else {
                    showMsg("您存在预约中或进行中订单。");
                }
                break;
            case R.id.lotdetail_call:
                // This local variable shadows the intent field for the rest of the switch block.
                // ACTION_DIAL opens the dialer with callnum filled in but does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callnum));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.lotdetail_going:
                // Only the two coordinates are forwarded, under the same keys this activity read
                // them from.
                Intent intenttrip = new Intent(this, TripNaviActivity.class);
                intenttrip.putExtra("endlat", lat);
                intenttrip.putExtra("endlng", lng);
                startActivity(intenttrip);
                break;
        }
    }
}

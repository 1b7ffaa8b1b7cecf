/*
 * Shows a bill as five text values passed in the starting Intent under the extras "one" to "five".
 * The status and navigation bars are made translucent and the status bar is tinted. onCreate must
 * bind the views before inirData fills them. Both the back icon and the back key end in
 * finishActivity.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.R;

/**
 * 账单界面
 */
public class ParkBillingActivity extends BaseActivity {
    @Bind(R.id.parkbill_one)TextView parkbill_one;
    @Bind(R.id.parkbill_two)TextView parkbill_two;
    @Bind(R.id.parkbill_three)TextView parkbill_three;
    @Bind(R.id.parkbill_four)TextView parkbill_four;
    @Bind(R.id.parkbill_five)TextView parkbill_five;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parkbill);
        ButterKnife.bind(this);
        initView();
        inirData();
    }

    private void inirData() {

        // An absent extra gives null from getStringExtra, so the matching field shows no text.
        parkbill_one.setText(getIntent().getStringExtra("one"));
        parkbill_two.setText(getIntent().getStringExtra("two"));
        parkbill_three.setText(getIntent().getStringExtra("three"));
        parkbill_four.setText(getIntent().getStringExtra("four"));
        parkbill_five.setText(getIntent().getStringExtra("five"));
    }

    private void initView() {
        // for status bar
        /**状态栏半透明*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /**导航栏半透明*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The tint manager colors the area behind the translucent status bar. Without
        // setStatusBarTintEnabled(true), the color set just before it would not show.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color));
        tintManager.setStatusBarTintEnabled(true);
    }

    @OnClick({R.id.parkbill_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parkbill_back:
                finishActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

}

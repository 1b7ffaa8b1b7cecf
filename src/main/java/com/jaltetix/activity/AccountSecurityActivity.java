/*
 * Shows the account-security screen, which has a title and one entry for changing the password.
 * onCreate sets the layout, binds views through ButterKnife, then sets the title. The back button
 * finishes the screen, and the password row opens ModifyPasswordActivity.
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

/**
 * 账户安全
 * 1、修改密码
 */

public class AccountSecurityActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.modify_passward)
    RelativeLayout modifyPassward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // Runs after bind, because it writes to actionBarTvTitle, which is only set once binding
        // has completed.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.modify_passward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.modify_passward:
                toActivity(ModifyPasswordActivity.class, false);
                break;
        }
    }

    public void initView() {
        actionBarTvTitle.setText("账户安全");
    }

}

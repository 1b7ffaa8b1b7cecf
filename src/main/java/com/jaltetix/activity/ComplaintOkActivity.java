/*
 * Confirmation screen shown after a complaint is sent. It sets the title and shows the complaint
 * text passed in the "reason" extra; the back view closes it through finishActivity.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;

public class ComplaintOkActivity extends BaseActivity{
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.action_bar_tv_back)
    TextView actionBarTvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_ok);
        // Views are bound before initView writes to them.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.action_bar_tv_back)
    public void onClick() {
        finishActivity();
    }

    public void initView()
    {
        actionBarTvTitle.setText("提交成功");
        Intent intent = getIntent();
        if (intent != null){
            content.setText(intent.getStringExtra("reason"));
        }
    }
}

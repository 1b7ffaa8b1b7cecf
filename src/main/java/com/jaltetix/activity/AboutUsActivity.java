/*
 * Shows the About Us screen. onCreate sets the layout, binds the annotated views through
 * ButterKnife, then sets the title. The back button finishes the screen through finishActivity.
 * Tapping the WeChart row copies a fixed account name to the clipboard, shows a message, and opens
 * a dialog built from the watch_wechart layout, whose close view dismisses it.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {


    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.WeChart)
    RelativeLayout WeChart;

    /**
     * Overwritten by each showDialog call; the close listener dismisses whatever dialog this field
     * holds when the tap arrives.
     */
    private AlertDialog alertDialog;
    private View dialogView;
    private TextView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Has to follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        actionBarTvTitle.setText("关于我们");
    }

    @OnClick({R.id.action_bar_iv_back, R.id.WeChart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.WeChart:
                // Uses the older android.text.ClipboardManager, whose setText replaces the whole
                // clipboard content with plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("示例公众号");
                showMsg("已经复制到剪贴板！");
                showDialog(this);

                break;
        }
    }


    /**
     * Each call builds a new dialog, so tapping the row twice opens two dialogs, and only the
     * latest one stays referenced by the fields.
     */
    public void showDialog(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();

        // show() comes first so the dialog window exists; the custom layout then replaces that
        // window's content, and the close view is looked up in it.
        alertDialog.show();

        // Inflated with a null parent, so layout parameters on the root of watch_wechart are not
        // applied.
        dialogView = LayoutInflater.from(context).inflate(R.layout.watch_wechart, null);
        alertDialog.setContentView(dialogView);
        btnClose = (TextView) alertDialog.getWindow().findViewById(R.id.close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}

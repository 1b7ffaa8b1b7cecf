/*
 * Shows a user's real name and ID number after verification. onCreate binds the views, then
 * iniView reads "name" and "id_number" from the launching intent. It passes them to
 * Tool.formatNameAndID, splits the comma-joined result into the two labels, and sets the verified
 * label text only when the stored verification state is "1".
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.Tool;

/**
 * 实名认证成功后的实名界面
 */
public class RealNameOKActivity extends BaseActivity {

    @Bind(R.id.realNameOk_iv_back)
    ImageView realNameOkIvBack;
    @Bind(R.id.realNameOk_realName_value)
    TextView realNameOkRealNameValue;
    @Bind(R.id.realNameOk_IDNumber_value)
    TextView realNameOkIDNumberValue;
    @Bind(R.id.realNameOk_tv_verified)
    TextView realNameOkTvVerified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_ok);
        // Binding must follow setContentView and precede iniView, which writes to the bound
        // labels.
        ButterKnife.bind(this);

        iniView();
    }

    @OnClick(R.id.realNameOk_iv_back)
    public void onClick() {
        finishActivity();
    }

    public void iniView() {

        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            String id_number = intent.getStringExtra("id_number");
            String formatName = Tool.formatNameAndID(name, id_number);
            // Index 0 becomes the name and index 1 the ID number. A result without a comma yields
            // one element, and strings[1] then throws.
            String[] strings = formatName.toString().split(",");
            realNameOkRealNameValue.setText(strings[0]);//设置姓名
            realNameOkIDNumberValue.setText(strings[1]);//设置身份证号
        } else {
            showMsg("身份验证信息获取失败，请稍后再试！");
        }

        //判断认证状态
        if (ShareManager.getString(Constants.SM_USER_VERIFIED_STATE).equals("1")) {
            realNameOkTvVerified.setText(R.string.verified);
        }
    }
}

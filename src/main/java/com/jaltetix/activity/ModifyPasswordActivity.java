/*
 * Lets the user change the login password. The two clickable views route to onClick, which either
 * closes the screen or validates the three inputs and posts them to member/modifyPass. The reply
 * comes back to this activity's success, which opens the login screen, or to fail, which shows an
 * error and passes it to toLogin.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.new_password)
    EditText newPassword;
    @Bind(R.id.confirm_password)
    EditText confirmPassword;
    @Bind(R.id.confirm_modify_password)
    TextView confirmModifyPassword;
    /**
     * Accepts 6 to 20 characters drawn only from ASCII letters, digits and @ ! # $ % ^ & * . ~;
     * for example "abc12" fails on length and "abc 123" fails on the space.
     */
    String PWD = "^[a-zA-Z0-9\\@\\!\\#\\$\\%\\^\\&\\*\\.\\~]{6,20}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initDate();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.confirm_modify_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.confirm_modify_password://修改密码
                modifyPasswordRequest();
                break;
        }
    }

    /**
     * 初始化界面
     */
    public void initDate() {
        actionBarTvTitle.setText("修改登录密码");
    }

    //修改密码
    public void modifyPasswordRequest() {
        String oldPwd = oldPassword.getText().toString();
        String newPwd = newPassword.getText().toString();
        String confirmPwd = confirmPassword.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        // Checks run in order (old password present, new password matching PWD, confirmation
        // equal), and only the first failing one is reported; the old password gets no format
        // check.
        if (!oldPwd.isEmpty()) {
            if (newPwd.matches(PWD)) {
                if (newPwd.equals(confirmPwd)) {
                    map.put("token", ShareManager.getString(Constants.SM_TOKEN));
                    // The old password goes under "password" and the new one under "newpassword";
                    // the confirmation is only compared locally and never sent.
                    map.put("password", oldPwd);
                    map.put("newpassword", newPwd);
                    httpUtils.post("member/modifyPass", map, new Events(RequestMeth.modifyPassword), ModifyPasswordActivity.this, BaseEnty.class);
                } else {
                    showMsg("两次输入密码不一致，请重新输入！");
                }
            } else {
                showMsg("密码不符合要求");
            }
        } else {
            showMsg("原始密码不能为空！");
        }
    }

    @Override
    public void success(Events<Enum<?>> events, Object result, String responseCode) {
        // Any success reply counts as a completed change, whatever responseCode holds.
        showMsg("密码修改成功！");
        toActivity(LoginActivity.class, true);
    }

    @Override
    public void fail(Events<Enum<?>> events, Object result) {
        showMsg("密码提交失败，请稍后重试！");
        toLogin((com.jaltetix.http.Error) result);
    }
}

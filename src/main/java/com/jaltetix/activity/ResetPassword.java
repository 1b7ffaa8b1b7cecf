/*
 * Final step of a password reset. It takes the phone number, verification code and ctoken from the
 * launching Intent, checks the two typed passwords, and posts all four values to member/resetPass.
 * A non-null reply shows a confirmation and opens SetPwdOK. A failure shows the server's message
 * and passes the error to toLogin.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;

import java.util.HashMap;

/**
 * @category 重置密码activity
 */
public class ResetPassword extends BaseActivity implements OnRequestListener {


    @Bind(R.id.resetPwd_iv_back)
    ImageView resetPwdIvBack;
    @Bind(R.id.resetPwd_et_newPwd)
    EditText resetPwdEtNewPwd;
    @Bind(R.id.resetPwd_et_verifyPwd)
    EditText resetPwdEtVerifyPwd;
    @Bind(R.id.resetPwd_btn_next)
    Button resetPwdBtnNext;


    /**
     * Filled from the Intent extras in inintData and sent unchanged with the reset request. Each
     * is null if its extra was not supplied.
     */
    private String phoneNumber, yanzhengma, cToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retset_password);
        ButterKnife.bind(this);
        inintData();
    }

    private void inintData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        yanzhengma = getIntent().getStringExtra("code");
        cToken = getIntent().getStringExtra("ctoken");
    }

    @OnClick({R.id.resetPwd_iv_back, R.id.resetPwd_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetPwd_btn_next:
                String newPwd = resetPwdEtNewPwd.getText().toString();
                String surePsw = resetPwdEtVerifyPwd.getText().toString();
                // An empty password is rejected; otherwise both fields must match.
                if (newPwd.isEmpty()) {
                    showMsg("请输入新密码");
                } else if (newPwd.equals(surePsw)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", phoneNumber);
                    map.put("code", yanzhengma);
                    map.put("password", newPwd);
                    map.put("ctoken", cToken);
                    // Only this branch sends a request; its reply arrives in success or fail
                    // below.
                    httpUtils.post("member/resetPass", map, new Events<>(RequestMeth.resetpass), this, BaseEnty.class);
                } else {
                    showMsg("两次输入的密码不一致");
                }
                break;

            case R.id.resetPwd_iv_back:
                finishActivity();
                break;
        }
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public void success(Events<Enum<?>> events, Object data, String responseCode) {
        // Only the parsed data is checked for null; responseCode is not examined, so any non-null
        // reply counts as a successful reset.
        if (data == null) {
            showMsg(R.string.data_null);
            return;
        } else {
            showMsg("重置密码成功");
            toActivity(SetPwdOK.class, true);
        }

    }

    @Override
    public void fail(Events<Enum<?>> events, Object data) {
        // The failure data is cast to the app's Error type, its message is shown, and the error is
        // handed to toLogin.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) data;
        showMsg(error.getMsg());
        toLogin(error);
    }
}

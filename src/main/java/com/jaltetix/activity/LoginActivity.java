/*
 * Login screen. initData tints the status bar and fills in the account saved by the last login
 * attempt. onClick sends each tap to login, password reset or registration. login checks the
 * input, shows a progress dialog and posts the credentials with this activity as the listener. The
 * reply arrives in success or fail, and both dismiss that dialog. success stores the user's
 * profile fields in ShareManager and opens MainActivity.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.LoginResponAPI;
import com.jaltetix.utils.StringUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.login_et_account)
    EditText loginEtAccount;
    @Bind(R.id.login_et_password)
    EditText loginEtPassword;
    @Bind(R.id.login_btn_login)
    TextView loginBtnLogin;
    @Bind(R.id.login_tv_resetPwd)
    TextView loginTvResetPwd;
    @Bind(R.id.login_tv_registe)
    TextView loginTvRegiste;
    private boolean isEntry = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Makes the status and navigation bars translucent, then SystemBarTintManager paints a
        // white tint behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorWhite));
        tintManager.setStatusBarTintEnabled(true);
        // SM_ACCOUNT is written by login before any check, so even an account that failed
        // validation comes back here.
        loginEtAccount.setText(ShareManager.getString(Constants.SM_ACCOUNT));
    }

    @OnClick({R.id.login_btn_login, R.id.login_tv_resetPwd, R.id.login_tv_registe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                login();
                break;
            case R.id.login_tv_resetPwd:
                toActivity(GetBackPassword.class, true);
                break;
            case R.id.login_tv_registe:
                toActivity(RegisterActivity.class, true);
                break;
        }
    }

    /**
     * 成功
     */
    @Override
    public void success(Events<Enum<?>> events, Object responseObject, String responseCode) {
        dismissProgressDialog();
        // A null reply shows a message and keeps the user on this screen with nothing stored.
        if (responseObject == null) {
            showMsg(R.string.data_null);
            return;
        } else {
            // The cast relies on the reply having been parsed as LoginRespon, as requested in
            // login; any other type throws ClassCastException.
            LoginResponAPI.LoginRespon data = (LoginResponAPI.LoginRespon) responseObject;
            //保存token
            ShareManager.put(Constants.SM_TOKEN, data.getToken());
            //保存用户id
            ShareManager.put(Constants.SM_UID,data.getUid());
            //保存用户手机号
            ShareManager.put(Constants.SM_MOBILE,data.getMobile());

            ShareManager.put(Constants.SM_DOWNlOAD_FACE,data.getFace());
            ShareManager.put(Constants.SM_IDCARDNO,data.getIdcardno());
            ShareManager.put(Constants.SM_REALNAME,data.getTruename());
            ShareManager.put(Constants.SM_USER_VERIFIED_STATE,data.getState());
            ShareManager.put(Constants.SM_USER_AGE,data.getAge());
            ShareManager.put(Constants.SM_USER_SEX,data.getSex());
            ShareManager.put(Constants.SM_NICKNAME,data.getNickname());
            // Runs only after every profile value is stored, so MainActivity can read the token,
            // uid and other fields from ShareManager.
            toActivity(MainActivity.class, true);
        }

    }

    @Override
    public void fail(Events<Enum<?>> events, Object responseObject) {
        dismissProgressDialog();
        // The reply is cast to the http package's Error type, and its message is shown to the
        // user.
        com.jaltetix.http.Error error = (com.jaltetix.http.Error) responseObject;
        showMsg(error.getMsg());
    }

    /**
     * 登录
     */
    public void login() {
        //账户
        String account = loginEtAccount.getText().toString();
        //记住输入的帐号
        ShareManager.put(Constants.SM_ACCOUNT, account);
        //密码
        String password = loginEtPassword.getText().toString();

        // Checks run in order and only the first failure is shown: an empty account gives the
        // enter-phone message even if the password is also empty, and "123" fails the phone format
        // check before the password is checked.
        if (TextUtils.isEmpty(account)) {
            showMsg("请输入手机号");
        } else if (!StringUtils.isPhoneNumber(account)) {
            showMsg("输入的手机号码有误");
        } else if (TextUtils.isEmpty(password)) {
            showMsg("请输入密码");
        } else {
            // This dialog is dismissed only in success or fail.
            showProgressDialog(R.string.login_show);
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", account);
            map.put("password", password);
            // The cid stored in ShareManager is sent with the mobile and password.
            map.put("cid", ShareManager.getString(Constants.SM_CID));
            // The event is tagged with RequestMeth.loginRequest, and the reply is delivered to
            // this activity as a LoginResponAPI.
            httpUtils.post("Member/loginByPass", map, new Events<Enum<?>>(RequestMeth.loginRequest), this, LoginResponAPI.class);
        }

    }

}

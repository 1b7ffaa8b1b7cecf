/*
 * Settings screen that shows the installed version and dispatches taps on its rows. onCreate sets
 * the layout, binds the views, then fills in the title and version text. initView must come after
 * ButterKnife.bind because it writes to bound fields. onClick switches on the tapped view's id:
 * most rows open another activity, the refresh row runs the version check inherited from
 * CheckUpdate, and logout blanks the stored session values before going to MainActivity.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.CheckUpdate;
import com.jaltetix.utils.VersionUtils;

public class SettingActivity extends CheckUpdate {
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.setting_account_security)
    TextView settingAccountSecurity;
    @Bind(R.id.setting_feedback)
    TextView settingFeedback;
    @Bind(R.id.setting_users_guide)
    TextView settingUsersGuide;
    @Bind(R.id.setting_legal_provisions)
    TextView settingLegalProvisions;
    @Bind(R.id.setting_current_version)
    TextView settingCurrentVersion;
    @Bind(R.id.setting_refresh_version)
    TextView settingRefreshVersion;
    @Bind(R.id.setting_about_us)
    TextView settingAboutUs;
    @Bind(R.id.setting_logout)
    TextView settingLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must follow setContentView, since the view lookups search the layout that was just
        // set.
        ButterKnife.bind(this);

        initView();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.setting_account_security, R.id.setting_feedback, R.id.setting_users_guide, R.id.setting_legal_provisions, R.id.setting_refresh_version, R.id.setting_about_us, R.id.setting_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.setting_account_security://账户安全
                toActivity(AccountSecurityActivity.class, false);
                break;
            case R.id.setting_feedback://意见反馈
                toActivity(FeedbackActivity.class, false);
                break;
            case R.id.setting_users_guide://用户指南
                toActivity(UserGuideActivity.class, false);
                break;
            case R.id.setting_legal_provisions://法律条款
                toActivity(LegalProvisionsActivity.class, false);
                break;
            case R.id.setting_refresh_version://检查版本
                // Passes the application context, not this activity, to the inherited version
                // request.
                requestPassengerVersionInfo(getApplicationContext());
                break;
            case R.id.setting_about_us://关于我们
                toActivity(AboutUsActivity.class, false);
                break;
            case R.id.setting_logout://退出登录
                logoutRequest();
                break;
        }
    }

    public void initView() {
        actionBarTvTitle.setText("设置");

        // The version is read once here in onCreate and appended to the fixed label, so the text
        // does not change after a version check on this screen.
        settingCurrentVersion.setText("当前版本：" + VersionUtils.getAPKVestion(this));
    }

    /**
     * Each stored user value, from the token to the nickname, is overwritten with an empty string
     * rather than removed.
     */
    public void logoutRequest() {
        ShareManager.put(Constants.SM_TOKEN, "");
        ShareManager.put(Constants.SM_UID, "");
        ShareManager.put(Constants.SM_MOBILE, "");
        ShareManager.put(Constants.SM_DOWNlOAD_FACE, "");
        ShareManager.put(Constants.SM_IDCARDNO, "");
        ShareManager.put(Constants.SM_REALNAME, "");
        ShareManager.put(Constants.SM_USER_VERIFIED_STATE, "");
        ShareManager.put(Constants.SM_USER_AGE, "");
        ShareManager.put(Constants.SM_USER_SEX, "");
        ShareManager.put(Constants.SM_NICKNAME, "");

        // Runs only after all ten puts, so the session values are already blank when MainActivity
        // opens.
        toActivity(MainActivity.class, true);
    }
}

package com.jaltetix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaltetix.activity.BaseActivity;
import com.jaltetix.activity.MainActivity;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.api.Uri;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.model.respond.VersionAPI;
import com.jaltetix.view.CustomAlertDialog;

import java.util.HashMap;

/**
 * 版本更新：asks the server for the newest version and, when it is newer than this app, offers to
 * download it. The automatic check of the home screen (MainActivity) stays silent when there is
 * nothing new; a check the user asks for says so. Dialogs are built on this activity.
 */
public class CheckUpdate extends BaseActivity {

    /**
     * The context handed in may be the application's; nothing is shown on it.
     */
    public void requestPassengerVersionInfo(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "2");
        httpUtils.post(Uri.CHECKVERSION, map, new Events(RequestMeth.getcheckvision), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> type, Object data, String code) {
                VersionAPI.DataBean version = (VersionAPI.DataBean) data;
                if (version != null && version.getVersionCode() > currentVersionCode()) {
                    askUpdate(version);
                } else if (!isAutomatic()) {
                    showMsg("当前已是最新版本");
                }
            }

            @Override
            public void fail(Events<Enum<?>> type, Object obj) {
                if (!isAutomatic()) {
                    showMsg(((com.jaltetix.http.Error) obj).getMsg());
                }
            }
        }, VersionAPI.class);
    }

    private boolean isAutomatic() {
        return this instanceof MainActivity;
    }

    private int currentVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void askUpdate(final VersionAPI.DataBean version) {
        String content = "最新版本：" + version.getVersionName() + "\n当前版本：" + VersionUtils.getAPKVestion(this);
        if (!StringUtils.isEmpty(version.getContent())) {
            content += "\n" + version.getContent();
        }
        dialogBuilder.setTitleStr("发现新版本").setContentStr(content).setCancelStr("以后再说").setConfirmStr("立即更新")
                .setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        dialogBuilder.dismiss();
                    }
                }, new CustomAlertDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        dialogBuilder.dismiss();
                        // the system downloads the new APK and offers to install it
                        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(version.getUrl())));
                    }
                }).show();
    }
}

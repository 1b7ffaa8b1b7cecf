/*
 * Lets the user edit a nickname. initData prefills the input from stored preferences, the save
 * click checks the text against NICK, and requestData posts it with the stored token. The HTTP
 * layer answers through success or fail on this same activity. On success the new nickname is
 * saved locally, returned to the caller as a result, and the screen closes.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.ModifyUserDataAPI;
import com.jaltetix.utils.StringUtils;

import java.util.HashMap;

/**
 * 昵称编辑
 **/

public class NicknameActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.Nickname_iv_back)
    ImageView NicknameIvBack;
    @Bind(R.id.Nickname_et_nickname)
    EditText NicknameEtNickname;
    @Bind(R.id.Nickname_tv_save)
    TextView NicknameTvSave;
    //    昵称
    private String nickname;
    //    昵称规则
    static String NICK = "^([a-z]|[A-Z]|[\\w]|[\\u4e00-\\u9fa5]){2,8}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.Nickname_iv_back, R.id.Nickname_tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
//            返回
            case R.id.Nickname_iv_back:
                finishActivity();
                break;
//            保存
            case R.id.Nickname_tv_save:
                nickname = NicknameEtNickname.getText().toString();
                // Empty text gets its own message before the pattern is tried.
                if (TextUtils.isEmpty(nickname)) {
                    showMsg("昵称不能为空");
                } else {
                    // NICK accepts 2 to 8 characters, each a letter, digit, underscore or
                    // ideograph in U+4E00 to U+9FA5. For example "ab" and "你好_1" match, while "a"
                    // (too short), "abcdefghi" (nine) and "ab-c" (hyphen) do not.
                    if (!nickname.matches(NICK)) {
                        showMsg("请输入6~8位汉字、字母、数字、下划线的组合作为昵称");
                    } else {
                        requestData("nickname", nickname);
                    }
                }
                break;
        }
    }

    @Override
    public void success(Events<Enum<?>> events, Object object, String where) {
        // A null payload leaves the screen open with nothing saved.
        if (object != null) {
            ModifyUserDataAPI.ModifyUserData modifyUserData = (ModifyUserDataAPI.ModifyUserData) object;
            // The nickname echoed by the server, not the typed text, is what gets stored and
            // returned under the "nickname" extra.
            ShareManager.put(Constants.SM_NICKNAME, modifyUserData.getP_nickname());
            setResult(RESULT_OK, new Intent().putExtra("nickname", modifyUserData.getP_nickname()));
            finishActivity();
        }
    }

    @Override
    public void fail(Events<Enum<?>> events, Object object) {
        showMsg("用户昵称修改失败，清稍后再试！");
        // The cast expects fail to receive a com.jaltetix.http.Error; any other non-null object
        // throws ClassCastException here.
        toLogin((com.jaltetix.http.Error) object);
    }

    /**
     * 上传数据
     *
     * @param param 字段名
     * @param value 字段值
     */
    public void requestData(String param, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put(param, value);
        // The response is parsed as ModifyUserDataAPI and tagged modifyUserNickname. Passing this
        // activity as the listener routes the outcome to its success or fail.
        httpUtils.post("Member/uppinfo", map, new Events<Enum<?>>(RequestMeth.modifyUserNickname), this, ModifyUserDataAPI.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initData() {
        // When no nickname is stored, the stored mobile number becomes the starting text.
        if (StringUtils.isEmpty(ShareManager.getString(Constants.SM_NICKNAME))) {
            NicknameEtNickname.setText(ShareManager.getString(Constants.SM_MOBILE));
        } else {
            NicknameEtNickname.setText(ShareManager.getString(Constants.SM_NICKNAME));
        }
    }
}

/*
 * Takes a real name and an identity card number, checks them locally, and on success stores both
 * in ShareManager and posts them with the saved token to Member/uppinfo. onCreate must inflate the
 * layout before ButterKnife.bind fills the @Bind fields that onClick reads. The server's reply
 * comes back through the OnRequestListener callbacks. success opens RealNameOKActivity with the
 * name and number the server returned, and fail shows a message and passes the error to toLogin.
 */
package com.jaltetix.activity;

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

import java.io.Serializable;
import java.util.HashMap;

public class RealNameVerifyActivity extends BaseActivity implements OnRequestListener{
    String isIDCARDNO18 = "^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}(\\d|X|x)$",
           isIDCARDNO15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$",
           isREALNAME = "^[\u4e00-\u9fa5]{2,5}$";
    int id_code = 0;
    private String real_name;
    private String ID_number;
    @Bind(R.id.realNameVerify_iv_back)
    ImageView realNameVerifyIvBack;
    @Bind(R.id.realNameVerify_et_reanName)
    EditText realNameVerifyEtReanName;

    @Bind(R.id.realNameVerify_et_IDNumber)
    EditText realNameVerifyEtIDNumber;
    @Bind(R.id.realNameVerify_tv_submmit)
    TextView realNameVerifyTvSubmmit;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_real_name_verify);
            ButterKnife.bind(this);
        }

    @OnClick({R.id.realNameVerify_iv_back, R.id.realNameVerify_tv_submmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.realNameVerify_iv_back://返回
                finishActivity();
                break;

            case R.id.realNameVerify_tv_submmit://提交按钮

                // Both fields are read again on every click, so edits made after a failed check
                // are picked up.
                real_name = realNameVerifyEtReanName.getText().toString();
                ID_number = realNameVerifyEtIDNumber.getText().toString();
                // The checks run in order: empty name, name pattern, then the number's length.
                // Only the first failing check shows a message, so a bad name hides any problem
                // with the number.
                if (TextUtils.isEmpty(real_name)) {
                    showMsg("姓名不能为空，请重新输入！");
                } else {
                    if (!real_name.matches(isREALNAME)) {
                        showMsg("姓名中含有非法字符");
                    }else {
                        // The length chooses which pattern applies. A 17-character number goes to
                        // default and gets the format message without any regex. An 18-character
                        // number ending in a letter other than X or x reaches case 18 and fails
                        // the match.
                        switch (ID_number.length()) {
                            case 18:

                                if (ID_number.matches(isIDCARDNO18)) {
                                    //将姓名和身份证号码存到shareManager中
                                    ShareManager.put(Constants.SM_REALNAME,real_name);
                                    // Both values are saved before the request is sent, so they
                                    // stay in ShareManager whatever the server answers.
                                    ShareManager.put(Constants.SM_IDCARDNO,ID_number);
                                    requestData("truename", real_name, "idcardno", ID_number);
                                } else {
                                    showMsg("请输入正确的15位或18位身份证号码");
                                }
                                break;
                            case 15:
                                if (ID_number.matches(isIDCARDNO15)) {
                                    //将姓名和身份证号码存到shareManager中
                                    ShareManager.put(Constants.SM_REALNAME,real_name);
                                    ShareManager.put(Constants.SM_IDCARDNO,ID_number);
                                    requestData("truename", real_name, "idcardno", ID_number);
                                } else {
                                    showMsg("请输入正确的15位或18位身份证号码");
                                }
                                break;
                            // An empty field has length 0, so it gets its own message instead of
                            // the format one.
                            case 0:
                                showMsg("身份证号码不能为空，请重新输入！");
                                break;
                            default:
                                showMsg("请输入正确的15位或18位身份证号码");
                        }
                    }
                }
                break;
                }
            }


    /**
     * The caller supplies two key/value pairs, and the token is added as a third. The Events tag
     * and ModifyUserDataAPI.class go with the post, and passing this routes the reply to success
     * or fail here.
     */
    public void requestData(String key_name,String value_name,String key_idcardno,String value_idcardno){
        HashMap<String,String> map=new HashMap<>();
        // Appending an empty string turns a null token into the text "null" instead of putting
        // null in the map.
        map.put("token",ShareManager.getString(Constants.SM_TOKEN)+"");
        map.put(key_name,value_name);
        map.put(key_idcardno,value_idcardno);
        httpUtils.post("Member/uppinfo",map,new Events(RequestMeth.realNameVefity),this,ModifyUserDataAPI.class);
    }
    @Override
    public void success(Events<Enum<?>> paramEvents, Object paramObject, String paramString) {
        // A null result is ignored, which leaves the user on this screen with no message.
        if (paramObject!=null){
            // The name and number passed on come from the server's reply, not from the input
            // fields.
            ModifyUserDataAPI.ModifyUserData modifyUserData = (ModifyUserDataAPI.ModifyUserData) paramObject;
            HashMap<String,Serializable> map = new HashMap<>();
            map.put("name",modifyUserData.getPi_truename());
            map.put("id_number",modifyUserData.getPi_idcardno());
            // RealNameOKActivity receives the values under the keys name and id_number.
            toActivity(RealNameOKActivity.class,map,true);
        }

    }


    @Override
    public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
        showMsg("信息提交失败，请稍后重试！");
        // The cast requires fail to receive a com.jaltetix.http.Error; any other object would
        // throw ClassCastException here.
        toLogin((com.jaltetix.http.Error)paramObject);
    }


}

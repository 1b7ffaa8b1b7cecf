/*
 * Shows and edits the user's profile: avatar, nickname, sex, age and real-name verification state.
 * initData fills every row from values kept in ShareManager and builds the age and sex pop-up
 * pickers. It runs from onCreate and again from onResume, so the screen picks up values saved
 * while another screen was open. Taps reach onClick, which opens the photo picker, the nickname
 * screen, a picker or a verification screen. Picker choices go through requestData, and the reply
 * comes back to success or fail keyed by its RequestMeth value. A picked photo returns through
 * onActivityResult and is sent by upLoadPhotoRequest, and each successful change is written back
 * to ShareManager.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtil;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.ModifyUserDataAPI;
import com.jaltetix.model.respond.UploadFaceAPI;
import com.jaltetix.utils.CircleImageView;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.photo.PhotoPickUtilsSelf;
import com.jaltetix.view.CustomPopWindow;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息修改界面
 */
public class PersonalInformation extends BaseActivity implements OnRequestListener {
    @Bind(R.id.personalInformation_iv_back)
    ImageView personalInformationIvBack;
    @Bind(R.id.personalInformation_iv_photo)
    CircleImageView personalInformationIvPhoto;
    @Bind(R.id.personalInformation_tv_defaultNick)
    TextView personalInformationTvDefaultNick;
    @Bind(R.id.personalInformation_tv_defaultSex)
    TextView personalInformationTvDefaultSex;
    @Bind(R.id.personalInformation_tv_defaultAge)
    TextView personalInformationTvDefaultAge;
    @Bind(R.id.personalInformation_tv_defaultNameVerified)
    TextView personalInformationTvDefaultNameVerified;
    @Bind(R.id.personalInformation_layout_photo)
    RelativeLayout personalInformationLayoutPhoto;
    @Bind(R.id.personalInformation_layout_nick)
    RelativeLayout personalInformationLayoutNick;
    @Bind(R.id.personalInformation_layout_sex)
    RelativeLayout personalInformationLayoutSex;
    @Bind(R.id.personalInformation_layout_age)
    RelativeLayout personalInformationLayoutAge;
    @Bind(R.id.personalInformation_layout_nameVerified)
    RelativeLayout personalInformationLayoutNameVerified;

    /**
     * Both pickers are created by initData, so onClick can show them only after initData has run.
     */
    private CustomPopWindow popWindowAge, popWindowSex;
    //Intent请求码 请求NicknameActivity
    private final int REQUEST_NICKNAME = 10;
    //Intent请求码 请求RealNameVerifyActivity
    private final int REQUEST_REALNAME = 11;
    /**
     * Index of the imageData entry that upLoadPhotoRequest sends, always its last element.
     */
    private int index;

    //因为图库加载库上传图片需要，用于存储图片地址
    private ArrayList<String> imageData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks up views in it, and binding must
        // come before initData writes to the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        initData(this);
    }

    /**
     * 点击监听事件
     *
     * @param view 点击目标
     */
    @OnClick({R.id.personalInformation_iv_back, R.id.personalInformation_layout_photo, R.id.personalInformation_layout_nick, R.id.personalInformation_layout_sex, R.id.personalInformation_layout_age, R.id.personalInformation_layout_nameVerified})
    public void onClick(View view) {
        // The six ids handled here are the same six the binder attaches click forwarders to.
        switch (view.getId()) {
            case R.id.personalInformation_iv_back:
                finishActivity();
                break;
            case R.id.personalInformation_layout_photo://请求头像图片
                // The picked paths come back through the PhotoPickUtilsSelf branch of
                // onActivityResult.
                PhotoPickUtilsSelf.startPick(PersonalInformation.this, imageData, 1);
                break;
            case R.id.personalInformation_layout_nick://请求新昵称
                // The result arrives under REQUEST_NICKNAME and is read from the "nickname" extra
                // in onActivityResult.
                startActivityForResult(new Intent(PersonalInformation.this, NicknameActivity.class), REQUEST_NICKNAME);
                break;
            case R.id.personalInformation_layout_sex://设置用户性别
                //显示PopWindow
                popWindowSex.show(findViewById(R.id.personalInformation_layout_sex));
                break;
            case R.id.personalInformation_layout_age://设置用户年龄
                //显示PopWindow
                popWindowAge.show(findViewById(R.id.personalInformation_layout_age));
                break;
            case R.id.personalInformation_layout_nameVerified://去进行实名认证
                // With state "1", the stored name and id number are shown in RealNameOKActivity.
                // With any other state, the user goes to RealNameVerifyActivity only when both
                // name and id number are empty. Otherwise the stored data goes to
                // RealNameOKActivity, so state "0" with an id number but an empty name still opens
                // RealNameOKActivity.
                if (ShareManager.getString(Constants.SM_USER_VERIFIED_STATE).equals("1")) {
                    HashMap<String, Serializable> map = new HashMap<>();
                    map.put("name", ShareManager.getString(Constants.SM_REALNAME));
                    map.put("id_number", ShareManager.getString(Constants.SM_IDCARDNO));
                    toActivity(RealNameOKActivity.class, map, false);
                } else {
                    if (ShareManager.getString(Constants.SM_REALNAME).equals("") && ShareManager.getString(Constants.SM_IDCARDNO).equals("")) {
                        toActivity(RealNameVerifyActivity.class, false);
                    } else {
                        HashMap<String, Serializable> map = new HashMap<>();
                        map.put("name", ShareManager.getString(Constants.SM_REALNAME));
                        map.put("id_number", ShareManager.getString(Constants.SM_IDCARDNO));
                        toActivity(RealNameOKActivity.class, map, false);
                    }
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    public void initData(Context context) {
        //设置图片
        LodImageUtil.display(ShareManager.getString(Constants.SM_DOWNlOAD_FACE), personalInformationIvPhoto);
        // Rows that show a real value get colorText. Rows left at a prompt such as "请选择", "几零后" or
        // "未认证" keep their layout's own color.
        int color = getResources().getColor(R.color.colorText);
        //初始化设置昵称，若注册的昵称为空，默认设置为手机号码
        if (StringUtils.isEmpty(ShareManager.getString(Constants.SM_NICKNAME))) {
            personalInformationTvDefaultNick.setText(ShareManager.getString(Constants.SM_MOBILE));
            personalInformationTvDefaultNick.setTextColor(color);
        } else {
            personalInformationTvDefaultNick.setText(ShareManager.getString(Constants.SM_NICKNAME));
            personalInformationTvDefaultNick.setTextColor(color);
        }
        // An empty stored sex is rewritten as "", which the switch below sends to the default
        // prompt.
        if(StringUtils.isEmpty(ShareManager.getString(Constants.SM_USER_SEX))){
            ShareManager.put(Constants.SM_USER_SEX,"");
        }
        //初始化设置性别
        switch (ShareManager.getString(Constants.SM_USER_SEX)) {
            case "0":
                personalInformationTvDefaultSex.setText("女");
                personalInformationTvDefaultSex.setTextColor(color);
                break;
            case "1":
                personalInformationTvDefaultSex.setText("男");
                personalInformationTvDefaultSex.setTextColor(color);
                break;
            default:
                personalInformationTvDefaultSex.setText("请选择");
                break;
        }
        //初始化设置年龄，
        if (StringUtils.isEmpty(ShareManager.getString(Constants.SM_USER_AGE))) {
            personalInformationTvDefaultAge.setText("几零后");
        } else {
            personalInformationTvDefaultAge.setText(ShareManager.getString(Constants.SM_USER_AGE));
            personalInformationTvDefaultAge.setTextColor(color);
        }
        //初始化设置实名认证
        if(StringUtils.isEmpty(ShareManager.getString(Constants.SM_USER_VERIFIED_STATE))){
            ShareManager.put(Constants.SM_USER_VERIFIED_STATE,"0");
        }
        switch (ShareManager.getString(Constants.SM_USER_VERIFIED_STATE)) {
            case "0":
                if (ShareManager.getString(Constants.SM_REALNAME).equals("") && ShareManager.getString(Constants.SM_IDCARDNO).equals("")) {
                    personalInformationTvDefaultNameVerified.setText("未认证");
                } else {
                    personalInformationTvDefaultNameVerified.setText("审核中");
                    personalInformationTvDefaultNameVerified.setTextColor(color);
                }
                break;
            case "1":
                personalInformationTvDefaultNameVerified.setText(ShareManager.getString(Constants.SM_REALNAME));
                personalInformationTvDefaultNameVerified.setTextColor(color);
                break;
        }
        //返回的图片名字
        String photoName = ShareManager.getString(Constants.SM_DOWNlOAD_FACE);
        showPhoto(photoName);

        // The pickers are rebuilt on every call, so after each onResume the two fields point at
        // new pop-ups with fresh callbacks.
        initPopWindowAge(context);
        initPopWindowSex(context);

    }


    /**
     * 依照需要调用请求的方法
     *
     * @param key     要修改(请求）数据建名
     * @param value   要修改成(请求）的数据
     * @param methods 调用请求的类型
     */
    public void requestData(String key, String value, RequestMeth methods) {
        // Each request carries the token plus one key/value pair. The age picker choosing "80后",
        // for example, sends key "age" with value "80后" under modifyUserAge. Concatenating with ""
        // turns a missing token into the text "null" rather than a null map value.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", "" + ShareManager.getString(Constants.SM_TOKEN));
        map.put(key, value);
        // Events carries methods so that success and fail can tell which change the reply belongs
        // to. Every reply is parsed as ModifyUserDataAPI.
        httpUtils.post("Member/uppinfo", map, new Events<>(methods), PersonalInformation.this, ModifyUserDataAPI.class);

    }

    /**
     * 上传图片请求
     */
    public void upLoadPhotoRequest() {
        HttpUtil httpUtil = HttpUtil.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        // Only the last picked path is used: with three paths, index becomes 2.
        index = imageData.size() - 1;
        Bitmap photoaddres = Tool.getimage(imageData.get(index), 50);
        Map<String, File> mapFile = new HashMap<String, File>();
        // The image is loaded by Tool.getimage, written to a file by Tool.saveMyBitmap, and sent
        // under the part name "photo" together with the token.
        File file = Tool.saveMyBitmap(photoaddres, PersonalInformation.this);
        mapFile.put("photo", file);
        /**
         * 上传的地址
         */
        httpUtil.uploadFiles("member/uppface", params, mapFile, new Callback.CommonCallback<String>() {
            /**
             * 上传成功，-- 可以贴到UI 上显示的地址
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                // The reply's face URL is shown at once and stored under SM_DOWNlOAD_FACE, which
                // initData reads when the screen next resumes.
                UploadFaceAPI bean = JsonUtils.getBean(result, UploadFaceAPI.class);
                String url = bean.getData().getFace();
                showPhoto(url);
                ShareManager.put(Constants.SM_DOWNlOAD_FACE, url);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a message appears, so the displayed avatar and the stored URL
                // stay as they were.
                showMsg("头像上传失败，请稍后重试");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置图片
     *
     * @param photoName 返回的图片名字
     */
    public void showPhoto(String photoName) {
        // A null name skips loading, so the current image stays in place.
        if (photoName != null) {
            //设置图片
            LodImageUtil.display(photoName, personalInformationIvPhoto);
        }
    }

    /**
     * 接收其他界面返回的Intent
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的Intent对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int color = getResources().getColor(R.color.colorText);

        // Only a RESULT_OK reply to REQUEST_NICKNAME is handled here. The new nickname is both
        // shown and saved so that the next initData keeps it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NICKNAME://请求新昵称
                    personalInformationTvDefaultNick.setText(data.getStringExtra("nickname"));

                    ShareManager.put(Constants.SM_NICKNAME, data.getStringExtra("nickname"));
                    personalInformationTvDefaultNick.setTextColor(color);
                    break;

            }
        }
        // Every result, whatever its request code, is also passed to PhotoPickUtilsSelf. A
        // successful pick replaces imageData and starts the upload.
        PhotoPickUtilsSelf.onActivityResult(requestCode, resultCode, data, new PhotoPickUtilsSelf.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                // imageData must be replaced before the call, because upLoadPhotoRequest reads its
                // last element.
                imageData = photos;
                upLoadPhotoRequest();
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {
                showMsg("返回");
            }

            @Override
            public void onPickFail(String error) {
                showMsg(error);
            }

            @Override
            public void onPickCancle() {
                showMsg("取消选择");
            }
        });
    }

    /**
     * 网络请求返回成功（modifyData）,这里的(objects)是我们自定义的父接口如果想拿到对应的javabean做具体的事情，
     * 就要在对应的类中强转一下
     *
     * @param methods   在{@link OnRequestListener}
     * @param objects   对应的javabean数据，需要强转，主要是拿到除基础数据之后实体数据，
     * @param exception 响应码
     */
    @Override
    public void success(Events<Enum<?>> methods, Object objects, String exception) {
        // A null objects does nothing. Otherwise it is cast to ModifyUserData for both request
        // types, which matches the class requestData asks for.
        if (objects != null) {
            ModifyUserDataAPI.ModifyUserData object = (ModifyUserDataAPI.ModifyUserData) objects;
            switch ((RequestMeth) methods.type) {

                case modifyUserSex:
                    //设置性别,重新赋值
                    if (object.getPi_sex().equals("0")) {
                        personalInformationTvDefaultSex.setText("女");
                        showMsg("性别修改为：女");
                    } else if (object.getPi_sex().equals("1")) {
                        personalInformationTvDefaultSex.setText("男");
                        showMsg("性别修改为：男");
                    } else {
                        //默认请求字段错误，将值改为你请选择
                        personalInformationTvDefaultSex.setText("请选择");
                        showMsg("性别修改错误，请重新选择");
                    }
                    ShareManager.put(Constants.SM_USER_SEX, object.getPi_sex());
                    break;
                // The returned age label is shown and stored, and the message reads the stored
                // value back.
                case modifyUserAge:
                    //设置年龄(重新赋值)
                    personalInformationTvDefaultAge.setText(object.getPi_age());

                    ShareManager.put(Constants.SM_USER_AGE, object.getPi_age());
                    showMsg("年龄修改成功" + ShareManager.getString(Constants.SM_USER_AGE));

                    break;
            }
        }


    }

    /**
     * 网络请求返回失败（modifyData）
     *
     * @param methods 在{@link OnRequestListener}
     * @param error   返回的错误数据
     */
    @Override
    public void fail(Events<Enum<?>> methods, Object error) {
        // After the type-specific message, every failure is cast to Error and passed to toLogin.
        switch ((RequestMeth) methods.type) {
            case modifyUserSex:
                //响应设置性别请求错误
                showMsg("修改性别失败，请稍后重试");
                break;
            case modifyUserAge:
                //响应设置年龄请求错误
                showMsg("修改年龄失败，清稍后重试");

                break;
        }

        toLogin((com.jaltetix.http.Error) error);
    }

    /**
     * 执行生命周期resume的方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a nickname saved there is already
        // stored when initData reloads the rows.
        initData(this);

    }

    /**
     * 初始化设置年龄弹出层参数
     */
    public void initPopWindowAge(Context context) {
        // The chosen label itself becomes the "age" value, for example "70后".
        String[] wheel = {"90后", "80后", "70后", "60后", "50后"};
        popWindowAge = new CustomPopWindow(wheel, context, R.layout.pop_window_layout_age, R.layout.pop_window_menu_item_age, Color.parseColor("#696969"), Color.parseColor("#feb624"), "请选择年龄");
        // initPopWindowMerge runs before the callback is set, and the callback is what turns a
        // choice into a request.
        popWindowAge.initPopWindowMerge();
        popWindowAge.setiCheckedData(new CustomPopWindow.ICheckedData() {
            @Override
            public Object getCheckedData(Object btnString) {
                //当popWindow取到要执行的操作再执行
                requestData("age", btnString.toString(), RequestMeth.modifyUserAge);
                return null;
            }
        });
    }

    /**
     * 初始化设置性别弹出层参数
     */
    public void initPopWindowSex(Context context) {
        //popWindowSex参数
        String[] wheelSex = {"男", "女"};
        // This picker shows labels but sends codes: "男" sends "1" and "女" sends "0". Any other
        // label sends nothing.
        popWindowSex = new CustomPopWindow(wheelSex, context, R.layout.pop_window_layout_sex, R.layout.pop_window_menu_item_sex, Color.parseColor("#696969"), Color.parseColor("#feb624"), "请选择性别");
        popWindowSex.initPopWindowMerge();
        popWindowSex.setiCheckedData(new CustomPopWindow.ICheckedData() {
            @Override
            public Object getCheckedData(Object btnString) {
                //当popWindow取到要执行的操作再执行
                switch (btnString.toString()) {
                    case "男":
                        requestData("sex", "1", RequestMeth.modifyUserSex);
                        break;
                    case "女":
                        requestData("sex", "0", RequestMeth.modifyUserSex);
                        break;
                }
                return null;
            }
        });
    }

}

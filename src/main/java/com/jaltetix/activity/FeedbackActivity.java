/*
 * Collects feedback text, a contact phone and up to three photos, then submits them. initData puts
 * a placeholder entry at index 0 of imgData for the add-picture cell, so real photo paths start at
 * index 1. Tapping cell 0 opens the picker, and a long press removes a photo.
 * commitFeedbackRequest builds the shared mapss form. With photos, upLoadImageRequest uploads them
 * first and then posts the feedback with the returned piclist; otherwise it posts straight away.
 * The outcome arrives in success or fail, which close the progress dialog.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.FeedBackPhoteAdapter;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtil;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.StringUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.photo.PhotoPickUtilsSelf;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 反馈意见
 */
public class FeedbackActivity extends BaseActivity implements OnRequestListener {
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.feedback_value)
    EditText feedbackValue;//反馈意见
    @Bind(R.id.feedback_phone)
    EditText feedbackPhone;//手机号码
    @Bind(R.id.feedback_commit)
    TextView feedbackCommit;//提交
    @Bind(R.id.photoGridView)
    GridView photoGridView; //图片Grid

    private FeedBackPhoteAdapter adapter;           //图片adapter
    private ArrayList<String> imgData = new ArrayList<>();   //图片数据
    /**
     * Holds the batch of newly picked paths passed to adapter.addItem; it is cleared on each pick
     * result.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Built in commitFeedbackRequest and read later by the upload callback, which adds piclist
     * before posting, so it must be filled before the upload starts.
     */
    private HashMap<String, String> mapss;
    /**
     * Set by the watcher on any edit after initData, which switches commitFeedbackRequest to
     * validating the typed number.
     */
    private boolean isChanged = false;              //判断手机号码是否发生变化


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before initData, which uses the bound views.
        ButterKnife.bind(this);

        initData();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.feedback_commit:
                commitFeedbackRequest();
                break;
        }
    }

    public void initData() {
        actionBarTvTitle.setText("意见反馈");
        // Index 0 is always the placeholder, so the grid position of a photo equals its index
        // here.
        imgData = new ArrayList<>();
        imgData.add("添加图片");
        // The saved mobile is filled in before the watcher is attached, so this prefill does not
        // set isChanged.
        feedbackPhone.setText(ShareManager.getString(Constants.SM_MOBILE));
        feedbackPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isChanged = true;

            }
        });

        //图片处理
        adapter = new FeedBackPhoteAdapter(this, imgData);
        photoGridView.setAdapter(adapter);
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder cell opens the picker; taps on photo cells do nothing.
                if (position == 0) {
                    // Size below 4 means at most 3 real photos. The picker is allowed 4 - size
                    // more; for example, 1 photo gives size 2, so up to 2 more.
                    if (imgData.size() < 4) {
                        PhotoPickUtilsSelf.startPick(FeedbackActivity.this, imgData,
                                4 - imgData.size());
                    } else {
                        showMsg("最多添加3张图片");
                    }
                }
            }
        });

        photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder at position 0 cannot be removed; other positions are removed by
                // index from imgData. Returns false, so the long press is not consumed.
                if (position != 0) {
                    imgData.remove(position);
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    /**
     * 提交意见反馈信息请求
     */
    public void commitFeedbackRequest() {
        String contact = "";

        // An edited number is used only if it is a valid phone number; otherwise contact stays
        // empty. An unedited prefill is used as is.
        if (isChanged) {
            if (!StringUtils.isPhoneNumber(feedbackPhone.getText().toString())) {
                showMsg("输入手机号码不正确");
            } else {
                contact = feedbackPhone.getText().toString();
            }
        } else {
            contact = feedbackPhone.getText().toString();
        }

        String content = feedbackValue.getText().toString();

        mapss = new HashMap<>();
        mapss.put("token", ShareManager.getString(Constants.SM_TOKEN));
        mapss.put("platform", "2");
        String model = Build.MODEL;   // 获取手机型号
        mapss.put("mobile_type", model);
        // An empty contact falls back to the value stored under SM_TOKEN.
        if (contact.equals("")) {
            mapss.put("contact", ShareManager.getString(Constants.SM_TOKEN));
        } else {
            mapss.put("contact", contact);
        }

        // Content must be non-empty. The phone field must then pass isPhoneNumber whether or not
        // it was edited, or the request is not sent.
        if (content.equals("")) {
            showMsg("反馈意见为空！");
        } else if (StringUtils.isPhoneNumber(feedbackPhone.getText().toString())) {
            mapss.put("content", content);

            showProgressDialog(R.string.feedback_sumbit);

            // A size above 1 means at least one real photo besides the placeholder.
            if (imgData != null && imgData.size() > 1) {
                //上传图片
                upLoadImageRequest(imgData);
            } else {
                httpUtils.post("Tick/feedback", mapss,
                        new Events<Enum<?>>(RequestMeth.commitFeedback), this, BaseEnty.class);
            }
        } else {
            showMsg("输入手机号码有误");
        }
    }

    /**
     * 图片上传
     *
     * @param imgPath 图片集合
     */
    public void upLoadImageRequest(ArrayList<String> imgPath) {

        HttpUtil httpUtil = HttpUtil.getInstance();
        HashMap<String, String> map = new HashMap<>();  //入参
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("file", "feedback_img");
        map.put("platform", "2");

        Map<String, File> fileMap = new HashMap<>();
        // Starts at 1 to skip the placeholder. Each key is the current millisecond followed by the
        // index, so photos handled within the same millisecond still get distinct keys.
        for (int i = 1; i < imgPath.size(); i++) {
            Bitmap bitmap = Tool.getimage(imgPath.get(i), 300);
            fileMap.put(System.currentTimeMillis() + "" + i, Tool.saveMyBitmap(bitmap, this));
        }
        // Runs after the asynchronous upload. The progress dialog opened in commitFeedbackRequest
        // is closed here only on failure paths; on upload success it stays open until success or
        // fail.
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // A status of "0" marks a failed upload; a code of 30001 sends the user to
                    // LoginActivity, and any other code shows an error.
                    if (JsonUtils.get(result, "status").toString().equals("0")) {
                        if (JsonUtils.get(result, "code").toString().equals("30001")) {
                            toActivity(LoginActivity.class, true);
                        } else {
                            showMsg("图片上传错误");
                        }
                        dismissProgressDialog();
                    } else {
                        // piclist is read from inside the data object of the response and added to
                        // mapss before the feedback post.
                        mapss.put("piclist", JsonUtils.get(JsonUtils.get(result, "data").toString(),
                                "piclist").toString());
                        httpUtils.post("Tick/feedback", mapss,
                                new Events<Enum<?>>(RequestMeth.commitFeedback), FeedbackActivity.this,
                                BaseEnty.class);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is shown as a message and ends the
                    // submission.
                    showMsg(e.getMessage());
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showMsg("图片上传错误");
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                showMsg("取消图片上传");
                dismissProgressDialog();
            }
        };
        httpUtil.uploadFiles("member/uppic", map, fileMap, callback);
    }


    /**
     * 图片选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new handler is created for each result, so imgTemp starts empty every time.
        PhotoPickUtilsSelf.onActivityResult(requestCode, resultCode, data, new PhotoPickUtilsSelf.PickHandler() {
            private int maxSize;
            private ArrayList<String> imgTemp = new ArrayList<>();

            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                if (photos != null) {
                    imgs.clear();
                    for (String path : photos) {
                        // Paths already in imgData are skipped, so picking the same photo twice
                        // does not duplicate it.
                        if (!imgData.contains(path)) {
                            imgTemp.add(path);
                        }
                    }

                    // Caps the batch at 4; for example, 5 new paths give 4, and 2 give 2.
                    if (imgTemp.size() >= 4) {
                        maxSize = 4;
                    } else {
                        maxSize = imgTemp.size();
                    }

                    for (int i = 0; i < maxSize; i++) {
                        imgs.add(imgTemp.get(i));
                    }

                    // The adapter is normally created in initData; this branch rebuilds it only if
                    // it is missing, and then the new batch is not added.
                    if (adapter == null) {
                        adapter = new FeedBackPhoteAdapter(FeedbackActivity.this, imgData);
                        photoGridView.setAdapter(adapter);
                    } else {
                        adapter.addItem(imgs);
                    }
                }
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {

            }

            @Override
            public void onPickFail(String error) {

            }

            @Override
            public void onPickCancle() {

            }

        });
    }

    @Override
    public void success(Events<Enum<?> > paramEvents, Object paramObject, String responseCode) {
        // Called through OnRequestListener when the feedback post succeeds, with or without
        // photos.
        dismissProgressDialog();
        showMsg("您的意见已经提交成功！");
        finishActivity();
    }

    @Override
    public void fail(Events<Enum<?> > paramEvents, Object paramObject) {
        dismissProgressDialog();
        showMsg("提交失败，清稍后重试！");
        // paramObject is cast to the app's Error type and handed to toLogin.
        toLogin((com.jaltetix.http.Error) paramObject);
    }
}

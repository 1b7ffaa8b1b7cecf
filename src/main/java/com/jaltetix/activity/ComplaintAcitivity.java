/*
 * Lets the user file a complaint about a driver, with optional photos. The driver name, plate and
 * order number arrive as intent extras; the user types the complaint text and picks pictures into
 * a grid whose first cell is an add-picture placeholder. submit checks the required texts and
 * builds the request map mapss. With pictures, it uploads them first through upLoadImageRequest
 * and adds the returned list as "img" before posting the complaint; without pictures, it posts at
 * once. Both success paths open ComplaintOkActivity with the complaint text.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.adapter.FeedBackPhoteAdapter;
import com.jaltetix.http.BaseEnty;
import com.jaltetix.http.Error;
import com.jaltetix.http.Events;
import com.jaltetix.http.HttpUtil;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.JsonUtils;
import com.jaltetix.utils.Tool;
import com.jaltetix.utils.photo.PhotoPickUtilsSelf;
import com.jaltetix.view.MyGridView;

import org.xutils.common.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ComplaintAcitivity extends BaseActivity{
    @Bind(R.id.complaint_driver)
    TextView complaintDriver;//司机姓名
    @Bind(R.id.complaint_license_plate)
    TextView complaintLicensePlate;//车牌号
    @Bind(R.id.complaint_value)
    EditText complaintValue;//备注
    @Bind(R.id.photoGridView)
    MyGridView photoGridView;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;

    /**
     * Adapter over imgData. initView creates it, and onActivityResult builds one only if it is
     * still missing.
     */
    private FeedBackPhoteAdapter adapter;
    /**
     * Index 0 holds the placeholder added in initView, and a long press never removes it, so grid
     * positions and list indices line up.
     */
    private ArrayList<String> imgData = new ArrayList<>();
    /**
     * Paths newly accepted by the last pick and handed to the adapter; cleared at the start of
     * each successful pick.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Complaint request fields. They are built in submit and read later by the upload callback,
     * which adds "img".
     */
    private HashMap<String,String> mapss;
    /**
     * Complaint text kept so both success paths can pass it on as the "reason" extra.
     */
    private String reason;
    /**
     * Starts empty and is replaced in initView by the "order" extra, which is sent as "ordernum".
     */
    private String order = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_acitivity);
        // Binding must come before initView, which writes straight into the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.complaint_commit})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.complaint_commit:
                submit();
                break;
            default:
                break;
        }
    }

    public void initView()
    {
        actionBarTvTitle.setText("投诉");
        Intent intent = getIntent();
        // The labels, the placeholder, the adapter and both grid listeners are set up only when an
        // intent is present.
        if (intent != null) {

            //司机姓名，进行空间赋值
            complaintDriver.setText(intent.getStringExtra("driver_name"));
            //司机车牌号进行赋值
            complaintLicensePlate.setText(intent.getStringExtra("driver_plate"));
            order = intent.getStringExtra("order");

            imgData = new ArrayList<String>();
            // The placeholder cell; the click and long-click handlers treat position 0 as this add
            // button.
            imgData.add("添加图片");

            adapter = new FeedBackPhoteAdapter(this, imgData);
            photoGridView.setAdapter(adapter);
            photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if (position == 0)
                    {
                        // The limit counts the placeholder. For sizes 1 to 3 the picker is asked
                        // for 4 - size more; with one photo added, size is 2 and 2 more are
                        // requested. At size 4 the three-picture message shows instead.
                        if (imgData.size() < 4)
                            PhotoPickUtilsSelf.startPick(ComplaintAcitivity.this, imgData, 4 - imgData.size());
                        else
                            showMsg("最多添加3张图片");
                    }
                    else
                        showMsg("长按图片移除");
                }
            });

            photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
                {
                    if (position != 0)
                    {
                        // Removes by grid position, which matches the imgData index because the
                        // placeholder sits at position 0 and index 0. The long press is consumed
                        // only here; on the placeholder the method returns false.
                        imgData.remove(position);
                        showMsg("成功移除1张图片");
                        adapter.notifyDataSetChanged();
                    }
                    return position != 0;
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPickUtilsSelf reads the picker result and calls back on this handler; only a
        // successful pick does anything here.
        PhotoPickUtilsSelf.onActivityResult(requestCode, resultCode, data, new PhotoPickUtilsSelf.PickHandler() {
            private ArrayList<String> imgTemp  = new ArrayList<>();
            private int maxSize;
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                if (photos != null) {
                    imgs.clear();
                    for (String path : photos) {
                        // Paths already in imgData are skipped, so picking the same photo again
                        // adds no duplicate cell.
                        if (!imgData.contains(path)) {
                            imgTemp.add(path);
                        }
                    }
                    // At most the first four new paths go into imgs: 6 new paths give maxSize 4,
                    // and 2 give 2.
                    if (imgTemp.size() >= 4)
                        maxSize = 4;
                    else
                        maxSize = imgTemp.size();
                    for (int i = 0; i < maxSize; i++) {
                        imgs.add(imgTemp.get(i));
                    }
                    // If no adapter exists yet, a new one is built over imgData and imgs is not
                    // passed in. Otherwise imgs goes to addItem.
                    if (adapter == null) {
                        adapter = new FeedBackPhoteAdapter(ComplaintAcitivity.this, imgData);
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
            public void onPickCancle() {

            }

            @Override
            public void onPickFail(String error) {

            }
        });
    }

    /**
     * 具体上传图片的方法
     */
    public void upLoadImageRequest(ArrayList<String> imgPath) {
        HttpUtil httpUtil = HttpUtil.getInstance();
        HashMap<String, String> map = new HashMap<>();
        // Same token and platform values as the complaint request itself.
        map.put("token", ShareManager.getString(Constants.SM_TOKEN));
        map.put("file", "feedback_img");
        map.put("platform", "2");

        Map<String, File> fileMap = new HashMap<>();
        // index 0 is the "add picture" placeholder
        for (int i = 1; i < imgPath.size(); i++) {
            // Each picked path is loaded through Tool.getimage and written back through
            // Tool.saveMyBitmap. The File it returns is what gets uploaded.
            Bitmap bitmap = Tool.getimage(imgPath.get(i),300);
            // Keys come from the current time in milliseconds followed by the index, so entries
            // made in the same millisecond still get distinct keys.
            fileMap.put(System.currentTimeMillis() + "" + i, Tool.saveMyBitmap(bitmap,this));
        }
        // The complaint is posted only inside onSuccess, after the server returns the picture
        // list.
        httpUtil.uploadFiles("member/uppic", map, fileMap, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Status "0" means the upload was refused. Code "30001" then sends the user to
                    // LoginActivity, and any other code shows an upload error.
                    if (JsonUtils.get(result,"status").toString().equals("0"))
                    {
                        dismissProgressDialog();
                        if (JsonUtils.get(result,"code").toString().equals("30001"))
                        {
                            toActivity(LoginActivity.class, true);
                        }else {
                            showMsg("图片上传错误");
                        }
                    }else{
                        // The "piclist" value inside "data" becomes the "img" field. This relies
                        // on submit having built mapss before the upload started.
                        String url = JsonUtils.get(JsonUtils.get(result,"data").toString(),"piclist").toString();
                        mapss.put("img", url);
                        httpUtils.post("Comment/complaint", mapss, null, new OnRequestListener() {
                            @Override
                            public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
                                dismissProgressDialog();

                                HashMap<String,Serializable> maps = new HashMap<String, Serializable>();
                                maps.put("reason",reason);
                                toActivity(ComplaintOkActivity.class,maps,true);
                            }

                            @Override
                            public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                                dismissProgressDialog();
                                // The fail payload is cast to Error; its message is shown and the
                                // same object goes to toLogin.
                                Error error = (Error) paramObject;
                                showMsg(error.getMsg());
                                toLogin(error);
                            }
                        }, BaseEnty.class);
                    }
                }catch (Exception e)
                {
                    // Errors while reading the reply end here; the dialog is closed and their message shown.
                    dismissProgressDialog();
                    showMsg(e.getMessage());
                }
            }

            // Both failure callbacks close the progress dialog opened in submit.
            @Override
            public void onError(Throwable throwable, boolean b) {
                showMsg("图片上传错误");
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                showMsg("取消图片上传");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Nothing is sent unless the driver name, the plate and the complaint text all pass
     * Tool.isEmpty as non-empty; otherwise only a prompt appears.
     */
    public void submit()
    {
        //判断数据是否完整
        if (!Tool.isEmpty(complaintDriver.getText().toString()) && !Tool.isEmpty(complaintLicensePlate.getText().toString()) && !Tool.isEmpty(complaintValue.getText().toString()))
        {
            // A fresh map on each submit, so fields from an earlier attempt do not carry over.
            mapss = new HashMap<String, String>();
            mapss.put("driver_name", complaintDriver.getText().toString());
            mapss.put("driver_plate", complaintLicensePlate.getText().toString());
            reason = complaintValue.getText().toString();
            mapss.put("content",reason);
            mapss.put("token",ShareManager.getString(Constants.SM_TOKEN));
            mapss.put("platform","2");
            mapss.put("ordernum",order);

            // A size above 1 means at least one real picture besides the placeholder.
            if (this.imgData != null && this.imgData.size() > 1) {
                this.showProgressDialog(R.string.feedback_sumbit);
                this.upLoadImageRequest(imgData);
            } else {
                // Without pictures the complaint posts directly, with the same success and failure
                // handling as after an upload.
                httpUtils.post("Comment/complaint", mapss, null, new OnRequestListener() {
                    @Override
                    public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
                        dismissProgressDialog();

                        HashMap<String,Serializable> maps = new HashMap<String, Serializable>();
                        maps.put("reason",reason);
                        toActivity(ComplaintOkActivity.class,maps,true);
                    }

                    @Override
                    public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                        dismissProgressDialog();
                        Error error = (Error) paramObject;
                        showMsg(error.getMsg());
                        toLogin(error);
                    }
                }, BaseEnty.class);
            }
        }else {
            showMsg("请完成必填项");
        }
    }


}

/*
 * Shows the user's points screen. It sets the bar title and the detail header, then asks the
 * server for ads. On success it places a slideshow built from the returned image list into the
 * advertisement container. onCreate must bind the views before initView and the ad request, since
 * both write to bound fields; a failed request shows the server message and passes the error to
 * toLogin.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.jaltetix.model.respond.GetAdAPI;
import com.jaltetix.view.ADPager.SlideShowView;

import java.util.HashMap;
import java.util.List;

public class MyIntegralActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.integral)
    TextView integral;
    @Bind(R.id.separator_txt)
    TextView separatorTxt;
    @Bind(R.id.integral_detail_list)
    ListView integralDetailList;
    /**
     * Container that receives the SlideShowView once the ad response arrives.
     */
    @Bind(R.id.advertisement)
    RelativeLayout advertisment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // Binding must come before initView, which writes to actionBarTvTitle and separatorTxt.
        ButterKnife.bind(this);
        initView();
        requestAdData(this);
    }
    
    /**
     * Each call adds one more SlideShowView to the container; it runs once per successful ad
     * response.
     */
    private void initAd(Context context, List<String> adUrl){
        SlideShowView ad = new SlideShowView(context, adUrl);
        advertisment.addView(ad);
    }

    public void initView() {
        actionBarTvTitle.setText("我的积分");
        separatorTxt.setText("积分明细");
    }

    /**
     * Shared handler for the back arrow and the rules view; the back arrow closes the screen
     * through finishActivity.
     */
    @OnClick({R.id.action_bar_iv_back, R.id.integral_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
        }
    }
    
    /**
     * Posts to Message/getAd with fixed platform, position and num values plus the saved token.
     * The response is parsed as GetAdAPI, and the success callback casts the parsed object to
     * GetAdAPI.DataBean.
     */
    private void requestAdData(final Context context){
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "2");
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        params.put("position", "1");
        params.put("num", "3");
        httpUtils.post("Message/getAd", params, new Events<>(RequestMeth.getAd), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> paramEvents, Object paramObject, String responseCode) {
                GetAdAPI.DataBean dataBean = (GetAdAPI.DataBean) paramObject;
                // context is the activity passed from onCreate, held final so the callback can use
                // it.
                initAd(context, dataBean.getList());
            }

            @Override
            public void fail(Events<Enum<?>> paramEvents, Object paramObject) {
                // On failure the listener's object is an http Error whose message is shown before
                // toLogin examines it.
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) paramObject;
                showMsg(error.getMsg());
                toLogin(error);
            }
        }, GetAdAPI.class);
    }
}

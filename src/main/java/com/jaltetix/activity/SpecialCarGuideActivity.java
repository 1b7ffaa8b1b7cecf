/*
 * Shows a guide page from the server in a WebView, with a progress dialog while each page loads.
 * onCreate builds the address in initData and then hands it to initWeb, so that order is required.
 * loadUrl checks connectivity first. When offline it shows an error text instead, and tapping that
 * text retries the same address once a network is available.
 */
package com.jaltetix.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;

/**
 * Description:专车指南
 */
public class SpecialCarGuideActivity extends BaseActivity {


    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.web_content)
    WebView webContent;
    @Bind(R.id.web_errPage)
    TextView webErrPage;

    private ProgressDialog progressDialog;
    private String website;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_car_guide);
        ButterKnife.bind(this);
        initData();
        // website is null until initData has run.
        initWeb(website);
    }

    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        finishActivity();
    }


    public void initData() {
        actionBarTvTitle.setText("专车指南");
        // The page address is BASE_URL followed by the guide path with the special car type, 2.
        website = Constants.BASE_URL + "/contact/pguide?type=2";
        Log.i("web", website);
    }


    public void initWeb(String website) {
        WebSettings settings = webContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Color 0 is fully transparent, so whatever lies behind the web view shows through.
        // Software layer rendering is also forced for this view.
        webContent.setBackgroundColor(0);

        webContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadUrl(website);
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A dialog left from an earlier page start is dismissed before a new one is made,
                // so consecutive page starts do not leave dialogs stacked.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                onCreatDialog();
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Creates a fresh indeterminate dialog on each call and stores it in progressDialog. The
     * caller shows it, and the back key can cancel it.
     */
    public Dialog onCreatDialog() {
        progressDialog = new ProgressDialog(SpecialCarGuideActivity.this);
        progressDialog.setTitle("正在加载，请稍候！");
        progressDialog.setIndeterminate(true);// 设置进度条是否为不明确
        progressDialog.setMessage("正在加载中，请稍后...");
        progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
        return progressDialog;
    }

    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected(Context context) {
        // 判断网络是否连接
        if (context != null) {
            // A null context, or no active network, counts as not connected; otherwise the active
            // network's isAvailable decides.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 加载网页
     */
    public void loadUrl(final String url) {
        if (isNetworkConnected(SpecialCarGuideActivity.this)) {
            webContent.setVisibility(View.VISIBLE);
            webErrPage.setVisibility(View.GONE);
            webContent.loadUrl(url);
        } else {
            //显示错误页面
            webContent.setVisibility(View.GONE);
            webErrPage.setVisibility(View.VISIBLE);
            webErrPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the device is still offline, a tap does nothing and the error text
                    // stays visible. The listener keeps the url that was passed to loadUrl.
                    if (isNetworkConnected(getApplicationContext())) {
                        webContent.setVisibility(View.VISIBLE);
                        webErrPage.setVisibility(View.GONE);
                        webContent.loadUrl(url);
                    }
                }
            });
        }
    }
}

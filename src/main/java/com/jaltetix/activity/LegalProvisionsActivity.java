/*
 * Shows the legal provisions web page with a title bar and a back button. onCreate binds the
 * views, then initData sets the title and builds the page URL, then initWeb sets up the WebView
 * and hands the URL to loadUrl. loadUrl checks connectivity first: when there is a network it
 * shows the page, and when there is none it shows the error text, which retries on tap. initData
 * must run before initWeb, because website stays null until initData sets it.
 */
package com.jaltetix.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
 * 法律条款
 */

public class LegalProvisionsActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.web_content)
    WebView webContent;
    @Bind(R.id.web_errPage)
    TextView webErrPage;
    /**
     * Set only by initData, from Constants.BASE_URL plus a fixed path, and passed to initWeb as
     * the page to load.
     */
    private String website;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_provisions);
        // Binding has to come before initData, which writes to actionBarTvTitle.
        ButterKnife.bind(this);

        initData();
        initWeb(website);
    }

    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        // Closes this screen through the base class helper; the binder calls this for taps on the
        // back image.
        finishActivity();
    }

    public void initData() {
        actionBarTvTitle.setText("法律条款");
        website = Constants.BASE_URL + "/contact/plaw";
    }

    public void initWeb(String website) {
        WebSettings setting = webContent.getSettings();
        setting.setJavaScriptEnabled(true);//开启JS支持
        setting.setBuiltInZoomControls(true);//显示缩放按钮
        // Colour 0 is ARGB with zero alpha, so the view draws no background of its own.
        webContent.setBackgroundColor(0);//设置网页背景透明
        webContent.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);//软件渲染

        loadUrl(website);
        // The client shows the please-wait dialog when each page starts and dismisses it when the
        // page finishes; onReceivedError only calls super, so a load that fails after starting
        // does not switch to webErrPage.
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog(R.string.please_wait);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    //判断网络是否连接
    public boolean isNetworkConnected(Context context) {
        // Gives false for a null context or when there is no active network, and otherwise gives
        // that network's isAvailable result.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public void loadUrl(final String url) {
        // The check runs once per call; if it fails, the page is not loaded until the error text
        // is tapped while online.
        if (isNetworkConnected(this)) {
            //网络已连接
            webContent.setVisibility(View.VISIBLE);
            webErrPage.setVisibility(View.GONE);
            webContent.loadUrl(url);
        } else {
            //网络未连接
            webContent.setVisibility(View.GONE);
            webErrPage.setVisibility(View.VISIBLE);
            // The retry listener keeps the url passed in and checks the network again with the
            // application context; while still offline a tap changes nothing and the error text
            // stays visible.
            webErrPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

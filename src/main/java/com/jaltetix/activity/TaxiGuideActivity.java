/*
 * Shows a taxi guide page from the server in a WebView, with a fallback text view when the device
 * is offline. onCreate binds the views, initData sets the title and builds the page address into
 * the website field, and initWeb configures the WebView and hands that address to loadUrl. loadUrl
 * checks connectivity first and, when offline, turns the fallback text into a tap-to-retry
 * control. While a page loads, the WebViewClient keeps one progress dialog on screen and replaces
 * it on each new page start.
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

public class TaxiGuideActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.web_content)
    WebView webContent;
    @Bind(R.id.web_errPage)
    TextView webErrPage;
    private String website;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it; initData must run before initWeb because it fills website.
        setContentView(R.layout.activity_taxi_guide);
        ButterKnife.bind(this);
        initData();
        initWeb(website);
    }

    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        finishActivity();
    }

    //加载数据
    public void initData() {
        actionBarTvTitle.setText("出租车指南");
        website = Constants.BASE_URL + "/contact/pguide?type=1";
        Log.i("web", website);
    }

    //初始化WEB控件
    public void initWeb(final String website) {
        WebSettings webSettings = webContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // Color value 0 is fully transparent, so whatever lies behind the WebView shows through
        // until the page paints.
        webContent.setBackgroundColor(0);
        webContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadUrl(website);
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // An earlier dialog that is still showing is dismissed before onCreatDialog
                // replaces the field, so a redirect or second page start does not leave an
                // orphaned dialog on screen.
                if (progressDialog != null && progressDialog.isShowing()) {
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

    public Dialog onCreatDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在加载，请稍候！");
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("正在加载中，请稍后...");
        // Cancelable, so the back key can close the dialog while a page is still loading.
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    //判断网络连接有效性
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager;
        NetworkInfo mNetworkInfo;
        // A null context, or no active network, yields false; otherwise the active network's
        // availability decides.
        if (context != null) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public void loadUrl(final String url) {
        if (isNetworkConnected(this)) {
            webContent.setVisibility(View.VISIBLE);
            webErrPage.setVisibility(View.GONE);
            webContent.loadUrl(url);
        } else {
            webContent.setVisibility(View.GONE);
            webErrPage.setVisibility(View.VISIBLE);
            // Tapping the fallback text retries the same address; while still offline the tap does
            // nothing, and the listener stays for the next try.
            webErrPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

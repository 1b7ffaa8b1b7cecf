/*
 * Shows a guide page in a web view, chosen by the "type" string extra in the intent. onCreate
 * binds the views, and initData maps the type to a numeric id and builds the page address from it.
 * initWeb then configures the web view and hands that address to loadUrl. loadUrl checks
 * connectivity first: with a network it shows and loads the web view, otherwise it shows the error
 * text and retries the same address when that text is tapped. The web view client shows a progress
 * dialog from page start to page finish.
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
import com.jaltetix.utils.Tool;

public class GuideDetailActivity extends BaseActivity {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.web_content)
    WebView webContent;
    @Bind(R.id.web_errPage)
    TextView webErrPage;
    private String website;
    private int type_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_car_guide);
        ButterKnife.bind(this);
        // initData must run before initWeb because it fills website; when the type extra is empty,
        // website stays null and that null is passed on.
        initData();

        initWeb(website);
    }

    @OnClick(R.id.action_bar_iv_back)
    public void onClick() {
        finishActivity();
    }

    public void initData() {

        String type = (String) getIntent().getSerializableExtra("type");
        if (!Tool.isEmpty(type)) {
            // Each known guide title maps to ids 1 to 4, for example "专车指南" gives an address
            // ending in "?type=2". Any other non-empty title leaves type_id at its default 0, so
            // the address ends in "type=0".
            switch (type) {
                case "出租车指南":
                    type_id = 1;
                    break;
                case "专车指南":
                    type_id = 2;
                    break;
                case "顺风车指南":
                    type_id = 3;
                    break;
                case "代驾指南":
                    type_id = 4;
                    break;
            }
            actionBarTvTitle.setText(type);
            website = Constants.BASE_URL + "/contact/pguide" + "?" + "type=" + type_id;
        }
    }

    public void initWeb(String website) {
        //支持javascript
        WebSettings settings = webContent.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置是否出现缩放工具
        settings.setBuiltInZoomControls(true);
        // A color value of 0 is fully transparent, so whatever sits behind the web view shows
        // through.
        webContent.setBackgroundColor(0);
        webContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        loadUrl(website);

        // The dialog opened in onPageStarted is closed only in onPageFinished; onReceivedError
        // does nothing beyond the default handling.
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap
                    favicon) {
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

    //Android检查网络设置连接是否可用
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // reports whether the active network is available.
        if (context != null) {

            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 获取网络连接管理的对象
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {

                // 判断当前网络是否已经连接
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * url is final so the retry listener can reuse it. The listener is set only in the offline
     * branch, each offline call replaces the earlier one, and a tap while still offline does
     * nothing.
     */
    public void loadUrl(final String url) {

        if ((isNetworkConnected(GuideDetailActivity.this))) {
            webContent.setVisibility(View.VISIBLE);
            webErrPage.setVisibility(View.GONE);
            webContent.loadUrl(url);
        } else {
            webContent.setVisibility(View.GONE);
            webErrPage.setVisibility(View.VISIBLE);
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

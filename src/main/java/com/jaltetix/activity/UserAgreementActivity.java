/*
 * Shows the server's user agreement page in a WebView under a titled bar whose back arrow closes
 * the screen.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaltetix.Constants;
import com.jaltetix.R;

/**
 * 用户服务协议，注册页的协议链接打开它；页面来自服务器的 /contact/agreement
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ((TextView) findViewById(R.id.action_bar_tv_title)).setText("用户服务协议");
        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        WebView webContent = (WebView) findViewById(R.id.web_content);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webContent.setWebViewClient(new WebViewClient());
        webContent.loadUrl(Constants.BASE_URL + "/contact/agreement");
    }
}

/*
 * Shows the customer service page in a WebView. initData sets the title and builds the address
 * from Constants.BASE_URL plus a fixed path, then initWeb configures the view and loads that
 * address. initData must run first because initWeb receives the website field it fills.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.Constants;
import com.jaltetix.R;

/*
*
* <p>
* 说明：客服页面
* </p>
*
*/
public class CustomerActivity extends BaseActivity {
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.web_content)
    WebView webContent;
    private String website;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initData();
        initWeb(website);
    }

    public void initData() {
        actionBarTvTitle.setText("客服");
        website = Constants.BASE_URL + "/contact/ccustomer";
    }

    @OnClick({R.id.action_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
        }
    }

    /**
     * 加载客服网页
     */
    public void initWeb(String website) {
        WebSettings settings = webContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Colour 0 is fully transparent, so the layout behind the view shows through until the
        // page paints.
        webContent.setBackgroundColor(0);
        webContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The chrome client only passes titles on to the default handling, so the action bar keeps
        // the fixed title set in initData.
        webContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webContent.loadUrl(website);
    }
}

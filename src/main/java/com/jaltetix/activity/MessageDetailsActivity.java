package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;
import com.jaltetix.model.respond.MsgNoticeAPI;
import com.jaltetix.utils.LodImageUtil;
import com.jaltetix.utils.Tool;

/**
 * Shows one message in full. It relies entirely on the "message" and "type" extras from the
 * starting intent.
 */
public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.message_time)
    TextView messageTime;
    @Bind(R.id.message_img)
    ImageView messageImg;
    @Bind(R.id.message_content)
    TextView messageContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * action_iv_share is routed here too, but only the back button has a case.
     */
    @OnClick({R.id.action_bar_iv_back, R.id.action_iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back://返回
                finishActivity();
                break;
        }
    }

    private void initView() {
        actionBarTvTitle.setText(R.string.yuexing);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            MsgNoticeAPI.DataBean.ListBean listBean = (MsgNoticeAPI.DataBean.ListBean) intent.getSerializableExtra("message");
            String type = intent.getStringExtra("type");
            // Switching on a null String throws, so the intent must always carry "type".
            switch (type) {
                case "msg_notice":
                    // For "msg_notice", the extra must be a non-null ListBean whose image list, if it
                    // has an entry, must hold a String first.
                    String img = listBean.getImg().isEmpty() ? null : listBean.getImg().get(0);
                    setMessage(listBean.getTitle(), listBean.getAddtime(), img, listBean.getContent());
                    break;
                case "msg_remind":
                    break;
                case "msg_pay":
                    break;
            }
        }
    }

    /**
     * The time (unix seconds) is shown as a date, as in the message box. Null or empty content
     * leaves the layout's text in place; otherwise it is rendered as HTML.
     */
    private void setMessage(String title, String time, String img, String content) {
        messageTitle.setText(title);
        messageTime.setText(Tool.secondsToTime(time, Tool.TO_YY_MM_DD_HH_MM));
        if (img != null) {
            LodImageUtil.display(img, messageImg);
        }
        if (!Tool.isEmpty(content)) {
            messageContent.setText(Html.fromHtml(content));
        }
    }
}

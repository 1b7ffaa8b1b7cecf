/*
 * Shows the details of one finished or cancelled parking order. onCreate binds the views, and
 * initView makes the status and navigation bars translucent with a tinted status bar. initDate
 * then copies intent extras into the labels. The "sttt" extra chooses the time rows: "-1" shows a
 * cancelled booking with booking and cancel times, and any other value shows a completed stay with
 * entry and exit times.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaltetix.R;
import com.jaltetix.utils.TimeUtils;

public class CompleteInfoActivity extends BaseActivity {
    @Bind(R.id.complete_sttt)
    TextView complete_sttt;//订单状态
    @Bind(R.id.complete_sopay)
    TextView complete_sopay;//实际支付金额
    @Bind(R.id.com_info_name)
    TextView cominfoname;//停车点名字
    @Bind(R.id.com_info_address)
    TextView cominfoaddress;//地址
    @Bind(R.id.com_info_area)
    TextView cominfoarea;//所在地
    @Bind(R.id.com_info_pnum)
    TextView cominfopnum;//车位
    @Bind(R.id.com_info_pbooked)
    TextView com_info_pbooked;//预约时间
    @Bind(R.id.com_info_pgoon)
    TextView cominfopgoon;//进场时间
    @Bind(R.id.com_info_pgoout)
    TextView cominfopgoout;//离场时间
    @Bind(R.id.com_info_ptime)
    TextView cominfoptime;//停车时长
    @Bind(R.id.com_info_ppay)
    TextView cominfopppay;//应付金额

    @Bind(R.id.com_info_textviewo)
    TextView com_info_textviewone;
    @Bind(R.id.com_info_textviewtwo)
    TextView com_info_textviewtwo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
        initView();
        // initDate runs after binding, because it writes into the bound views.
        initDate();

    }
    @OnClick(R.id.com_info_back)
    public void onClick() {
        finishActivity();
    }

    private void initDate() {
        Intent intent = getIntent();
        if (intent != null){
            cominfoname.setText(intent.getStringExtra("name"));
            cominfoaddress.setText(intent.getStringExtra("address"));
            cominfoarea.setText(intent.getStringExtra("aname"));
            cominfopnum.setText(intent.getStringExtra("pname"));
            // Time extras pass through TimeUtils.getStrTime before they are shown.
            com_info_pbooked.setText(TimeUtils.getStrTime(intent.getStringExtra("pbook")));
            // The "parktime" extra must hold an integer string; a missing or non-numeric value
            // makes Integer.valueOf throw NumberFormatException.
            cominfoptime.setText(TimeUtils.changess(Integer.valueOf(intent.getStringExtra("parktime"))));
            // The yuan suffix is appended to the raw extra, so a missing extra shows as "null元".
            cominfopppay.setText(intent.getStringExtra("pay")+"元");
            // The "sttt" extra must be present, since equals is called on it.
            if (intent.getStringExtra("sttt").equals("-1")){
                complete_sttt.setText("取消预约");
                complete_sttt.setTextColor(getResources().getColor(R.color.quxiaoyuyue));
                // For a cancellation, the two time rows are relabeled and read "pretime" and
                // "offtime" instead of "goon" and "goout"; the else branch keeps the layout's
                // labels.
                com_info_textviewone.setText("预约时间：");
                com_info_textviewtwo.setText("取消时间：");
                cominfopgoon.setText(TimeUtils.getStrTime(intent.getStringExtra("pretime")));
                cominfopgoout.setText(TimeUtils.getStrTime(intent.getStringExtra("offtime")));

            }else {
                complete_sttt.setText("已完成");
                complete_sttt.setTextColor(getResources().getColor(R.color.yiwancheng));
                cominfopgoon.setText(TimeUtils.getStrTime(intent.getStringExtra("goon")));
                cominfopgoout.setText(TimeUtils.getStrTime(intent.getStringExtra("goout")));
            }
            complete_sopay.setText(intent.getStringExtra("sopay")+"元");

        }
    }
    public void initView()
    {
        // Both bars are made translucent before SystemBarTintManager draws its colored view behind
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_top_name_color)); //通知栏所需颜色
// 激活状态栏
        tintManager.setStatusBarTintEnabled(true);
    }
}

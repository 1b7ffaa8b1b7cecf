/*
 * Invoice menu screen. The back image closes it, and the history row opens HistoryInvoiceActivity.
 * Each of the three category rows opens SelectInvoicesActivity carrying a numeric "source" extra
 * that identifies the category.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;

import java.io.Serializable;
import java.util.HashMap;

public class AppliedInvoicesActivity extends BaseActivity  {

    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.invoice_history)
    RelativeLayout invoiceHistory;
    @Bind(R.id.lift_invoices)
    RelativeLayout liftInvoices;
    @Bind(R.id.driving_invoices)
    RelativeLayout drivingInvoices;
    @Bind(R.id.tail_invoices)
    RelativeLayout tailInvoices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applied_invoices);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.invoice_history, R.id.lift_invoices, R.id.driving_invoices, R.id.tail_invoices})
    public void onClick(View view) {
        HashMap<String ,Serializable> map =new HashMap<>();
        map.clear();
        // isJump starts true so the category cases share the single launch at the end; back and
        // history clear it because they have already navigated.
        boolean isJump=true;
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                isJump = false;
                finishActivity();
                break;
            case R.id.invoice_history:
                isJump = false;
                toActivity(HistoryInvoiceActivity.class,false);
                break;
            case R.id.lift_invoices:
                // For example, tapping lift_invoices puts source=3, boxed as an Integer, which
                // toActivity copies into the intent as an extra.
                map.put("source",3);
                break;
            case R.id.driving_invoices:
                map.put("source",4);
                break;
            case R.id.tail_invoices:
                map.put("source",2);
                break ;
            default:
                break;
        }
        if (isJump)
            toActivity(SelectInvoicesActivity.class, map, false);
    }




    public void initView() {
        // This runs after ButterKnife.bind in onCreate, which is what makes actionBarTvTitle
        // non-null here.
        actionBarTvTitle.setText("申请发票");
    }

}

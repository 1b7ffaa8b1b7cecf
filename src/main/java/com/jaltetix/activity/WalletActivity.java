/*
 * Wallet screen that shows the account balance and links to invoices and points. onCreate inflates
 * the layout, binds the widgets, sets the title and starts one balance request whose callback
 * fills the balance label. All taps go through one onClick that dispatches on the view id: going
 * back, opening another activity or showing an information dialog.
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

import com.jaltetix.Constants;
import com.jaltetix.R;
import com.jaltetix.api.RequestMeth;
import com.jaltetix.http.Events;
import com.jaltetix.http.OnRequestListener;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.model.respond.AccountBalanceAPI;
import com.jaltetix.utils.Tool;
import com.jaltetix.view.CustomAlertDialog;

import java.util.HashMap;

public class WalletActivity extends BaseActivity {
    @Bind(R.id.action_bar_iv_back)
    ImageView actionBarIvBack;
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.line1)
    RelativeLayout line1;
    @Bind(R.id.integral)
    TextView integral;
    @Bind(R.id.line2)
    RelativeLayout line2;
    @Bind(R.id.account_balance_value)
    TextView accountBalanceValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come before initView and requestBalance, since both write to bound fields
        // that are null until then.
        ButterKnife.bind(this);
        initView();
        requestBalance();
    }

    /**
     * One handler serves four ids; an id outside the switch is ignored by the default branch.
     */
    @OnClick({R.id.action_bar_iv_back, R.id.line1, R.id.line2, R.id.account_balance_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.line1:
                toActivity(AppliedInvoicesActivity.class, false);
                break;
            case R.id.line2:
                toActivity(MyIntegralActivity.class, false);
                break;
            case R.id.account_balance_detail:
                initDialog();
                break;
            default:
                break;
        }
    }

    public void initView() {
        actionBarTvTitle.setText("钱包");
    }

    /**
     * Posts the stored login token and a platform value to the balance endpoint;
     * AccountBalanceAPI.class is handed to httpUtils along with the listener.
     */
    private void requestBalance() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", ShareManager.getString(Constants.SM_TOKEN));
        params.put("platform", "2");
        httpUtils.post("Member/getBalance", params, new Events(RequestMeth.getBalance), new OnRequestListener() {
            @Override
            public void success(Events<Enum<?>> e, Object o, String msg) {
                // The success payload is cast straight to DataBean, so a response of any other
                // shape throws here.
                AccountBalanceAPI.DataBean data = (AccountBalanceAPI.DataBean) o;
                // The money string is parsed as a double, so a non-numeric or null value throws.
                // The result is formatted to two decimals and prefixed with the yuan sign.
                accountBalanceValue.setText("￥" + Tool.formatDecimal(Double.parseDouble(data.getMoney()), 2));
            }

            @Override
            public void fail(Events<Enum<?>> e, Object o) {
                com.jaltetix.http.Error error = (com.jaltetix.http.Error) o;
                showMsg(error.getMsg());
                // After the message is shown, the error also goes to toLogin.
                toLogin(error);
            }
        }, AccountBalanceAPI.class);
    }

    /**
     * The shared dialogBuilder is reconfigured on every call, so texts from another dialog do not
     * carry over. Both buttons only dismiss it.
     */
    private void initDialog() {
        dialogBuilder.setTitleStr("提示")
                .setContentStr("账户余额来源于向平台申请储值，更多优惠请联系客服！")
                .setCancelStr("关闭")
                .setConfirmStr("我知道了");
        dialogBuilder.setBtnClickListener(new CustomAlertDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                dialogBuilder.dismiss();
            }
        }, new CustomAlertDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                dialogBuilder.dismiss();
            }
        }).show();
    }
}

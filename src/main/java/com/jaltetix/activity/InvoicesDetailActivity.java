/*
 * Shows one invoice from the history list, passed whole as the "invoice" extra, and offers two
 * actions on it. initData fills the text views from that invoice; when postage is paid it shows
 * the payment method and amount and hides the submit button. onClick uses the same stored invoice.
 * The related row opens RelatedTravelActivity with the invoice's order list, and the submit button
 * opens PostagePayActivity with the invoice id and empty price fields.
 */
package com.jaltetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltetix.R;
import com.jaltetix.model.respond.HistoryInvoicesAPI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class InvoicesDetailActivity extends BaseActivity {
    @Bind(R.id.action_bar_tv_title)
    TextView actionBarTvTitle;
    @Bind(R.id.co_title)
    TextView coTitle;
    @Bind(R.id.invoice_content)
    TextView invoiceContent;
    @Bind(R.id.cost)
    TextView cost;
    @Bind(R.id.receiver)
    TextView receiver;
    @Bind(R.id.phone_number)
    TextView phoneNumber;
    @Bind(R.id.pre_address)
    TextView preAddress;
    @Bind(R.id.detail_address)
    TextView detailAddress;
    @Bind(R.id.postage_type)
    TextView postageType;
    @Bind(R.id.related_detail)
    TableRow relatedDetail;
    /**
     * Set in initData and read in onClick, so both click branches need it to be non-null.
     */
    private HistoryInvoicesAPI.DataBean.ListBean invoice;
    @Bind(R.id.billing_submit)
    TextView billing_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick({R.id.action_bar_iv_back, R.id.billing_submit, R.id.related_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_iv_back:
                finishActivity();
                break;
            case R.id.related_detail:
                List<HistoryInvoicesAPI.DataBean.ListBean.OrderListBean> orderList = invoice.getOrderList();
                HashMap<String, Serializable> map = new HashMap<>();
                // The cast lets the list go into the Serializable extras map; it throws if the
                // list object is not Serializable.
                map.put("orderList", (Serializable) orderList);
                toActivity(RelatedTravelActivity.class, map, false);
                break;
            case R.id.billing_submit:
                HashMap<String, Serializable> maps = new HashMap<>();
                maps.put("id", invoice.getId());
                // price and offPrice are sent as empty strings; only the id comes from the
                // invoice.
                maps.put("price", "");
                maps.put("offPrice", "");
                toActivity(PostagePayActivity.class, maps, true);
                break;
        }
    }

    private void initView() {
        actionBarTvTitle.setText("发票详情");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            invoice = (HistoryInvoicesAPI.DataBean.ListBean) intent.getSerializableExtra("invoice");
            coTitle.setText(invoice.getHeader());
            invoiceContent.setText(invoice.getContent());
            cost.setText(invoice.getPrice());
            receiver.setText(invoice.getReceiver());
            phoneNumber.setText(invoice.getMobile());
            preAddress.setText(invoice.getAddress());
            detailAddress.setText(invoice.getStreet_address());

            // Pay status "1" takes the paid branch and hides the submit button; any other status
            // shows the unpaid text and the submit button.
            if (invoice.getPay_status().equals("1")) {
                billing_submit.setVisibility(View.GONE);
                // pay must parse as an integer or this throws. Codes 1, 2 and 5 each get a label
                // with the pay price appended, for example code 2 with price 10 shows "支付宝/10元";
                // any other code leaves postageType unchanged.
                switch (Integer.parseInt(invoice.getPay())) {
                    case 1:
                        postageType.setText("微信/" + invoice.getPay_price() + "元");
                        break;
                    case 2:
                        postageType.setText("支付宝/" + invoice.getPay_price() + "元");
                        break;
                    case 5:
                        postageType.setText("货到付/" + invoice.getPay_price() + "元");
                        break;
                }
            } else {
                postageType.setText("尚未支付");
                billing_submit.setVisibility(View.VISIBLE);
            }


        }

    }
}

/*
 * Lists the trips of one invoice, one row per trip showing time, start, destination and cost. Rows
 * reuse the invoice row layout with its choose icon hidden. Nothing can be selected, and the back
 * arrow closes the screen.
 */
package com.jaltetix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltetix.R;
import com.jaltetix.adapter.SimpleBaseAdapter;
import com.jaltetix.model.respond.HistoryInvoicesAPI;
import com.jaltetix.utils.Tool;

import java.util.List;

/**
 * 关联行程: the trips of one invoice, handed in as "orderList" by InvoicesDetailActivity.
 */
public class RelatedTravelActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_travel);
        ((TextView) findViewById(R.id.action_bar_tv_title)).setText("关联行程");
        findViewById(R.id.action_bar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // The extra must hold a serialized List of OrderListBean, and the unchecked cast relies on
        // that.
        List<HistoryInvoicesAPI.DataBean.ListBean.OrderListBean> orders =
                (List<HistoryInvoicesAPI.DataBean.ListBean.OrderListBean>) getIntent().getSerializableExtra("orderList");
        ((ListView) findViewById(R.id.list)).setAdapter(
                new SimpleBaseAdapter<HistoryInvoicesAPI.DataBean.ListBean.OrderListBean>(this, orders) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A row is inflated only when no recycled one is offered, and the icon is
                        // hidden only then, because a recycled row keeps that visibility.
                        if (convertView == null) {
                            convertView = layoutInflater.inflate(R.layout.invoice_item, null);
                            convertView.findViewById(R.id.choose_icon).setVisibility(View.GONE);
                        }
                        // mDatas is the list handed to SimpleBaseAdapter, which is the orders from
                        // the intent.
                        HistoryInvoicesAPI.DataBean.ListBean.OrderListBean order = mDatas.get(position);
                        ((TextView) convertView.findViewById(R.id.time)).setText(Tool.secondsToTime(order.getTimes(), Tool.TO_MMDDHHMM));
                        ((TextView) convertView.findViewById(R.id.from)).setText(order.getFromwhere());
                        ((TextView) convertView.findViewById(R.id.to)).setText(order.getTowhere());
                        ((TextView) convertView.findViewById(R.id.cost)).setText("" + Tool.formatDecimal(Double.parseDouble(order.getPrice()) / 100, 2));
                        return convertView;
                    }
                });
    }
}

/*
 * Supplies the rows of an invoice history list. It builds on SimpleBaseAdapter and uses that
 * class's mDatas, mContext and layoutInflater. Each row shows a header, content, a price followed
 * by 元, and a coloured postage status label. Only rows whose pay status is "0" show a button,
 * which opens PostagePayActivity for that invoice's id. Recycled rows read back the holder stored
 * in their tag, so their views are not bound again.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.activity.PostagePayActivity;
import com.jaltetix.model.respond.HistoryInvoicesAPI;

import java.util.List;

public class HistoryInvoicesAdapter extends SimpleBaseAdapter<HistoryInvoicesAPI.DataBean.ListBean> {
    /**
     * Holds the holder of the last row drawn and is overwritten on each getView call.
     */
    private ViewHolder viewHolder;

    public HistoryInvoicesAdapter(Context context, List<HistoryInvoicesAPI.DataBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.history_invoices_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HistoryInvoicesAPI.DataBean.ListBean bean = mDatas.get(position);
        viewHolder.titleValue.setText(bean.getHeader());
        viewHolder.contentValue.setText(bean.getContent());
        // The price is appended as it comes: a price of 12.5 reads "12.5 元".
        viewHolder.costValue.setText(bean.getPrice()+" 元");

        // This is a switch on a String, so a null pay status throws NullPointerException. Every
        // value other than "0" takes the paid branch.
        switch (bean.getPay_status()){
            case "0":
                viewHolder.billing_submit.setVisibility(View.VISIBLE);
                // A new listener is set on every bind so that a recycled row's button opens the
                // invoice it shows now. Because bean is final, the listener can capture it.
                viewHolder.billing_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,PostagePayActivity.class);
                        intent.putExtra("id",bean.getId());
                        // price and offPrice are sent as empty strings; id is the only extra with
                        // a value.
                        intent.putExtra("price","");
                        intent.putExtra("offPrice","");
                        mContext.startActivity(intent);
                    }
                });
                viewHolder.pay_status.setText(Html.fromHtml("<font color='#feb624'>未支付邮费</font>"));
                break;
            default:
                // INVISIBLE, unlike GONE, keeps the button's space, so paid and unpaid rows keep
                // the same layout.
                viewHolder.billing_submit.setVisibility(View.INVISIBLE);
                viewHolder.pay_status.setText(Html.fromHtml("<font color='#006030'>已支付邮费</font>"));
                break;
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title_value)
        TextView titleValue;
        @Bind(R.id.content_value)
        TextView contentValue;
        @Bind(R.id.cost_value)
        TextView costValue;
        @Bind(R.id.billing_submit)
        TextView billing_submit;
        @Bind(R.id.pay_status)
        TextView pay_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * List adapter for finished or cancelled parking orders. getView recycles rows through a tagged
 * ViewHolder and fills in name, times and payment. The status decides which pair of labels and
 * timestamps is shown. A tap on the row opens CompleteInfoActivity with the order's fields as
 * intent extras.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.activity.CompleteInfoActivity;
import com.jaltetix.model.CompleteInfoAPI;
import com.jaltetix.utils.TimeUtils;

import java.util.List;

public class CompleteListViewAdapter extends SimpleBaseAdapter {
    private ViewHolder viewHolder;
    //父级数据对象dataBean 子级数据对象 listBean
    private Context context;

    public CompleteListViewAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.complete_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the item for this position.
        final CompleteInfoAPI.DataBean.ListBean listBean = (CompleteInfoAPI.DataBean.ListBean) mDatas.get(position);
        viewHolder.completeparkname.setText(listBean.getSname());
        // Status "2" restores the layout's own labels and shows in/out times. Status "-1" shows
        // reservation and cancel times under its own labels. Any other status changes none of
        // these four views, so a recycled row keeps its earlier texts. A null status throws.
        if (listBean.getStatus().equals("2")) {
            viewHolder.complete_textviewone.setText(viewHolder.labelOne);
            viewHolder.complete_textviewtwo.setText(viewHolder.labelTwo);
            viewHolder.completeparkgoon.setText(TimeUtils.getStrTime(listBean.getIn_time()));
            viewHolder.completeparkgoout.setText(TimeUtils.getStrTime(listBean.getOut_time()));
        } else if (listBean.getStatus().equals("-1")) {
            viewHolder.complete_textviewone.setText("预约时间：");
            viewHolder.complete_textviewtwo.setText("取消时间：");
            viewHolder.completeparkgoon.setText(TimeUtils.getStrTime(listBean.getPre_time()));
            viewHolder.completeparkgoout.setText(TimeUtils.getStrTime(listBean.getOff_time()));
        }
        viewHolder.completeparkpay.setText(listBean.getPayment());
        // A new listener is set on every bind so a recycled row opens the item now at its
        // position, not the one it showed before.
        viewHolder.completelistitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompleteInfoActivity.class);
                intent.putExtra("name", listBean.getSname());
                intent.putExtra("goon", listBean.getIn_time());
                intent.putExtra("goout", listBean.getOut_time());
                intent.putExtra("pay", listBean.getAmount());
                intent.putExtra("address", listBean.getAddress());
                intent.putExtra("aname", listBean.getAname());
                intent.putExtra("pname", listBean.getPname());
                intent.putExtra("parktime", listBean.getUse_time());
                // pre_time is sent twice, under "pbook" and "pretime".
                intent.putExtra("pbook", listBean.getPre_time());
                intent.putExtra("sttt", listBean.getStatus());
                intent.putExtra("sopay", listBean.getPayment());
                intent.putExtra("pretime", listBean.getPre_time());
                intent.putExtra("offtime", listBean.getOff_time());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.complete_parkname)
        TextView completeparkname;
        @Bind(R.id.complete_parkgoon)
        TextView completeparkgoon;
        @Bind(R.id.complete_parkgoout)
        TextView completeparkgoout;
        @Bind(R.id.complete_parkpay)
        TextView completeparkpay;
        @Bind(R.id.complete_textviewone)
        TextView complete_textviewone;
        @Bind(R.id.complete_textviewtwo)
        TextView complete_textviewtwo;
        @Bind(R.id.complete_list_item)
        LinearLayout completelistitem;
        /**
         * Copies of the layout's label texts, taken once when the holder is created. The "-1"
         * branch overwrites the labels on the view, and status "2" restores them from these
         * copies.
         */
        CharSequence labelOne;
        CharSequence labelTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This must run right after binding, before any setText, or the copies would hold
            // another row's labels.
            labelOne = complete_textviewone.getText();
            labelTwo = complete_textviewtwo.getText();
        }
    }

}

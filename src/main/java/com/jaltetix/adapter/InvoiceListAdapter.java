/*
 * Supplies the rows of a selectable invoice list and marks each row with an on or off icon. The
 * constructor registers a callback with SelectInvoicesActivity. When that callback receives the
 * selected beans, the adapter copies them into pos and redraws, and getView then marks a row as
 * chosen when pos contains its bean. Each getView call also passes the row's month to a static
 * IChangeMonth callback, so setChangeMonth must be called before any row is drawn.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.activity.SelectInvoicesActivity;
import com.jaltetix.interfaces.InvoiceList;
import com.jaltetix.model.respond.InvoicesListAPI;
import com.jaltetix.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends SimpleBaseAdapter<InvoicesListAPI.DataBean.ListBean> {

    private ViewHolder viewHolder;
    /**
     * Holds the currently selected beans. Membership is checked with contains, so a match depends
     * on ListBean's equals.
     */
    private List<InvoicesListAPI.DataBean.ListBean> pos = new ArrayList<>();
    /**
     * This field is static, so one callback is shared by every instance. It is null until
     * setChangeMonth is called, and getView throws NullPointerException if that has not happened.
     */
    private static InvoiceList.IChangeMonth changeMonth;

    public InvoiceListAdapter(Context context, List<InvoicesListAPI.DataBean.ListBean> datas) {
        super(context, datas);
        ((SelectInvoicesActivity) context).setSelectInvoiceOrder(new InvoiceList.ISelectInvoiceOrder() {
            @Override
            public void itemSelected(List<InvoicesListAPI.DataBean.ListBean> positions) {
                // Clearing before adding replaces the selection instead of growing it.
                // notifyDataSetChanged then redraws the rows so their icons follow the new set.
                pos.clear();
                pos.addAll(positions);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.invoice_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InvoicesListAPI.DataBean.ListBean bean = mDatas.get(position);
        // Both branches set an icon, so a recycled row never keeps the previous bean's mark.
        if (pos.contains(bean)) {
            viewHolder.chooseIcon.setImageResource(R.mipmap.choose_on);
        } else {
            viewHolder.chooseIcon.setImageResource(R.mipmap.choose_off);
        }
        viewHolder.time.setText(Tool.secondsToTime(bean.getTimes(), Tool.TO_MMDDHHMM));
        viewHolder.from.setText(bean.getFromwhere());
        viewHolder.to.setText(bean.getTowhere());
        // The price string is parsed as a double, divided by 100 and formatted to two places; for
        // example, "1250" becomes 12.5 before formatting. A price that is not numeric throws
        // NumberFormatException.
        viewHolder.cost.setText("" + Tool.formatDecimal(Double.parseDouble(bean.getPrice()) / 100, 2));
        // The month is sent on every draw, so the last value set comes from whichever row was
        // drawn last.
        changeMonth.setMonth(Tool.seconds2TimeValue(bean.getTimes(), Tool.TO_MTH) + "");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.choose_icon)
        ImageView chooseIcon;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.from)
        TextView from;
        @Bind(R.id.to)
        TextView to;
        @Bind(R.id.yuan)
        TextView yuan;
        @Bind(R.id.cost)
        TextView cost;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces the single callback shared by all instances.
     */
    public static void setChangeMonth(InvoiceList.IChangeMonth ichangeMonth) {
        changeMonth = ichangeMonth;
    }
}

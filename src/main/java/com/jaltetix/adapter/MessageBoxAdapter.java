/*
 * Feeds a list of message box entries to an AdapterView, one row per entry showing its title,
 * content and a short modification time. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag, so each row is inflated and bound only once.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jaltetix.R;
import com.jaltetix.model.respond.MessageBoxAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageBoxAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder viewHolder;
    private ArrayList<MessageBoxAPI.DataBean> messageDatas = new ArrayList<>();
    private MessageBoxAPI.DataBean messageData;

    public MessageBoxAdapter(Context context, ArrayList<MessageBoxAPI.DataBean> messageDatas) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show up once the adapter
        // is told the data changed.
        this.messageDatas = messageDatas;
        Log.i("bug", "adapter is entry!");
    }

    @Override
    public int getCount() {
        return messageDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return messageDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i("bug", "getView is entry!");
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        messageData = messageDatas.get(position);
        // modified holds Unix seconds as text, and multiplying by 1000 gives milliseconds; for
        // example "90" becomes 90000 ms, which is 00:01:30 past the epoch in UTC. Non-numeric text
        // makes Long.parseLong throw.
        Date date = new java.util.Date(Long.parseLong(messageData.getModified()) * 1000L);
        // Formats in the device's default time zone as month-day and 24-hour time, for example
        // 03-05 14:07.
        SimpleDateFormat prossFormat = new SimpleDateFormat("MM-dd HH:mm");
        String message_time = prossFormat.format(date);
        viewHolder.messageTvDate.setText(message_time);
        viewHolder.messageTvTitle.setText(messageData.getTitle());
        viewHolder.messageTvTips.setText(messageData.getContent());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.message_iv_type)
        ImageView messageIvType;
        @Bind(R.id.message_tv_title)
        TextView messageTvTitle;
        @Bind(R.id.new_message)
        ImageView newMessage;
        @Bind(R.id.message_tv_tips)
        TextView messageTvTips;
        @Bind(R.id.message_tv_date)
        TextView messageTvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

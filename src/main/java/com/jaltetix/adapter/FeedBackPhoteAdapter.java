package com.jaltetix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the feedback and complaint screens. Item 0 is the "添加图片" cell that opens the
 * picker; the others are paths of picked photos, shown as thumbnails. The screen's own list is
 * the backing data, and addItem appends to it up to three photos.
 */
public class FeedBackPhoteAdapter extends SimpleBaseAdapter<String> {

    private static final int MAX_PHOTOS = 3;
    private static final int THUMB_SIZE = 240;

    public FeedBackPhoteAdapter(Context context, ArrayList<String> datas) {
        super(context, datas);
    }

    @Override
    public void addItem(List<String> datas) {
        if (datas == null || datas.size() < 1) return;
        for (String path : datas) {
            if (mDatas.size() > MAX_PHOTOS) break;
            mDatas.add(path);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.feedback_photo_item, parent, false);
            holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.feedback_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.photo.setImageResource(R.mipmap.feedback_add_photo);
        } else {
            holder.photo.setImageBitmap(thumbnail(mDatas.get(position)));
        }
        return convertView;
    }

    /**
     * Decodes the picture at path scaled down by a power of two to about THUMB_SIZE pixels; null
     * when it can't be read.
     */
    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    class ViewHolder {
        private ImageView photo;
    }
}

/*
 * Builds a new AdPager for each position from its image address and adds it to the container. The
 * page view itself is returned as the page key. That is why isViewFromObject compares identity and
 * destroyItem removes that same object.
 */
package com.jaltetix.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.view.ADPager.AdPager;

import java.util.List;

/**
 * 广告轮播：one AdPager per image address.
 */
public class ADAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;

    public ADAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the page count follows its current size.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdPager page = new AdPager(context, urls.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

package com.jaltetix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片加载 through universal-image-loader (set up in YueXingApplication).
 */
public class LodImageUtil {

    /** With the application's default images for loading, failure and an empty address. */
    public static void display(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void display(String url, ImageView imageView, Context context, int loadingRes, int failRes, int emptyRes) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
                .showImageOnFail(failRes).showImageForEmptyUri(emptyRes).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}

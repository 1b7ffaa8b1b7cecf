/*
 * Sets up process-wide services once, when the app starts: ShareManager storage, the server base
 * URL, the xUtils framework, the image cache folder, and Universal Image Loader with default
 * display options. onCreate runs these steps in order. ShareManager.init has to come before the
 * put calls, and the cache folder is created before the loader is configured. The class also holds
 * a single Fragment reference that other code can get and set.
 */
package com.jaltetix;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jaltetix.manager.ShareManager;
import com.jaltetix.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class YueXingApplication extends Application {

    /**
     * A single slot shared through getFragment and setFragment. The application outlives its
     * activities, so a Fragment stored here stays referenced until it is replaced or set to null.
     */
    private Fragment fragment;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the ShareManager.put calls below, which write into the storage it
        // prepares.
        ShareManager.init(this.getApplicationContext());
        // 服务器地址：one setting, the base_url string
        String baseUrl = getString(R.string.base_url);
        // The URL is kept both in storage and in the static Constants.BASE_URL, so code can read
        // it from either place.
        ShareManager.put(Constants.PREF_BASEURL, baseUrl);
        Constants.BASE_URL = baseUrl;

        x.Ext.init(this);
        x.Ext.setDebug(false); // 关闭debug日志

        // 创建文件夹
        createFolder();
        // Shows the launcher icon while loading, on failure and for an empty URI. Images are
        // cached in memory and on disk. Each view is cleared before a load so a recycled view does
        // not flash its old image. Corners are rounded by the image_round dimension, in pixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher).showImageForEmptyUri(R.mipmap.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(getResources().getDimensionPixelOffset(R.dimen.image_round)))
                .build();

        // The memory cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes (5 MB). These options
        // become the default for every display call that passes none of its own.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheSize(5 * 1024 * 1024)
                .defaultDisplayImageOptions(options).build();
        // Universal Image Loader throws if it is used before init, so this must finish before any
        // screen loads an image.
        ImageLoader.getInstance().init(config);
        //存放轮播广告标志位
        ShareManager.put(Constants.SM_AD_TAG, "true");
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 创建文件夹
     */
    private void createFolder() {
        // The list currently holds only the image cache path; each File added here is created at
        // startup if it is missing.
        List<File> files = new ArrayList<File>();
        files.add(new File(FileUtils.getCacheImgPath(this)));
        for (File f : files) {
            if (!f.exists()) {
                // mkdirs also creates any missing parent folders.
                f.mkdirs();
            }
        }
    }

}

package com.jaltetix.utils;

import android.content.Context;

import com.jaltetix.Constants;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {

    /**
     * 图片缓存目录 yuexing/pictureCache/ under the app's external files, or its cache when there is none
     */
    public static String getCacheImgPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getCacheDir();
        }
        return new File(root, Constants.MEMORY_FOLDER + Constants.MEMORY_CACHE_PICTURE).getAbsolutePath() + "/";
    }
}

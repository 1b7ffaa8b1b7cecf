/*
 * Lets the user pick pictures through the system content picker and returns them as local file
 * paths. startPick saves the application context and the limit in static fields and launches the
 * chooser. The caller's onActivityResult then passes the result to onActivityResult here, which
 * reads those fields, copies each picked picture to a file and reports through a PickHandler. The
 * two calls must therefore run in that order within the same process.
 */
package com.jaltetix.utils.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jaltetix.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片选择：交给系统的图库（ACTION_GET_CONTENT），选中的图片以本地文件路径交回
 */
public class PhotoPickUtilsSelf {

    public static final int REQUEST_CODE = 233;

    private static Context context;
    private static int maxCount;

    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos);

        void onPreviewBack(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();
    }

    /**
     * @param selected 已选的图片（不会再次选中）
     * @param max      本次最多可选几张
     */
    public static void startPick(Activity activity, ArrayList<String> selected, int max) {
        // The application context outlives the activity, which matters because toPath uses it
        // after the picker returns.
        context = activity.getApplicationContext();
        maxCount = max;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Multiple selection is offered only when more than one picture is allowed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE);
    }

    /**
     * Handles only the picker's own request code; every other result is left to its caller.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // Backing out of the picker, or a result without data, counts as a cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            handler.onPickCancle();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Several pictures come as ClipData; a single one may come only as the data uri.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> photos = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                // Pictures beyond the limit are dropped: with max 3 and five picked, the first
                // three are kept.
                if (photos.size() >= maxCount) {
                    break;
                }
                photos.add(toPath(uri));
            }
        } catch (IOException e) {
            // One unreadable picture fails the whole pick; paths already copied are not returned.
            handler.onPickFail("图片读取失败");
            return;
        }
        if (photos.isEmpty()) {
            handler.onPickCancle();
        } else {
            handler.onPickSuccess(photos);
        }
    }

    /**
     * A file uri is its path; a content uri is copied into the picture cache.
     */
    private static String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(FileUtils.getCacheImgPath(context));
        dir.mkdirs();
        // The current time and the uri's hash keep file names apart between picks.
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + uri.hashCode() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream: " + uri);
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until the stream ends.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}

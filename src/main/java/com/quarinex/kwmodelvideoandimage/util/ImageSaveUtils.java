/*
 * Saves bitmaps either as JPEG files at a given path or into the device album through MediaSaver.
 * It builds timestamped file names and can show result toasts through the AppContainer toast.
 */
package com.quarinex.kwmodelvideoandimage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.component.core.AppContainer;

import com.quarinex.component.util.MediaSaver;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ImageSaveUtils {
    public static final String APP_TAG = "sampleshop";
    public static final String BRAND_TAG = "samplebrand";

    /**
     * 保存图片，返回图片是否压缩写入成功
     */
    public static boolean saveBitmap(String filename, Bitmap b) {
        // A null bitmap returns false without creating a file.
        if (b == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filename);
            // Quality 100 on the JPEG path gives the least compression; result stays false if the
            // file cannot be opened.
            result = b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Flush and close run even when compress throws, and a close failure is only logged
            // and does not change the result.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static Boolean saveBitmapWithToast(Context context, Bitmap bitmap, boolean isToast) {
        return saveImage(context, bitmap, false, isToast);
    }

    /**
     * The album folder is APP_TAG and the name starts with kw; the Boolean result matches the
     * saver's success and never comes back null.
     */
    private static Boolean saveImage(Context context, Bitmap bitmap, boolean threadRun, boolean isToast) {
        String daBaoName = APP_TAG;
        String try_name = "kw";
        String fileName = FileNameUtils.buildFileName(".jpg", try_name);
        if (MediaSaver.INSTANCE.saveBitmapToAlbum(context, bitmap, daBaoName, fileName)) {
            if (isToast) {
                ToastUtils.showToast(context, "图片保存成功");
            }
            return true;
        }
        if (isToast) {
            ToastUtils.showToast(context, "图片保存失败");
        }
        return false;
    }

    public static class FileNameUtils {

        public static String buildFileName(String type, String appTag) {
            // Name is prefix plus underscore, millis and a random 0–999 with no padding, then
            // type; for time 1000, random 7 and ".jpg" this gives "kw_10007.jpg".
            return (TextUtils.isEmpty(appTag) ? "" : appTag + "_") + System.currentTimeMillis() + (new Random().nextInt(1000)) + type;
        }
    }

    public static class ToastUtils {

        public static void showToast(Context context, String content) {
            // When there is no container or toast, nothing is shown and no error is raised.
            if (AppContainer.getInstance() != null && AppContainer.getInstance().getToast() != null) {
                AppContainer.getInstance().getToast().show(context, content);
            }
        }

        public static void showToastRes(Context context, int content) {
            if (AppContainer.getInstance() != null && AppContainer.getInstance().getToast() != null) {
                AppContainer.getInstance().getToast().show(context, content);
            }
        }
    }
}

/*
 * Recognises article detail URLs and extracts their id, and loads or saves bitmaps. isDetailUrl
 * gates getDetailId. The loaders decode an image scaled to a target size, which defaults to the
 * screen size. saveTempBitmap writes a bitmap to a uniquely named JPEG in the temp directory and
 * returns its file URI.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.component.bitmap.BitmapDecoder;

public class BitmapUtils {

    public static String getDetailId(String url) {
        if(isDetailUrl(url)) {
            int begin = 0;
            // 9 and 8 are the lengths of /cdetail/ and /detail/, so begin points just past the
            // prefix. The id runs to the first ? or to the end of the string, so
            // .../detail/123?a=1 gives 123.
            if(url.indexOf("/cdetail/") > 0) {
                begin = url.indexOf("/cdetail/") + 9;
            } else {
                begin = url.indexOf("/detail/") + 8;
            }
            int end = url.indexOf("?");
            return url.substring(begin, end < 0 ? url.length() : end);
        }
        return null;
    }

    public static boolean isDetailUrl(String url) {
        if(TextUtils.isEmpty(url)) return false;

        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if(path != null && (path.startsWith("/cdetail/") || path.startsWith("/detail/"))) {
            // Hosts match case-insensitively against two fixed article hosts, or against "article"
            // plus the configured domain. An empty domain adds no match.
            if("article.haiziwang.com".equalsIgnoreCase(uri.getHost())) {
                return true;
            } else if("article.cekid.com".equalsIgnoreCase(uri.getHost())) {
                return true;
            } else {
                String domain = AppPreferences.getDomain();
                if(!TextUtils.isEmpty(domain) && ("article" + domain).equalsIgnoreCase(uri.getHost())) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public static Bitmap loadScreenBitmap(Context context, Uri selectedImage) {
        return loadBitmap(context, selectedImage, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
    }

    public static Bitmap loadBitmap(Context context, Uri selectedImage, int width, int height) {
        return BitmapDecoder.decodeFileDescriptorScaled(UriUtils.resolve(context, selectedImage), width, height);
    }

    public static Uri saveTempBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        String path = createTempImagePath();
        Uri uri = Uri.parse("file://" + path);
        ImageFileUtils.compressToFile(path, bitmap);
        // Recycling comes after compressToFile because compression still reads the bitmap's
        // pixels.
        if (recycle) {
            bitmap.recycle();
        }
        return uri;
    }

    public static String createTempImagePath() {
        return FileUtils.getFilePath(FileUtils.TEMP_DIR_NAME, FileUtils.buildUniqueFileName(".jpg", "pic"));
    }
}

/*
 * Writes bitmaps to disk as JPEG files and reads image dimensions without decoding pixels.
 * compressToFile is the shared writer. saveBitmapToAlbum picks a unique path under the root
 * directory, writes through compressToFile, can show a success or failure toast, and then asks the
 * media scanner to index the saved file.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {

    /**
     * Writes JPEG at quality 100. Returns false for a null bitmap, when the file cannot be opened,
     * or when compress reports failure. The stream is flushed and closed in finally, even after a
     * failed write.
     */
    public static boolean compressToFile(String path, Bitmap bitmap) {

        if (bitmap == null) {
            return false;
        }
        FileOutputStream fos = null;
        boolean isOK = false;
        try {
            fos = new FileOutputStream(path);
            isOK = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {

            if (fos != null) {
                try {

                    fos.flush();
                    fos.close();

                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

        }
        return isOK;
    }

    public static Boolean saveBitmapToAlbum(Context context, Bitmap bitmap, boolean showToast) {
        // Delegates to the four-argument overload with addTimeStamp set to false.
        return saveBitmapToAlbum(context, bitmap, false, showToast);
    }

    public static Boolean saveBitmapToAlbum(Context context, Bitmap bitmap, boolean addTimeStamp,
                                          boolean showToast) {
        // Creates the root directory and any parents before the path is built, so the write has an
        // existing folder to land in.
        File cachePath = new File(FileUtils.ROOT_DIR_NAME);
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        String fileName = FileUtils.buildUniqueFileName(".jpg", "kw");
        String pathName = FileUtils.getOrCreateFilePath(FileUtils.ROOT_DIR_NAME, fileName, addTimeStamp);
        // The media scan and the success toast run only when the JPEG was fully written. Otherwise
        // false is returned.
        boolean result = compressToFile(pathName, bitmap);
        if (result) {
            if (showToast) {
                CommonUtils.showToast(context, "图片已保存到\r\n" + pathName);
            }
            scanMediaFile(context, pathName, fileName);
            return true;
        }
        if (showToast) {
            CommonUtils.showToast(context, "图片保存失败");
        }
        return false;
    }

    /**
     * scan media and refresh gallery
     */
    private static void scanMediaFile(Context context, String filePath, String fileName) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                 
                });
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the image header into outWidth and outHeight,
     * with no pixel allocation. An OutOfMemoryError leaves both array entries at 0.
     */
    public static int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inInputShareable = true;
        options.inPurgeable = true;
        int[] size = new int[2];
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            size[0] = options.outWidth;
            size[1] = options.outHeight;
        } catch (OutOfMemoryError e) {
        }
        return size;
    }
}

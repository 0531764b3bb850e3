/*
 * Saves a list of images to the system album on a background thread, then posts one summary toast
 * back through a Handler bound to the calling thread. Each entry is either inline base64 data,
 * which is decoded straight into a bitmap, or an http URL. For a URL, the image is downloaded with
 * Glide and a QR code generated from the bean's qr text is drawn in its bottom-right corner. Every
 * save path returns a boolean, and the worker thread counts these results to choose the message in
 * showSaveResult.
 */
package com.quarinex.ss.util;

import com.quarinex.component.util.DensityUtil;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.Glide;
import com.quarinex.component.util.AppLogger;
import com.quarinex.component.util.ImageQrBean;
import com.quarinex.ss.app.AppLifecycle;

import java.util.Iterator;
import java.util.List;

import qrcode.QrCodeEncoder;

/**
 * desc : 保存图片到系统相册
 */
public class ImageAlbumSaver {

    /**
     * @param imageUrls 包含二维码和背景的图片链接列表
     */
    public static void saveImagesToAlbum(Application app, List<ImageQrBean> imageUrls) {
        // The Handler binds to the caller's Looper, so the caller must run on a thread that has
        // one (such as the main thread), and the toast is shown there.
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int sum = 0;
                int success = 0;
                try {
                    if (imageUrls != null) {
                        // sum counts every list element, so null beans and empty URLs are reported
                        // as failures in the summary.
                        sum = imageUrls.size();
                        for (ImageQrBean bean : imageUrls) {
                            if (bean != null) {
                                String image = bean.getImageurl();
                                boolean flag = false;
                                if (TextUtils.isEmpty(image)) {
                                    flag = false;
                                } else {
                                    // Any value not starting with "http" is treated as base64; for
                                    // "data:image/png;base64,AAAA" only "AAAA" is decoded, while a
                                    // value without the marker is decoded whole.
                                    if (!image.startsWith("http")) {
                                        int index = image.indexOf("base64,");
                                        if (index != -1) {
                                            image = image.substring(index + "base64,".length());
                                        }
                                        flag = saveBase64Image(image);
                                    } else {
                                        // This blocks on the network download, which is acceptable
                                        // because it runs on the worker thread started above.
                                        flag = saveWatermarkedImage(app, image, bean.getQr());
                                    }
                                }
                                if (flag) {
                                    success++;
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    AppLogger.error(ImageAlbumSaver.class.getName(), throwable);
                } finally {
                    // Running in finally means a thrown error still produces a message, built from
                    // the counts reached so far.
                    showSaveResult(handler, sum, success);
                }
            }
        }).start();
    }

    public static void showSaveResult(Handler handler, int sum, int success) {
        final String content;
        if (sum == 0) {
            content = "没有解析到需要保存的图片信息";
        } else if (sum == success) {
            content = "保存到系统相册成功";
        } else if (success == 0) {
            content = "保存到系统相册失败";
        } else {
            // Example: sum 5 and success 3 gives "成功处理3张,失败处理2张".
            content = "成功处理" + success + "张,失败处理" + (sum - success) + "张";
        }
        postToast(handler, content);
    }

    private static void postToast(Handler handler, final String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(AppLifecycle.getInstance().getApplication(), content);
            }
        });
    }

    public static boolean saveWatermarkedImage(Application app, String imageUrl, String qr) {
        try {

            // The blocking get() must not run on the main thread; any load failure throws into the
            // catch below and returns false.
            Bitmap bgBitmap = Glide.with(app).asBitmap().load(imageUrl).submit().get();// 外部调用，已经在一个线程中执行了
            // This is null when QR encoding fails, and the image is then saved without the code.
            Bitmap watermark = loadBitmap(qr);

            Bitmap finalBitmap = overlayBitmap(bgBitmap, watermark);

            boolean result = ImageFileUtils.saveBitmapToAlbum(AppLifecycle.getInstance().getApplication(), finalBitmap, false);

            // Bitmaps are recycled only after the save returns; an exception skips this and
            // returns false.
            bgBitmap.recycle();
            if (watermark != null) {
                watermark.recycle();
            }
            if (finalBitmap != null) {
                finalBitmap.recycle();
            }
            return result;
        } catch (Exception e) {
            CommonUtils.logException(e);
            return false;
        }
    }

    private static Bitmap overlayBitmap(Bitmap bgBitmap, Bitmap watermark) {
        // The output copies the background's size and config, and the watermark's top-left corner
        // is the size difference. Example: a 1080x1920 background with a 300px code draws it at
        // (780, 1620).
        Bitmap finalBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), bgBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);

        // draw background firstly
        if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, new Matrix(), null);
        }

        // draw watermark at the bottom right corner
        if (watermark != null) {
            canvas.drawBitmap(watermark, bgBitmap.getWidth() - watermark.getWidth(),
                    bgBitmap.getHeight() - watermark.getHeight(), null);
        }
        return finalBitmap;
    }

    /**
     * 根据二维码内容生成图片
     */
    public static Bitmap loadBitmap(String fileName) {
        try {
            // 100dp is converted to pixels, giving a square code of 300x300 at density 3.
            int size = DensityUtil.dip2px(AppLifecycle.getInstance().getApplication(), 100.0F);// 固定100dp显示
            return QrCodeEncoder.createQrCode(fileName, size, size);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public static boolean saveBase64Image(String content) {
        try {
            // Malformed base64 throws IllegalArgumentException, which the catch turns into false.
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            boolean result = ImageFileUtils.saveBitmapToAlbum(AppLifecycle.getInstance().getApplication(), bitmap, false);
            // The bitmap is recycled only after the save has returned.
            recycleQuietly(bitmap);
            return result;
        } catch (Throwable throwable) {
            return false;
        }
    }

    private static void recycleQuietly(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}

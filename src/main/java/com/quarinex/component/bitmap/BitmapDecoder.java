package com.quarinex.component.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

/** Reads a picture's EXIF rotation, turns bitmaps upright and decodes pictures scaled down. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The clockwise degrees the EXIF orientation of the file asks for; 0 when none or unreadable. */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            return getExifRotation(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    /** The clockwise degrees the EXIF orientation asks for; 0 when none. */
    public static int getExifRotation(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** A copy of the bitmap turned by the degrees; null for a null bitmap. */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The picture of the descriptor, sampled down by powers of two while it stays at least width x
     * height; null for a null descriptor or an unreadable picture. The descriptor is closed.
     */
    public static Bitmap decodeFileDescriptorScaled(ParcelFileDescriptor pfd, int width, int height) {
        if (pfd == null) {
            return null;
        }
        FileDescriptor fd = pfd.getFileDescriptor();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        try {
            pfd.close();
        } catch (IOException ignored) {
        }
        return bitmap;
    }
}

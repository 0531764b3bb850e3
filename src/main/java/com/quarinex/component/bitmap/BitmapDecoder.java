package com.quarinex.component.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/** Reads a picture's EXIF rotation and turns bitmaps upright. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The clockwise degrees the EXIF orientation of the file asks for; 0 when none or unreadable. */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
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
}

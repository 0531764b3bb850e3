/*
 * Holds one share image as a file path, a Bitmap and a thumbnail byte array, each set on its own.
 * Nothing requires any of them or keeps them consistent with each other, so readers must handle
 * null in each.
 */
package com.quarinex.kwmoduleshare.model;

import android.graphics.Bitmap;

public class ShareImage {
    private String path;
    private Bitmap bitmap;
    private byte[] thumb;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * Asks the system media scanner to index the given files. scanFiles stores the paths and connects;
 * onMediaScannerConnected then submits each path with its MIME type. onScanCompleted counts
 * completions and disconnects once every path has reported.
 */
package com.quarinex.album.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection connection = null;
    private String[] filePaths;
    private String[] mimeTypes;
    private int scanCount = 0;

    /**
     * Media Scanner
     */
    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    /**
     * Media Scan Files If you don't know the mime types, mimeTypes parameter is
     * null
     */
    public void scanFiles(String[] filePaths, String[] mimeTypes) {
        this.filePaths = filePaths;
        this.mimeTypes = mimeTypes;
        connection.connect();
    }

    /**
     * Return the MimeType of url
     */
    public String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    @Override
    public void onMediaScannerConnected() {
        if (filePaths == null) {
            return;
        }
        for (int i = 0; i < filePaths.length; i++) {
            String type = null;
            // A missing or short mimeTypes array falls back to an extension lookup; for example,
            // photo.jpg gives image/jpeg.
            if (mimeTypes != null && mimeTypes.length > i) {
                type = mimeTypes[i];
            }
            if (type == null) {
                type = getMimeType(filePaths[i]);
            }
            connection.scanFile(filePaths[i], type);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanCount++;
        if (scanCount == filePaths.length) {// 全部扫描完毕，断开连接
            connection.disconnect();
            // Resets the counter so the same connection can scan another batch.
            scanCount = 0;
        }
    }

    /**
     * 扫描单个文件
     */
    public void scanFile(Context context, String path) {
        // Builds a separate scanner for each call, so this instance's paths and counter are
        // untouched.
        new MediaScanner(context).scanFiles(new String[]{path}, null);
    }
}

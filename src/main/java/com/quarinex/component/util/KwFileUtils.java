/*
 * Resolves app storage locations from a Context. It prefers the app's external files folder when
 * external storage counts as available and falls back to internal storage otherwise. The
 * Context-taking methods return an empty string or null instead of throwing when the Context is
 * null.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具
 */
public final class KwFileUtils {

    public static final KwFileUtils INSTANCE = new KwFileUtils();

    private KwFileUtils() {}

    public final String getExternalFilePath(Context context) {
        File file = null;
        // If storage counts as available but getExternalFilesDir returns null, no internal
        // fallback is tried and the result is "".
        if (externalStorageMounted()) {
            if (context != null) {
                file = context.getExternalFilesDir(null);
            }
        } else if (context != null) {
            file = context.getFilesDir();
        }
        String path = file == null ? null : file.getAbsolutePath();
        return path == null ? "" : path;
    }

    public final boolean externalStorageMounted() {
        // Non-removable external storage counts as available even when its state is not
        // MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
    }

    public final File getExternalPublicDir(Context context) {
        File pictureFileDir = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictureFileDir;
    }

    public final File getExternalCacheDir(Context context) {
        return context == null ? null : context.getExternalCacheDir();
    }

    /**
     * Unlike the Context overload, this returns the shared public Pictures directory, not a folder
     * owned by the app.
     */
    public final File getExternalPublicDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }
}

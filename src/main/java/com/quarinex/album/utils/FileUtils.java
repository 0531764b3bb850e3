package com.quarinex.album.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the picker keeps camera shots and crops: a directory under the app's pictures directory.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A name made of the prefix, the time and a counter, with the given suffix (".jpg"). */
    public static String generateFileName(String suffix, String prefix) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return (prefix == null ? "" : prefix) + time + (suffix == null ? "" : suffix);
    }

    /** The picker's directory (dirName inside it when given), made when create is set. */
    public static File getAlbumDir(Context context, String dirName, boolean create) {
        File root = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (root == null) {
            root = new File(context.getFilesDir(), "album");
        }
        File dir = TextUtils.isEmpty(dirName) ? root : new File(root, dirName);
        if (create && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static String createFilePath(Context context, String dirName, String fileName) {
        return createFilePath(context, dirName, fileName, true);
    }

    public static String createFilePath(Context context, String dirName, String fileName, boolean create) {
        File dir = getAlbumDir(context, dirName, create);
        return new File(dir == null ? context.getCacheDir() : dir, fileName).getAbsolutePath();
    }
}

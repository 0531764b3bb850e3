/*
 * Static helpers for Android file work: loading a picture as a Bitmap through Glide, checking
 * storage state and write permission, resolving internal, external and cache directories,
 * generating random file names, and reading, writing, closing and deleting files. The external
 * directory getters return null when KwFileUtils reports that storage is not mounted.
 * getCacheDirPath falls back to the internal cache in that case. MediaFilePaths builds its paths
 * on these helpers.
 */
package com.quarinex.component.file;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.quarinex.component.util.KwFileUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class FileUtils {

    /** The picture at url, fetched and decoded (off the main thread); null when it can't be had. */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            // get() waits for the full load and decode with no timeout; a failed load,
            // interruption or any other exception becomes null.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }


    public static boolean hasWriteStoragePermission(Context context) {
        // Anything other than PERMISSION_GRANTED, including a denial, returns false.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSdCardAvailable() {
        try {
            // An exception from the mount check counts as unavailable, so the external getters
            // return null instead of throwing.
            return KwFileUtils.INSTANCE.externalStorageMounted();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 生成文件名
     * @param sufix 后缀名
     */
    public static String generateUniqueName(String sufix) {
        String filename = UUID.randomUUID().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(filename);
        if(sufix != null){
            sb.append(sufix);
        }
        // Dashes are stripped after the suffix is appended, so a dash in the suffix disappears
        // too. Example: a UUID of 36 characters with 4 dashes plus ".jpg" gives 32 hex characters
        // followed by ".jpg", and a null suffix gives just the 32 characters.
        return sb.toString().replaceAll("-", "");
    }

    /**
     * 获取目录的字符串路径
     */
    public static String getDirPath(File dir) {
        if (dir != null) {
            // The trailing separator lets callers append a file name directly: /data/cache becomes
            // /data/cache/.
            return dir.getAbsolutePath()+File.separator;
        }
        return null;
    }

    public static File getInternalFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getInternalCacheDir(Context context){
        return context.getCacheDir();
    }

    /**
     * 缓存目录的路径（以分隔符结尾）：外部存储可用时用外部缓存，否则用内部缓存
     */
    public static String getCacheDirPath(Context context) {
        File dir = getExternalCacheDir(context);
        return getDirPath(dir != null ? dir : getInternalCacheDir(context));
    }

    /**
     * 获取外部存储空间的缓存路径，外部存储空间不可用时返回null
     */
    public static File getExternalCacheDir(Context context) {
        if (isSdCardAvailable()) {
			return context.getExternalCacheDir();
        }
        return null;
    }

    /**
     * 获取app在sd卡上的私有目录
     */
    public static String getExternalFilesDirPath(Context context) {
        return getDirPath(getExternalFilesDir(context));
    }

    /**
     * 获取app在sd卡上的私有目录
     */
    public static File getExternalFilesDir(Context context) {
        if (isSdCardAvailable()) {
            return context.getExternalFilesDir(null);
        }
        return null;
    }

    public static File getPublicDir(String type){
        File file = null;
        if(isSdCardAvailable()){
            // Returns null when storage is not mounted; the public directory is only looked up
            // here, not created.
            file = Environment.getExternalStoragePublicDirectory(type);
        }
        return file;
    }

    /**
     * 关闭流
     */
    public static  void closeAll(Closeable... closeables) {
        // Closes each non-null argument in order. An IOException stops the loop and is rethrown
        // wrapped in a RuntimeException, so later entries are not closed.
        if (closeables != null && closeables.length > 0) {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        throw new RuntimeException(FileUtils.class.getClass().getName(), e);
                    }
                }
            }
        }
    }

    /**
     * 从输入流获取字符串
     */
    public static  String readStreamToString(InputStream is) {
        if (is == null) {
            return null;
        }
        StringBuilder sb = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuilder();
            String line;
            // readLine drops line terminators, so "a\nb" comes back as "ab". A read error is
            // swallowed, and the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
        } finally {
            // The caller's stream is always closed here, and a close failure escapes from closeAll
            // as a RuntimeException.
            closeAll(is);
        }
        return sb == null ? null : sb.toString();
    }

    public static void deleteFile(String path) {
        if(path != null){
            File f = new File(path);
            // Only a path that exists is passed on; a null path does nothing.
            if(f.exists()){
                deleteRecursively(f);
            }
        }
    }


    public static void deleteRecursively(final File f) {
        if(f == null){
            return;
        }
        // Children are deleted before the directory itself because File.delete cannot remove a
        // non-empty directory; a null from listFiles is skipped.
        if(f.isDirectory()){
            File[] listFiles = f.listFiles();
            if(listFiles != null){
                for (int i = 0; i < listFiles.length; i++) {
                    deleteRecursively(listFiles[i]);
                }
            }
        }

        try {
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void writeStringToFile(String string, String path, boolean isAppend) {
        // Null or empty text returns without touching the disk, and so does a null or empty path.
        if (TextUtils.isEmpty(string)) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        // Missing parent folders are created first so that the file and the FileWriter can be
        // opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileWriter writer = null;
        try {
            // With isAppend true the text goes at the end; with false the file is truncated first.
            // Errors are printed rather than thrown, and the writer is closed in finally.
            writer = new FileWriter(path, isAppend);
            writer.write(string);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

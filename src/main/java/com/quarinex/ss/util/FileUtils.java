/*
 * Resolves and creates app directories on external or internal storage, builds file paths inside
 * them, deletes files and caches, and downloads a URL's body into the internal cache. Path helpers
 * chain: getOrCreateFilePath tries the public external subdirectory first, then
 * getFileAbsolutePath, which relies on getOrCreateDir to pick the storage area and create the
 * folder. Results of mkdir, mkdirs, delete and createNewFile are not checked, so callers can
 * receive a path that does not exist. Helpers without a Context use the application held by
 * AppLifecycle.
 */
package com.quarinex.ss.util;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.util.KwFileUtils;
import com.quarinex.ss.app.AppLifecycle;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import splash.config.SplashConfigApi;

public class FileUtils {

    public static final String ROOT_DIR_NAME = "haiziwang";
    public static final String APP_DIR_NAME = "quarinex";
    public static final String LOG_DIR_NAME = "Log";
    public static final String TEMP_DIR_NAME = "bbs_temp";

    /**
     * Returns the app's internal cache directory.
     */
    public static File getAppCacheDir(Context ctx) {
        return ctx.getCacheDir();
    }

    /**
     * sd卡缓存目录，外部存储不可用时返回 null
     *
     * @param ctx
     * @return
     */
    public static File getSdCardCacheDir(Context ctx) {
        // A null result is the signal getQuarinexDir uses to fall back to the internal cache.
        return KwFileUtils.INSTANCE.externalStorageMounted() ? KwFileUtils.INSTANCE.getExternalCacheDir(ctx) : null;
    }

    /**
     * 获取应用的文件夹，sd可用时优先从 sd 中获取，不行再从应用沙盒中获取。
     *
     * @param ctx Context
     * @return File
     */
    public static File getQuarinexDir(Context ctx) {
        File dir = getSdCardCacheDir(ctx);
        if (dir == null) {
            dir = getAppCacheDir(ctx);
        }
        File bottyDir = new File(dir, APP_DIR_NAME);
        if (!bottyDir.exists()) {
            bottyDir.mkdir();
        }
        return bottyDir;
    }

    /**
     * 创建空的文件， 默认sd可用时为 /sdcard/android/data/packageName/cache/quarinex 目录
     *
     * @param ctx      Context
     * @param filename File name
     * @return
     */
    public static File createEmptyFile(Context ctx, String filename) {
        // Any existing file with this name is deleted first so the caller starts empty; if
        // createNewFile throws, the error is logged and the File is returned anyway, possibly not
        // existing on disk.
        File baseDir = getQuarinexDir(ctx);
        File file = new File(baseDir, filename);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            CommonUtils.logException(e);
        }
        return file;
    }

    /**
     * Whether the SDCard is mounted with read-write permissions.
     *
     * @return
     */
    public static boolean isSdCardMounted() {
        return KwFileUtils.INSTANCE.externalStorageMounted();
    }

    /**
     * SDCard缓存根目录路径
     *
     * @return <b>IO<b>SDCard缓存根目录路径
     */
    public static String getSDCardPath() {
        return KwFileUtils.INSTANCE.getExternalFilePath(AppLifecycle.getInstance().getApplication());
    }

    /**
     * 获取图片缓存根目录路径
     *
     * @return <b>IO<b>SDCard缓存根目录路径
     */
    public static String getSdCardSubDirPath(String subPath) {
        // mkdir creates one level only, so a subPath whose parent folders are missing is not
        // created; a null public directory yields null.
        File sdr = KwFileUtils.INSTANCE.getExternalPublicDir(AppLifecycle.getInstance().getApplication());
        if (sdr != null) {
            File subPic = new File(sdr, subPath);
            if (!subPic.exists()) {
                subPic.mkdir();
            }
            return subPic.getAbsolutePath();
        }
        return null;
    }

    /**
     * 获取应用私有数据根目录路径
     *
     * @return <b>IO<b>SDCard缓存根目录路径
     */
    public static String getSDCardExternalFilesDirPath() {
        File sdr = AppLifecycle.getInstance().getApplication().getExternalFilesDir(null);
        if (sdr != null) {
            return sdr.getAbsolutePath();
        }
        return null;
    }

    /**
     * 获取应用私有数据根目录路径
     *
     * @return <b>IO<b>应用数据根目录
     */
    public static String getDataFilesPath() {
        return AppLifecycle.getInstance().getApplication().getFilesDir().getAbsolutePath();
    }

    /**
     * 获取子目录下文件的路径，目录不存在时会创建
     *
     * @param dirname 子目录名称
     * @param path    文件名字
     * @return 文件路径
     */
    public static String getFilePath(String dirname, String path) {
        return getFileAbsolutePath(dirname, path, false);
    }

    /**
     * The public external subdirectory wins whenever getSdCardSubDirPath returns a path, so
     * isPublicPath matters only in the fallback. Example: dirname "img", path "a.jpg" gives the
     * public directory plus "/img/a.jpg". Only the folder is created, never the file.
     */
    public static String getOrCreateFilePath(String dirname, String path, boolean isPublicPath) {
        //优先使用相册目录
        String absolutePath = getSdCardSubDirPath(dirname);
        if (!TextUtils.isEmpty(absolutePath)) {
            if (!TextUtils.isEmpty(path)) {
                absolutePath += File.separator + path;
            }
            return absolutePath;
        }
        return getFileAbsolutePath(dirname, path, isPublicPath);
    }

    /**
     * getOrCreateDir(dirname).getAbsolutePath + / + path
     *
     * @param dirname
     * @param path
     * @return
     */
    public static String getFileAbsolutePath(String dirname, String path, boolean isPublicPath) {
        String absolutePath = getOrCreateDir(dirname, isPublicPath).getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            absolutePath += File.separator + path;
        }
        return absolutePath;
    }

    /**
     * Before call it, if the directory not exists, it will be created.
     *
     * @param dirname 子目录名称
     * @return dir File object
     */
    public static File getOrCreateDir(String dirname, boolean isPublicPath) {
        String path = null;
        // Mounted and public uses the external file path plus "/quarinex"; mounted and private
        // uses the external files directory; unmounted always uses internal files storage and
        // ignores isPublicPath.
        if (isSdCardMounted()) {
            if (isPublicPath) {
                // 公共区域，应用卸载后不会被删除的
                path = FileUtils.getSDCardPath() + File.separator + FileUtils.APP_DIR_NAME;
            } else {//应用私有区域
                path = FileUtils.getSDCardExternalFilesDirPath();
            }
        } else {
            path = FileUtils.getDataFilesPath();
        }
        if (!TextUtils.isEmpty(dirname)) {
            path += File.separator + dirname;
        }
        File dir = new File(path);
        // A plain file at the directory path is removed so that mkdirs can create the folder in
        // its place; mkdirs also creates missing parents.
        if (dir.exists() && !dir.isDirectory()) {// 存在但不是文件夹则删除创建文件夹
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    //noinspection EmptyMethod
    public static void noOp() {
    }

    /**
     * Closes each of the arguments. Any null values will be ignored; an
     * IOException while closing is rethrown as a RuntimeException.
     *
     * @param closeables Closeable instances, or null values
     */
    public static void closeQuietly(Closeable... closeables) {
        // The loop stops at the first close that throws, leaving any later arguments unclosed.
        if (closeables == null || closeables.length <= 0)
            return;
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

    /**
     * 构建唯一的文件名：[前缀_]时间戳 + 随机数 + 后缀
     *
     * @return
     */
    public static String buildUniqueFileName(String suffix, String filePrefix) {
        StringBuilder sb = new StringBuilder();
        // Example: suffix ".jpg", prefix "img", timestamp 1234 and random 56 give
        // "img_123456.jpg". The random part is 0 to 999 and not padded, and the suffix must
        // include its own dot.
        sb.append(TextUtils.isEmpty(filePrefix) ? "" : filePrefix + "_");
        sb.append(System.currentTimeMillis());
        Random rand = new Random();
        sb.append(rand.nextInt(1000));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Children go first because File.delete removes only empty directories; failed deletes are
     * ignored and the walk continues.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * 清理缓存文件，包括内部存储缓存和外部存储缓存
     *
     * @param context
     */
    public static void clearCache(Context context) {
        // External cache is cleared only when storage is mounted; deleteDirectory results are
        // ignored, so partial clearing is silent.
        deleteDirectory(context.getCacheDir());
        if (KwFileUtils.INSTANCE.externalStorageMounted()) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Unlike deleteRecursively, stops at the first child that cannot be deleted and returns false,
     * leaving the remaining entries. A non-directory falls through to a single delete; a null
     * listing means the directory could not be read.
     */
    private static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            for (int i = 0, length = children.length; i < length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return
     */
    public static boolean fileExists(String filePath) {
        // A null path makes the File constructor throw NullPointerException, which is caught and
        // logged here, so null yields false.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return false;
    }

    public static void downloadFile(String url, final String fileName) {
        File file = new File(getAppCacheDir(AppLifecycle.getInstance().getApplication()).getPath(), fileName);
        // Only existence is checked; a write that fails partway deletes its file.
        if (file.exists()) {
            return;
        }
        try {
            // The call is queued asynchronously, so this method returns before any bytes arrive;
            // two calls made before the first write finishes both pass the existence check and
            // download twice.
            SplashConfigApi splashConfigApi = ApiClient.create(SplashConfigApi.class);
            splashConfigApi.getKeyInfo(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    writeResponseToFile(response, new File(getAppCacheDir(AppLifecycle.getInstance().getApplication()).getPath(), fileName));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeResponseToFile(Response<ResponseBody> response, File file) {
        InputStream is = null;
        FileOutputStream fos = null;

        // Retrofit gives a null body for unsuccessful HTTP responses, so those return without
        // creating any file.
        ResponseBody pushResponse = response.body();
        if (pushResponse == null) {
            return;
        }
        is = pushResponse.byteStream();
        try {
            fos = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            // Both streams are closed on every path, output first; a close failure is only
            // printed, so the other stream is still closed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

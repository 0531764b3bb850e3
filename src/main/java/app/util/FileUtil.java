/*
 * File helpers: a channel-based copy that overwrites its target and reports success as a boolean,
 * removal of an image path from the media store followed by a rescan broadcast, and extraction of
 * the last path segment. On failure the copy closes its channels through a helper that tolerates
 * null.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quarinex.component.util.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    /**
     * Copies src to des, replacing des if it already exists.
     */
    public static boolean copyFile(File src, File des) {

        // An existing target is deleted and then recreated empty; a creation failure is only
        // logged and the copy still goes ahead.
        if (des != null && des.exists()) {
            des.delete();
        }

        try {
            des.createNewFile();
        } catch (IOException e) {

            e.printStackTrace();
        }

        FileChannel in = null;
        FileChannel out = null;

        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(des).getChannel();
            // Copies the whole source, from position 0 through its size, straight into the output
            // channel.
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            // On an open or copy failure both channels are closed, either of which may still be
            // null, and false is returned.
            e.printStackTrace();
            closeQuietly(in);
            closeQuietly(out);
            return false;

        }
        // Errors while closing after a successful transfer are only logged, so the method still
        // returns true.
        try {
            in.close();

            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    private static void closeQuietly(FileChannel channel) {
        if (channel == null) {
            return;
        }
        try {
            channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteMediaCompletely(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Any failure in the delete or the broadcast is logged as a warning and swallowed, so
        // callers get no signal.
        try {
            // Deletes the rows of the external images table whose DATA column equals the path,
            // then asks the media scanner to rescan that file.
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            context.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?", new String[]{path});

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uriFile = Uri.fromFile(new File(path));
            intent.setData(uriFile);
            context.sendBroadcast(intent);
        }catch (Exception e){
            AppLogger.warn("deleteMediaCompletely error");
        }
    }

    public static String getFileName(String path) {
        // Splits on '/', so "a/b/c.jpg" gives "c.jpg"; "a/b/" gives "b" because trailing empty
        // strings are dropped, and "/" alone gives an empty array and hence "".
        String[] split = path.split("[/]");
        return split != null && split.length > 0 ? split[split.length - 1] : "";
    }
}

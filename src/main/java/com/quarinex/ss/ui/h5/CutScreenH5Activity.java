/*
 * Opens an H5 page together with a screenshot file path and uses the page's key-value storage
 * bridge to hand that screenshot over. Reading the cut_screen_feedback key returns the image as
 * Base64 JPEG text, and writing that key deletes the file through a storage-permission request.
 * The path arrives as an intent extra set by copyText2 and is read in onCreate.
 */
package com.quarinex.ss.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.base.exts.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CutScreenH5Activity extends H5Activity {

    private String photoPath;


    public static void copyText2(Context context, String webUrl, String photoPath) {
        Intent intent = new Intent(context, CutScreenH5Activity.class);
        intent.putExtra("photo_path_url", photoPath);
        intent.putExtra("key_web_url", webUrl);
        // NEW_TASK lets callers start this activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            this.photoPath = getIntent().getStringExtra("photo_path_url");
        }
    }

    /**
     * Returns null for a null bitmap or when writing fails; otherwise it returns the full-quality
     * JPEG bytes encoded with Base64.DEFAULT, which inserts line breaks.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        String str = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        if (bitmap != null) {
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                // Reading the bytes after close still works because closing a
                // ByteArrayOutputStream has no effect, and for the same reason the second close in
                // finally causes no error.
                str = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return str;
    }


    @Override
    public String getStoredItem(String key) {
        if (TextUtils.equals("cut_screen_feedback", key)) {
            try {
                if (!TextUtils.isEmpty(photoPath)) {
                    // decodeFile gives null for a file it cannot decode, and encodeBitmap turns
                    // that into a null return instead of a fall back to super.
                    Bitmap decodeFile = BitmapFactory.decodeFile(photoPath);
                    return encodeBitmap(decodeFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other keys, an empty path or a thrown exception fall through to the parent storage.
        return super.getStoredItem(key);
    }

    @Override
    public void putItem(String key, String value) {
        // The value is stored first; deleting the screenshot is a side effect of writing this key.
        super.putItem(key, value);
        if (TextUtils.equals("cut_screen_feedback", key) && !TextUtils.isEmpty(photoPath)) {
            final File file = new File(photoPath);
            PermissionUtils.requestPermissions(this, new PermissionType[]{PermissionType.EXTERNAL_STORAGE}, new Function0<Unit>() {
                @Override
                public Unit invoke() {

                    // Deletion happens only inside this callback passed to the permission request.
                    deleteRecursively(file);
                    return null;
                }
            });
        }
    }


    /**
     * A directory is emptied child by child before it is deleted itself; a path that does not
     * exist is ignored.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] fileArr = file.listFiles();
                for (File child : fileArr) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        }
    }
}

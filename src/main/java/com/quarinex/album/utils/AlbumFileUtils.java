package com.quarinex.album.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quarinex.component.util.KwCommonUtils;

import java.io.File;

/**
 * Hands the picker's files to the camera and crop screens: they get content Uris with write
 * access, the picker keeps the file Uris to read the results back.
 */
public final class AlbumFileUtils {
    private AlbumFileUtils() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return KwCommonUtils.getFileUri(context, null, file);
    }

    /** Opens the camera writing its picture to filePath; returns the file Uri of that path. */
    public static Uri createUri(Activity activity, String filePath, int requestCode) {
        File file = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return Uri.fromFile(file);
    }

    /** Opens the system crop screen on sourcePath, writing the cut picture to outputPath. */
    public static Uri createCropUri(Activity activity, String sourcePath, String outputPath, int aspectX, int aspectY,
                                    int outputX, int outputY, int requestCode) {
        File output = new File(outputPath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUriForFile(activity, new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        Uri outputUri = getUriForFile(activity, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return Uri.fromFile(output);
    }
}

/*
 * startCapture names the file, keeps its path and uri, and launches the camera. The result returns
 * to the activity's onActivityResult under requestCode, where the getters give the file the camera
 * wrote. A strategy must be set first.
 */
package com.quarinex.album2.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.quarinex.album2.internal.entity.CaptureStrategy;

import java.io.File;

/**
 * Takes a picture with the camera app into a new file of the app's pictures folder, shared through
 * the strategy's file provider; the file's path and uri stay for the result.
 */
public class CaptureHelper {
    private final Activity activity;
    private CaptureStrategy captureStrategy;
    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public CaptureHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
    }

    public void startCapture(Context context, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app or a strategy nothing starts, and the earlier path and uri stay as
        // they were.
        if (intent.resolveActivity(context.getPackageManager()) == null || captureStrategy == null) {
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name comes from the current time in ms, so each capture gets a new file.
        File photo = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        currentPhotoPath = photo.getAbsolutePath();
        // The authority must match a FileProvider that the app declares.
        currentPhotoUri = FileProvider.getUriForFile(activity, captureStrategy.authority, photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        // Lets the camera app write the picture into the uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}

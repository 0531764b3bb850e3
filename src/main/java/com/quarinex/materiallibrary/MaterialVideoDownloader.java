/*
 * Points MaterialImageDownloader's download flow at videos: it swaps in the VIDEO media type, a
 * file in the public movies folder and a video error message, and leaves the download loop to the
 * superclass.
 */
package com.quarinex.materiallibrary;

import android.app.Application;
import android.os.Environment;

import app.util.FileUtil;

import model.MediaType;

import java.io.File;
import java.util.List;

/**
 * Saves every video url to the public movies folder, as MaterialImageDownloader does for pictures.
 */
public class MaterialVideoDownloader extends MaterialImageDownloader {

    public MaterialVideoDownloader(Application application, List<String> urls) {
        super(application, urls);
    }

    @Override
    protected MediaType mediaType() {
        return MediaType.VIDEO;
    }

    @Override
    protected File localFile(String url) {
        // The file name comes only from the url, so two urls that give the same name write to the
        // same file in the movies folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), FileUtil.getFileName(url));
    }

    @Override
    protected String errorMessage() {
        return "视频下载失败";
    }
}

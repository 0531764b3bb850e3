/*
 * Fluent launcher that collects a video preview, an adapter, a title-activity switch and media
 * options, then on start writes the first two into the options and opens the gallery activity for
 * a result.
 */
package com.quarinex.album;

import android.app.Activity;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

public class AlbumLauncher {

    protected AlbumLauncher() {
    }

    private IAlbumVideoPreview videoPreview;
    private IAlbumAdapter<? extends AlbumGalleryActivity> adapter;
    private boolean useTitleActivity;
    private AlbumMediaOptions options;

    public AlbumLauncher setAdapter(IAlbumAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public AlbumLauncher setVideoPreview(IAlbumVideoPreview videoPreview) {
        this.videoPreview = videoPreview;
        return this;
    }

    public AlbumLauncher setUseTitleActivity(boolean useTitleActivity) {
        this.useTitleActivity = useTitleActivity;
        return this;
    }

    public AlbumLauncher setOptions(AlbumMediaOptions options) {
        this.options = options;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        if(options == null) {
            options = AlbumMediaOptions.createDefault();
        }
        // Falls back to default options when none were set; the preview and adapter stored here
        // always overwrite whatever the options held, even when they are null.
        options.setVideoPreview(videoPreview);
        options.setAlbumAdapter(adapter);
        // The boolean picks which gallery activity class is launched; requestCode is passed
        // through unchanged for the result.
        AlbumGalleryActivity.launch(activity, useTitleActivity ? AlbumGalleryTitleActivity.class : AlbumGalleryActivity.class, options, requestCode);
    }
}

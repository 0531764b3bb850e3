package com.quarinex.album.external;

import android.os.Parcelable;

import com.quarinex.album.AlbumGalleryActivity;

import gallery.adapter.PhotoGridAdapter;

/**
 * A host's own grid adapter for the picker, travelling with the picker's options.
 */
public interface IAlbumAdapter<T extends AlbumGalleryActivity> extends Parcelable {
    PhotoGridAdapter createAdapter(T activity);
}

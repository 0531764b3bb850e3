/*
 * Implements the album's video-preview hook by forwarding each previewVideo call, with all
 * arguments unchanged, to KWUniversalPreviewVideoActivity.start. The object holds no state, so its
 * Parcelable support writes and reads nothing, and an instance rebuilt from a parcel behaves the
 * same as the original.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;

public class KWAlbumVidewPreview implements IAlbumVideoPreview {

    @Override
    public void previewVideo(Activity activity, int requestCode, ArrayList<Photo> previewPhotos, int position, boolean originalEnable, int maxSize) {
        KWUniversalPreviewVideoActivity.start(activity, requestCode, previewPhotos, position, originalEnable, maxSize);
    }

    public KWAlbumVidewPreview() {
    }

    public static final Parcelable.Creator<KWAlbumVidewPreview> CREATOR = new Parcelable.Creator<KWAlbumVidewPreview>() {
        @Override
        public KWAlbumVidewPreview createFromParcel(Parcel pa) {
            return new KWAlbumVidewPreview(pa);
        }

        @Override
        public KWAlbumVidewPreview[] newArray(int size) {
            return new KWAlbumVidewPreview[size];
        }
    };

    /**
     * Must stay paired with writeToParcel: both are empty now, and any field given to this class
     * has to be written there and read here in the same order.
     */
    protected KWAlbumVidewPreview(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}

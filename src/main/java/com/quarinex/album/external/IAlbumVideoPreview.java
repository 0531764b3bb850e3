package com.quarinex.album.external;

import android.app.Activity;
import android.os.Parcelable;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/**
 * A host's screen that previews (and may crop) a picked video, travelling with the picker's options.
 */
public interface IAlbumVideoPreview extends Parcelable {
    void previewVideo(Activity activity, int position, ArrayList<Photo> photos, int cropDuration, boolean cropBackground, int requestCode);
}

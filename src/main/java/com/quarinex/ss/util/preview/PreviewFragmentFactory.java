/*
 * Picks the fragment that previews one Photo, based on its mediaType.
 */
package com.quarinex.ss.util.preview;

import androidx.fragment.app.Fragment;

import com.quarinex.album.model.Photo;

class PreviewFragmentFactory {

    static Fragment createFragment(Photo photo) {
        // Type 1 is cast to Video and split on local: a non-local video gets the web player, a
        // local one the file player; type 0 and any other value show as a picture.
        switch (photo.mediaType) {
            case 0:
                return PicPreviewFragment.newInstance(photo);
            case 1:
                if (!((Video) photo).local) {
                    return WebVideoPreviewFragment.newInstance(photo);
                } else {
                    return VideoPreviewFragment.newInstance(photo);
                }
            default:
                return PicPreviewFragment.newInstance(photo);
        }
    }
}

/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only from JitPack): a tap beside
 * the picture.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}

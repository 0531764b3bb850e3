/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only from JitPack): a tap on the
 * picture, at x and y as fractions of the picture's width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}

/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only from JitPack): an ImageView
 * that reports taps on or beside its picture and takes a zoom scale; no pinch gestures.
 */
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsidePhotoTapListener = listener;
    }

    /**
     * Scales the whole view rather than just the picture and checks no range; PhotoView scales the
     * picture inside the view and throws when the scale is outside its minimum and maximum. The
     * four-argument form below also ignores animate.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        setPivotX(focalX);
        setPivotY(focalY);
        setScale(scale);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF bounds = pictureBounds();
            if (bounds != null && bounds.contains(event.getX(), event.getY())) {
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(this, (event.getX() - bounds.left) / bounds.width(),
                            (event.getY() - bounds.top) / bounds.height());
                }
            } else if (outsidePhotoTapListener != null) {
                outsidePhotoTapListener.onOutsidePhotoTap(this);
            }
        }
        return true;
    }

    private RectF pictureBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }
}

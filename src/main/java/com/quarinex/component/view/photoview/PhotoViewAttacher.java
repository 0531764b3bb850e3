package com.quarinex.component.view.photoview;

import android.view.View;

/** The callbacks PhotoView hands its gestures to. */
public class PhotoViewAttacher {

    /** A finger lifted from the view, after a tap or at the end of a drag; x and y where it lifted. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** A drag over the view, by dx and dy pixels since the last report. */
    public interface OnViewScrollListener {
        void onViewScroll(View view, float dx, float dy);
    }
}

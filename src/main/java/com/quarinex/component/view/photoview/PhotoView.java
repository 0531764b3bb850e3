/*
 * Reports drags and finger lifts to two replaceable listeners. A GestureDetector built in the
 * constructor forwards each scroll step, while onTouchEvent feeds it every event and then reports
 * each ACTION_UP as a tap. A listener left null is skipped.
 */
package com.quarinex.component.view.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The gallery's picture view: drags are reported to its scroll listener as they happen, and every
 * finger lift (a tap, or the end of a drag) to its tap listener.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    private PhotoViewAttacher.OnViewScrollListener viewScrollListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (viewScrollListener != null) {
                    // distanceX and distanceY are the movement since the previous onScroll,
                    // measured as previous minus current, so a finger moving 10 px to the right
                    // reports a dx of -10.
                    viewScrollListener.onViewScroll(PhotoView.this, distanceX, distanceY);
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnViewScrollListener(PhotoViewAttacher.OnViewScrollListener listener) {
        viewScrollListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && viewTapListener != null) {
            viewTapListener.onViewTap(this, event.getX(), event.getY());
        }
        // Answering true to every event, ACTION_DOWN included, keeps the gesture coming to this
        // view so that ACTION_UP arrives; a cancelled gesture ends in ACTION_CANCEL and reports no
        // tap.
        return true;
    }
}

package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The touch strip over the video seek bar: while a finger drags along it, reports the position as
 * a fraction of its width (0 to 1); on lifting, reports the final fraction.
 */
public class B2CProgressView extends View {
    private Function1<Float, Unit> onMove;
    private Function1<Float, Unit> onUp;

    public B2CProgressView(Context context) {
        super(context);
    }

    public B2CProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressListeners(Function1<Float, Unit> onMove, Function1<Float, Unit> onUp) {
        this.onMove = onMove;
        this.onUp = onUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) {
            return false;
        }
        float percent = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (onMove != null) {
                    onMove.invoke(percent);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onUp != null) {
                    onUp.invoke(percent);
                }
                return true;
            default:
                return true;
        }
    }
}

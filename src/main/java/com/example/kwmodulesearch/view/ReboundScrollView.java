package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A horizontal list that may be pulled past its end only while pulling is on (the store block
 * allows it once it holds a "more" item); pulling past the end calls the callback.
 */
public class ReboundScrollView extends HorizontalScrollView {
    private boolean canPull;
    private Function0<Unit> callback;

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanPull(false);
    }

    public void setCanPull(boolean canPull) {
        this.canPull = canPull;
        setOverScrollMode(canPull ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (canPull && clampedX && scrollX > 0 && callback != null) {
            callback.invoke();
        }
    }
}

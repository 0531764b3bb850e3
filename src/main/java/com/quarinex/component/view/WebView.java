/*
 * Platform WebView subclass driven by a loadCompleted flag. loadUrl clears the flag for navigating
 * URLs. The first draw after the page reaches full progress with content sets the flag and calls
 * the load listener once. Each scroll change goes to the scroll listener as either top or away.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The app's WebView: tells a listener once a loaded page first draws with content, and reports
 * scrolling as "at the top" or "scrolled away".
 */
public class WebView extends android.webkit.WebView {

    public interface LoadCompleteListener {
        void onLoadComplete(WebView webView);
    }

    public interface ScrollChangeListener {
        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrollAway(int l, int t, int oldl, int oldt);
    }

    private LoadCompleteListener loadCompleteListener;
    private ScrollChangeListener scrollChangeListener;
    /**
     * Stays false from each navigating loadUrl until the next qualifying draw. It keeps the
     * listener from firing on every frame.
     */
    private boolean loadCompleted;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadCompleteListener(LoadCompleteListener listener) {
        loadCompleteListener = listener;
    }

    /**
     * Overloads View's method with a different listener type; only this field receives the calls.
     */
    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    public void loadUrl(String url) {
        // javascript: URLs run script in the current page without navigating, so they leave the
        // flag set and the listener does not fire again. Loads through other methods such as
        // loadData do not pass through this override.
        if (url != null && !url.startsWith("javascript:")) {
            loadCompleted = false;
        }
        super.loadUrl(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 100 with a content height of 0 can occur before the content is laid out, so
        // both checks are needed.
        if (!loadCompleted && getProgress() == 100 && getContentHeight() > 0) {
            loadCompleted = true;
            if (loadCompleteListener != null) {
                loadCompleteListener.onLoadComplete(this);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener == null) {
            return;
        }
        // Only the vertical offset t decides: 0 is the top and any other value is away, whatever
        // the horizontal offset is.
        if (t == 0) {
            scrollChangeListener.onScrollTop(l, t, oldl, oldt);
        } else {
            scrollChangeListener.onScrollAway(l, t, oldl, oldt);
        }
    }
}

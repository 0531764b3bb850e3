package com.quarinex.component.h5;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

/**
 * Whole-page screenshots of a WebView; lastScale is the page scale last reported by the WebView.
 */
public class H5Utils {
    public static float lastScale = 1f;

    /**
     * Draws the whole page (its content height at the given scale), not only the visible part.
     * Returns null when the WebView has no size yet.
     */
    public static Bitmap captureBitmap(WebView webView, float scale) {
        if (webView == null) {
            return null;
        }
        int width = webView.getWidth();
        int height = (int) (webView.getContentHeight() * scale);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }
}

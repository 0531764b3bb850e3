/*
 * Keeps an activity's content view sized to the part of the window still visible while a soft
 * keyboard is open. attach builds an instance whose constructor hooks a global layout listener
 * onto the first child of the content frame. Each layout pass runs adjustContentHeight, which
 * reads the visible height through computeVisibleHeight and, only when it changed since the last
 * pass, rewrites that child's layout height and asks for a new layout. Errors in setup or in any
 * pass are logged and swallowed.
 */
package com.quarinex.component.util;

import util.log.Logger;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * android输入法弹起填充布局
 */
public class AndroidBug5497Workaround {

    /**
     * contentHeight above zero is used in place of the root view's height as the full frame
     * height; zero or less falls back to the root view height.
     */
    public static void attach(Activity activity, int contentHeight) {
        new AndroidBug5497Workaround(activity, contentHeight);
    }

    private View contentView;
    private int previousHeight;
    private int contentHeight;
    private Rect visibleFrame = new Rect();
    private FrameLayout.LayoutParams contentLayoutParams;

    private AndroidBug5497Workaround(Activity activity, int contentHeight) {
        try {
            this.contentHeight = contentHeight;
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            contentView = content.getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        adjustContentHeight();
                    } catch (Exception e) {
                        Logger.error("AndroidBug5497Workaround onGlobalLayout error");
                    }
                }
            });
            contentLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        } catch (Exception e) {
            Logger.error("AndroidBug5497Workaround error");
        }
    }

    private void adjustContentHeight() {
        int usableFrameHeight = computeVisibleHeight();
        // previousHeight starts at 0, so the first layout pass always resizes; after that, passes
        // do nothing until the visible height changes again.
        if (usableFrameHeight != previousHeight) {
            int frameHeight = contentView.getRootView().getHeight();
            if(contentHeight > 0){
                frameHeight = contentHeight;
            }
            int heightDifference = frameHeight - usableFrameHeight;
            // A gap of more than a quarter of the frame is taken as a keyboard. Example: frame
            // 2000, visible 1200, gap 800 > 500, so height = 1200 + status bar height; visible
            // 1950 gives gap 50 and restores 2000.
            if (heightDifference > (frameHeight / 4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = (frameHeight - heightDifference)+ StatusBarUtil.getStatusBarHeight();
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = frameHeight;
            }
            contentView.requestLayout();
            // Stored after the layout request, so the layout pass this triggers sees an unchanged
            // height and returns at once.
            previousHeight = usableFrameHeight;
        }
    }

    private int computeVisibleHeight() {
        // Reuses one Rect across passes; the result is the visible frame height in pixels.
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        return (visibleFrame.bottom - visibleFrame.top);
    }

}

/*
 * Measures the soft keyboard height for an activity. It shows a zero-width, full-height,
 * transparent popup and reads that popup's visible display frame on every layout pass. The
 * constructor registers the popup as its own global layout listener. startListener stores the
 * callback and shows the popup over the content view, and stopListener clears the callback,
 * unregisters and dismisses.
 */
package com.quarinex.ss.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public final class CustomPopWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private KeyBoardHeightListener listener;
    private Integer normalViewHeight;
    
    public CustomPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(new FrameLayout(activity));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
    }
    
    public final void startListener(KeyBoardHeightListener listener) {
        this.listener = listener;
        View view = activity.findViewById(android.R.id.content);
        // Showing needs an attached window token. Before the content view is attached, the popup
        // stays hidden and no heights arrive until a later call succeeds.
        if (!isShowing() && view != null && view.getWindowToken() != null) {
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }
    
    public final void stopListener() {
        listener = null;
        getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dismiss();
    }
    
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        getContentView().getWindowVisibleDisplayFrame(rect);
        // For example, with a tallest height of 2000 and a visible height of 1200, the listener
        // gets 800. At 1950 the 50px gap counts as no keyboard, and 0 is sent.
        int visibleHeight = rect.bottom - rect.top;
        // remember the tallest visible height seen as the height without keyboard
        if (normalViewHeight == null || normalViewHeight < visibleHeight) {
            normalViewHeight = visibleHeight;
        }
        Integer height = normalViewHeight;
        if (height != null) {
            // a shrink of more than 100px is taken as the soft keyboard being shown
            if (height - visibleHeight > 100) {
                if (listener != null) {
                    listener.onReceiveCurrentHeight(height - visibleHeight);
                }
            } else {
                if (listener != null) {
                    listener.onReceiveCurrentHeight(0);
                }
            }
        }
    }
}

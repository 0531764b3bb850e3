/*
 * Wraps a ConstraintLayout around an AlbumDragScaleCore and feeds it every touch event. The
 * layout's own interception answer is passed to the core, which makes the final decision.
 * onTouchEvent also forwards events to the core, but it still returns the layout's result. On exit
 * it finishes the host activity and notifies the listener, and it relays alpha updates to that
 * listener.
 */
package com.quarinex.album2.internal.ui.widget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.component.base.KidBaseActivity;

public final class AlbumDragScaleView extends ConstraintLayout implements
        AlbumDragScaleCore.ActionListener {

  /**
   * This view is passed to the core as both its container and its action listener.
   */
  private AlbumDragScaleCore dragScaleCore = new AlbumDragScaleCore(this, this);
  private OnDragScaleListener dragScaleListener;

  public interface OnDragScaleListener {

    void onExit();

    void onDragScale(int alpha);
  }

  public final void setDragScaleListener(OnDragScaleListener listener) {
    this.dragScaleListener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // The parent's answer is computed first and given to the core; if there is no core, the
    // parent's answer stands.
    boolean superValue = super.onInterceptTouchEvent(event);
    return dragScaleCore != null ? dragScaleCore.onInterceptTouchEvent(event, superValue) : superValue;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (dragScaleCore != null) {
      dragScaleCore.onTouchEvent(event);
    }
    return super.onTouchEvent(event);
  }

  public AlbumDragScaleView(Context context) {
    this(context, null, 0);
  }

  public AlbumDragScaleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AlbumDragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getContainerWidth() {
    // These are measured sizes, so they read 0 until the first measure pass.
    return getMeasuredWidth();
  }

  @Override
  public int getContainerHeight() {
    return getMeasuredHeight();
  }

  @Override
  public void onExit() {
    Context ctx = getContext();
    // The finish happens only when the context itself is a KidBaseActivity; a wrapped context
    // skips it, but the listener is still notified.
    KidBaseActivity activity = ctx instanceof KidBaseActivity ? (KidBaseActivity) ctx : null;
    if (activity != null) {
      activity.finish();
    }
    if (this.dragScaleListener != null) {
      this.dragScaleListener.onExit();
    }
  }

  public void onDragScaleReset() {
  }

  @Override
  public void currentAlphaValue(int alpha) {
    if (this.dragScaleListener != null) {
      this.dragScaleListener.onDragScale(alpha);
    }
  }
}

/*
 * Reports each horizontal scroll change to an optional listener, and intercepts touches only after
 * setCanScroll(true); canScroll starts false.
 */
package com.quarinex.ss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ScHorizontalScrollView extends HorizontalScrollView {
	
	public interface ScrollListener{
		void onScrolled(int l,int oldl);
	}
	
	private ScrollListener listener;
	
	public void setListener(ScrollListener listener) {
		this.listener = listener;
	}

	private boolean canScroll;
	
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public ScHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves drags to the child views instead of the scroll view.
		return !canScroll ? false : super.onInterceptTouchEvent(event);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(listener != null){
			// Only the new and old horizontal offsets are passed on.
			listener.onScrolled(l, oldl);
		}
	}

}

/*
 * Provides a load-more footer for SmartRefreshLayout that plays a looping Lottie animation while
 * loading and swaps it for the view inflated from smart_no_more_style02 when setNoMoreData(true)
 * is called. Playback begins in the constructor, restarts on each onStartAnimator call and stops
 * in onFinish. Visibility of the two children is switched through the ViewExtsKt show and hide
 * helpers.
 */
package com.quarinex.component.function.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.AppLogger;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 底部加载更多
 */
public final class KwSmartRefreshFooter2 extends InternalAbstract implements RefreshFooter {
    /**
     * Built in a field initializer, which runs after the super constructor has set the context.
     */
    private final LottieAnimationView lottieView = new LottieAnimationView(getContext());
    private View noMoreDataView;
    private boolean noMoreData;

    public KwSmartRefreshFooter2(Context context) {
        this(context, null, 0);
    }

    public KwSmartRefreshFooter2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public KwSmartRefreshFooter2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Not attached on inflation; it is added as its own child inside the try block below.
        noMoreDataView = LayoutInflater.from(context).inflate(R.layout.smart_no_more_style02, this, false);

        try {
            // Fixed 80dp by 75dp size replaces the WRAP_CONTENT values; addRule with -1 turns
            // horizontal centring on.
            ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen._80dp);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen._75dp);
            ((LayoutParams) layoutParams).addRule(CENTER_HORIZONTAL, -1);
            this.addView(lottieView, layoutParams);
            this.addView(noMoreDataView);
            ViewExtsKt.show(lottieView);
            if (null != noMoreDataView) ViewExtsKt.hide(noMoreDataView);
        } catch (Exception e) {
            AppLogger.error("添加view异常");
        }

        initLoadAnimation();
        restartLoadAnimation();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        restartLoadAnimation();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        stopLoadAnimation();
        return 0;
    }

    private void initLoadAnimation() {
        if (null != lottieView) {
            lottieView.setAnimation("load.json");
        }
        if (null != lottieView) {
            lottieView.setImageAssetsFolder("load");
        }
        if (null != lottieView) {
            // Repeats indefinitely until cancelAnimation is called.
            lottieView.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    private void restartLoadAnimation() {
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        if (null != lottieView) {
            lottieView.playAnimation();
        }
    }

    private void stopLoadAnimation() {
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change of the flag: true hides the animation and shows the
        // no-more-data view, false does the reverse; true is returned in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                if (null != noMoreDataView) ViewExtsKt.show(noMoreDataView);
                if (null != lottieView) ViewExtsKt.hide(lottieView);
            } else {
                if (null != noMoreDataView) ViewExtsKt.hide(noMoreDataView);
                if (null != lottieView) ViewExtsKt.show(lottieView);
            }
        }
        return true;
    }

}

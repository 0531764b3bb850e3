package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.example.kwmodulesearch.fragment.KwSearchResultBaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.quarinex.component.view.NoScrollViewPager;

import com.example.kwmodulesearch.adapter.KwBaseFragmentPagerAdapter;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0010\u0007\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\u0015\n\u0002\b\n\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0015\u001a\u00020\u000bH\u0016J\n\u0010\u0016\u001a\u0004\u0018\u00010\nH\u0002J\n\u0010\u0017\u001a\u0004\u0018\u00010\nH\u0002J\u0010\u0010\u0018\u001a\u00020\u000b2\u0006\u0010\u0019\u001a\u00020\u001aH\u0002J(\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\n2\u0006\u0010\u001e\u001a\u00020\u001a2\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001f\u001a\u00020\u001cH\u0016J \u0010 \u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\n2\u0006\u0010\u001e\u001a\u00020\u001a2\u0006\u0010\u0019\u001a\u00020\u001aH\u0016J0\u0010!\u001a\u00020\u000b2\u0006\u0010\u001d\u001a\u00020\n2\u0006\u0010\"\u001a\u00020\t2\u0006\u0010#\u001a\u00020\t2\u0006\u0010\u001f\u001a\u00020$2\u0006\u0010%\u001a\u00020\tH\u0016J0\u0010&\u001a\u00020\u000b2\u0006\u0010\u001d\u001a\u00020\n2\u0006\u0010'\u001a\u00020\t2\u0006\u0010(\u001a\u00020\t2\u0006\u0010)\u001a\u00020\t2\u0006\u0010*\u001a\u00020\tH\u0016J\"\u0010+\u001a\u00020\u000b2\u001a\u0010\u0007\u001a\u0016\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\bJ\u000e\u0010,\u001a\u00020\u000b2\u0006\u0010-\u001a\u00020\tR\"\u0010\u0007\u001a\u0016\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u000f\u001a\u00020\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u000e\u0010\u0014\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006."}, d2 = {"Lcom/example/kwmodulesearch/view/SearchCoordinatorLayout;", "Landroidx/coordinatorlayout/widget/CoordinatorLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "callback", "Lkotlin/Function2;", "", "Landroid/view/View;", "", "mCurrentFling", "overScroller", "Landroid/widget/OverScroller;", "total", "getTotal", "()I", "setTotal", "(I)V", "wrapHeight", "computeScroll", "fetchNestedChild", "fetchNestedRecycleView", "fling", "velocityY", "", "onNestedFling", "", "target", "velocityX", "consumed", "onNestedPreFling", "onNestedPreScroll", "dx", "dy", "", "type", "onNestedScroll", "dxConsumed", "dyConsumed", "dxUnconsumed", "dyUnconsumed", "setListener", "setWrapHeight", "height", "kwmodulesearch_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SearchCoordinatorLayout extends CoordinatorLayout {
    private Function2<? super Integer, ? super View, Unit> callback;
    private int wrapHeight;
    private int mCurrentFling;
    private final OverScroller overScroller = new OverScroller(this.getContext(),  (input) -> easeOutQuint(input));
    private int total;

    public final void setWrapHeight(int height) {
        this.wrapHeight = height;
    }

    public void onNestedScroll( @NotNull View target,int dxConsumed,int dyConsumed,int dxUnconsumed,int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public void onNestedPreScroll( @NotNull View target,int dx,int dy,int[] consumed,int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        Function2<? super Integer, ? super View, Unit> listener = this.callback;
        if (listener != null) {
            listener.invoke(dy, target);
        }

    }

    public boolean onNestedFling( @NotNull View target,float velocityX,float velocityY,boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    public boolean onNestedPreFling( @NotNull View target,float velocityX,float velocityY) {
        this.fling(velocityY);
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    private final void fling(float velocityY) {
        this.mCurrentFling = 0;
        this.overScroller.fling(0, 0, 0, (int)velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.invalidate();
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public void computeScroll() {
        if (this.overScroller.computeScrollOffset()) {
            int y = this.overScroller.getCurrY();

            int diff = y - this.mCurrentFling;
            this.mCurrentFling = y;
            View nestedScrollView = this.fetchNestedRecycleView();
            if (diff < 0 && nestedScrollView != null && !nestedScrollView.canScrollVertically(-1)) {
                View child = this.fetchNestedChild();
                if (child != null) {
                    ViewGroup.LayoutParams layoutParams;
                    if (child.getHeight() >= this.wrapHeight) {
                        layoutParams = child.getLayoutParams();
                        layoutParams.height = this.wrapHeight;
                        child.setLayoutParams(layoutParams);
                        if (!this.overScroller.isFinished()) {
                            this.overScroller.abortAnimation();
                        }

                        return;
                    }

                    layoutParams = child.getLayoutParams();
                    layoutParams.height -= diff;
                    child.setLayoutParams(layoutParams);
                    Log.e("lpheight", String.valueOf(layoutParams.height));
                }
            }

            this.invalidate();
        }

        super.computeScroll();
    }

    // Last child -> first inner view (pager) -> current fragment -> its RecyclerView.
    private final View fetchNestedRecycleView() {
        View childAt = this.getChildAt(this.getChildCount() - 1);
        ViewGroup contentView;
        if (childAt instanceof ViewGroup) {
            contentView = (ViewGroup)childAt;
        } else {
            contentView = null;
        }

        View pagerView = contentView != null ? contentView.getChildAt(0) : null;
        NoScrollViewPager viewPager;
        if (pagerView instanceof NoScrollViewPager) {
            viewPager = (NoScrollViewPager)pagerView;
        } else {
            viewPager = null;
        }

        PagerAdapter pagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        KwBaseFragmentPagerAdapter fragmentAdapter = null;
        if (pagerAdapter instanceof KwBaseFragmentPagerAdapter) {
            fragmentAdapter = (KwBaseFragmentPagerAdapter)pagerAdapter;
        }

        Fragment fragment = null;
        if (fragmentAdapter != null) {
           fragment = fragmentAdapter.getCurrentFragment();
       }

        KwSearchResultBaseFragment resultFragment = null;
        if (fragment instanceof KwSearchResultBaseFragment) {
            resultFragment = (KwSearchResultBaseFragment)fragment;
        }

        return (View) (resultFragment != null ? resultFragment.getRecycleView() : null);
    }

    private final View fetchNestedChild() {
        return this.getChildAt(0).findViewWithTag("search_wrap");
    }

    private static final float easeOutQuint(float input) {
        float shifted = input - 1.0F;
        return shifted * shifted * shifted * shifted * shifted + 1.0F;
    }

    public void reset() {
    }


    public final void setListener(@Nullable Function2<? super Integer, ? super View, Unit> function2) {
        callback =function2;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            View childAt = this.getChildAt(0);
            if (childAt instanceof AppBarLayout) {
                this.total = ((AppBarLayout)childAt).getTotalScrollRange();
            }
        }
    }

    public SearchCoordinatorLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }




}

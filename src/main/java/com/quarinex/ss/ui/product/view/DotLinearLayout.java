/*
 * Draws a row of page-indicator dots, one ImageView per page, showing the selected drawable on the
 * current page and the default drawable on the rest. The drawables, alignment and auto-scroll flag
 * come from XML attributes; the one-argument constructor leaves them all unset. createDots or
 * setPageCount must build the dots before page changes arrive, because setPageScroll only restyles
 * children that already exist. setViewPager links a ViewPager so each page selection moves the
 * highlight, and with auto-scroll on it also advances the pager every five seconds, wrapping to
 * the first page, until the hosting activity is destroyed.
 */
package com.quarinex.ss.ui.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.appshell.R;
import com.quarinex.ss.ui.base.BaseActivity;
import com.quarinex.component.util.DensityUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;


public class DotLinearLayout extends LinearLayout {
    private static final int GRAVITY_START = 1;
    private static final int GRAVITY_END = 2;
    private int pageCount;
    private Drawable selectedDrawable;
    private Drawable defaultDrawable;
    private int selectedIndex = 0;
    private int gravity;
    private ViewPager viewPager;
    private boolean autoScroll;
    private int lastPage;

    public DotLinearLayout(Context context) {
        super(context);
    }

    public DotLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout);
        selectedDrawable = a.getDrawable(R.styleable.DotLinearLayout_dot_select_img);
        defaultDrawable = a.getDrawable(R.styleable.DotLinearLayout_dot_default_img);
        // The default is Gravity.CENTER (17), which matches neither GRAVITY_START (1) nor
        // GRAVITY_END (2), so an unset attribute centres the dots in createDots.
        gravity = a.getInt(R.styleable.DotLinearLayout_dot_gravity, Gravity.CENTER);
        autoScroll = a.getBoolean(R.styleable.DotLinearLayout_dot_auto_scroll, false);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        addPageChangeListener();
        if (this.viewPager != null && autoScroll) {
            startAutoScroll();
        }
    }

    private void addPageChangeListener() {
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPageScroll(position);
            }
        });
    }

    private void startAutoScroll() {
        // Ticks arrive on the main thread, so the filters and the map can read the ViewPager
        // directly. The compose step below casts the context to BaseActivity and ends the
        // subscription on DESTROY.
        Observable.interval(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                return viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0;
            }
        }).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                // A tick is skipped when the page has changed since lastPage was recorded.
                // Example: lastPage is 0 and the user swipes to page 2 at 3s; the 5s tick sees
                // 2≠0, records 2 and skips; the 10s tick sees 2==2 and advances, so a manually
                // chosen page stays for at least one full interval.
                boolean lastPosEqualCurPos = (lastPage == viewPager.getCurrentItem());
                if (!lastPosEqualCurPos) {
                    lastPage = viewPager.getCurrentItem();
                }
                return lastPosEqualCurPos;
            }
        }).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) throws Exception {
                // Math.max keeps the modulus from being zero, and (current + 1) % count wraps
                // around: with 4 pages, page 3 goes to page 0.
                int pageSize = Math.max(1, viewPager.getAdapter().getCount());
                int newPos = (viewPager.getCurrentItem() + 1) % pageSize;
                return newPos;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .compose(((BaseActivity)getContext()).<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer newPos) throws Exception {
                        viewPager.setCurrentItem(newPos, true);
                        // Recording the new page stops the next tick from treating this
                        // programmatic move as a manual swipe.
                        lastPage = newPos;
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the interval stream, and it is ignored here, so auto-scroll
                    // simply stops.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public void setPageCount(int pageCount) {
        createDots(pageCount, 3, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rebuilds the dots from scratch, so repeated calls replace the old dots instead of adding to
     * them. margin is given in dp and applied to both sides, while width and height are raw layout
     * values. A pageCount of zero or less leaves the row empty, and the dot at selectedIndex
     * starts highlighted, so a page chosen earlier survives a rebuild.
     */
    public void createDots(int pageCount, int margin, int width, int height) {
        this.pageCount = pageCount;
        removeAllViews();
        for (int i = 0; i < this.pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = DensityUtil.dp2px(getContext(), margin);
            params.rightMargin = DensityUtil.dp2px(getContext(), margin);
            dot.setLayoutParams(params);
            if (i == selectedIndex) {
                dot.setImageDrawable(selectedDrawable);
            } else {
                dot.setImageDrawable(defaultDrawable);
            }
            this.addView(dot);
        }

        setOrientation(LinearLayout.HORIZONTAL);
        if (gravity == GRAVITY_START) {
            setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        } else if (gravity == GRAVITY_END) {
            setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    /**
     * Stores the index for later rebuilds, then restyles the first pageCount children, each
     * assumed to be an ImageView; an index outside 0..pageCount-1 leaves every dot on the default
     * drawable.
     */
    public void setPageScroll(int pageNume) {
        this.selectedIndex = pageNume;
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = (ImageView) getChildAt(i);
            if (i == pageNume) {
                dot.setImageDrawable(selectedDrawable);
            } else {
                dot.setImageDrawable(defaultDrawable);
            }
        }
    }
}

/*
 * Makes a pager loop endlessly and advance itself on a timer, by wrapping the caller's adapter in
 * LoopPagerAdapter and translating positions in both directions. setAdapter installs the wrapper
 * and starts on pager index 1. A private listener registered with the base class jumps silently
 * from either end index to its counterpart and forwards real positions to the caller's listeners,
 * which are kept in this class's own fields. Auto-scroll is a single Handler task that advances
 * one page; it is re-posted when scrolling goes idle and cancelled during a drag or settle and on
 * detach. Starting it swaps in a scroller that animates every page change over 600 ms on an
 * ease-out curve.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.view.HackyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KidsLoopViewPager extends HackyViewPager {

    private LoopPagerAdapter loopAdapter;

    /**
     * Caller listeners live here rather than in ViewPager; only internalPageListener is registered
     * with the base class, and it forwards to these.
     */
    private ViewPager.OnPageChangeListener pageListener;
    private List<ViewPager.OnPageChangeListener> pageListeners;

    private Handler handler;
    /**
     * Milliseconds between automatic page advances.
     */
    private int interval = 4000;
    private boolean autoScroll = true;
    /**
     * Loop index to restore when an adapter is set; -1 means none yet, which setAdapter turns into
     * 1. Updated on each selection and each automatic advance.
     */
    private int pendingPosition = -1;

    public KidsLoopViewPager(Context context) {
        super(context);
        initialize();
    }

    public KidsLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        handler = new Handler();

        // Goes through super because this class's own setOnPageChangeListener only stores the
        // caller's listener.
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }

        pageListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageListeners != null) {
            pageListeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        if (pageListeners != null) {
            pageListeners.clear();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // 确保之前的轮播停止
        handler.removeCallbacks(autoScrollTask);

        // 包装成循环adapter
        super.setAdapter((loopAdapter = new LoopPagerAdapter(adapter)));
        // The first adapter starts on index 1; a later one reuses the last known index, so
        // replacing the data keeps the pager's place.
        if (pendingPosition == -1) {
            pendingPosition = 1;
        }
        setCurrentItem(pendingPosition, false);
        // Keeps all loop pages attached instead of recreating them as the pager moves.
        setOffscreenPageLimit(loopAdapter.getCount());

    }

    /**
     * 重新设置轮播位置
     */
    public void resetPosition() {
        // Takes effect on the next setAdapter call, which then starts at index 1 again.
        pendingPosition = 1;
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = loopAdapter;
        // Callers, CircleIndicator among them, see the real adapter and its item count, not the
        // loop wrapper.
        return adapter != null ? loopAdapter.getRealAdapter() : adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll runs only while attached; detaching cancels the pending task.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseAutoScroll();
    }

    /**
     * 设置轮播时间
     *
     * @param interval
     */
    public void setInterval(int interval) {
        // Used when the task is next posted; an already pending task keeps its old delay.
        this.interval = interval;
    }

    /**
     * 开始轮播
     */
    public void startAutoScroll() {
        // Nothing happens before an adapter is set or when auto-scroll is off; with a single real
        // item the scroller is still replaced but no task is posted.
        if (loopAdapter != null && autoScroll) {
            replaceScroller();
            if (loopAdapter.getRealCount() > 1) {
                // Removing before posting keeps at most one advance pending, since this runs on
                // every scroll callback outside a drag or settle.
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, interval);
            }
        }
    }

    /**
     * 停止轮播
     */
    public void pauseAutoScroll() {
        stopAutoScroll();
    }

    public void stopAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * 设置是否开启自动轮播
     */
    public void setAutoScroll(boolean isAuto) {
        autoScroll = isAuto;
    }

    /**
     * Advances one loop index with animation and does not reschedule itself; the next run is
     * posted when the resulting scroll goes idle.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScroll) {
                pendingPosition = getCurrentItem() + 1;
                setCurrentItem(pendingPosition, true);
            }
        }
    };

    /**
     * 替换ViewPager原本的Scroller时使用的插值器
     */
    private final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Ease-out curve 1 + (t - 1)^5: t = 0 gives 0, t = 0.5 gives 0.96875 and t = 1 gives
            // 1, so most of the movement happens early.
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };

    private void replaceScroller() {
        try {
            // This sets ViewPager's private field mScroller through reflection. If the field is
            // missing or cannot be set, the exceptions are swallowed and the default scroller
            // stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new DurationScroller(getContext(), scrollInterpolator));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 内部页面监听，将循环位置转换为真实位置后分发给外部监听
     */
    private ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {

        // lastOffset lets onPageScrolled detect a resting pager, lastPosition suppresses repeated
        // reports of the same real page, and settling records a drag or settle in progress.
        private float lastOffset = -1f;
        private float lastPosition = -1;
        private boolean settling = false;

        private void dispatchSelected(int position) {
            if (pageListener != null) {
                pageListener.onPageSelected(position);
            }
            if (pageListeners != null) {
                for (int i = 0, z = pageListeners.size(); i < z; i++) {
                    ViewPager.OnPageChangeListener listener = pageListeners.get(i);
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }
                }
            }
        }

        private void dispatchScrolled(int position, float offset, int offsetPixels) {
            if (pageListener != null) {
                pageListener.onPageScrolled(position, offset, offsetPixels);
            }
            if (pageListeners != null) {
                for (int i = 0, z = pageListeners.size(); i < z; i++) {
                    ViewPager.OnPageChangeListener listener = pageListeners.get(i);
                    if (listener != null) {
                        listener.onPageScrolled(position, offset, offsetPixels);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (loopAdapter == null) {
                return;
            }
            // With one real item, positions are forwarded unconverted.
            if (loopAdapter.getRealCount() == 1) {
                dispatchSelected(position);
                return;
            }
            int realPosition = loopAdapter.toRealPosition(position);
            // Listeners hear a real page only when it differs from the last one reported.
            if (lastPosition != realPosition) {
                lastPosition = realPosition;
                dispatchSelected(realPosition);
            }
            // Stored so a later setAdapter returns to this loop index.
            pendingPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (loopAdapter == null) {
                return;
            }
            if (loopAdapter.getRealCount() == 1) {
                dispatchScrolled(position, offset, offsetPixels);
                return;
            }
            int realPosition = loopAdapter.toRealPosition(position);

            // Two consecutive zero offsets on the first or last loop index mean the pager rests
            // there, so it jumps without animation; with a loop count of 5, index 0 goes to 3 and
            // index 4 goes to 1.
            if (offset == 0 && lastOffset == 0 && (position == 0 || position == (loopAdapter.getCount() - 1))) {
                setCurrentItem(position == 0 ? (loopAdapter.getCount() - 2) : 1, false);
            }
            // Outside a drag or settle, each scroll callback restarts the countdown to the next
            // advance.
            if (!settling) {
                startAutoScroll();
            }
            lastOffset = offset;
            if (pageListener != null) {
                // On the last real page the offset is not passed on: past halfway listeners get
                // page 0, otherwise the last page, both with zero offset. With 3 real items on
                // real page 2, offset 0.7 reports (0, 0, 0) and 0.3 reports (2, 0, 0).
                if (realPosition != loopAdapter.getRealCount() - 1) {
                    pageListener.onPageScrolled(realPosition, offset, offsetPixels);
                } else {
                    if (offset > .5) {
                        pageListener.onPageScrolled(0, 0, 0);
                    } else {
                        pageListener.onPageScrolled(realPosition, 0, 0);
                    }
                }
            }

            // 3rd party listeners
            if (pageListeners != null) {
                // Extra listeners get the same conversion as the single listener above.
                for (int i = 0, z = pageListeners.size(); i < z; i++) {
                    ViewPager.OnPageChangeListener listener = pageListeners.get(i);
                    if (listener != null) {
                        if (realPosition != loopAdapter.getRealCount() - 1) {
                            listener.onPageScrolled(realPosition, offset, offsetPixels);
                        } else {
                            if (offset > .5) {
                                listener.onPageScrolled(0, 0, 0);
                            } else {
                                listener.onPageScrolled(realPosition, 0, 0);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (loopAdapter == null) {
                return;
            }

            if (loopAdapter.getRealCount() > 1) {
                int position = getCurrentItem();
                // Going idle on the first or last loop index triggers the same silent jump as in
                // onPageScrolled.
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == (loopAdapter.getCount() - 1))) {
                    setCurrentItem(position == 0 ? (loopAdapter.getCount() - 2) : 1, false);
                }
                // 自动轮播
                if (autoScroll) {
                    // Idle restarts the countdown; a drag or settle cancels it and sets settling
                    // so onPageScrolled does not restart it mid-gesture.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        settling = false;
                        startAutoScroll();
                    } else if (state == ViewPager.SCROLL_STATE_SETTLING
                            || state == ViewPager.SCROLL_STATE_DRAGGING) {
                        settling = true;
                        stopAutoScroll();
                    }
                }
            }

            // State changes reach every listener unchanged, whatever the real count.
            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(state);
            }

            if (pageListeners != null) {
                for (int i = 0, z = pageListeners.size(); i < z; i++) {
                    ViewPager.OnPageChangeListener listener = pageListeners.get(i);
                    if (listener != null) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        }

    };

    /**
     * Scroller that ignores any requested duration: both startScroll overloads pass the duration
     * field, 600 ms, instead.
     */
    public class DurationScroller extends Scroller {
        private int duration = 600;

        public DurationScroller(Context context) {
            super(context);
        }

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

    }

}

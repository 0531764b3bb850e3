/*
 * Shows a vertical ticker of topics: an optional pinned topic sits in a fixed row above a
 * RecyclerView. The RecyclerView's adapter reports a near-endless count and wraps positions modulo
 * the list size, so its rows repeat. setData sizes the container and the list, decides whether to
 * auto-scroll and how many rows are visible, and builds that many transparent click masks. start
 * posts a runnable that smooth-scrolls forward by the visible row count every 3000 ms and reposts
 * itself; stop, pause and detaching from the window remove it. The view is its own LifecycleOwner
 * and observer, so lifecycle events reach onResume and onPause only through the registry exposed
 * by getRegistry.
 */
package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.TopicContent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RecommendAutoScrollView extends ConstraintLayout implements LifecycleOwner, LifecycleObserver {
    private LinearLayout maskGroupView;
    private View pinItemView;
    private RecyclerView recyclerView;
    private ConstraintLayout mainView;
    private final LifecycleRegistry mRegistry;
    private final Context mContext;
    private Runnable runnable;
    /**
     * Number of rows visible at once, which sets both the scroll step and the number of click
     * masks; it stays 0 until setData assigns it.
     */
    private int maskItemSize;
    /**
     * Assigned by setData; while it is false, start posts nothing.
     */
    private boolean autoScroll;
    /**
     * Kotlin Lazy holding the layout manager; initView is the first caller of getLayoutManager and
     * so builds it, after mContext has already been assigned.
     */
    private final Lazy layoutManager$delegate;

    public RecommendAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mRegistry = new LifecycleRegistry(this);
        layoutManager$delegate = LazyKt.lazy(() -> new SmoothScrollLayoutManager(getMContext()));
        initView();
        // Advances by maskItemSize rows from the first visible position, e.g. first visible 4 with
        // two rows scrolls to 6; the wrapped adapter count lets positions grow past the list size.
        // It reposts itself even when the scroll throws, so the loop ends only when
        // removeCallbacks runs.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    int firstVisiblePosition = getLayoutManager().findFirstVisibleItemPosition();
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(firstVisiblePosition + maskItemSize);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (recyclerView != null) {
                    recyclerView.postDelayed(this, 3000L);
                }
            }
        };
    }

    public RecommendAutoScrollView(Context context) {
        this(context, null);
    }

    public final Context getMContext() {
        return mContext;
    }

    private LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) layoutManager$delegate.getValue();
    }

    public final LifecycleRegistry getRegistry() {
        return mRegistry;
    }

    /**
     * Hides the pin and the list until setData decides what to show, and registering as an
     * observer ties the lifecycle callbacks to mRegistry.
     */
    public final void initView() {
        View.inflate(mContext, R.layout.layout_auto_scroll, this);
        mainView = (ConstraintLayout) findViewById(R.id.main);
        recyclerView = (RecyclerView) findViewById(R.id.scroll_view);
        pinItemView = findViewById(R.id.pin_view);
        maskGroupView = (LinearLayout) findViewById(R.id.mask_group);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        if (pinItemView != null) {
            ViewExtsKt.gone(pinItemView);
        }
        if (recyclerView != null) {
            ViewExtsKt.gone(recyclerView);
        }
        mRegistry.addObserver(this);
    }

    /**
     * When an item is pinned it is removed from data itself, so the caller's list must be mutable
     * and loses that item. callBack receives the id of a clicked topic. setData posts nothing, so
     * scrolling begins only after start or a resume event.
     */
    public final void setData(List<TopicContent> data, Function1<? super String, Unit> callBack) {
        if (mainView != null) {
            mainView.setBackgroundResource(R.drawable.bg_award_topic_detail);
        }
        // With one item or none the container takes the 40 dp single-row height; with two or more
        // it takes 70 dp.
        if (data.size() <= 1) {
            ViewGroup.LayoutParams mainParams = mainView == null ? null : mainView.getLayoutParams();
            if (mainParams != null) {
                mainParams.height = (int) ViewExtsKt.dp2px(40.0F);
            }
        } else {
            ViewGroup.LayoutParams mainParams = mainView == null ? null : mainView.getLayoutParams();
            if (mainParams != null) {
                mainParams.height = (int) ViewExtsKt.dp2px(70.0F);
            }
        }
        // Only the first item marked top is pinned; any later ones stay in the scrolling list.
        TopicContent found = null;
        for (TopicContent item : data) {
            if (item.isTop()) {
                found = item;
                break;
            }
        }
        final TopicContent topContent = found;
        // The flag tells the adapter how many rows are visible, which sets when it starts looping.
        final MarqueeAdapter adapter = new MarqueeAdapter(topContent != null);
        if (recyclerView != null) {
            ViewExtsKt.visible(recyclerView);
        }
        if (topContent == null) {
            if (pinItemView != null) {
                ViewExtsKt.gone(pinItemView);
            }
            // Without a pin two 30 dp rows are visible, so scrolling needs three items; two items
            // both show, stay still and report a count of 2.
            autoScroll = data.size() > 2;
            adapter.setListData(data);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
            ViewGroup.LayoutParams listParams = recyclerView == null ? null : recyclerView.getLayoutParams();
            if (listParams != null) {
                listParams.height = (int) ViewExtsKt.dp2px(60.0F);
            }
            // One item gets one mask; two or more get two, one per visible row.
            maskItemSize = data.size() >= 2 ? 2 : 1;
        } else {
            if (pinItemView != null) {
                ViewExtsKt.visible(pinItemView);
            }
            TextView titleView = pinItemView == null ? null : (TextView) pinItemView.findViewById(R.id.title);
            if (titleView != null) {
                CharSequence title = topContent.getTitle();
                // fall back to the content when the title is blank
                titleView.setText(title == null || StringsKt.isBlank(title) ? topContent.getContent()
                        : topContent.getTitle());
            }
            if (pinItemView != null) {
                ViewExtsKt.onClick(pinItemView, view -> {
                    callBack.invoke(topContent.getId());
                    return Unit.INSTANCE;
                });
            }
            TextView typeView = pinItemView == null ? null : (TextView) pinItemView.findViewById(R.id.tv_type);
            if (typeView != null) {
                typeView.setText("\u7f6e\u9876");
            }
            if (typeView != null) {
                typeView.setBackgroundResource(R.drawable.bg_award_topic_zd);
            }
            // Under a pin only one 30 dp row remains, so the rest scrolls once two items are left.
            data.remove(topContent);
            autoScroll = data.size() > 1;
            if (data.size() > 0) {
                adapter.setListData(data);
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
                ViewGroup.LayoutParams listParams = recyclerView == null ? null : recyclerView.getLayoutParams();
                if (listParams != null) {
                    listParams.height = (int) ViewExtsKt.dp2px(30.0F);
                }
                maskItemSize = 1;
            } else {
                // The pinned item was the only one, so no list is shown.
                if (recyclerView != null) {
                    ViewExtsKt.gone(recyclerView);
                }
            }
        }
        // Clearing first keeps repeated setData calls from stacking masks.
        if (maskGroupView != null) {
            maskGroupView.removeAllViews();
        }
        // transparent views over the visible rows that forward clicks to the item currently shown
        int count = maskItemSize;
        for (int i = 0; i < count; i++) {
            View maskView = new View(getContext());
            ViewGroup.LayoutParams maskParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ViewExtsKt.dp2px(30.0F));
            final int offset = i;
            maskView.setOnClickListener(view -> {
                // Mask i maps to the i-th visible row; getItem wraps, so with three items, first
                // visible 5 and offset 1 the click reports the item at index 0.
                TopicContent item = adapter.getItem(getLayoutManager().findFirstVisibleItemPosition() + offset);
                if (item != null) {
                    callBack.invoke(item.getId());
                }
            });
            if (maskGroupView != null) {
                maskGroupView.addView(maskView, maskParams);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable here ends the self-reposting loop once the view leaves the window.
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            recyclerView.removeCallbacks(runnable);
        }
    }

    public final Runnable getRunnable() {
        return runnable;
    }

    public final void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        stop();
    }

    public final void start() {
        // Stopping first means repeated start calls leave at most one pending post.
        stop();
        if (!autoScroll) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.postDelayed(runnable, 3000L);
        }
    }

    public final void stop() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(runnable);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    /**
     * Keeps its own list of the item references, filled by setListData, so later changes to the
     * caller's list do not alter it.
     */
    public static final class MarqueeAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final boolean hsaTopData;
        private final List<TopicContent> list;

        public MarqueeAdapter(boolean hsaTopData) {
            this.hsaTopData = hsaTopData;
            list = new ArrayList<>();
        }

        public final List<TopicContent> getList() {
            return list;
        }

        public final void setListData(List<TopicContent> data) {
            list.clear();
            list.addAll(data);
        }

        /**
         * Wraps any position onto the list, e.g. position 7 with 3 items gives index 1. With an
         * empty list the modulo throws; that is caught and null is returned, so a mask click then
         * reports nothing.
         */
        public final TopicContent getItem(int position) {
            TopicContent content;
            try {
                content = list.get(position % list.size());
            } catch (Exception e) {
                content = null;
            }
            return content;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_auto_scroll, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Binding happens only when the count is above zero, so the modulo here never divides
            // by zero.
            holder.bindView(list.get(position % list.size()));
        }

        // a practically endless count makes the list loop once there are more items than visible rows
        @Override
        public int getItemCount() {
            // With a pin, the single visible row loops once there are two items; without one, the
            // two visible rows loop once there are three. Smaller lists report their true size,
            // e.g. 1 with a pin gives 1.
            int count = Integer.MAX_VALUE;
            if (hsaTopData) {
                if (list.size() <= 1) {
                    count = list.size();
                }
            } else if (list.size() <= 2) {
                count = list.size();
            }
            return count;
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final TextView typeView;

        public ItemViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.title);
            typeView = (TextView) view.findViewById(R.id.tv_type);
        }

        /**
         * Shows the title, or the content when the title is null or blank, and picks the badge
         * text and background by whether the tag equals "essence".
         */
        public final void bindView(TopicContent data) {
            CharSequence title = data.getTitle();
            textView.setText(title == null || StringsKt.isBlank(title) ? data.getContent() : data.getTitle());
            if ("essence".equals(data.getTag())) {
                typeView.setText("\u7cbe\u9009");
                typeView.setBackgroundResource(R.drawable.bg_award_topic_jx);
            } else {
                typeView.setText("\u70ed\u5e16");
                typeView.setBackgroundResource(R.drawable.bg_award_topic_rt);
            }
        }
    }
}

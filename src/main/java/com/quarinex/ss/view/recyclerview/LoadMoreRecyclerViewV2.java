/*
 * Extends RecyclerView so that an optional header view and footer view wrap any adapter, and a
 * paging callback fires when scrolling stops near the end. setAdapter wraps the given adapter in
 * HeaderFooterAdapter and forwards its change notifications, shifted past the header row, through
 * dataObserver. When scrolling settles, scrollListener sets loadingMore, shows the footer row and
 * calls onLoadMore. The caller must then call finishLoadMore, which clears loadingMore, decides
 * whether more data exists and sets the footer state. Header and footer views must be set before
 * setAdapter, because the wrapper copies them when it is built.
 */
package com.quarinex.ss.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 支持头部、底部和加载更多的RecyclerView
 */
public class LoadMoreRecyclerViewV2 extends RecyclerView {

    /**
     * 加载更多监听
     */
    private OnLoadingMoreListener loadingMoreListener;
    /**
     * 加载状态监听，可以修改底部loading样式等
     */
    private OnLoadMoreStateListener loadMoreStateListener;
    /**
     * The wrapper reads this only in setAdapter, but it is passed to every state callback at the
     * time of the call. Changing it later changes the callbacks' argument but not the row the
     * adapter shows.
     */
    private View footerView;
    /**
     * Only copied into the wrapper by setAdapter. When it is non-null the wrapper puts one header
     * row at position 0 and shifts every inner position by one.
     */
    private View headerView;
    /**
     * 当前加载状态
     */
    private boolean loadingMore = false;
    /**
     * 支持加载更多
     */
    private boolean enableLoadingMore = true;
    /**
     * 是否有更多数据
     */
    private boolean hasMoreData = true;
    /**
     * 上次加载的数据总数，用来判断是否还有更多数据
     */
    private int lastItemCount = 0;
    /**
     * 滚动监听，停止滚动时触发加载更多
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Both a paging listener and a wrapped adapter are needed, so nothing fires before
            // setOnLoadingMoreListener and setAdapter have both been called.
            if (loadingMoreListener == null || wrapperAdapter == null) {
                return;
            }
            switch (newState) {
                case SCROLL_STATE_IDLE: {
                    // loadingMore blocks a second request until finishLoadMore clears it. A
                    // disabled list, or one marked as having no more data, never triggers.
                    if (!loadingMore && enableLoadingMore && hasMoreData) {
                        LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager,
                        // are checked here; a StaggeredGridLayoutManager never triggers loading.
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            int childCount = layoutManager.getChildCount();
                            // These counts come from the layout manager, so they count wrapper
                            // rows, including the header and any visible footer.
                            int totalCount = layoutManager.getItemCount();
                            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // Fires when the attached children reach the listener's threshold. For
                            // example, 5 attached children starting at first visible position 16
                            // give 21, which triggers whenever getThreshold(totalCount) returns 21
                            // or less.
                            if (childCount + firstVisiblePosition >= loadingMoreListener.getThreshold(totalCount)) {
                                // Set before any callback runs, so the guard above already holds
                                // while they run.
                                loadingMore = true;
                                if (loadMoreStateListener != null) {
                                    loadMoreStateListener.onLoadMoreStarted(footerView);
                                }
                                // The footer row is inserted before onLoadMore, so it is on screen
                                // while the caller fetches.
                                wrapperAdapter.showLoadingFooter();
                                loadingMoreListener.onLoadMore();
                            }
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * 用来接收adapter数据刷新的变化
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inner positions are shifted by the header row. For example, with a header, inserting
            // 2 items at inner position 0 notifies wrapper positions 1 and 2.
            wrapperAdapter.notifyItemRangeInserted(positionStart + wrapperAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + wrapperAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends are shifted by the header count and passed to notifyItemMoved, which takes
            // no item count.
            wrapperAdapter.notifyItemMoved(fromPosition + wrapperAdapter.getHeadersCount(), toPosition + wrapperAdapter.getHeadersCount());
        }
    };

    /**
     * Created anew on each setAdapter and null until then; the scroll listener and
     * setFooterViewState check for that.
     */
    private HeaderFooterAdapter wrapperAdapter;

    public LoadMoreRecyclerViewV2(Context context) {
        super(context);
        // Registering the scroll listener in every constructor lets paging work whether the view
        // is built in code or inflated from XML.
        init();
    }


    public LoadMoreRecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(scrollListener);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the previous inner adapter stops its changes from reaching the new
        // wrapper.
        if (wrapperAdapter != null) {
            // 取消adapter数据刷新的监听
            wrapperAdapter.innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        // The wrapper takes the header and footer views current at this moment; later
        // setHeaderView or setFooterView calls do not reach it. adapter must be non-null, since
        // the observer is registered on it next.
        super.setAdapter(this.wrapperAdapter = new HeaderFooterAdapter(headerView, footerView, adapter));
        // 添加adapter数据刷新的监听
        adapter.registerAdapterDataObserver(dataObserver);
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener listener) {
        this.loadingMoreListener = listener;
    }

    public void setOnLoadMoreStateListener(OnLoadMoreStateListener listener) {
        this.loadMoreStateListener = listener;
    }

    /**
     * Returns paging to its initial state. Passing STATE_LOADING to setFooterViewState also
     * removes the footer row from the wrapper.
     */
    public void resetLoadMoreState() {
        hasMoreData = true;
        loadingMore = false;
        lastItemCount = 0;
        setFooterViewState(LoadingMoreFooter.STATE_LOADING);
    }

    public void finishLoadMore(boolean hasMoreData) {
        // Ignored unless a scroll-triggered load is running, so repeated calls after the first do
        // nothing.
        if (!enableLoadingMore || !loadingMore) {
            return;
        }
        if (hasMoreData) {
            // Counts wrapper rows, so the header and the footer still shown from the load are
            // included. The result is compared with the count saved after the previous load.
            int itemCount = getLayoutManager().getItemCount();
            // For example, 21 rows before and 21 rows now means the batch added nothing, so the
            // list is treated as finished even though the caller passed true.
            if (lastItemCount == itemCount) {
                // 没有更多数据了，因为刚刚的加载并没有加载到更多的数据
                this.hasMoreData = false;
                if (loadMoreStateListener != null) {
                    loadMoreStateListener.onNoMoreData(footerView);
                }
                setFooterViewState(LoadingMoreFooter.STATE_NO_MORE);
            } else {
                // 记录本次加载后的数据总数
                lastItemCount = itemCount;
                if (loadMoreStateListener != null) {
                    loadMoreStateListener.onLoadMoreFinished(footerView, hasMoreData);
                }
                // STATE_LOADING removes the footer row again until the next scroll trigger shows
                // it.
                setFooterViewState(LoadingMoreFooter.STATE_LOADING);
            }
        } else {
            this.hasMoreData = false;
            if (loadMoreStateListener != null) {
                loadMoreStateListener.onLoadMoreFinished(footerView, hasMoreData);
            }
            setFooterViewState(LoadingMoreFooter.STATE_NO_MORE);
        }
        // Cleared on every path that gets past the guard, which lets the next idle scroll start a
        // new load.
        loadingMore = false;
    }

    private void setFooterViewState(int state) {
        // With loading more disabled, neither the footer view nor the footer row changes.
        if (!enableLoadingMore) {
            return;
        }
        // Only a LoadingMoreFooter gets visual state here. Other footers are only shown or hidden,
        // besides the listener callbacks.
        if (footerView instanceof LoadingMoreFooter) {
            LoadingMoreFooter loadingMoreFooter = (LoadingMoreFooter) footerView;
            loadingMoreFooter.setState(state);
        }
        if (wrapperAdapter == null) {
            return;
        }
        // STATE_LOADING and STATE_COMPLETE both drop the footer row. STATE_NO_MORE marks it
        // visible and refreshes the last row, so the finished footer stays on screen. Any other
        // value changes nothing here.
        switch (state) {
            case LoadingMoreFooter.STATE_LOADING:
                wrapperAdapter.hideLoadingFooter();
                break;
            case LoadingMoreFooter.STATE_COMPLETE:
                wrapperAdapter.hideLoadingFooter();
                break;
            case LoadingMoreFooter.STATE_NO_MORE:
                wrapperAdapter.showNoMoreFooter();
                break;
        }
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    /**
     * Only sets the flag and leaves the footer as it is; true lets the next idle scroll trigger
     * loading again.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setEnableLoadingMore(boolean enableLoadingMore) {
        // false also makes finishLoadMore and footer state changes do nothing.
        this.enableLoadingMore = enableLoadingMore;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setLayoutManagerKeepPosition(LayoutManager layout) {
        // Read from the old layout manager before the swap, then scrolled to in the new one. With
        // no layout manager set it is 0.
        int index = getFirstVisiblePosition();
        setLayoutManager(layout);
        getLayoutManager().scrollToPosition(index);
    }

    private int getFirstVisiblePosition() {
        int position = 0;
        // A GridLayoutManager is also a LinearLayoutManager, so it takes this first branch. A
        // staggered grid reports one first position per span, and the smallest is used.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] firstPositions = gridLayoutManager.findFirstVisibleItemPositions(new int[gridLayoutManager.getSpanCount()]);
            position = getMinPosition(firstPositions);
        }
        return position;
    }

    private int getMinPosition(int[] positions) {
        // Returns Integer.MAX_VALUE for an empty array.
        int min = Integer.MAX_VALUE;
        for (int value : positions) {
            min = Math.min(min, value);
        }
        return min;
    }

    private int getLastVisiblePosition() {
        int position;
        // Uses the same dispatch as getFirstVisiblePosition but takes the largest per-span
        // position. Any other layout manager falls back to the last adapter position.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = gridLayoutManager.findLastVisibleItemPositions(new int[gridLayoutManager.getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    private int getMaxPosition(int[] positions) {
        int max = Integer.MIN_VALUE;
        for (int value : positions) {
            max = Math.max(max, value);
        }
        return max;
    }

    public interface OnLoadingMoreListener {

        void onLoadMore();

        /**
         * Receives the wrapper's item count, header and footer rows included. Returns the value
         * that attached children plus first visible position must reach before loading starts.
         */
        int getThreshold(int totalData);

    }

    /**
     * 加载状态的回调
     */
    public interface OnLoadMoreStateListener {

        /**
         * 开始加载数据
         */
        void onLoadMoreStarted(View footerView);

        /**
         * 加载数据结束
         */
        void onLoadMoreFinished(View footerView, boolean hasMoreData);

        /**
         * 没有更多数据了，可以自定义最后的样式
         */
        void onNoMoreData(View footerView);
    }


    /**
     * 给adapter增加了头部和底部，加载更多的控制在内部处理
     */
    public class HeaderFooterAdapter extends Adapter<RecyclerView.ViewHolder> {

        /**
         * The inner adapter's view types must differ from these two values, or its rows would be
         * built as the header or footer holder.
         */
        public static final int TYPE_HEADER = -2456;

        public static final int TYPE_FOOTER = -2457;

        /**
         * 是否显示底部
         */
        private boolean footerVisible;

        private View headerView;

        private View footerView;

        /**
         * Kept so setAdapter can unregister dataObserver from it when a new adapter replaces this
         * wrapper.
         */
        private Adapter innerAdapter;

        public HeaderFooterAdapter(View headerView, View footerView, Adapter innerAdapter) {
            this.innerAdapter = innerAdapter;
            this.headerView = headerView;
            this.footerView = footerView;
        }

        @Override
        public int getItemViewType(int position) {
            boolean hasHeader = headerView != null;
            // With a header, 3 inner items and a visible footer, position 0 is the header,
            // positions 1 to 3 map to inner 0 to 2, and position 4 is the footer.
            if (hasHeader && position < 1) {
                return TYPE_HEADER;
            } else {
                int count = innerAdapter.getItemCount();
                // An empty inner adapter sends every non-header position to the inner adapter
                // instead of to the footer.
                if ((position - (hasHeader ? 1 : 0)) < count || count == 0) {
                    return innerAdapter.getItemViewType(position - (hasHeader ? 1 : 0));
                }
                return TYPE_FOOTER;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == TYPE_HEADER) {
                // Header and footer holders wrap the stored views directly; nothing is inflated
                // for them.
                FixedViewHolder holder = new FixedViewHolder(headerView);
                return holder;
            }
            if (viewType == TYPE_FOOTER) {
                FixedViewHolder holder = new FixedViewHolder(footerView);
                return holder;
            }
            RecyclerView.ViewHolder holder = innerAdapter.onCreateViewHolder(viewGroup, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int adjPosition = position - (headerView != null ? 1 : 0);
            int viewType = getItemViewType(position);
            // Header and footer views are fixed, so nothing is bound to them. Inner rows get the
            // header-adjusted position.
            if (viewType == TYPE_FOOTER || viewType == TYPE_HEADER) {
                return;
            }
            innerAdapter.onBindViewHolder(viewHolder, adjPosition);
        }

        @Override
        public int getItemCount() {
            int count = innerAdapter.getItemCount();

            // 这里判断没有适配列表返回的没有数据，不在返回header和footer
            if(count == 0) {
                return count;
            }

            if (headerView != null) {
                count += 1;
            }
            // The footer row counts only while footerVisible has been set by showLoadingFooter or
            // showNoMoreFooter.
            if (footerView != null && footerVisible) {
                count += 1;
            }

            return count;

        }

        /**
         * 显示加载更多
         */
        public void showLoadingFooter() {
            if (footerView == null) {
                return;
            }
            footerVisible = true;
            // Notified after the flag is set, so getItemCount() - 1 is the new footer's position.
            notifyItemInserted(getItemCount() - 1);
        }

        /**
         * 隐藏加载更多
         */
        public void hideLoadingFooter() {
            if (footerView == null || !footerVisible) {
                return;
            }
            footerVisible = false;
            // The flag is cleared first, so getItemCount() is now the index the footer had. For
            // example, 5 rows with the footer become 4, and position 4 is removed.
            notifyItemRemoved(getItemCount());
        }

        /**
         * 显示没有更多了
         */
        public void showNoMoreFooter() {
            if (footerView == null) {
                return;
            }
            footerVisible = true;
            // Reported as a change of the last row rather than an insert, which matches the footer
            // that showLoadingFooter already inserted during the load.
            notifyItemChanged(getItemCount() - 1);
        }

        public int getHeadersCount() {
            return headerView == null ? 0 : 1;
        }

        public int getFootersCount() {
            // Counts the footer view whether or not its row is currently visible.
            return footerView == null ? 0 : 1;
        }

        public class FixedViewHolder extends RecyclerView.ViewHolder {
            public FixedViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

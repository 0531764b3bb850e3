/*
 * Extends RecyclerView with an optional header, an optional footer and scroll-triggered paging.
 * setAdapter wraps the caller's adapter in HeaderFooterAdapter, which puts a header row at
 * position 0 and a footer row after the data only while the footer is shown. It also registers an
 * observer that forwards the wrapped adapter's changes shifted by the header count. A scroll
 * listener calls onLoadMore when downward scrolling nears the end, then shows the footer and sets
 * loadingMore. The caller must answer with finishLoadMore, which clears the flag and either hides
 * the footer or switches it to the no-more state when the item count did not grow.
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

public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Set when a load is triggered and cleared only by finishLoadMore or resetLoadMore; while set,
     * further scrolling cannot start another load.
     */
    private boolean loadingMore = false;
    private boolean enableLoadingMore = true;
    /**
     * Cleared when a successful load leaves the item count unchanged; while false, no scroll
     * triggers a load until resetLoadMore or setHasMoreData(true).
     */
    private boolean hasMoreData = true;
    /**
     * Item count recorded after the last successful load that changed it; it is 0 after a reset,
     * so the first successful load that yields any rows never counts as no more data.
     */
    private int previousItemCount = 0;

    private View footerView, headerView;

    private HeaderFooterAdapter headerFooterAdapter;
    private OnLoadingMoreListener loadingMoreListener;
    private OnLoadMoreStateListener loadMoreStateListener;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Nothing happens until both a load listener and an adapter have been set.
            if (loadingMoreListener != null && headerFooterAdapter != null) {
                int lastVisiblePosition = getLastVisiblePosition();
                // Taken from the layout manager, so the count includes the header row and a shown
                // footer row.
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                int threshold = lastVisiblePosition + 1;
                boolean shouldLoadMore;

                // threshold is the number of rows up to the last visible one. With 20 rows and no
                // footer view, row 17 visible gives 18 and 20 <= 20 triggers; with a footer view,
                // row 19 must be visible. dy > 0 means only downward vertical scrolling counts.
                if (footerView == null) {
                    // 如果没有footerView，则自动设置末尾两个位置开始加载更多
                    shouldLoadMore = totalCount <= threshold + 2 && dy > 0;
                } else {
                    // 如果有footerView，则滑动到末尾才开始加载更多
                    shouldLoadMore = totalCount <= threshold && dy > 0;
                }

                // loadingMore is set before the listeners run, so scroll events during the load
                // cannot start a second one. The state listener sees the footer before its row is
                // inserted.
                if (shouldLoadMore && !loadingMore && enableLoadingMore && hasMoreData) {
                    loadingMore = true;
                    if(loadMoreStateListener!=null){
                        loadMoreStateListener.onLoadMoreStarted(footerView);
                    }
                    headerFooterAdapter.showFooter();
                    loadingMoreListener.onLoadMore();
                }
            }
        }
    };

    /**
     * Hides the footer row without changing loadingMore or hasMoreData, and does nothing before
     * setAdapter.
     */
    public void hideLoadingFooter() {
        if (headerFooterAdapter != null) {
            headerFooterAdapter.hideFooter();
        }
    }

    /**
     * Each of the three constructors registers the paging scroll listener once.
     */
    public LoadMoreRecyclerView(Context context) {
        super(context);
        registerScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerScrollListener();
    }

    private void registerScrollListener() {
        addOnScrollListener(scrollListener);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    /**
     * Builds a new wrapper from the header and footer views set so far, with its footer initially
     * hidden. The observer moves from the previous wrapped adapter to the new one, so only one
     * wrapped adapter forwards changes at a time.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (headerFooterAdapter != null) {
            headerFooterAdapter.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        headerFooterAdapter = new HeaderFooterAdapter(headerView, footerView, adapter);
        super.setAdapter(headerFooterAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    public void setOnLoadingMoreListener(OnLoadingMoreListener loadingMoreListener) {
        this.loadingMoreListener = loadingMoreListener;
    }

    public void setOnLoadMoreStateListener(OnLoadMoreStateListener loadMoreStateListener) {
        this.loadMoreStateListener = loadMoreStateListener;
    }

    /**
     * Re-arms paging: clears both flags, forgets the recorded count and hides the footer through
     * state 0.
     */
    public void resetLoadMore() {
        hasMoreData = true;
        loadingMore= false;
        previousItemCount = 0;
        setFooterViewState(0);
    }

    /**
     * Does nothing unless paging is enabled and a load is in progress, so a repeated call is
     * ignored. On success, an unchanged count such as 21 before and 21 after sets hasMoreData
     * false, calls onNoMoreData and keeps the footer in state 2. A changed count is recorded and
     * the footer is hidden. On failure, the recorded count stays and hasMoreData stays true, so
     * scrolling can trigger another load.
     */
    public void finishLoadMore(boolean loadSuccess) {
        if (enableLoadingMore && loadingMore) {
            if (loadSuccess) {
                int currentItemCount = getLayoutManager().getItemCount();
                if (previousItemCount == currentItemCount) {
                    hasMoreData = false;
                    if(loadMoreStateListener!=null){
                        loadMoreStateListener.onNoMoreData(footerView);
                    }
                    setFooterViewState(2);
                } else {
                    previousItemCount = currentItemCount;
                    if(loadMoreStateListener!=null){
                        loadMoreStateListener.onLoadMoreFinished(footerView, loadSuccess);
                    }
                    setFooterViewState(0);
                }
            } else {
                if(loadMoreStateListener!=null){
                    loadMoreStateListener.onLoadMoreFinished(footerView, loadSuccess);
                }
                setFooterViewState(0);
            }
            loadingMore = false;
        }
    }

    /**
     * Acts only while loading more is enabled. A LoadingMoreFooter footer's own state is set even
     * before an adapter exists. Any footer row is shown or hidden. State 2 keeps it visible.
     */
    private void setFooterViewState(int state) {
        if (enableLoadingMore && footerView != null) {
            if (footerView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footerView).setState(state);
            }
            if(headerFooterAdapter == null){
                return;
            }
            // 0、1隐藏footer，2显示没有更多
            switch (state) {
                case 0:
                case 1:
                    headerFooterAdapter.hideFooter();
                    break;
                case 2:
                    headerFooterAdapter.showNoMoreFooter();
                    break;
            }
        }
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * While disabled, no load starts and finishLoadMore and setFooterViewState do nothing, so a
     * load already in progress stays marked as loading.
     */
    public void setEnableLoadingMore(boolean enableLoadingMore) {
        this.enableLoadingMore = enableLoadingMore;
    }

    /**
     * Must be set before setAdapter, which copies the view into the wrapper. This outer reference
     * alone decides the trigger distance in onScrolled and is passed to the state listener.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Must be set before setAdapter, which copies it into the wrapper; a header occupies position
     * 0 and shifts every wrapped position by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * The first visible position is read from the current layout manager before it is replaced,
     * then the new one scrolls there; with no previous manager the position is 0.
     */
    public void setLayoutManagerKeepPosition(LayoutManager layoutManager) {
        int firstVisiblePosition = getFirstVisiblePosition();
        setLayoutManager(layoutManager);
        getLayoutManager().scrollToPosition(firstVisiblePosition);
    }

    /**
     * In a staggered grid each span reports its own first visible item and the smallest is used,
     * so [4, 3] gives 3; any other manager type gives 0.
     */
    private int getFirstVisiblePosition() {
        int firstVisiblePosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstVisiblePosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            firstVisiblePosition = findMinPosition(lastPositions);
        }

        return firstVisiblePosition;
    }

    private int findMinPosition(int[] positions) {
        int minPosition = Integer.MAX_VALUE;
        for (int value : positions) {
            minPosition = Math.min(minPosition, value);
        }
        return minPosition;
    }

    /**
     * Staggered grids use the largest per-span last position, so [18, 19] gives 19. Any other
     * manager reports the last row as visible: with 10 rows, threshold is 10, and without a footer
     * every downward scroll meets 10 <= 12.
     */
    private int getLastVisiblePosition() {
        int lastVisiblePosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            lastVisiblePosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            lastVisiblePosition = findMaxPosition(lastPositions);
        } else {
            lastVisiblePosition = getLayoutManager().getItemCount() - 1;
        }

        return lastVisiblePosition;
    }

    /**
     * Starts from Integer.MIN_VALUE so the first reported position always replaces it.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int value : positions) {
            maxPosition = Math.max(maxPosition, value);
        }
        return maxPosition;
    }

    /**
     * Called once per triggered load; the implementation must call finishLoadMore when the load
     * ends, or no further load is triggered.
     */
    public interface OnLoadingMoreListener {
        public void onLoadMore();
    }

    /**
     * Adds the header count to every forwarded position, so with a header an insert at 0 in the
     * wrapped adapter becomes an insert at 1 in the wrapper. onChanged refreshes every row.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerFooterAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerFooterAdapter.notifyItemRangeInserted(positionStart + headerFooterAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerFooterAdapter.notifyItemRangeChanged(positionStart + headerFooterAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            headerFooterAdapter.notifyItemRangeChanged(positionStart + headerFooterAdapter.getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerFooterAdapter.notifyItemRangeRemoved(positionStart + headerFooterAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerFooterAdapter.notifyItemMoved(fromPosition + headerFooterAdapter.getHeadersCount(), toPosition + headerFooterAdapter.getHeadersCount());
        }
    };

    /**
     * 加载更多状态监听接口
     */
    public interface OnLoadMoreStateListener {
        /**
         * 加载更多开始时触发
         * @param footerView 底部加载更多View
         */
        public void onLoadMoreStarted(View footerView);

        /**
         * 加载更多结束时触发
         * @param footerView 底部加载更多View
         * @param loadSuccess 加载更多是否成功
         */
        public void onLoadMoreFinished(View footerView, boolean loadSuccess);

        /**
         * 没有更多数据时触发
         * @param footerView 底部加载更多View
         */
        public void onNoMoreData(View footerView);
    }

    /**
     * Row order is the header at 0, the wrapped rows, then the footer only while footerShown. An
     * empty wrapped adapter yields no rows at all, so header and footer disappear with the data.
     */
    public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The wrapped adapter's view types must differ from these two values, since
         * getItemViewType and onCreateViewHolder route them to the header and footer views.
         */
        public final static int TYPE_HEADER = -2456;
        public final static int TYPE_FOOTER = -2457;

        private RecyclerView.Adapter wrappedAdapter;

        private View headerView, footerView;

        /**
         * False when created; set by showFooter and showNoMoreFooter, cleared by hideFooter and
         * read by getItemCount.
         */
        private boolean footerShown;

        public HeaderFooterAdapter(View headerView, View footerView, RecyclerView.Adapter wrapped) {
            this.wrappedAdapter = wrapped;
            this.headerView = headerView;
            this.footerView = footerView;
        }

        /**
         * With a header and 5 wrapped rows, position 0 is the header, 1 to 5 map to wrapped 0 to
         * 4, and 6 is the footer. With no wrapped rows, no position counts as the footer.
         */
        @Override
        public int getItemViewType(int position) {
            int response;
            int headerCount = headerView == null ? 0 : 1;
            if (headerCount != 0 && position < headerCount) {
                response = TYPE_HEADER;
            } else {
                int adapterCount = wrappedAdapter.getItemCount();
                if (position >= headerCount + adapterCount && adapterCount != 0) {
                    response = TYPE_FOOTER;
                } else {
                    response = wrappedAdapter.getItemViewType(position - headerCount);
                }
            }

            return response;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new SpecialViewHolder(headerView);
            } else if (viewType == TYPE_FOOTER) {
                return new SpecialViewHolder(footerView);
            } else {
                return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        /**
         * Header and footer rows are shown as they are; other rows are bound by the wrapped
         * adapter at the position minus the header count.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int headerCount = headerView == null ? 0 : 1;
            int type = getItemViewType(position);
            if (!(type == TYPE_FOOTER || type == TYPE_HEADER)) {
                wrappedAdapter.onBindViewHolder(holder, position - headerCount);
            }
        }

        @Override
        public int getItemCount() {
            int wrappedCount = wrappedAdapter.getItemCount();
            if (wrappedCount == 0)
                return wrappedCount;
            if (headerView != null) {
                wrappedCount += 1;
            }
            if (footerView != null && footerShown) {
                wrappedCount += 1;
            }
            return wrappedCount;
        }

        /**
         * footerShown is set before notifying, so the footer is already counted and getItemCount()
         * - 1 is its position.
         */
        public void showFooter() {
            if (footerView == null)
                return;
            footerShown = true;
            notifyItemInserted(getItemCount() - 1);
        }

        /**
         * After footerShown is cleared, getItemCount() equals the old footer position: 7 rows
         * become 6 and row 6 is removed. The early return keeps a hidden footer from being removed
         * twice.
         */
        public void hideFooter() {
            if (footerView == null || !footerShown)
                return;
            footerShown = false;
            notifyItemRemoved(getItemCount());
        }

        /**
         * Marks the footer shown and asks the last row to rebind; setFooterViewState uses it for
         * state 2.
         */
        public void showNoMoreFooter() {
            if (footerView == null)
                return;
            footerShown = true;
            notifyItemChanged(getItemCount() - 1);
        }

        public int getHeadersCount() {
            return headerView == null ? 0 : 1;
        }

        /**
         * Counts a footer view whether or not it is shown, unlike getItemCount.
         */
        public int getFootersCount() {
            return footerView == null ? 0 : 1;
        }

        /**
         * Wraps the stored header or footer View as given, without inflating anything.
         */
        public class SpecialViewHolder extends RecyclerView.ViewHolder {
            public SpecialViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

/*
 * List fragment that loads data in pages. A refresh replaces the adapter's items, and a scroll
 * near the end requests currentPage + 1 and appends the result. The scroll listener added in
 * onViewCreated decides when to page. The loadingMore flag it sets blocks further requests until
 * finishLoading or a failed page clears it. Two RefreshCallback instances built in
 * createInitCallback carry results back. Each drops results that arrive after the fragment is
 * destroyed or detached, and each stores the returned page and page count that the next request
 * builds on.
 */
package com.quarinex.component.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.component.function.net.KidException;

import java.util.List;

public abstract class RefreshListFragment<T> extends ItemListFragment<T> {

    /**
     * Callback for full reloads; null until createInitCallback runs.
     */
    private RefreshCallback<T> refreshCallback;
    /**
     * True from the moment a next-page request is sent until finishLoading runs or a page fails.
     * While it is true, the scroll listener sends no requests.
     */
    protected boolean loadingMore;
    /**
     * Blocks paging only in onScrolled; onScrollStateChanged ignores it. A failed next page resets
     * it to false.
     */
    protected boolean loadMoreSuppressed = false;
    private RefreshCallback<T> loadMoreCallback;
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (isDestroyed() || !isAdded()) {
                return;
            }

            // Paging is checked again once scrolling comes to rest, in addition to the check on
            // each scroll step in onScrolled.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            if (loadingMore) {
                return;
            }

            if (!hasMorePages()) {
                return;
            }

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                // Child count plus the first visible position gives roughly the position just past
                // the last visible row. Example: with 20 rows, first visible position 14 and 6
                // attached children, the sum is 20, which reaches the default threshold of 20 and
                // loads the next page.
                int lastItemPosition = lm.getChildCount() + ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                if (lastItemPosition >= getLoadThreshold(lm.getItemCount())) {
                    // Set before the request so that a second scroll event cannot request the same
                    // page again.
                    loadingMore = true;
                    loadNextPage();
                }
            } else if (lm instanceof StaggeredGridLayoutManager) {
                // Uses the smallest first-visible position across spans, so the column that is
                // furthest back decides.
                int lastItemPosition = lm.getChildCount() + findMinValue(((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(new int[((StaggeredGridLayoutManager) lm).getSpanCount()]));
                if (lastItemPosition >= getLoadThreshold(lm.getItemCount())) {
                    loadingMore = true;
                    loadNextPage();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (isDestroyed() || !isAdded()) {
                return;
            }

            if (loadingMore) {
                return;
            }

            if (loadMoreSuppressed) {
                return;
            }

            if (!hasMorePages()) {
                return;
            }

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

            if (lm instanceof LinearLayoutManager) {
                int lastItemPosition = lm.getChildCount() + ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                if (lastItemPosition >= getLoadThreshold(lm.getItemCount())) {
                    loadingMore = true;
                    loadNextPage();
                }
            } else if (lm instanceof StaggeredGridLayoutManager) {
                int lastItemPosition = lm.getChildCount() + findMinValue(((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(new int[((StaggeredGridLayoutManager) lm).getSpanCount()]));
                if (lastItemPosition >= getLoadThreshold(lm.getItemCount())) {
                    loadingMore = true;
                    loadNextPage();
                }
            }
        }
    };

    /**
     * Expects a non-empty array; the caller sizes it to the span count.
     */
    private int findMinValue(int[] list) {
        int min = list[0];
        for (int i : list) {
            if (i < min) {
                min = i;
            }
        }
        return min;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroy removes this listener again.
        getRecyclerView().addOnScrollListener(scrollListener);
    }

    public RefreshCallback<T> getRefreshCallback() {
        return refreshCallback;
    }

    @Override
    protected void createInitCallback() {
        super.createInitCallback();

        refreshCallback = new RefreshCallback<T>() {
            @Override
            public void onStart() {
                if (isDestroyed() || !isAdded()) {
                    return;
                }

                onRefreshStart();
            }

            @Override
            public void onSuccess(int page, int pages, List<T> list) {
                if (isDestroyed() || !isAdded()) {
                    return;
                }

                // The page and page count from the result decide the next page number in
                // loadNextPage.
                currentPage = page;
                totalPages = pages;
                replaceItems(list);

                showErrorState(false);
                finishLoading();
                // Subclass hook that runs after a full reload, whether it succeeded or failed.
                onDataLoaded2();
            }

            @Override
            public void onError(KidException e) {
                if (isDestroyed() || !isAdded()) {
                    return;
                }

                // A failure keeps the current items; only the error state and the loading flags
                // change.
                showErrorState(e.isNetError());
                finishLoading();
                onDataLoaded2();
            }
        };

        loadMoreCallback = new RefreshCallback<T>() {
            // Paging has no start hook, so onRefreshStart fires only for full reloads.
            @Override
            public void onStart() {
                // Do nothing
            }

            @Override
            public void onSuccess(int page, int pages, List<T> list) {
                if (isDestroyed() || !isAdded()) {
                    return;
                }

                currentPage = page;
                totalPages = pages;
                appendItems(list);

                showErrorState(false);
                finishLoading();
            }

            @Override
            public void onError(KidException e) {
                if (isDestroyed() || !isAdded()) {
                    return;
                }

                // Clears both paging flags so the next scroll can retry this page; currentPage was
                // not advanced.
                loadingMore = false;
                loadMoreSuppressed = false;
                showErrorState(e.isNetError());
                finishLoading();
            }
        };
    }

    protected void onDataLoaded2() {

    }

    protected void onRefreshStart() {

    }

    /**
     * Example: 10 rows shown and 4 new items give notifyItemRangeRemoved(0, 10), then
     * notifyItemRangeInserted(0, 4). A null or empty list leaves the adapter empty and falls back
     * to notifyDataSetChanged. notifyAdapter runs after the data changes and before the insert
     * notification.
     */
    protected void replaceItems(List<T> list) {
        if (isDestroyed() || !isAdded()) {
            return;
        }

        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) return;
        // getItemCount also counts the footer row when the adapter has one.
        int originalSize = adapter.getItemCount();
        if (originalSize > 0) {
            adapter.clear();
            adapter.notifyItemRangeRemoved(0, originalSize);
        }
        if (list != null && !list.isEmpty()) {
            adapter.addItems(list);
        }

        notifyAdapter(list);
        if (list != null && !list.isEmpty()) {
            adapter.notifyItemRangeInserted(0, list.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    protected void appendItems(List<T> list) {
        if (isDestroyed() || !isAdded()) {
            return;
        }

        ItemAdapter<T> adapter = getAdapter();
        if (adapter == null) return;
        if (list != null && !list.isEmpty()) {
            adapter.addItems(list);
        }
        notifyAdapter(list);
        // Appended items are reported with a full rebind rather than a range insert.
        adapter.notifyDataSetChanged();
    }

    protected void loadNextPage() {
        // Example: after page 2 has loaded, this requests page 3 and sends the result to
        // loadMoreCallback.
        requestData(currentPage + 1, loadMoreCallback);
    }

    @Override
    protected void finishLoading() {
        super.finishLoading();
        // Every finish, whether from a refresh or from paging, lets the scroll listener page
        // again.
        loadingMore = false;
    }

    @Override
    public void refresh() {
        // Does nothing while the fragment is hidden or before its activity is created. Once data
        // has loaded, it reloads through refreshCallback; before that, it leaves the first load to
        // the superclass.
        if (getUserVisibleHint() && activityCreated) {
            if (dataLoaded) {
                loadData(refreshCallback);
            } else {
                super.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check makes a second onDestroy harmless, and the recycler view may already be
        // gone.
        if (scrollListener != null) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean shouldShowScrollbar() {
        return true;
    }

    /**
     * The default waits until the visible rows reach the last row; return a smaller value to
     * request the next page earlier.
     */
    protected int getLoadThreshold(int itemCount) {
        return itemCount;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }
}

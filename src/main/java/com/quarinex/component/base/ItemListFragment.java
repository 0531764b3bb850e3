/*
 * Base fragment for a paged, pull-to-refresh list: subclasses supply an ItemAdapter and a
 * PageLoader, and the fragment loads the first page once it is visible to the user and its
 * activity is created. The screen moves between a Lottie loading animation, the list, an empty
 * view and a network error view. Every load goes through one shared RefreshCallback, whose success
 * path clears the adapter, adds the page and finishes the refresh. An adapter data observer
 * re-picks list or empty view when the whole data set changes. The destroyed flag, set in
 * onDestroy, makes late callbacks return without touching views.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.quarinex.component.R;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.NetworkErrorChecker;
import com.quarinex.component.view.EmptyContentView;
import com.quarinex.component.view.NetworkErrorView;
import com.quarinex.component.view.OnReloadListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListFragment<T> extends KidBaseFragment implements ItemAdapter.OnItemClickListener , ItemAdapter.OnItemLongClickListener{
    protected final int defaultViewType = 6;
    protected final int viewTypeNone = 0;
    protected final int viewTypeDefault = 1;
    /**
     * Passed to the loader as the page size by getPageSize unless a subclass overrides that
     * method.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * True once the list or empty view has replaced the loading animation; updateContentState
     * compares against it to skip repeated transitions.
     */
    protected boolean contentShown;
    /**
     * Set only by a successful load, so a failed load leaves it false and the first page is
     * requested again the next time the fragment becomes visible.
     */
    protected boolean dataLoaded;     // 标记是否已经加载过数据
    /**
     * Set in onActivityCreated; loading waits for it because a visibility hint can arrive before
     * the activity exists.
     */
    protected boolean activityCreated;
    /**
     * Both page fields come from the loader's success callback, and hasMorePages compares them.
     */
    protected int currentPage;        // 当前页数
    protected int totalPages;         // 总页数
    /**
     * Created in onCreate and kept across view recreation; onDestroyView only detaches it from the
     * RecyclerView.
     */
    private ItemAdapter<T> adapter;
    private PageLoader<T> dataLoader;
    private RefreshCallback<T> initCallback;
    /**
     * Reacts to notifyDataSetChanged; item-range notifications do not reach its onChanged.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;
    /**
     * Set at the start of onDestroy; the callbacks and update paths check it before touching
     * adapter or views.
     */
    private boolean destroyed;
    private SmartRefreshLayout refreshLayout;
    /**
     * emptyLayout (ll_list_empty, possibly wrapped) is what showErrorState swaps with the error
     * view, while emptyView (fl_list_empty) is what updateContentState swaps with the list.
     */
    private View emptyLayout;
    private NetworkErrorView errorView;
    private RecyclerView recyclerView;
    private LottieAnimationView loadingView;
    private View emptyView;

    public ItemListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on notifyDataSetChanged; it skips work after onDestroy or while detached, and fades
        // only when the fragment is resumed.
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (!destroyed && isAdded()) {
                    updateContentState(true, isResumed());
                }
            }
        };
        // The subclass factories run here, before any view exists, so createAdapter and
        // createDataLoader must not depend on views; clicks come back to this fragment, which
        // forwards in-range positions to onItemClickData and onItemLongClickData.
        adapter = createAdapter();
        adapter.registerAdapterDataObserver(adapterObserver);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        dataLoader = createDataLoader();
        // Built after the loader, so every later load shares this one callback instance.
        createInitCallback();
    }

    protected int getLayoutResId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout from an overridden getLayoutResId still needs R.id.recycler_view, since
        // onViewCreated uses it without a null check; the refresh layout, loading view and error
        // view may be absent.
        View contentView = inflater.inflate(getLayoutResId(), container, false);

        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        loadingView = contentView.findViewById(R.id.lottie_view);
        // Configured here and started in onViewCreated, so the animation plays until the first
        // load finishes.
        setupLoadingAnimation();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetLoadingAnimation();
        if (refreshLayout != null) {
            // Pull-to-refresh and the error view's reload button both go through refresh(), which
            // reloads the first page with the shared callback.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            // Load-more is off unless a subclass overrides enableLoadMore; no load-more listener
            // is registered in this method.
            refreshLayout.setEnableLoadMore(enableLoadMore());
            refreshLayout.setEnableRefresh(isRefreshEnable());
        }
        emptyView = view.findViewById(R.id.fl_list_empty);
        // The view at ll_list_empty must be a LinearLayout or absent for this cast; a subclass may
        // wrap it, and showStateView then reaches the EmptyContentView child only when the
        // returned view is itself a LinearLayout with that child first.
        emptyLayout = wrapEmptyLayout((LinearLayout) (view.findViewById(R.id.ll_list_empty)));
        errorView = view.findViewById(R.id.error_view);
        recyclerView = view.findViewById(R.id.recycler_view);

        // The activity from getActivity is passed to the layout manager factory; the adapter set
        // here is detached again in onDestroyView.
        recyclerView.setLayoutManager(createLayoutManager(getActivity()));
        recyclerView.setItemAnimator(createItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(shouldShowScrollbar());
        recyclerView.setAdapter(adapter);
        if (errorView != null) {
            errorView.setListener(new OnReloadListener() {
                @Override
                public void onReload() {
                    refresh();
                }
            });
        }

    }

    protected void setupLoadingAnimation() {
        if (loadingView != null) {
            // The animation JSON and its image folder are read from the app's assets, and the
            // animation loops until cancelled.
            loadingView.setAnimation("load.json");
            loadingView.setImageAssetsFolder("load");
            loadingView.setRepeatCount(LottieDrawable.INFINITE);
        }
    }

    /**
     * Used when a view is created and when toggleContentView returns to the loading state; a
     * running loop is cancelled before playback starts again.
     */
    protected void resetLoadingAnimation() {
        if (loadingView != null && loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
        if (loadingView != null) {
            loadingView.playAnimation();
        }
    }

    /**
     * Called when the list or empty view replaces the loading view, so the infinite loop is
     * cancelled rather than left running on a hidden view.
     */
    private void stopLoadingAnimation() {
        if (loadingView != null && loadingView.isAnimating()) {
            loadingView.cancelAnimation();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visibility may already have been reported before this point, so the pending first load
        // is attempted here as well as from setUserVisibleHint.
        activityCreated = true;
        loadInitialDataIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reads the hint back through getUserVisibleHint after the super call stores it, then
        // routes to the visible or invisible hook.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    private void loadInitialDataIfReady() {
        // All three must hold; for example a page made visible before onActivityCreated does not
        // load then, and loads when onActivityCreated runs instead.
        if (getUserVisibleHint() && activityCreated && !dataLoaded) {
            loadData(initCallback);
        }
    }

    public RefreshCallback<T> getInitCallback() {
        return initCallback;
    }

    protected void createInitCallback() {
        // Each load, including refresh, uses this callback, so every response is handled as a
        // first page.
        this.initCallback = new RefreshCallback<T>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int newPage, int pages, List<T> list) {
                // A response arriving after onDestroy or while detached is dropped.
                if (destroyed || !isAdded()) {
                    return;
                }

                // Stored before applyItems because notifyAdapter reads hasMorePages to decide the
                // footer.
                currentPage = newPage;
                totalPages = pages;
                // This is always the first page, so it replaces what an earlier load or refresh
                // put in the list.
                adapter.clear();
                applyItems(list);
                // Switches from an earlier error view back to the empty layout.
                showErrorState(false);
                onDataLoaded();
                finishLoading();
                // Set last, so onDataLoaded still sees dataLoaded false on the first successful
                // load.
                dataLoaded = true;
            }

            @Override
            public void onError(KidException e) {
                if (destroyed || !isAdded()) {
                    return;
                }

                // The cause is checked first; if it is not a recognised network error the
                // exception's own flag decides, and a non-network failure shows the empty layout
                // rather than the error view.
                if(NetworkErrorChecker.INSTANCE.isNetworkError(e.getCause())){
                    showErrorState(true);
                }else{
                    showErrorState(e.isNetError());
                }
                // dataLoaded stays false, so the first page is requested again when the fragment
                // next becomes visible.
                onDataLoaded();
                // Still needed on error to stop the pull-to-refresh spinner and leave the loading
                // state.
                finishLoading();
            }
        };
    }

    /**
     * Appends a page and notifies twice: notifyAdapter sends a full change and sets the footer,
     * then a range insert starts at the old size. For example 20 items added to 0 gives
     * notifyItemRangeInserted(0, 20), while an empty or null page gives notifyDataSetChanged so
     * the empty view is chosen.
     */
    protected void applyItems(List<T> list) {
        if (destroyed || !isAdded() || adapter == null) {
            return;
        }
        // Copied before adding so the insert position is the item count from before this page.
        List<T> oldList = new ArrayList<>(adapter.getItems());
        if (list != null && !list.isEmpty()) {
            adapter.addItems(list);
        }

        notifyAdapter(list);

        if (list != null && !list.isEmpty()) {
            int positionStart = oldList.isEmpty() ? 0 : oldList.size();
            adapter.notifyItemRangeInserted(positionStart, list.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For example totalPages 3 and currentPage 1 gives true; equal values give false.
     */
    protected boolean hasMorePages() {
        return totalPages > currentPage;
    }

    /**
     * Error view and empty layout exclude each other: true shows the error view, false the empty
     * layout; the list itself is handled by updateContentState.
     */
    protected void showErrorState(boolean isError) {
        if (isError) {
            hideStateView(emptyLayout).showStateView(errorView);
        } else {
            hideStateView(errorView).showStateView(emptyLayout);
        }
    }

    protected void finishLoading() {
        if (destroyed || !isAdded()) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Content fades in only if the fragment is resumed.
        updateContentState(true, isResumed());
    }
    /**
     * Does nothing while detached. If the requested state matches the current one and content is
     * shown, it re-picks the list when the adapter has items and the empty view otherwise;
     * unchanged and not shown does nothing. A change records the new state and runs
     * toggleContentView. Returns this for chaining.
     */
    protected ItemListFragment<T> updateContentState(boolean shown, boolean animate) {
        if (!isAdded()) {
            return this;
        }
        if (shown == contentShown) {
            if (shown) {
                // either content or empty is displayed, simply check if list is empty
                if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                    this.hideStateView(emptyView).showStateView(recyclerView);
                } else {
                    this.hideStateView(recyclerView).showStateView(emptyView);
                }
            }
            return this;
        }
        contentShown = shown;
        toggleContentView(shown, animate);
        return this;
    }

    /**
     * Shown: stops the loading animation and fades in the list or, with no items, the empty view.
     * Not shown: hides both and returns to the loading view with a restarted animation.
     */
    protected void toggleContentView(boolean shown, boolean animate) {
        if (shown) {
            if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                this.hideLoadingAndShow(loadingView).hideStateView(emptyView).fadeView(recyclerView, animate)
                        .showStateView(recyclerView);
            } else {
                this.hideLoadingAndShow(loadingView).hideStateView(recyclerView).fadeView(emptyView, animate)
                        .showStateView(emptyView);
            }
        } else {
            this.hideStateView(recyclerView).hideStateView(emptyView).fadeView(loadingView, animate)
                    .onClear();
        }
    }


    /**
     * Besides the view's own visibility, makes the first EmptyContentView child of the empty
     * layout visible or sets the error view VISIBLE; any other view, null included, goes only
     * through KwCommonUtils.
     */
    private ItemListFragment<T> showStateView(View view) {
        LinearLayout temp;
        if(view==emptyLayout&&view instanceof LinearLayout&&(temp=(LinearLayout) view).getChildCount()>0
                &&temp.getChildAt(0) instanceof EmptyContentView){
            temp.getChildAt(0).setVisibility(View.VISIBLE);
        }else if(errorView!=null&&view==errorView){
            errorView.setVisibility(View.VISIBLE);
        }
        KwCommonUtils.setViewVisibility(view, false);
        return this;
    }

    /**
     * Mirror of showStateView: the EmptyContentView child or the error view is set GONE before
     * KwCommonUtils handles the view itself.
     */
    private ItemListFragment<T> hideStateView(View view) {
        LinearLayout temp;
        if(view==emptyLayout&&view instanceof LinearLayout&&(temp=(LinearLayout) view).getChildCount()>0
                &&temp.getChildAt(0) instanceof EmptyContentView){
            temp.getChildAt(0).setVisibility(View.GONE);
        }else if(errorView!=null&&view==errorView){
            errorView.setVisibility(View.GONE);
        }
        KwCommonUtils.setViewVisibility(view, true);
        return this;
    }

    /**
     * Stops the loading loop and passes the given view, which at both call sites is the loading
     * view, to KwCommonUtils.
     */
    private ItemListFragment<T> hideLoadingAndShow(View view){
        stopLoadingAnimation();
        KwCommonUtils.setViewVisibility(view, true);
        return this;
    }

    /**
     * Ends the chain that returns to the loading state by restarting the animation.
     */
    private ItemListFragment<T> onClear() {
        resetLoadingAnimation();
        KwCommonUtils.setViewVisibility(loadingView,false);
        return this;
    }

    /**
     * Without animation, any earlier fade still running on the view is cleared; a null view is
     * skipped.
     */
    private ItemListFragment<T> fadeView(View view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return this;
    }

    /**
     * The footer needs both a non-empty page and more pages; for example 20 items on page 1 of 3
     * sets it, while an empty page or page 3 of 3 clears it. The full notify also reaches the
     * adapter observer, which re-picks list or empty view.
     */
    protected void notifyAdapter(List<T> list) {
        if (destroyed || !isAdded() || adapter == null || !shouldNotifyAdapter()) {
            return;
        }

        boolean hasFooter = list != null && !list.isEmpty();
        adapter.setHasFooter(hasFooter && hasMorePages());
        adapter.notifyDataSetChanged();
    }

    protected void loadData(RefreshCallback<T> callback) {
        int pageNo = shouldLoadFromCache() ? 1 : 0;
        requestData(pageNo, callback);
    }

    protected void requestData(int pageNo, RefreshCallback<T> callback) {
        // Uses the page size from getPageSize; the loader reports the result through the given
        // callback.
        dataLoader.loadPage(pageNo, getPageSize(), callback);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Unlike the first load it ignores dataLoaded, so it reloads even after data is shown;
        // while invisible or before the activity exists the call does nothing.
        if (getUserVisibleHint() && activityCreated) {
            loadData(initCallback);
        }
    }

    protected void onUserVisible() {
        loadInitialDataIfReady();
    }

    protected void onUserInvisible() {
    }

    /**
     * Both factories are called from onCreate.
     */
    protected abstract ItemAdapter<T> createAdapter();
    protected abstract PageLoader<T> createDataLoader();
    protected void onDataLoaded() {
    }

    /**
     * Only changes the page number that loadData starts from.
     */
    protected boolean shouldLoadFromCache() {
        return false;
    }

    protected boolean shouldShowScrollbar() {
        return false;
    }

    /**
     * Returning false skips notifyAdapter's footer update and full notify.
     */
    protected boolean shouldNotifyAdapter() {
        return true;
    }

    protected int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected boolean enableLoadMore()
    {
        return false;
    }

    /** False: no pull-to-refresh (the list reloads only when asked). */
    protected boolean isRefreshEnable() {
        return true;
    }

    /**
     * Hook for replacing the empty layout; the returned view is what showErrorState toggles.
     */
    protected View wrapEmptyLayout(LinearLayout emptyLayout ){
        return emptyLayout;
    }
    @Override
    public void onItemClick(View v, int position) {
        // Positions outside the items, for example 20 in a list of 20, are ignored, as are clicks
        // after onDestroy clears the adapter.
        if(getAdapter()!=null && position >= 0 && position < getAdapter().getItems().size()){
            onItemClickData(position,getAdapter().getItem(position));
        }

    }

    protected  void onItemClickData(int position, T data){}

    @Override
    public boolean onItemLongClick(View v, int position){
        // Out-of-range positions return false so the long click is not consumed.
        if(getAdapter()!=null && position >= 0 && position < getAdapter().getItems().size()){
           return onItemLongClickData(position,getAdapter().getItem(position));
        }
        return false;
    }

    protected  boolean onItemLongClickData(int position, T data){return  false;}

    protected boolean isDestroyed() {
        return destroyed;
    }

    protected ItemAdapter<T> getAdapter() {
        return adapter;
    }
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            // The adapter outlives the view, so it is detached here to let the old RecyclerView
            // go.
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set right after super so later loader callbacks return early.
        destroyed = true;
        if (adapterObserver != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (recyclerView != null) {
            recyclerView.clearAnimation();
            recyclerView.clearOnScrollListeners();
        }
        if (emptyView != null) {
            emptyView.clearAnimation();
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        // Drops the observer, adapter, loader and view references after the listeners are cleared.
        adapterObserver = null;
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter.setOnItemLongClickListener(null);
            adapter = null;
        }
        dataLoader = null;
        recyclerView = null;
        refreshLayout = null;

    }
}

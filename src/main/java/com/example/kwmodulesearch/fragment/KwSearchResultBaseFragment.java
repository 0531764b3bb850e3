/*
 * Provides the base for search result list fragments: a refreshable RecyclerView list whose
 * KwSearchBaseAdapter reports clicks and exposures back to this fragment as its listener. Many
 * listener methods are empty. Recipe, course, shop, staff, report and recommendation clicks open a
 * page or route, and most of them post a click event with the page level id from the
 * activity-scoped MixSearchViewModel. A custom ScrollListener calls loadNextPage when the visible
 * items near the end of the list. Under KwMixedSearchResultActivity, onResume passes keyword and
 * sourceType to the view model and subscribes to the host's scroll offsets, which show or hide the
 * host's back-to-top button.
 */
package com.example.kwmodulesearch.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

import app.component.core.AppContainer;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity;
import com.example.kwmodulesearch.model.RowInfo;
import com.example.kwmodulesearch.model.SearchCourseResponseBean;
import com.example.kwmodulesearch.model.SearchRecipeResponseBean;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.model.SearchShopResponseBean;
import com.example.kwmodulesearch.mvp.SearchRepository;
import com.example.kwmodulesearch.view.SearchBaiKeBubbleView;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.RefreshCallback;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.base.PageLoader;
import com.quarinex.component.eventbus.CookBookEvent;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.util.KwCommonUtils;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public class KwSearchResultBaseFragment extends RefreshListFragment<ItemPlaceHolder> implements KwSearchBaseAdapter.OnSearchResultClickListener {

    protected boolean loading = false;
    /**
     * Created in onCreate from the host activity.
     */
    protected SearchRepository presenter;
    protected int pageNum;
    /**
     * Read in onViewCreated to tag the list, so it must be set before the view is created.
     */
    public int pos;

    protected String keyword;
    /**
     * Stored by setSearchParams and passed to the view model on every resume under
     * KwMixedSearchResultActivity.
     */
    protected int sourceType;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    protected void stopLoadingAnimation() {
    }

    /**
     * A provider scoped to the activity returns one MixSearchViewModel shared by every fragment of
     * that activity, so they all see the same page level id and store id. requireNonNull throws if
     * this is called while the fragment has no activity.
     */
    public MixSearchViewModel getMixSearchViewModel() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        return new ViewModelProvider(activity).get(MixSearchViewModel.class);
    }

    @Override
    protected void onDataLoaded() {
        // Only the mixed result activity is told that data has loaded; other hosts are not
        // notified.
        if (getActivity() instanceof KwMixedSearchResultActivity) {
            ((KwMixedSearchResultActivity) getActivity()).onFragmentDataLoaded();
        }
    }

    protected void refreshSearchActivity() {
        // Asks a mixed result host to set up its selected tab again; other hosts are left alone.
        if (getActivity() instanceof KwMixedSearchResultActivity) {
            ((KwMixedSearchResultActivity) getActivity()).initSelectedTab();
        }
    }

    @Override
    protected boolean enableLoadMore() {
        // Returns false to the base list; in this class the next page is requested from
        // ScrollListener.
        return false;
    }

    @Override
    protected View wrapEmptyLayout(LinearLayout contentLayout) {
        return null;
    }

    @Override
    protected ItemListFragment<ItemPlaceHolder> updateContentState(boolean hideContent, boolean instant) {
        // Ignores both arguments and always calls the base with hideContent and instant set to
        // false.
        return super.updateContentState(false, false);
    }

    public static KwSearchResultBaseFragment newInstance(Bundle args) {
        KwSearchResultBaseFragment fragment = new KwSearchResultBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the values that onResume later passes to updateSearchParams.
     */
    protected void setSearchParams(String keyword, int sourceType) {
        this.keyword = keyword;
        this.sourceType = sourceType;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.kwsearch_fragment_refresh_list;
    }

    protected void onScrollChanged() {
    }

    /**
     * On every scroll, first runs the onScrollChanged hook. It then requests the next page only
     * when the fragment is live, no load is running, loading more is not suppressed and more pages
     * remain.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Called before the lifecycle checks below, so the hook runs even when the fragment is
            // destroyed or detached.
            onScrollChanged();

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

            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                int visibleItemCount = layout.getChildCount();
                int totalItemCount = layout.getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();
                // Example: with 5 children shown from position 16 and a threshold of 20 for the
                // total, 5 + 16 = 21 >= 20, so a load starts.
                if ((visibleItemCount + firstVisibleItem) >= getLoadThreshold(totalItemCount)) {
                    // Set before loadNextPage, so scroll events during the load stop at the
                    // loadingMore check above until the flag is cleared.
                    loadingMore = true;
                    loadNextPage();
                }
            } else if (layout instanceof StaggeredGridLayoutManager) {
                int visibleItemCount = layout.getChildCount();
                int totalItemCount = layout.getItemCount();
                int firstVisibleItems[] = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
                ((StaggeredGridLayoutManager) layout).findFirstVisibleItemPositions(firstVisibleItems);
                // Takes the smallest first-visible position across spans. For example, spans at 7
                // and 5 count as 5, the earliest item on screen.
                if ((visibleItemCount + findMinValue(firstVisibleItems)) >= getLoadThreshold(totalItemCount)) {
                    loadingMore = true;
                    loadNextPage();
                }
            }
        }
    }

    /**
     * An empty override like this makes the matching adapter callback do nothing in this fragment.
     */
    @Override
    public void onExposureProductEvent(View view, SearchResponseBean.ProductRow item) {
    }

    @Override
    public void onCouponLabelClick(SearchRecommendModel.SalesLabelItem data, boolean isTagItem) {

    }

    @Override
    public void onPageLabelClick(String pageNum, String label) {

    }

    @Override
    public void onHotLabel(SearchResponseBean.SalesLabelObj data, boolean isMultiMode, String type) {
    }

    @Override
    public void onRecipeClick(SearchRecipeResponseBean.RowObj data) {
        int fromValue = 0;
        // With key_from 1 in the host intent, the recipe goes back as a CookBookEvent carrying its
        // id and title, and the host finishes. A missing extra or any other value opens the
        // recipe's article page by id instead.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            fromValue = getActivity().getIntent().getExtras().getInt("key_from", 0);
        }
        if (fromValue == 1) {
            CookBookEvent cookBookEvent = new CookBookEvent();
            cookBookEvent.id = data.getId();
            cookBookEvent.title = data.getTitleText();
            EventBusHelper.post(cookBookEvent);
            getActivity().finish();
        } else {
            SearchUtils.openUrl(getContext(), "https://article.mall.example/detail/" + data.getId());
        }
    }

    @Override
    public void onCourseClick(SearchCourseResponseBean.Content data) {
        // A null course is ignored; without a router nothing opens and nothing is tracked.
        if (data == null) {
            return;
        }
        if (AppContainer.getInstance().getRouter() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", data.goods_id);
            // The course opens through the router's sqmediadetail route, keyed by goods_id.
            AppContainer.getInstance().getRouter().kwOpenRouter(getContext(), "sqmediadetail", bundle);
        }
    }

    @Override
    public void labelClick(SearchResponseBean.LabelAttr data) {

    }

    @Override
    public void onShopClick(SearchShopResponseBean.RowObj data) {
        if (data == null) {
            return;
        }
        // The store page is opened by store code, while the click event records the store id and
        // the current keyword.
        String url = String.format("https://w.mall.example/store/index.html?code=%s&cmd=kwstoreInfo", data.getStoreCode());
        SearchUtils.openUrl(getContext(), url);
        Map<String, String> map = new HashMap<>();
        map.put("keyword", KwSearchManager.getInstance().getKewWord());
        map.put("storecode", data.getStoreId());
        TrackUtil.postResultClickEventId("200167", map, getMixSearchViewModel() == null ? null : getMixSearchViewModel().getPageLevelId());
    }

    @Override
    public void cancelFilter() {
    }

    @Override
    public void openFilterClick() {
    }

    @Override
    public void onRefreshRequested() {
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void feedbackClick() {
    }

    @Override
    public void onHotWordClick(String key, int position) {
    }

    @Override
    public void onTabSelected(int position, String tab) {
    }

    @Override
    public void onSearchWordClick(String word) {
    }

    @Override
    public void onSuggestClick(String word, String type) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything in this block applies only under KwMixedSearchResultActivity.
        if (getActivity() instanceof KwMixedSearchResultActivity) {
            // Makes the list non-focusable, so it cannot take focus while this page is shown.
            getRecycleView().setFocusable(false);
            getRecycleView().setFocusableInTouchMode(false);
            ((KwMixedSearchResultActivity) getActivity()).getCouponView().hideCouponView();
            ((KwMixedSearchResultActivity) getActivity()).getSearchOutView().setCanExpand(false);
            ((KwMixedSearchResultActivity) getActivity()).getSearchOutView().setScrollState(new Function2<Integer, Integer, Unit>() {
                @Override
                public Unit invoke(Integer event, Integer offset) {
                    // Event 1002 goes to onScrollOffset and any other event to onFlingOffset; in
                    // this class both end in updateBackTop.
                    if (event == 1002) {
                        onScrollOffset(offset);
                    } else {
                        onFlingOffset(offset);
                    }
                    return null;
                }
            });
            if (getMixSearchViewModel() != null) {
                getMixSearchViewModel().updateSearchParams(keyword, sourceType);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so it exists before any view callback runs.
        presenter = new SearchRepository(getActivity());
        stopLoadingAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // swap the default scroll listener for the load-more listener below
        getRecycleView().removeOnScrollListener(scrollListener);
        getRecyclerView().addOnScrollListener(new ScrollListener());
        getRecyclerView().setBackgroundColor(getResources().getColor(R.color._F4F4F4));
        // The tag is "search" followed by pos, for example "search2" for pos 2. It is fixed when
        // the view is created.
        getRecycleView().setTag("search" + pos);
    }

    @Override
    public void onProductBizClick(String bizType, SearchResponseBean.ProductRow data) {

    }

    @Override
    public void onProductKeywordClick(String keyword, SearchResponseBean.ProductRow data) {

    }

    @Override
    public void onItemExposed(View itemView, String item, Integer position) {

    }

    @Override
    public void onContentExposed(View itemView, String id, String name, String type, int index, Integer position) {
    }

    @Override
    public void onTabClick(String tabName, String tabAction, String kaid, String blockId, int tabPosition, int adapterPosition) {
    }

    @Override
    public void correctWordsClick(SearchResponseBean.CorrectWordTag data) {
    }

    @Override
    public void onCategoryWallItemClick(SearchResponseBean.CategoryItem data) {
    }

    @Override
    public void accurateClick(SearchResponseBean.TopAttr sortCode) {
    }

    @Override
    public void onStaffClick(String staffNum) {
        // Opens the staff page for staffNum, then tracks the click together with the current
        // keyword.
        String url = String.format("https://life.mall.example/v/user/%s?appcode=APP_CODE", staffNum);
        SearchUtils.openUrl(getContext(), url);
        Map<String, String> map = new HashMap<>();
        map.put("Staff numb", staffNum);
        map.put("keyword", KwSearchManager.getInstance().getKewWord());

        String link = null;
        // The event id depends on the view model's store id: a null or empty id gives 200395, any
        // other gives 200026.
        if (TextUtils.isEmpty(getMixSearchViewModel().getStoreId())) {
            link = "200395";
        } else {
            link = "200026";
        }
        TrackUtil.postResultClickEventId(link, map, getMixSearchViewModel() == null ? null : getMixSearchViewModel().getPageLevelId());

    }

    @Override
    public void onRowInfoClick(RowInfo row) {

    }

    @Override
    public void onReportClick(String id, String skuId, String activityId, int type) {
        String url = null;
        // Type 1 opens an article page for id. Type 2 opens a report detail page built from the
        // report, activity and sku ids.
        if (type == 1) {
            url = String.format("http://article.parenting.example/detail/%s.html", id);
        } else if (type == 2) {
            url = String.format("https://w.mall.example/trial/immediateStart/reportDetail?reportId=%s&activityId=%s&skuId=%s", id, activityId, skuId);
        }
        // Any other type returns here, with no page opened and no event posted.
        if (url == null) {
            return;
        }
        SearchUtils.openUrl(getContext(), url);
        TrackUtil.postResultClickEventId("200394", (Map<String, String>) null, getMixSearchViewModel() == null ? null : getMixSearchViewModel().getPageLevelId());
    }

    /**
     * Hooks for the host's scroll and fling offsets; in this class both call updateBackTop.
     */
    protected void onScrollOffset(int offset) {
        updateBackTop(offset);
    }

    protected void onFlingOffset(int offset) {
        updateBackTop(offset);
    }

    private void updateBackTop(int offset) {
        // Returns early outside KwMixedSearchResultActivity, where getBackTopView is null.
        if (getBackTopView() == null) {
            return;
        }
        // Shows the button beyond 1.5 screen heights. On a 1920-pixel-high display the cutoff is
        // 2880, so an offset of 3000 shows it and 2000 hides it.
        if (offset > (getResources().getDisplayMetrics().heightPixels * 1.5)) {
            getBackTopView().setVisibility(View.VISIBLE);
        } else {
            getBackTopView().setVisibility(View.GONE);
        }
    }

    private void onClear() {
        if (getBackTopView() == null) {
            return;
        }
        getBackTopView().setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, shown or hidden, hides the back-to-top button until the next
        // offset arrives.
        onClear();
    }

    /**
     * Returns null unless the host is KwMixedSearchResultActivity.
     */
    protected ImageView getBackTopView() {
        if (!(getActivity() instanceof KwMixedSearchResultActivity)) {
            return null;
        }
        return ((KwMixedSearchResultActivity) getActivity()).getIvBackTopView();
    }

    protected SearchBaiKeBubbleView getBaiKeBubbleView() {
        if (getActivity() == null) {
            return null;
        }
        return ((KwMixedSearchResultActivity) getActivity()).getBaiKeView();
    }

    public RecyclerView getRecycleView() {
        return getRecyclerView();
    }

    /**
     * Returns 0 with no RecyclerView or with another kind of layout manager. For a staggered grid
     * it returns the smallest first-visible position across spans.
     */
    protected int getFirstVisiblePosition() {
        if (getRecyclerView() == null) {
            return 0;
        }

        int firstVisibleItem = 0;
        RecyclerView.LayoutManager layout = getRecyclerView().getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layout).findFirstVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] first = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
            first = ((StaggeredGridLayoutManager) layout).findFirstVisibleItemPositions(first);
            firstVisibleItem = findMinValue(first);
        }
        return firstVisibleItem;
    }

    /**
     * Starts from the first element and scans them all, e.g. [4, 2, 9] gives 2.
     */
    private int findMinValue(int[] params) {
        int min = params[0];
        for (int i : params) {
            if (i < min) {
                min = i;
            }
        }
        return min;
    }

    private int findMaxValue(int[] params) {
        int max = params[0];
        for (int i : params) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * For a staggered grid, takes the largest last-visible position across spans, e.g. [11, 13]
     * gives 13; other layout managers give 0.
     */
    protected int getLastVisiblePosition() {
        RecyclerView.LayoutManager layout = getRecyclerView().getLayoutManager();
        int lastVisibleItem = 0;
        if (layout instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        } else if (layout instanceof StaggeredGridLayoutManager) {
            int[] last = new int[((StaggeredGridLayoutManager) layout).getSpanCount()];
            last = ((StaggeredGridLayoutManager) layout).findLastVisibleItemPositions(last);
            lastVisibleItem = findMaxValue(last);
        }
        return lastVisibleItem;
    }

    @Override
    protected ItemAdapter<ItemPlaceHolder> createAdapter() {
        // Passes the shared view model and this fragment as the adapter's listener, so adapter
        // callbacks land in the handlers of this class.
        return new KwSearchBaseAdapter(getMixSearchViewModel(), this);
    }

    @Override
    protected PageLoader<ItemPlaceHolder> createDataLoader() {
        return new PageLoader<ItemPlaceHolder>() {
            @Override
            public void loadPage(int pageNo, int pageSize, RefreshCallback<ItemPlaceHolder> callback) {
            }
        };
    }

    public void scrollToTop() {
        // Jumps straight to position 0, with no smooth scroll.
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onRecommendClick(RecommendModel item) {
        if (item == null) {
            return;
        }
        String skuId = item.getSkuid();
        int pos = item.getPosition();
        item.getChannelid();
        String cntvalue = item.get_cntvalue();
        String datasource = item.get_datasource();

        // Tracks the click with skuid, a fixed rectype, datasource and _cntvalue (null becomes
        // empty). The position is passed plus one, so the first item is reported as 1.
        Map<String, String> map = new HashMap<>();
        map.put("skuid", skuId);
        map.put("rectype", "10006");
        map.put("datasource", datasource);
        Map<String, String> att = new HashMap<>();
        att.put("_cntvalue", KwCommonUtils.nullToEmpty(cntvalue));
        TrackUtil.postResultClickEventId("200894", map, KwSearchResultBaseFragment.this.getMixSearchViewModel() == null ? null : KwSearchResultBaseFragment.this.getMixSearchViewModel().getPageLevelId(), pos + 1, att);
        // Routes by skuDetailType: 2 opens group detail, 3 the presale item page, and anything
        // else, null included, the product page.
        if (TextUtils.equals("2", item.skuDetailType())) {
            SearchUtils.openGroupDetail(getActivity(), item);
        } else if (TextUtils.equals("3", item.skuDetailType())) {
            String url = String.format("https://w.mall.example/presale/item/%s.html", item.getSkuId());
            SearchUtils.openUrl(getActivity(), url);
        } else {
            SearchUtils.openUrl(getActivity(), "https://www.mall.example?cmd=kwproduct&id=" + item.getSkuId());
        }
    }

    @Override
    public void onKeywordClick(String key) {

    }

    @Override
    public void onProductClick(String storeCode, SearchResponseBean.ProductRow row) {
    }

    @Override
    public void onProductForStoreInnerClick(String storeCode, String skuId) {
    }

    @Override
    public void onProductForStoreInnerClick(String storeCode, SearchResponseBean.ProductRow productRow) {
    }

    @Override
    public void onShareEranProductClick(SearchResponseBean.ProductRow productRow) {
    }

    @Override
    public void onAddCartClick(View view, String url, String skuId, String storeCode, int spec, Integer bc) {
    }

    @Override
    public void onStoreAdd2Cart(View clickView, String skuId, Integer bc) {
    }

    @Override
    public void onStoreClick(String shopId, String businessId, String tabName, String tabCode, int operation, int index) {
    }

    @Override
    public void choiceClick(int index, String key) {
    }

    @Override
    public void onSpellWordClick(String spellWord) {
    }

    @Override
    public void mixProductMoreClick(String storeCode, String storeName) {
    }

    @Override
    public void advertiseClick(String url) {
    }

    @Override
    public void openChooseAddressActivityClick() {
    }

    @Override
    public void onChannelMoreClick() {
    }

    @Override
    public void showChannel() {
    }
}

/*
 * Gives every callback of the result list's click listener an empty body. A page can extend this
 * class and override only the taps, exposures and page events it handles. Any callback that is not
 * overridden has no effect.
 */
package com.example.kwmodulesearch;

import android.view.View;

import com.example.kwmodulesearch.model.RowInfo;
import com.example.kwmodulesearch.model.SearchCourseResponseBean;
import com.example.kwmodulesearch.model.SearchRecipeResponseBean;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.model.SearchShopResponseBean;
import com.quarinex.component.recommend.model.RecommendModel;

import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/** A result list listener that ignores every tap and exposure; pages override the ones they handle. */
public abstract class SimpleSearchResultListener implements KwSearchBaseAdapter.OnSearchResultClickListener {

    @Override public void onProductClick(String storeCode, SearchResponseBean.ProductRow productRow) { }
    /**
     * In-store taps have two overloads, one with only the sku id and one with the whole row.
     * Overriding one leaves the other empty.
     */
    @Override public void onProductForStoreInnerClick(String storeCode, String skuId) { }
    @Override public void onProductForStoreInnerClick(String storeCode, SearchResponseBean.ProductRow productRow) { }
    /**
     * Exposure callbacks receive the row's view so a subclass can report it. Left empty here,
     * nothing is reported.
     */
    @Override public void onExposureProductEvent(View view, SearchResponseBean.ProductRow productRow) { }
    @Override public void onShareEranProductClick(SearchResponseBean.ProductRow productRow) { }
    /**
     * spec and bc are passed through unchanged. A page with an add-to-cart button must override
     * this, or a tap on the button has no effect.
     */
    @Override public void onAddCartClick(View view, String url, String skuId, String storeCode, int spec, Integer bc) { }
    @Override public void onStoreAdd2Cart(View clickView, String skuId, Integer bc) { }
    @Override public void onRecipeClick(SearchRecipeResponseBean.RowObj recipe) { }
    @Override public void onShopClick(SearchShopResponseBean.RowObj shop) { }
    @Override public void onCourseClick(SearchCourseResponseBean.Content course) { }
    @Override public void onRecommendClick(RecommendModel recommend) { }
    @Override public void onStoreClick(String shopId, String businessId, String tabName, String tabCode, int operation, int index) { }
    @Override public void onStaffClick(String staffNum) { }
    @Override public void onRowInfoClick(RowInfo row) { }
    @Override public void onReportClick(String id, String skuId, String activityId, int type) { }
    @Override public void accurateClick(SearchResponseBean.TopAttr topAttr) { }
    @Override public void labelClick(SearchResponseBean.LabelAttr labelAttr) { }
    @Override public void choiceClick(int index, String key) { }
    @Override public void onCategoryWallItemClick(SearchResponseBean.CategoryItem item) { }
    @Override public void onSpellWordClick(String spellWord) { }
    @Override public void correctWordsClick(SearchResponseBean.CorrectWordTag tag) { }
    /**
     * Each label tap carries a select flag, and the override decides what to do for on and for
     * off.
     */
    @Override public void onCouponLabelClick(SearchRecommendModel.SalesLabelItem labelItem, boolean select) { }
    @Override public void onHotLabel(SearchResponseBean.SalesLabelObj salesLabelObj, boolean select, String position) { }
    @Override public void mixProductMoreClick(String storeCode, String storeName) { }
    @Override public void advertiseClick(String url) { }
    /**
     * The filter, address and feedback actions carry no data, so an override reads what it needs
     * from its own page.
     */
    @Override public void cancelFilter() { }
    @Override public void openFilterClick() { }
    @Override public void feedbackClick() { }
    @Override public void openChooseAddressActivityClick() { }
    @Override public void onChannelMoreClick() { }
    @Override public void showChannel() { }
    @Override public void onPageLabelClick(String pageNum, String label) { }
    /**
     * With refresh and retry left empty, a page that shows an error row must override both, or
     * those buttons do nothing.
     */
    @Override public void onRefreshRequested() { }
    @Override public void onRetryClick() { }
    @Override public void onHotWordClick(String key, int position) { }
    @Override public void onTabSelected(int position, String tab) { }
    @Override public void onSearchWordClick(String word) { }
    @Override public void onSuggestClick(String word, String type) { }
    @Override public void onProductBizClick(String bizType, SearchResponseBean.ProductRow data) { }
    @Override public void onProductKeywordClick(String keyword, SearchResponseBean.ProductRow data) { }
    /**
     * The position is a boxed Integer and so can be null. An override must check it before
     * unboxing.
     */
    @Override public void onItemExposed(View itemView, String item, Integer position) { }
    @Override public void onContentExposed(View itemView, String id, String name, String type, int index, Integer position) { }
    /**
     * A tab click carries both the tab's own index and the adapter position, so an override can
     * tell the tab apart from the row that holds it.
     */
    @Override public void onTabClick(String tabName, String tabAction, String kaid, String blockId, int tabPosition, int adapterPosition) { }
    @Override public void onKeywordClick(String key) { }
}

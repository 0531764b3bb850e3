/*
 * Turns a flat list of search-result items into RecyclerView rows. Each item's order value is its
 * view type; createHolder maps that type to a holder class and layout, and bindItem hands the item
 * back to that holder to fill its views. Every holder created here derives from the nested
 * ViewHolder, which makes a row span all columns of a staggered grid unless the holder's isFull
 * returns false. The adapter gives each holder the page's MixSearchViewModel and click listener
 * when it creates it, and most holders in this file send taps back to the page through that
 * listener. The promotion and coupon holders also run per-second RxJava countdowns that are bound
 * to the hosting activity's lifecycle.
 */
package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.example.kwmodulesearch.model.RowInfo;
import com.example.kwmodulesearch.model.SearchCourseResponseBean;
import com.example.kwmodulesearch.model.SearchDocumentResponseBean;
import com.example.kwmodulesearch.model.SearchRecipeResponseBean;
import com.example.kwmodulesearch.model.SearchRecommendModel;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.model.SearchShopResponseBean;
import com.example.kwmodulesearch.view.SearchCountView;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.util.StringUtil;

import app.image.ImageLoader;
import app.search.track.SearchDialogUtil;
import app.search.track.SearchUtils;
import app.search.track.SearchUtils2;
import app.search.track.TrackUtil;
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.trello.rxlifecycle2.android.ActivityEvent;
import search.holder.AoLaiSearchViewHolder;
import search.holder.CorrectShopViewHolder;
import search.holder.PicPostsViewHolder;
import search.holder.SearchChoiceAttrViewHolder;
import search.holder.SearchQaPostsViewHolder;
import search.holder.SearchRecommendViewHolder;
import search.holder.SearchResultActiveLineViewHolder;
import search.holder.SearchResultActiveViewHolder;
import search.holder.SearchResultBaiKeLineViewHolder;
import search.holder.SearchResultBaiKeViewHolder;
import search.holder.SearchResultConsultantViewHolder;
import search.holder.SearchResultContentHeadSpaceViewHolder;
import search.holder.SearchResultContentViewHolder;
import search.holder.SearchResultCorrectWordViewHolder;
import search.holder.SearchResultCorrectWordsViewHolder;
import search.holder.SearchResultDispatchViewHolder;
import search.holder.SearchResultDtcViewHolder;
import search.holder.SearchResultDtcViewHolderLine;
import search.holder.SearchResultGridAoLaiViewHolder;
import search.holder.SearchResultGridMixShopViewHolder;
import search.holder.SearchResultHotLabelViewHolder;
import search.holder.SearchResultLineHolder;
import search.holder.SearchResultMixShopViewHolder;
import search.holder.SearchResultProductLineViewHolder;
import search.holder.SearchResultProductViewHolder;
import search.holder.SearchResultRecommendTipViewHolder;
import search.holder.SearchResultStoreViewHolder;
import search.holder.SearchServeViewHolder;
import search.holder.ShareEarnViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索Adapter
 */
public class KwSearchBaseAdapter extends ItemAdapter<ItemPlaceHolder> {

    /**
     * Click callbacks supplied by the page. The adapter never replaces this listener, and
     * createHolder hands it to each holder that takes one.
     */
    private OnSearchResultClickListener listener;
    /**
     * Page state passed to the product, BaiKe, active, serve, Dtc and empty-product holders.
     * EmptyProductHolder reads the store id and page level id from it for tracking.
     */
    private MixSearchViewModel pageInfo;

    /**
     * createHolder is protected, so a subclass can override it to change how view types map to
     * holders without touching this entry point.
     */
    @Override
    protected ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent) {
        return createHolder(viewType, parent);
    }

    /**
     * Both arguments are kept as given and reach the holders unchanged. A null listener is passed
     * on too; only some holders check for null before calling it.
     */
    public KwSearchBaseAdapter(MixSearchViewModel pageInfo, OnSearchResultClickListener listener) {
        this.listener = listener;
        this.pageInfo = pageInfo;
    }

    /**
     * The item's order value is used directly as the view type. It must equal one of the case
     * values in createHolder, otherwise the item is drawn by DividerHolder.
     */
    @Override
    protected int getItemType(int position) {
        return getItem(position).getOrder();
    }

    /**
     * The store holder is tested first because it is also a ViewHolder. It needs the adapter
     * position as well as the item, and swapping the two checks would send it to the one-argument
     * bindView.
     */
    @Override
    protected void bindItem(int position, ItemViewHolder holder) {
        if(holder instanceof SearchResultStoreViewHolder){
            ((SearchResultStoreViewHolder)holder).bindView(getItem(position), position);
        }else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindView(getItem(position));
        }
    }

    /**
     * Base class for every row in this adapter. Subclasses look up their views in the constructor,
     * fill them in bindView, and choose full-width or single-column placement through isFull.
     */
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // When the list uses a staggered grid, this decides whether the item spans every
            // column. Each case in createHolder inflates with the parent and attachToRoot false,
            // so the view gets the layout params of the parent's layout manager and this check can
            // match. isFull() is called from this constructor, before any subclass fields are
            // assigned, so an override must not read its own fields.
            if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
                layoutParams.setFullSpan(isFull());
            }
        }

        /**
         * Does nothing by default, so rows with fixed content, such as the bottom and postal-empty
         * rows, need no override. Each override checks the item's class itself before casting, and
         * ignores items of any other class.
         */
        public void bindView(ItemPlaceHolder item) {

        }

        /**
         * Full width by default. TopGridHolder, TopLabelGridHolder, TopGridAttrHolder and
         * VerticalAdvertHolder return false so that they take a single column.
         */
        protected boolean isFull() {
            return true;
        }
    }

    /**
     * Picks the holder class and layout for a view type. Some layouts are shared between types, so
     * the holder class, not the layout, decides how the item is bound; for example, coupon (80)
     * and promotion (8) rows both use kwsearch_pm_coupon_item.
     */
    protected ViewHolder createHolder(int viewType, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Products appear in two forms: type 40 uses kwsearch_result_item and type 4 uses
            // kwsearch_result_item_line. The same pairing of a plain layout and a _line layout
            // exists for BaiKe (1420/142), active (1430/143), serve (1440/144) and Dtc (1490/149).
            case 40:
                holder = new SearchResultProductViewHolder(inflater.inflate(R.layout.kwsearch_result_item,
                        parent, false), pageInfo, listener);
                break;
            case 5:
                holder = new SearchResultConsultantViewHolder(inflater.inflate(R.layout.kwsearch_item_result_consultant,
                        parent, false), listener, parent.getContext());
                break;
            case 6:
                holder = new ShopHolder(inflater.inflate(R.layout.kwsearch_item_result_shop,
                        parent, false), listener, parent.getContext());
                break;
            case 7:
                holder = new DocumentHolder(inflater.inflate(R.layout.kwsearch_item_result_document,
                        parent, false), listener, parent.getContext());
                break;

            // The coupon and promotion holders share one layout but fill different optional views:
            // tv_coupon_desc for coupons and tv_tip for promotions.
            case 80:
                holder = new CouponHolder(inflater.inflate(R.layout.kwsearch_pm_coupon_item, parent, false), parent.getContext());
                break;
            case 103:
                // Bottom row with no data binding; it spans the full width through the base class.
                holder = new BottomHolder(inflater.inflate(R.layout.kwsearch_item_bottom, parent, false));
                break;

            // Card rows show a description and, when set, an end date that can be opened in a tip
            // dialog.
            case 9:
                holder = new CardHolder(inflater.inflate(R.layout.kwsearch_card_list_item, parent, false));
                break;

            case 8:
                holder = new PromotionHolder(inflater.inflate(R.layout.kwsearch_pm_coupon_item, parent, false), parent.getContext());
                break;

            case 13:
                holder = new CourseHolder(inflater.inflate(R.layout.kwsearch_item_result_course,
                        parent, false), listener, parent.getContext());
                break;

            case 11:
                holder = new RecipeHolder(inflater.inflate(R.layout.kwsearch_recicpe_list_item,
                        parent, false), parent.getContext(), listener);
                break;
            // Type 12 is the only holder that bindItem binds together with its adapter position.
            case 12:
                holder = new SearchResultStoreViewHolder(inflater.inflate(R.layout.kwsearch_item_result_store,
                        parent, false), parent.getContext(), listener);
                break;
            // The category wall is a horizontally scrolling strip that is rebuilt only when the
            // bound wall changes.
            case 130:
                holder = new CategoryWallHolder(inflater.inflate(R.layout.kwsearch_item_category,
                        parent, false), listener);
                break;
            // Empty-state rows. Types 107 and 108 set their text once at creation from the current
            // keyword, while type 100 takes the keyword from its bound item on every bind.
            case 107:
                holder = new EmptyOtherHolder(inflater.inflate(R.layout.kwsearch_item_empty_other,
                        parent, false));
                break;
            case 108:
                holder = new PregnantEmptyHolder(inflater.inflate(R.layout.kwsearch_item_empty_pregnant,
                        parent, false));
                break;
            case 100:
                holder = new EmptyProductHolder(inflater.inflate(R.layout.kwsearch_item_empty_product,
                        parent, false), pageInfo, listener);
                break;
            case 129:
                holder = new FilterMoreHolder(inflater.inflate(R.layout.kwsearch_item_result_filter,
                        parent, false), listener);
                break;
            case 105:
                holder = new AdvertHolder(inflater.inflate(R.layout.kwsearch_advertise_list_item,
                        parent, false), listener);
                break;
            // The spell-word row tells the user that a corrected word was searched, and offers the
            // corrected word as a tap target.
            case 111:
                holder = new SpellWordHolder(inflater.inflate(R.layout.kwsearch_item_result_spell_word, parent, false), parent.getContext(), listener);
                break;
            // Types 131 and 1310 both bind a TopAttrListItem through TopAttrHolder. Type 1310 uses
            // the grid layout and takes one column.
            case 131:
                holder = new TopAttrHolder(inflater.inflate(R.layout.kwsearch_home_accruate_item, parent, false), listener);
                break;

            // Types 104 and 1040 share SearchChoiceAttrViewHolder binding. Type 1040 is the
            // single-column grid form.
            case 104:
                holder = new SearchChoiceAttrViewHolder(inflater.inflate(R.layout.kwsearch_home_accruate_item, parent, false), listener);
                break;

            case 1310:
                holder = new TopGridAttrHolder(inflater.inflate(R.layout.kwsearch_item_top_grid, parent, false), listener);
                break;

            case 1040:
                holder = new TopGridHolder(inflater.inflate(R.layout.kwsearch_item_top_grid, parent, false), listener);
                break;

            // Single-column form of the label row of type 148. It binds exactly as LabelHolder
            // does, into the grid layout.
            case 1480:
                holder = new TopLabelGridHolder(inflater.inflate(R.layout.kwsearch_item_top_label_grid, parent, false), listener);
                break;

            // Single-column advert (1050) that loads the item's vertical image, unlike the
            // full-width advert of type 105.
            case 1050:
                holder = new VerticalAdvertHolder(inflater.inflate(R.layout.kwsearch_advertise_item_grid, parent, false), listener);
                break;

            case 133:
                holder = new SearchResultHotLabelViewHolder(inflater.inflate(R.layout.kwsearch_item_result_hot_label, parent, false), parent.getContext(), listener);
                break;
            case 132:
                holder = new PostalEmptyHolder(inflater.inflate(R.layout.kwsearch_item_postal_empty, parent, false));
                break;
            case 135:
                holder = new SearchResultDispatchViewHolder(inflater.inflate(R.layout.kwsearch_item_result_dispatch, parent, false), listener);
                break;
            case 136:
                holder = new SearchResultMixShopViewHolder(inflater.inflate(R.layout.kwsearch_item_result_mixshop, parent, false), listener);
                break;
            case 1360:
                holder = new SearchResultGridMixShopViewHolder(inflater.inflate(R.layout.kwsearch_item_result_mixshop_grid, parent, false), listener);
                break;
            // Types 1 and 138 inflate the same empty-recommend layout with different holders. Only
            // the holder for 138 receives the listener.
            case 1:
                holder = new SearchResultCorrectWordViewHolder(inflater.inflate(R.layout.kwsearch_item_result_empty_recommend, parent, false));
                break;
            case 138:
                holder = new SearchResultCorrectWordsViewHolder(inflater.inflate(R.layout.kwsearch_item_result_empty_recommend, parent, false), listener);
                break;
            case 137:
                holder = new CorrectShopViewHolder(inflater.inflate(R.layout.kwsearch_item_store_empty, parent, false));
                break;
            case 139:
                holder = new SearchResultRecommendTipViewHolder(inflater.inflate(R.layout.kwsearch_item_result_recommend_tip, parent, false));
                break;
            case 141:
                holder = new AoLaiSearchViewHolder(inflater.inflate(R.layout.kwsearch_item_result_ao_lai, parent, false), listener);
                break;
            case 1410:
                holder = new SearchResultGridAoLaiViewHolder(inflater.inflate(R.layout.kwsearch_item_result_grid_ao_lai, parent, false), listener);
                break;
            case 1420:
                holder = new SearchResultBaiKeViewHolder(inflater.inflate(R.layout.kwsearch_result_baike_item, parent, false), pageInfo, listener);
                break;
            case 1430:
                holder = new SearchResultActiveViewHolder(inflater.inflate(R.layout.kwsearch_result_active_item, parent, false), pageInfo, listener);
                break;
            case 1440:
                holder = new SearchServeViewHolder(inflater.inflate(R.layout.kwsearch_result_serve_item, parent, false), pageInfo, listener);
                break;
            case 4:
                holder = new SearchResultProductLineViewHolder(inflater.inflate(R.layout.kwsearch_result_item_line, parent, false), pageInfo, listener);
                break;
            case 142:
                holder = new SearchResultBaiKeLineViewHolder(inflater.inflate(R.layout.kwsearch_result_baike_item_line, parent, false), pageInfo, listener);
                break;
            case 143:
                holder = new SearchResultActiveLineViewHolder(inflater.inflate(R.layout.kwsearch_result_active_item_line, parent, false), pageInfo, listener);
                break;
            case 144:
                holder = new SearchResultLineHolder(inflater.inflate(R.layout.kwsearch_result_serve_item_line, parent, false), pageInfo, listener);
                break;
            case 1490:
                holder = new SearchResultDtcViewHolder(inflater.inflate(R.layout.kwsearch_result_dtc_item, parent, false),
                        pageInfo, listener);
                break;
            case 149:
                holder = new SearchResultDtcViewHolderLine(inflater.inflate(R.layout.kwsearch_result_dtc_item_line, parent, false),
                        pageInfo, listener);
                break;
            case 1060:
                holder = new ShareEarnViewHolder(inflater.inflate(R.layout.search_share_earn_product, parent, false), listener);
                break;
            case 140:
                holder = new SearchResultContentViewHolder(inflater.inflate(R.layout.kwsearch_item_content, parent, false), listener);
                break;
            case 147:
                holder = new SearchResultContentHeadSpaceViewHolder(inflater.inflate(R.layout.kwsearch_item_content_space_head, parent, false), listener);
                break;
            case 145:
                holder = new PicPostsViewHolder(inflater.inflate(R.layout.kwsearch_item_content_pic_video, parent, false), listener);
                break;
            case 146:
                holder = new SearchQaPostsViewHolder(inflater.inflate(R.layout.kwsearch_item_ask_answer, parent, false), listener);
                break;
            case 134:
                holder = new ChannelMoreHolder(inflater.inflate(R.layout.kwsearch_item_result_channel_more, parent, false), listener);
                break;
            case 148:
                holder = new LabelHolder(inflater.inflate(R.layout.kwsearch_result_label_item, parent, false), listener);
                break;
            // Recommendation rows use the shared item_base_recommend layout under this one large
            // type value.
            case 1000000:
                holder = new SearchRecommendViewHolder(inflater.inflate(R.layout.item_base_recommend, parent, false), listener);
                break;
            // Unknown types fall back to a divider. DividerHolder resizes and recolours it only
            // when the item is a SpacerItem; otherwise the layout's own size and colour remain.
            default:
                holder = new DividerHolder(inflater.inflate(R.layout.kwsearch_result_item_divide,
                        parent, false));
                break;
        }
        return holder;
    }

    /**
     * 结果页item点击处理
     */
    public interface OnSearchResultClickListener {
        /** 点击商品 (storeCode: the store of a store search, else null) */
        void onProductClick(String storeCode, SearchResponseBean.ProductRow productRow);

        /**
         * Two overloads: this one identifies the product by store code and sku id, the next one by
         * the whole product row.
         */
        void onProductForStoreInnerClick(String storeCode, String skuId);

        void onProductForStoreInnerClick(String storeCode, SearchResponseBean.ProductRow productRow);

        /** 商品列表的曝光 */
        void onExposureProductEvent(View view, SearchResponseBean.ProductRow productRow);

        void onShareEranProductClick(SearchResponseBean.ProductRow productRow);

        void onAddCartClick(View view, String url, String skuId, String storeCode, int spec, Integer bc);

        void onStoreAdd2Cart(View clickView, String skuId, Integer bc);

        /** 点击美食菜谱 */
        void onRecipeClick(SearchRecipeResponseBean.RowObj recipe);

        /** 点击店铺 */
        void onShopClick(SearchShopResponseBean.RowObj shop);

        /** 点击课程 */
        void onCourseClick(SearchCourseResponseBean.Content course);

        /** 点击没有结果时 推荐商品 */
        void onRecommendClick(RecommendModel recommend);

        /** 门店结果: the store, or one of its tabs */
        void onStoreClick(String shopId, String businessId, String tabName, String tabCode, int operation, int index);

        void onStaffClick(String staffNum);

        void onRowInfoClick(RowInfo row);

        /**
         * DocumentHolder calls this with the values it stored at bind time: the document id, the
         * object sku id, the object id and the event type.
         */
        void onReportClick(String id, String skuId, String activityId, int type);

        /** 顶部属性的点击 */
        void accurateClick(SearchResponseBean.TopAttr topAttr);

        /** 标签的点击 */
        void labelClick(SearchResponseBean.LabelAttr labelAttr);

        void choiceClick(int index, String key);

        /** 搜索分类点击 */
        void onCategoryWallItemClick(SearchResponseBean.CategoryItem item);

        /** 猜你想搜 返回拼写关键词 */
        void onSpellWordClick(String spellWord);

        void correctWordsClick(SearchResponseBean.CorrectWordTag tag);

        void onCouponLabelClick(SearchRecommendModel.SalesLabelItem labelItem, boolean select);

        /** 商品标签点击--包括不限活动的点击 */
        void onHotLabel(SearchResponseBean.SalesLabelObj salesLabelObj, boolean select, String position);

        void mixProductMoreClick(String storeCode, String storeName);

        void advertiseClick(String url);

        /**
         * Called by the first button of EmptyProductHolder's filter panel and by
         * FilterMoreHolder's load-more view.
         */
        void cancelFilter();

        void openFilterClick();

        /**
         * EmptyProductHolder calls this from its second filter button and, on rows that are not
         * channel rows, from its feedback button.
         */
        void feedbackClick();

        void openChooseAddressActivityClick();

        /** 频道详情 推荐商品 更多商品 */
        void onChannelMoreClick();

        void showChannel();

        void onPageLabelClick(String pageNum, String label);

        void onRefreshRequested();

        void onRetryClick();

        void onHotWordClick(String key, int position);

        void onTabSelected(int position, String tab);

        void onSearchWordClick(String word);

        void onSuggestClick(String word, String type);

        void onProductBizClick(String bizType, SearchResponseBean.ProductRow data);

        void onProductKeywordClick(String keyword, SearchResponseBean.ProductRow data);

        void onItemExposed(View itemView, String item, Integer position);

        void onContentExposed(View itemView, String id, String name, String type, int index, Integer position);

        void onTabClick(String tabName, String tabAction, String kaid, String blockId, int tabPosition, int adapterPosition);

        void onKeywordClick(String key);
    }

    /**
     * Row of up to six tappable label chips. Each visible chip carries its LabelAttr as the view
     * tag, and onClick reads it back from there.
     */
    public static class LabelHolder extends ViewHolder implements View.OnClickListener {
        private OnSearchResultClickListener listener;
        private Context context;
        /**
         * Fixed chip slots in layout order: slot i shows label i of the bound list.
         */
        private List<TextView> tagViews = new ArrayList<>();

        LabelHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView);
            listener = l;
            context = itemView.getContext();
            // All six ids must exist in the layout, because the findViewById results are used
            // without null checks. Every chip starts hidden until it is bound.
            for (int i = 0; i < 6; i++) {
                int[] bgIds = {R.id.tv_0,  R.id.tv_1,  R.id.tv_2,  R.id.tv_3,  R.id.tv_4,  R.id.tv_5};
                TextView textView = itemView.findViewById(bgIds[i]);
                textView.setOnClickListener(this);
                tagViews.add(textView);
                textView.setVisibility(View.GONE);
            }
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            // Hiding every chip first clears leftovers from the previous item when the holder is
            // recycled. Hidden chips take no clicks, so tags left on them are never read.
            for (TextView tagView : tagViews) {
                tagView.setVisibility(View.GONE);
            }
            if (item instanceof SearchRecommendModel.LabelAttrListItem) {
                SearchRecommendModel.LabelAttrListItem labelAttrListItem = (SearchRecommendModel.LabelAttrListItem) item;
                if (labelAttrListItem.getLabelAttrs() != null) {
                    int size = labelAttrListItem.getLabelAttrs().size();
                    // Labels after the sixth have no slot and are skipped; for example, nine
                    // labels show only the first six.
                    if (size > 6) {
                        size = 6;
                    }
                    for (int i = 0; i < size; i++) {
                        if (labelAttrListItem.getLabelAttrs() != null) {
                            SearchResponseBean.LabelAttr labelAttr = labelAttrListItem.getLabelAttrs().get(i);
                            String textValue = labelAttr.getName();
                            tagViews.get(i).setText(textValue);
                            tagViews.get(i).setTag(labelAttr);
                            tagViews.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        /**
         * Only chips with a tag fire. bindView is the only place that sets a tag here, so the tag
         * is always a LabelAttr.
         */
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                SearchResponseBean.LabelAttr tag = (SearchResponseBean.LabelAttr) v.getTag();
                listener.labelClick(tag);
            }
        }
    }

    /**
     * Shows up to eight top attributes. Each is drawn as an image when it has a value url, or as
     * text otherwise, and either form reports its TopAttr through accurateClick.
     */
    public static class TopAttrHolder extends ViewHolder implements View.OnClickListener {
        private OnSearchResultClickListener listener;
        private Context context;
        /**
         * Parallel lists: index i of nameViews and index i of iconViews belong to the same slot.
         */
        private List<TextView> nameViews = new ArrayList<>();
        private List<ImageView> iconViews = new ArrayList<>();

        TopAttrHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView);
            listener = l;
            context = itemView.getContext();
            // Slot i pairs tv_i with iv_i. Both get the click handler, so whichever form of the
            // attribute is visible can be tapped.
            for (int i = 0; i < 8; i++) {
                int[] bgIds = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7};
                int[] imgIds = {R.id.iv_0, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7};
                TextView nameView = itemView.findViewById(bgIds[i]);
                ImageView iconView = itemView.findViewById(imgIds[i]);
                nameView.setOnClickListener(this);
                iconView.setOnClickListener(this);
                nameViews.add(nameView);
                iconViews.add(iconView);
            }
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.TopAttrListItem) {
                SearchRecommendModel.TopAttrListItem topAttrListItem = (SearchRecommendModel.TopAttrListItem) item;
                // Resets every slot, tags included, so a slot that a shorter list leaves unused
                // neither shows nor reports an old attribute.
                for (int i = 0; i < nameViews.size(); i++) {
                    nameViews.get(i).setVisibility(View.GONE);
                    nameViews.get(i).setTag(null);
                    iconViews.get(i).setVisibility(View.GONE);
                    iconViews.get(i).setTag(null);
                }
                // A null attribute list counts as zero entries and leaves every slot hidden.
                int size = topAttrListItem.getTopAttrs() != null ? topAttrListItem.getTopAttrs().size() : 0;
                // Attributes beyond the eighth have no slot and are dropped.
                if (size > 8) {
                    size = 8;
                }
                for (int i = 0; i < size; i++) {
                    SearchResponseBean.TopAttr topAttr = topAttrListItem.getTopAttrs().get(i);
                    // Writes the slot index into the model object itself, so the TopAttr sent to
                    // accurateClick carries the position where it was shown.
                    topAttr.setPosition(i);
                    // When an image url exists only the icon is shown, and the text view stays
                    // hidden even if a name is present.
                    if (!TextUtils.isEmpty(topAttr.getValueUrl())) {
                        GlideImageLoader.INSTANCE.loadImage(context, topAttr.getValueUrl(), iconViews.get(i));
                        iconViews.get(i).setTag(topAttrListItem.getTopAttrs().get(i));
                        iconViews.get(i).setVisibility(View.VISIBLE);
                        iconViews.get(i).setTag(topAttr);
                        nameViews.get(i).setVisibility(View.GONE);
                    } else {
                        String textValue = topAttr.getValueName();
                        nameViews.get(i).setText(textValue);
                        nameViews.get(i).setTag(topAttr);
                        iconViews.get(i).setVisibility(View.GONE);
                        nameViews.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Only views tagged during bindView report a click; the tag is the TopAttr that was shown
         * in that slot.
         */
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                SearchResponseBean.TopAttr tag = (SearchResponseBean.TopAttr) v.getTag();
                listener.accurateClick(tag);
            }
        }
    }

    /**
     * Binds like SearchChoiceAttrViewHolder but takes one column in a staggered grid.
     */
    public static class TopGridHolder extends SearchChoiceAttrViewHolder {
        TopGridHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView, l);
        }

        @Override
        protected boolean isFull() {
            return false;
        }
    }

    /**
     * LabelHolder binding in a single grid column.
     */
    public static class TopLabelGridHolder extends LabelHolder {
        TopLabelGridHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView, l);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            super.bindView(item);
        }

        @Override
        protected boolean isFull() {
            return false;
        }
    }

    /**
     * TopAttrHolder binding in a single grid column.
     */
    public static class TopGridAttrHolder extends TopAttrHolder {
        TopGridAttrHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView, l);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            super.bindView(item);
        }

        @Override
        protected boolean isFull() {
            return false;
        }
    }

    public static class BottomHolder extends ViewHolder {
        private BottomHolder(View itemView) {
            super(itemView);
        }
    }

    private static class PlaceholderHolder extends ViewHolder {
        private PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Article result row. bindView copies the ids and the event type into fields, so onClick can
     * report the last bound document without holding the item.
     */
    private static class DocumentHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private OnSearchResultClickListener listener;
        private ImageView coverView;
        private ImageView iconView;
        private TextView titleView;
        private TextView contentView;
        private TextView readNumView;
        private String documentId;
        private String objectSkuId;
        private String objectId;
        private int eventType;


        private DocumentHolder(View itemView, OnSearchResultClickListener l, Context context) {
            super(itemView);
            this.context = context;
            listener = l;
            coverView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            contentView = (TextView) itemView.findViewById(R.id.content);
            iconView = itemView.findViewById(R.id.document_icon);
            readNumView = itemView.findViewById(R.id.document_read_num_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            super.bindView(item);
            if (item instanceof SearchDocumentResponseBean.RowObj) {
                SearchDocumentResponseBean.RowObj documentPosition = (SearchDocumentResponseBean.RowObj) item;
                documentId = documentPosition.getId();
                objectId=documentPosition.getObjectId();
                objectSkuId=documentPosition.getObjectSkuId();
                eventType=documentPosition.getEventType();
                ImageLoader.display(context, documentPosition.getCoverPath(), coverView, -1);
                ImageLoader.display(context, documentPosition.getColumnTag(), iconView, -1);
                // The title is parsed as HTML, so markup in getTitleText is rendered as formatting
                // rather than shown as raw text.
                titleView.setText(Html.fromHtml(documentPosition.getTitleText()));
                contentView.setText(documentPosition.getArtClassName());
                readNumView.setText(documentPosition.getReadNum());
            }
        }

        /**
         * Reports the fields stored by the most recent bind. Before the first bind they are null
         * and zero.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onReportClick(documentId,objectSkuId,objectId,eventType);
            }
        }
    }

    /**
     * Shop result row: photo, name, address, distance, a new-shop badge and a horizontal facility
     * list. A tap sends the bound shop to onShopClick.
     */
    private static class ShopHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private OnSearchResultClickListener listener;
        private SearchShopResponseBean.RowObj shop;
        private ImageView imageView;
        private TextView nameView;
        private TextView addressView;
        private TextView newShopView;
        private TextView distanceView;
        private FacilityAdapter facilityAdapter;

        private ShopHolder(View itemView, OnSearchResultClickListener l, Context context) {
            super(itemView);
            this.context = context;
            listener = l;
            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            addressView = itemView.findViewById(R.id.address);
            newShopView = itemView.findViewById(R.id.new_shop);
            distanceView = itemView.findViewById(R.id.shop_distance_tv);
            itemView.setOnClickListener(this);

            // Each shop row owns its nested horizontal list. The FacilityAdapter is created once
            // per holder, and bindView only replaces its data.
            RecyclerView recyclerView = itemView.findViewById(R.id.search_fact_rc);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            facilityAdapter = new FacilityAdapter(context);
            recyclerView.setAdapter(facilityAdapter);
            // Declares that content changes do not resize the nested list itself, which lets
            // RecyclerView skip a relayout of the list when its items change.
            recyclerView.setHasFixedSize(true);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            super.bindView(item);
            if (item instanceof SearchShopResponseBean.RowObj) {
                // The bound shop is kept for onClick, which always sends the row that was bound
                // last.
                shop = (SearchShopResponseBean.RowObj) item;
                facilityAdapter.setData(shop.getFacilitys());
                ImageLoader.display(context, shop.getPhoto(), imageView, -1);
                nameView.setText(shop.getStoreName());
                addressView.setText(shop.getAddress());
                // The distance is divided by 1000 and shown with at most one decimal by the
                // pattern "##.#", which uses half-even rounding. For example, 2460 becomes 2.46
                // and is shown as 2.5, and 3000 is shown as 3.
                float distance = shop.getDistance() / 1000.f;
                DecimalFormat decimalFormat = new DecimalFormat("##.#");
                distanceView.setText(String.format(context.getString(R.string.search_shop_distance), decimalFormat.format(distance)));
                String newStore = shop.getNewStore();

                // The new-shop badge appears only for the exact string "1". Null, empty or any
                // other value hides it.
                if (!TextUtils.isEmpty(newStore) && newStore.equals("1")) {
                    newShopView.setVisibility(View.VISIBLE);
                } else {
                    newShopView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onShopClick(shop);
            }
        }
    }

    /**
     * Empty state for product searches, with two panels. When filters are active, a filter panel
     * offers clearing the filters or giving feedback. Otherwise a message panel names the keyword,
     * or shows a channel variant whose button leads to more channel products.
     */
    private static class EmptyProductHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private TextView errorText;
        private TextView feedbackView;
        private View rootView;
        private OnSearchResultClickListener listener;
        private ConstraintLayout filterLayout;
        private ConstraintLayout emptyLayout;
        private LottieAnimationView emptyAnim;
        private MixSearchViewModel pageInfo;
        /**
         * Kept for onClick, which reads isChannel from it to decide what the feedback button does.
         */
        private SearchRecommendModel.KeywordItem keywordItem;

        EmptyProductHolder(View itemView, MixSearchViewModel pageInfo, OnSearchResultClickListener l) {
            super(itemView);
            listener = l;
            this.pageInfo = pageInfo;
            context = itemView.getContext();
            errorText = itemView.findViewById(R.id.search_error_txt);
            filterLayout = itemView.findViewById(R.id.cl_search_empty_filter);
            emptyLayout = itemView.findViewById(R.id.cl_search_empty);
            emptyAnim = itemView.findViewById(R.id.iv_search_empty);
            rootView = itemView;
            itemView.findViewById(R.id.tv_search_first).setOnClickListener(this);
            itemView.findViewById(R.id.tv_search_second).setOnClickListener(this);
            feedbackView = itemView.findViewById(R.id.tv_feedback);
            feedbackView.setOnClickListener(this);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.KeywordItem) {
                keywordItem = (SearchRecommendModel.KeywordItem) item;
                // With filters active, only the filter panel is shown and the keyword message is
                // not rebuilt.
                if (keywordItem.isHasFilter()) {
                    filterLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // The channel variant recolours the button with white text on the promotion
                    // background. The other branch sets its own colours and background, so a
                    // recycled row never keeps the channel styling.
                    if (keywordItem.isChannel()) {
                        errorText.setText(context.getString(R.string.search_channel_product_empty_rec));
                        feedbackView.setText(R.string.search_channel_empty);
                        feedbackView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                        feedbackView.setBackgroundResource(R.drawable.promotion_word_selfsale_bg);
                    } else {
                        // Two variables are in use: keyWord holds the possibly shortened keyword,
                        // and Keyword holds the quoted phrase that goes into the format string.
                        String Keyword = null;
                        String keyWord = null;
                        if (!TextUtils.isEmpty(keywordItem.getKeyWord())) {
                            keyWord = keywordItem.getKeyWord();
                            // Keywords longer than eight characters keep characters 0 to 5, then
                            // "...", then characters 6 and 7. For example, "ABCDEFGHIJ" becomes
                            // "ABCDEF...GH", while an eight-character keyword stays unchanged.
                            if (!TextUtils.isEmpty(keyWord) && keyWord.length() > 8) {
                                keyWord = keyWord.substring(0, 6) + "..." + keyWord.substring(6, 8);
                            }
                            Keyword = "与“" + keyWord+ "”";
                        }
                        String format = context.getString(R.string.search_product_empty_rec);
                        // Without a keyword the phrase becomes an empty string, so the format
                        // string receives "" rather than null.
                        if (TextUtils.isEmpty(keyWord)) {
                            Keyword = "";
                        }
                        String hint = String.format(format, Keyword);
                        errorText.setText(hint);
                        feedbackView.setText(itemView.getResources().getString(R.string.search_feed_back));
                        feedbackView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._262626));
                        feedbackView.setBackgroundResource(R.drawable.search_empty_btn_bg);
                    }
                    filterLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // This runs after both branches above, so the sensitive-word tip replaces whatever
                // message was chosen there.
                if (keywordItem.isSensitiveWordFlag()) {
                    errorText.setText(context.getString(R.string.sensitive_word_tip));
                }

                // The cast requires the list to use a StaggeredGridLayoutManager; with any other
                // layout manager it throws ClassCastException.
                StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) rootView.getLayoutParams();
                // A fill item stretches the row to the full screen height and places the animation
                // search_140dp below the panel top. Otherwise the row wraps its content and uses
                // search_40dp. Both branches re-anchor the animation and reapply the params, so a
                // recycled row never keeps the other height.
                if (keywordItem.isFill()) {
                    layoutParams2.height = context.getResources().getDisplayMetrics().heightPixels;
                    rootView.setLayoutParams(layoutParams2);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyAnim.getLayoutParams();
                    layoutParams.topToTop = R.id.cl_search_empty;
                    layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.search_140dp);
                    emptyAnim.setLayoutParams(layoutParams);
                } else {
                    layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rootView.setLayoutParams(layoutParams2);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyAnim.getLayoutParams();
                    layoutParams.topToTop = R.id.cl_search_empty;
                    layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.search_40dp);
                    emptyAnim.setLayoutParams(layoutParams);
                }
            }

        }

        @Override
        public void onClick(View v) {
            // Every tracking call sends the keyword currently held by KwSearchManager under the
            // key "keyword".
            Map<String, String> map = new HashMap<>();
            map.put("keyword", KwSearchManager.getInstance().getKewWord());
            if (v.getId() == R.id.tv_search_first) {
                listener.cancelFilter();
                // The tracking event id depends on whether the page has a store id. The page level
                // id is added when pageInfo is present.
                String events = TextUtils.isEmpty(pageInfo.getStoreId()) ? "200757" : "200020";
                TrackUtil.postResultClickEventId(events, map, pageInfo != null ? pageInfo.getPageLevelId() : null);
            } else if (v.getId() == R.id.tv_search_second) {
                // The second filter button tracks first and then asks for feedback, whereas the
                // first button clears the filters before tracking.
                String events = TextUtils.isEmpty(pageInfo.getStoreId()) ? "200758" : "200021";
                TrackUtil.postResultClickEventId(events, map, pageInfo != null ? pageInfo.getPageLevelId() : null);
                listener.feedbackClick();
            } else if (v.getId() == R.id.tv_feedback) {
                // On channel rows the feedback button opens more channel products and sends no
                // tracking event.
                if (keywordItem.isChannel()) {
                    listener.onChannelMoreClick();
                } else {
                    String events = TextUtils.isEmpty(pageInfo.getStoreId()) ? "280170" : "200019";
                    TrackUtil.postResultClickEventId(events, map, pageInfo != null ? pageInfo.getPageLevelId() : null);
                    listener.feedbackClick();
                }
            }
        }
    }

    /**
     * Fixed postal-empty content with nothing to bind.
     */
    private static class PostalEmptyHolder extends ViewHolder {
        public PostalEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Empty state for non-product searches. Its text is set once in the constructor from the
     * keyword KwSearchManager holds at that moment, so a recycled holder keeps the keyword it was
     * created with.
     */
    private static class EmptyOtherHolder extends ViewHolder implements View.OnClickListener {
        private Context context;

        EmptyOtherHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            TextView textView = itemView.findViewById(R.id.search_empty_txt);
            itemView.findViewById(R.id.search_empty_reload).setOnClickListener(this);
            String hint = itemView.getContext().getString(R.string.search_non_product_empty);
            String id = KwSearchManager.getInstance().getKewWord();
            // With a keyword, the hint receives the quoted phrase; without one, it receives an
            // empty string, in the same way as EmptyProductHolder.
            if (!TextUtils.isEmpty(id)) {
                textView.setText(String.format(hint, "与“" + id + "”"));
            } else {
                textView.setText(String.format(hint, ""));
            }
        }

        /**
         * The reload button closes the current page. The context must be a KidBaseActivity, or the
         * cast throws.
         */
        @Override
        public void onClick(View v) {
            ((KidBaseActivity) context).finish();
        }
    }

    /**
     * Same keyword message as EmptyOtherHolder but built from the content-empty string. Its
     * consultant button opens a fixed consultant page through SearchUtils.openUrl.
     */
    private static class PregnantEmptyHolder extends ViewHolder {
        PregnantEmptyHolder(View itemView) {
            super(itemView);
            TextView consultantView = itemView.findViewById(R.id.search_pregnant_consultant);
            TextView textView = itemView.findViewById(R.id.search_empty_txt);
            String hint = itemView.getContext().getString(R.string.search_non_content_empty);
            String id = KwSearchManager.getInstance().getKewWord();
            if (!TextUtils.isEmpty(id)) {
                textView.setText(String.format(hint, "与“" + id + "”"));
            } else {
                textView.setText(String.format(hint, ""));
            }
            consultantView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "https://shop.example?cmd=parentingconsultanthome&isInHomePage=0";
                    SearchUtils.openUrl(v.getContext(), url);
                }
            });
        }
    }

    /**
     * Row telling the user that a corrected spelling was searched in place of the typed keyword.
     * Tapping it sends the spell word to onSpellWordClick.
     */
    private static class SpellWordHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private OnSearchResultClickListener listener;
        private TextView describeView;
        private SearchRecommendModel.SpellWordItem spellWordItem;

        SpellWordHolder(View itemView, Context context, OnSearchResultClickListener l) {
            super(itemView);
            listener = l;
            this.context = context;
            describeView = itemView.findViewById(R.id.search_spell_word_describe);
            describeView.setOnClickListener(this);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.SpellWordItem) {
                spellWordItem = (SearchRecommendModel.SpellWordItem) item;
                String spellWords = spellWordItem.getSpellWord();
                String spellKeyWord = spellWordItem.getKeyWord();
                // The sentence is built as start + spell word + mid + original keyword + end, each
                // part coming from a string resource or the item.
                String spellWord = context.getString(R.string.search_spell_start) + spellWords + context.getString(R.string.search_spell_mid) + spellWordItem.getKeyWord() + context.getString(R.string.search_spell_end);
                SpannableStringBuilder style = new SpannableStringBuilder(spellWord);
                //设置改变颜色的文字位置
                if (!TextUtils.isEmpty(spellWords)) {
                    // The span covers the first occurrence of the spell word in the whole
                    // sentence. SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the word
                    // would take the colour too.
                    int indexSpellWord = spellWord.indexOf(spellWords);
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color._E0FF397E)), indexSpellWord, indexSpellWord + spellWords.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // The second builder copies the first together with its span, so the final text
                // carries both colours.
                SpannableStringBuilder style1 = new SpannableStringBuilder(style);
                if (!TextUtils.isEmpty(spellKeyWord)) {
                    int indexSpellKeyWord = spellWord.indexOf(spellKeyWord);
                    style1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color._FFB637)), indexSpellKeyWord, indexSpellKeyWord + spellKeyWord.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (!TextUtils.isEmpty(style1)) {
                    describeView.setText(style1);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Uses the last bound item and passes its spell word to the listener unchanged.
            listener.onSpellWordClick(spellWordItem.getSpellWord());
        }
    }

    /**
     * Spacer row whose size and colour come from a SpacerItem; for any other item the layout's own
     * values stay.
     */
    private static class DividerHolder extends ViewHolder {
        private View divider;

        private DividerHolder(View itemView) {
            super(itemView);
            divider = itemView;
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.SpacerItem) {
                SearchRecommendModel.SpacerItem spacerItem = (SearchRecommendModel.SpacerItem) item;

                // Both values come from the item. The height is a pixel value written into the
                // layout params, and getColor must return a colour resource id because it is
                // resolved through ContextCompat.getColor.
                divider.getLayoutParams().height = spacerItem.getHeight();
                divider.setBackgroundColor(ContextCompat.getColor(divider.getContext(), spacerItem.getColor()));
            }
        }
    }

    /**
     * Recipe result row. The bound RowObj is stored as the root view's tag, which is the only link
     * between a click and the recipe it reports.
     */
    private static class RecipeHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private View rootView;
        private OnSearchResultClickListener listener;
        private ImageView coverView;
        private TextView countView;
        private TextView nameView;
        private TextView materialView;
        private TextView ageView;
        private TextView timeView;

        RecipeHolder(View itemView, Context context, OnSearchResultClickListener listener) {
            super(itemView);
            this.context = context;
            rootView = itemView;
            this.listener = listener;
            coverView = itemView.findViewById(R.id.recipe_pic);
            countView = itemView.findViewById(R.id.tvCount);
            nameView = itemView.findViewById(R.id.recipe_name);
            materialView = itemView.findViewById(R.id.recipe_material);
            ageView = itemView.findViewById(R.id.baby_age);
            timeView = itemView.findViewById(R.id.tvTime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecipeResponseBean.RowObj) {
                SearchRecipeResponseBean.RowObj beanPosition = (SearchRecipeResponseBean.RowObj) item;
                // The tag ends up as the RowObj itself, which onClick reads back.
                rootView.setTag(beanPosition.getId());
                rootView.setTag(beanPosition);
                ImageLoader.display(beanPosition.getCoverPath(), coverView);
                // Shows the read count followed by the count suffix string.
                countView.setText(beanPosition.getReadNum() + context.getString(R.string.bbs_recipe_count));
                nameView.setText(Html.fromHtml(beanPosition.getTitleText()));
                materialView.setText(Html.fromHtml(beanPosition.getArtContent()));
                // Only the first age keyword is shown. A null or empty list clears the text, so a
                // recycled row shows no old age.
                if (beanPosition.getAmskeywordstr() != null && beanPosition.getAmskeywordstr().size() > 0) {
                    ageView.setText(beanPosition.getAmskeywordstr().get(0));
                } else {
                    ageView.setText("");
                }
                timeView.setText(beanPosition.getMinutes());
            }
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            Object tag = v.getTag();
            if (tag instanceof SearchRecipeResponseBean.RowObj) {
                listener.onRecipeClick((SearchRecipeResponseBean.RowObj) tag);
            }
        }
    }

    /**
     * Promotion banner with a description, a time window shown either as date text or as a live
     * countdown, and a tip for one price mode. Tapping it opens a tip dialog with the description
     * and the date range.
     */
    private static class PromotionHolder extends ViewHolder {
        private TextView titleView;
        private TextView timeDescView;
        private Context context;
        private SearchCountView countdownView;
        /**
         * Current countdown subscription. startCountdown replaces it each time, so at most one
         * timer drives this holder's view.
         */
        private Disposable countdownDisposable;
        private TextView tipView;

        PromotionHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(R.id.tv_title);
            timeDescView = itemView.findViewById(R.id.tv_time_desc);
            countdownView = itemView.findViewById(R.id.search_count_view);
            tipView = itemView.findViewById(R.id.tv_tip);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.PromotionItem) {
                SearchRecommendModel.PromotionItem promotionItem = (SearchRecommendModel.PromotionItem) item;
                String desc = promotionItem.getPromotionDesc();
                // Effectively final buffers captured by the click listener created below. They
                // hold this bind's description and date range for the dialog.
                final StringBuffer promotionText = new StringBuffer();
                final StringBuffer promotionDate = new StringBuffer();
                if (!TextUtils.isEmpty(desc)) {
                    titleView.setVisibility(View.VISIBLE);
                    String descFs = context.getString(R.string.search_promotion_desc, desc);
                    titleView.setText(descFs);
                    promotionText.append(descFs);
                } else {
                    titleView.setVisibility(View.GONE);
                }

                // Time data is used only when the end time is positive; otherwise every time view
                // and the tip are hidden.
                if (promotionItem.getTimeBase() != null && promotionItem.getTimeBase().getEndtime() > 0) {
                    SearchResponseBean.TimeBase timeBase = promotionItem.getTimeBase();
                    long endTimestamp = timeBase.getEndtime();
                    long startTimestamp = timeBase.getStarttime();

                    // Timestamps are treated as seconds, hence the multiplication by 1000 before
                    // formatting. The dialog's date range is filled only when both ends are
                    // positive.
                    if (startTimestamp > 0 && endTimestamp > 0) {
                        String startTime = SearchUtils2.timeStampToDate(startTimestamp * 1000L);
                        String endTime = SearchUtils2.timeStampToDate(endTimestamp * 1000L);
                        promotionDate.append(context.getString(R.string.search_time_desc, startTime, endTime));
                    }

                    // The tip view is shown only when itempricemode is the string "0".
                    if (TextUtils.equals(timeBase.getItempricemode(), "0")) {
                        tipView.setVisibility(View.VISIBLE);
                    } else {
                        tipView.setVisibility(View.GONE);
                    }

                    // Display choice, relative to now: a start more than 24 h away shows the start
                    // date; a start within the next 24 h counts down to the start; otherwise the
                    // row counts down to an end less than 24 h away, or else shows the full range.
                    // For example, start = now + 3 h gives a 10800 s countdown with the start
                    // hint.
                    if (startTimestamp * 1000L - System.currentTimeMillis() > 24 * 60 * 60 * 1000) {
                        countdownView.setVisibility(View.GONE);
                        timeDescView.setVisibility(View.VISIBLE);
                        timeDescView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._FF397E));
                        String startDate = SearchUtils2.timeStampToDate(startTimestamp * 1000L);
                        timeDescView.setText(context.getString(R.string.search_time_start_desc, startDate));
                    } else if (startTimestamp * 1000L - System.currentTimeMillis() <= 24 * 60 * 60 * 1000L && startTimestamp * 1000L - System.currentTimeMillis() > 0) {
                        // The countdown length is in seconds: start seconds minus the current
                        // milliseconds divided by 1000.
                        startCountdown(startTimestamp - System.currentTimeMillis() / 1000L);
                        countdownView.setVisibility(View.VISIBLE);
                        timeDescView.setVisibility(View.GONE);
                        countdownView.setHint("距开始");
                    } else {
                        // This branch is also taken when the end has already passed. The countdown
                        // then starts negative, fails on its first tick, and shows 0:00:00.
                        if (endTimestamp * 1000L - System.currentTimeMillis() < 24 * 60 * 60 * 1000L) {
                            startCountdown(endTimestamp - System.currentTimeMillis() / 1000L);
                            countdownView.setVisibility(View.VISIBLE);
                            timeDescView.setVisibility(View.GONE);
                            countdownView.setHint("距结束");
                        } else {
                            countdownView.setVisibility(View.GONE);
                            timeDescView.setVisibility(View.VISIBLE);
                            // A start of 0 makes the displayed range begin at the current time.
                            long timeStart = startTimestamp == 0 ? System.currentTimeMillis() : startTimestamp * 1000L;
                            timeDescView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._262626));
                            String startDate = SearchUtils2.timeStampToDate(timeStart);
                            String endDate = SearchUtils2.timeStampToDate(endTimestamp * 1000L);
                            timeDescView.setText(context.getString(R.string.search_time_desc, startDate, endDate));
                        }
                    }
                } else {
                    countdownView.setVisibility(View.GONE);
                    timeDescView.setVisibility(View.GONE);
                    tipView.setVisibility(View.GONE);
                }

                // The dialog is attached only when a description was set. Otherwise the listener
                // is cleared, so a recycled row does not open an old dialog.
                if (!promotionText.toString().isEmpty()) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchDialogUtil.INSTANCE.showTip(context, promotionText.toString(), promotionDate.toString());
                        }
                    });
                } else {
                    itemView.setOnClickListener(null);
                }

            }
        }

        /**
         * Emits 0, 1, 2… once per second, and each tick maps to deadline minus elapsed seconds.
         * The first negative value throws KidException, which ends the stream through the error
         * consumer and zeroes the display. The stream is bound to the activity's DESTROY event, so
         * the context must be a KidBaseActivity, and values are delivered on the main thread
         * before views are touched.
         */
        private void startCountdown(final long deadline) {
            // Disposing the previous timer first keeps a rebound holder from driving its view with
            // two deadlines at once.
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }

            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            long value = deadline - aLong;
                            if (value < 0) {
                                throw new KidException();
                            }
                            return value;
                        }
                    }).compose(((KidBaseActivity) context).bindUntilLifecycleEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            updateCountdown(aLong);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            countdownView.setTime(0, 0, 0);
                        }
                    });
        }

        /**
         * Splits seconds into hours, minutes and seconds; for example, 3725 s gives 1 h 2 min 5 s.
         * Whole days are dropped by the first modulo.
         */
        private void updateCountdown(Long aLong) {
            long hours = (aLong % (24 * 60 * 60)) / (60 * 60);
            long minutes = (aLong % (60 * 60)) / 60;
            long seconds = (aLong % 60);
            countdownView.setTime(hours, minutes, seconds);
        }
    }


    /**
     * Coupon counterpart of PromotionHolder with the same time and countdown logic. Instead of the
     * price-mode tip it shows where the coupon can be used, and that text is also added to the
     * dialog's description.
     */
    private static class CouponHolder extends ViewHolder {
        private TextView titleView;
        private TextView timeDescView;
        private Context context;
        private SearchCountView countdownView;
        private Disposable countdownDisposable;
        private TextView couponDescView;

        CouponHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(R.id.tv_title);
            timeDescView = itemView.findViewById(R.id.tv_time_desc);
            countdownView = itemView.findViewById(R.id.search_count_view);
            couponDescView = itemView.findViewById(R.id.tv_coupon_desc);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.CouponItem) {
                final StringBuffer couponText = new StringBuffer();
                final StringBuffer couponDate = new StringBuffer();
                SearchRecommendModel.CouponItem couponItem = (SearchRecommendModel.CouponItem) item;
                String desc = couponItem.getCouponDesc();
                if (!TextUtils.isEmpty(desc)) {
                    String descFs = String.format(context.getString(R.string.search_coupon_desc), desc);
                    couponText.append(descFs);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(descFs);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                if (couponItem.getTimeBase() != null) {
                    String useScenarioMsg = couponItem.getTimeBase().getUseScenarioMsg();
                    String useChannelMsg = couponItem.getTimeBase().getUseChannelMsg();
                    String channel_scenario = null;
                    // 使用渠道或者适用场景描述
                    if (TextUtils.isEmpty(useChannelMsg) && !TextUtils.isEmpty(useScenarioMsg)) {
                        // If only one message is present, the single-value format is used; if both
                        // are present, the two-value format is used with the scenario first. If
                        // neither is present, channel_scenario stays null and the view is hidden.
                        channel_scenario = String.format(context.getString(R.string.search_coupon_content_single), useScenarioMsg);
                    } else if (!TextUtils.isEmpty(useChannelMsg) && TextUtils.isEmpty(useScenarioMsg)) {
                        channel_scenario = String.format(context.getString(R.string.search_coupon_content_single), useChannelMsg);
                    } else if (!TextUtils.isEmpty(useChannelMsg) && !TextUtils.isEmpty(useScenarioMsg)) {
                        channel_scenario = String.format(context.getString(R.string.search_coupon_content), useScenarioMsg, useChannelMsg);
                    }

                    if (TextUtils.isEmpty(channel_scenario)) {
                        couponDescView.setVisibility(View.GONE);
                    } else {
                        couponDescView.setVisibility(View.VISIBLE);
                        couponDescView.setText(channel_scenario);
                        // Appended directly after the description with no separator, so the dialog
                        // shows the description followed by the usage text.
                        couponText.append(channel_scenario);
                    }
                } else {
                    couponDescView.setVisibility(View.GONE);
                }

                // Same choice as in PromotionHolder: the start date if the start is more than 24 h
                // away, a countdown to the start within 24 h, and otherwise a countdown to an end
                // under 24 h away or the full range.
                if (couponItem.getTimeBase() != null && couponItem.getTimeBase().getEndtime() > 0) {
                    long endTimestamp = couponItem.getTimeBase().getEndtime();
                    long startTimestamp = couponItem.getTimeBase().getStarttime();

                    if (startTimestamp > 0 && endTimestamp > 0) {
                        String startTime = SearchUtils2.timeStampToDate(startTimestamp * 1000L);
                        String endTime = SearchUtils2.timeStampToDate(endTimestamp * 1000L);
                        couponDate.append(context.getString(R.string.search_time_desc, startTime, endTime));
                    }
                    if (startTimestamp * 1000L - System.currentTimeMillis() > 24 * 60 * 60 * 1000) {
                        countdownView.setVisibility(View.GONE);
                        timeDescView.setVisibility(View.VISIBLE);
                        timeDescView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._FF397E));
                        String startDate = SearchUtils2.timeStampToDate(startTimestamp * 1000L);
                        timeDescView.setText(context.getString(R.string.search_time_start_desc, startDate));
                    } else if (startTimestamp * 1000L - System.currentTimeMillis() <= 24 * 60 * 60 * 1000L && startTimestamp * 1000L - System.currentTimeMillis() > 0) {
                        startCountdown(startTimestamp - System.currentTimeMillis() / 1000L);
                        countdownView.setVisibility(View.VISIBLE);
                        timeDescView.setVisibility(View.GONE);
                        countdownView.setHint("距开始");
                    } else {
                        if (endTimestamp * 1000L - System.currentTimeMillis() < 24 * 60 * 60 * 1000L) {
                            startCountdown(endTimestamp - System.currentTimeMillis() / 1000L);
                            countdownView.setVisibility(View.VISIBLE);
                            timeDescView.setVisibility(View.GONE);
                            countdownView.setHint("距结束");
                        } else {
                            countdownView.setVisibility(View.GONE);
                            timeDescView.setVisibility(View.VISIBLE);
                            long timeStart = startTimestamp == 0 ? System.currentTimeMillis() : startTimestamp * 1000L;
                            timeDescView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._262626));
                            String startDate = SearchUtils2.timeStampToDate(timeStart);
                            String endDate = SearchUtils2.timeStampToDate(endTimestamp * 1000L);
                            timeDescView.setText(context.getString(R.string.search_time_desc, startDate, endDate));
                        }
                    }
                } else {
                    countdownView.setVisibility(View.GONE);
                    timeDescView.setVisibility(View.GONE);
                }

                if (!couponText.toString().isEmpty()) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchDialogUtil.INSTANCE.showTip(context, couponText.toString(), couponDate.toString());
                        }
                    });
                } else {
                    itemView.setOnClickListener(null);
                }
            }
        }

        /**
         * Same timer as PromotionHolder.startCountdown, except that each holder keeps its own
         * subscription.
         */
        private void startCountdown(final long deadline) {
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }

            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            long value = deadline - aLong;
                            if (value < 0) {
                                throw new KidException();
                            }
                            return value;
                        }
                    }).compose(((KidBaseActivity) context).bindUntilLifecycleEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            updateCountdown(aLong);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            countdownView.setTime(0, 0, 0);
                        }
                    });
        }

        /**
         * Same split as in PromotionHolder; for example, 59 s shows 0 h 0 min 59 s.
         */
        private void updateCountdown(Long aLong) {
            long hours = (aLong % (24 * 60 * 60)) / (60 * 60);
            long minutes = (aLong % (60 * 60)) / 60;
            long seconds = (aLong % 60);
            countdownView.setTime(hours, minutes, seconds);
        }
    }

    /**
     * Card row with a description and, when an end time exists, an end-date line. Tapping then
     * shows the description and that line in a tip dialog.
     */
    private static class CardHolder extends ViewHolder {
        private TextView titleView;
        private TextView timeDescView;
        private Context context;

        CardHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeDescView = itemView.findViewById(R.id.tv_time_desc);
            context = itemView.getContext();
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchRecommendModel.CardItem) {
                final SearchRecommendModel.CardItem cardItem = (SearchRecommendModel.CardItem) item;
                titleView.setText(cardItem.getCardDesc());
                // Without an end time the click listener is removed, so a recycled row opens no
                // stale dialog.
                if (cardItem.getEndTime() > 0) {
                    timeDescView.setVisibility(View.VISIBLE);
                    final String text = context.getString(R.string.search_card_time_end_desc, SearchUtils2.timeStampToDate(cardItem.getEndTime()));
                    timeDescView.setText(text);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchDialogUtil.INSTANCE.showTip(context, cardItem.getCardDesc(), text);
                        }
                    });
                } else {
                    timeDescView.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Image advert whose tap sends the stored link to advertiseClick. The link stays null until
     * the first bind.
     */
    public static class AdvertHolder extends ViewHolder implements View.OnClickListener {
        protected Context context;
        private OnSearchResultClickListener listener;
        private String link;
        ImageView advertImage;

        AdvertHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView);
            listener = l;
            advertImage = itemView.findViewById(R.id.iv_search_advertise);
            advertImage.setOnClickListener(this);
            context = itemView.getContext();
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof CMSHotDefaultKeyBean.SearchAdvertBean) {
                CMSHotDefaultKeyBean.SearchAdvertBean advertBean = (CMSHotDefaultKeyBean.SearchAdvertBean) item;
                // Glide caches both the source and the transformed image on disk, shows the
                // loading drawable while loading and on failure, and cross-fades the bitmap in.
                Glide.with(context).asBitmap().load(advertBean.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.goods_image_loading).error(R.drawable.goods_image_loading).transition(BitmapTransitionOptions.withCrossFade()).into(advertImage);
                link = advertBean.getLink();
            }
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // The click handler is registered only on the advert image, so for clicks from this
            // holder the id check always matches.
            if (v.getId() == R.id.iv_search_advertise) {
                listener.advertiseClick(link);
            }
        }
    }

    /**
     * Single-column advert that shows the item's vertical image.
     */
    public static class VerticalAdvertHolder extends AdvertHolder {
        VerticalAdvertHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView, l);
        }

        @Override
        protected boolean isFull() {
            return false;
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            // The super call loads the normal image and stores the link. The second into() on the
            // same ImageView then replaces that request with the vertical image.
            super.bindView(item);
            if (item instanceof CMSHotDefaultKeyBean.SearchAdvertBean) {
                CMSHotDefaultKeyBean.SearchAdvertBean advertBean = (CMSHotDefaultKeyBean.SearchAdvertBean) item;
                Glide.with(context).asBitmap().load(advertBean.getVerticalImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.goods_image_loading).error(R.drawable.goods_image_loading).transition(BitmapTransitionOptions.withCrossFade()).into(advertImage);
            }
        }
    }

    /**
     * Course result row: cover, title, author line, chapter count, buyer count, an audio or video
     * flag, and a price block whose form depends on the course's price fields.
     */
    private static class CourseHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private OnSearchResultClickListener listener;
        private SearchCourseResponseBean.Content course;

        private final ImageView iconView;
        private final TextView titleView;
        private final TextView authorView;
        private final TextView chapterCountView;
        private final TextView buyCountView;
        private final TextView shopPriceView;
        private final TextView blackPriceView;
        private final View blackPriceLayout;
        private final View blackFreeView;
        private final TextView benefitsPriceView;
        private final View benefitsPriceLayout;
        private final View benefitsFreeView;
        private final ImageView flagView;

        private CourseHolder(View itemView, OnSearchResultClickListener l, Context context) {
            super(itemView);
            this.context = context;
            listener = l;

            iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            authorView = itemView.findViewById(R.id.tv_author);
            chapterCountView = itemView.findViewById(R.id.tv_chapter_count);
            buyCountView = itemView.findViewById(R.id.tv_buy_count);
            shopPriceView = itemView.findViewById(R.id.shop_price);
            blackPriceLayout = itemView.findViewById(R.id.rl_black_price);
            blackPriceView = itemView.findViewById(R.id.tv_black_price);
            blackFreeView = itemView.findViewById(R.id.iv_black_free);
            benefitsPriceLayout = itemView.findViewById(R.id.rl_benefits_price);
            benefitsPriceView = itemView.findViewById(R.id.tv_benefits_price);
            benefitsFreeView = itemView.findViewById(R.id.iv_benfits_free);
            flagView = itemView.findViewById(R.id.iv_flag);

            itemView.setOnClickListener(this);
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            super.bindView(item);
            if (item instanceof SearchCourseResponseBean.Content) {
                course = (SearchCourseResponseBean.Content) item;

                // A missing image or url loads an empty string, and missing text fields become
                // empty strings, so recycled rows never keep old text.
                ImageLoader.display(context, course.img != null && !TextUtils.isEmpty(course.img.url) ? course.img.url : "", iconView, -1);
                titleView.setText(TextUtils.isEmpty(course.name) ? "" : course.name);
                // The author line needs a non-empty desc; the name is inserted as it is.
                authorView.setText(course.author_info != null && !TextUtils.isEmpty(course.author_info.desc)
                        ? context.getResources().getString(R.string.kwsearch_item_result_course_author_desc, course.author_info.name, course.author_info.desc)
                        : "");
                // Chapter count followed by the unit 节, or empty when the count is missing.
                chapterCountView.setText(!TextUtils.isEmpty(course.now_chapter_num) ? course.now_chapter_num + "节" : "");
                buyCountView.setText(formatBuyCount(course.buy_user_num));
                // A goods_type of 1 shows the audio flag; any other value shows the video flag.
                flagView.setImageResource(course.goods_type == 1 ? R.drawable.bbs_search_course_content_main_ic_flag_audio : R.drawable.bbs_search_course_content_main_ic_flag_video);

                // All optional price views are hidden first and the shop price is set. At most one
                // branch below then changes them, so the order of the checks sets their priority:
                // benefits price, then spike, then member price, then bargain.
                benefitsPriceLayout.setVisibility(View.GONE);
                benefitsFreeView.setVisibility(View.GONE);
                blackPriceLayout.setVisibility(View.GONE);
                blackFreeView.setVisibility(View.GONE);
                shopPriceView.setText(StringUtil.formatCents(course.shop_price));
                // 权益课
                if (course.benefits_price > 0) {
                    // When the member price is not above the benefits price, the benefits-free
                    // image replaces the benefits price. For example, member 0 with benefits 990
                    // shows the free image.
                    if (course.member_price <= course.benefits_price) {
                        benefitsPriceLayout.setVisibility(View.GONE);
                        benefitsFreeView.setVisibility(View.VISIBLE);
                    } else {
                        benefitsPriceLayout.setVisibility(View.VISIBLE);
                        benefitsFreeView.setVisibility(View.GONE);
                        benefitsPriceView.setText(StringUtil.formatCents(course.benefits_price));
                    }
                }
                // 秒杀
                else if (course.spikeInTime()) {
                    // While the spike is active, its price replaces the shop price text.
                    shopPriceView.setText(StringUtil.formatCents(course.ext.spike_price.price));
                }
                // 黑珍卡价格
                else if (course.member_price < course.shop_price && course.member_price >= 0) {
                    // Reached only when the member price is below the shop price and not negative.
                    // Zero shows the black-free image; any other value shows the price, for
                    // example shop 1990 and member 990 shows 990 through formatCents.
                    if (course.member_price == 0) {
                        blackFreeView.setVisibility(View.VISIBLE);
                    } else {
                        blackPriceLayout.setVisibility(View.VISIBLE);
                        blackPriceView.setText(StringUtil.formatCents(course.member_price));
                    }
                }
                // 砍价的商品，金额要显示砍价价格
                else if (course.ext != null && course.ext.bargaInTime()) {
                    // Reached only when none of the branches above applied; the bargain price then
                    // replaces the shop price text.
                    shopPriceView.setText(StringUtil.formatCents(course.ext.bargain.price));
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCourseClick(course);
            }
        }

        /**
         * Counts below 10000 are shown as they are, with negatives shown as 0. Larger counts are
         * divided by 10000 and cut down to two decimals; the division always terminates, so
         * BigDecimal does not throw. For example, 12345 gives 1.2345, then 1.23, shown as
         * "1.23万人", and 15000 shows "1.5万人".
         */
        private String formatBuyCount(int buyCount) {
            if (buyCount < 10000) {
                return Math.max(0, buyCount) + "人";
            }
            BigDecimal wan = new BigDecimal(buyCount).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_DOWN);
            return formatWan(wan.doubleValue()) + "人";
        }

        /**
         * Whole values drop the decimal part: 2.0 becomes "2万". Any other value keeps the double's
         * own text, so 1.5 stays "1.5万".
         */
        private static String formatWan(double wan) {
            if (Math.round(wan) - wan == 0) {
                return (int) wan + "万";
            }

            return wan + "万";
        }
    }

    /**
     * Horizontally scrolling strip of categories with icons. It rebuilds its children only for a
     * new wall, and scrolls so that the selected category sits near the screen centre.
     */
    public static class CategoryWallHolder extends ViewHolder implements View.OnClickListener {
        private Context context;
        private OnSearchResultClickListener listener;
        private SearchResponseBean.CategoryWall categoryWall;
        private HorizontalScrollView scrollView;
        private LinearLayout itemContainer;

        CategoryWallHolder(View itemView, OnSearchResultClickListener listener) {
            super(itemView);
            this.scrollView = itemView.findViewById(R.id.hsv);
            this.itemContainer = itemView.findViewById(R.id.ll_main);
            this.context = itemView.getContext();
            this.listener = listener;
        }

        @Override
        public void bindView(ItemPlaceHolder item) {
            if (item instanceof SearchResponseBean.CategoryWall) {
                SearchResponseBean.CategoryWall categoryWall = (SearchResponseBean.CategoryWall) item;
                // When isTheSame reports the same wall, binding returns early and keeps the built
                // views and the user's scroll position.
                if (categoryWall.isTheSame(this.categoryWall)) {
                    return;
                }
                // Stored before the null check, so a wall without data is also remembered and
                // skipped on the next identical bind.
                this.categoryWall = categoryWall;
                List<SearchResponseBean.CategoryItem> categories = categoryWall.getData();
                if (categories == null) {
                    return;
                }
                // Children are rebuilt from scratch and the strip is reset to its start before the
                // scroll target is computed.
                itemContainer.removeAllViews();
                scrollView.scrollTo(0, 0);
                int totleWidth = 0;
                int currentSelectPosition = 0;
                for (int i = 0; i < categories.size(); i++) {
                    SearchResponseBean.CategoryItem categoryItem = categories.get(i);
                    if (categoryItem == null) {
                        continue;
                    }
                    // The stored index is the item's place in the source list, null entries
                    // included, so it can differ from its child index in the container.
                    categoryItem.setPosition(i);
                    // Inflating without a parent drops the item layout's root layout params, so
                    // the container gives the view default ones when it is added.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.kwsearch_item_category_item, null);
                    TextView tvTitle = contentView.findViewById(R.id.tv_title);
                    ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
                    ImageView ivSelect = contentView.findViewById(R.id.iv_selected);
                    GlideImageLoader.INSTANCE.loadImage(context, categoryItem.getNavUrl(), ivIcon, R.color._f9f9f9);

                    ivSelect.setVisibility(categoryItem.isSelected() ? View.VISIBLE : View.GONE);

                    if (categoryItem.isSelected()) {
                        // measure(0, 0) passes UNSPECIFIED for both dimensions and yields the
                        // item's natural width before layout. If several items are selected, the
                        // last one sets the width and the position.
                        contentView.measure(0, 0);
                        totleWidth = contentView.getMeasuredWidth();
                        currentSelectPosition = i;
                    }
                    tvTitle.setText(categoryItem.getNavName());

                    contentView.setTag(categoryItem);
                    contentView.setOnClickListener(this);
                    itemContainer.addView(contentView);
                }

                if (totleWidth > 0) {
                    // Assumes every item is as wide as the selected one. For example, with index 5
                    // and width 160 px, targetX is 880; on a 1080 px screen the centre is 540, so
                    // the strip scrolls to 340. When targetX is at or left of the centre, no
                    // scroll happens.
                    final int targetX = (currentSelectPosition * totleWidth) + (totleWidth / 2);
                    final int centerX = NetworkUtils.getScreenWidth() / 2;

                    if (targetX > centerX) {
                        // Posted so the scroll runs after the rebuilt strip has been laid out.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.smoothScrollTo(targetX - centerX, 0);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (!(v.getTag() instanceof SearchResponseBean.CategoryItem)) {
                return;
            }

            SearchResponseBean.CategoryItem categoryItem = (SearchResponseBean.CategoryItem) v.getTag();
            // Items without a nav id are shown but never reported.
            if (listener != null && !TextUtils.isEmpty(categoryItem.getNavId())) {
                listener.onCategoryWallItemClick(categoryItem);
            }
        }
    }

    /**
     * Its only action sends cancelFilter when the load-more view is tapped.
     */
    public static class FilterMoreHolder extends ViewHolder {
        FilterMoreHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView);
            View loadView = itemView.findViewById(R.id.tv_get_more);
            loadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.cancelFilter();
                }
            });
        }
    }

    /**
     * Its only action sends onChannelMoreClick when the channel-more view is tapped.
     */
    public static class ChannelMoreHolder extends ViewHolder {
        ChannelMoreHolder(View itemView, OnSearchResultClickListener l) {
            super(itemView);
            View loadView = itemView.findViewById(R.id.tv_channel_more);
            loadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onChannelMoreClick();
                }
            });
        }
    }
}

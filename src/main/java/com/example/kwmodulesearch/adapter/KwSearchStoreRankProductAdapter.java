package com.example.kwmodulesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.search.track.SearchUtils;
import app.search.track.SearchUtils2;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.example.kwmodulesearch.model.SearchStoreHotRankModel;
import com.google.android.flexbox.FlexboxLayout;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.Ordered;

import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;

import app.component.core.AppContainer;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.track.AddressService;
import app.track.TrackProxy;
import app.track.Tracker;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function2;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u00162\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0003\u0016\u0017\u0018B+\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u0012\u001a\u0010\u0005\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u0004\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b0\u0006\u00a2\u0006\u0002\u0010\tJ\u001a\u0010\r\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\u000b2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014J\u001a\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0012\u001a\u00020\u000b2\b\u0010\u0013\u001a\u0004\u0018\u00010\u0014H\u0014J\u0010\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000bH\u0014R\"\u0010\u0005\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u0004\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b0\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u000bX\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/example/kwmodulesearch/adapter/VelleTroStoreRankProductAdapter;", "Lcom/quarinex/component/base/ItemAdapter;", "Lcom/quarinex/component/base/ItemPlaceHolder;", "shopId", "", "callback", "Lkotlin/Function2;", "Landroid/view/View;", "", "(Ljava/lang/String;Lkotlin/jvm/functions/Function2;)V", "viewTypeNormal", "", "viewTypeTop", "onBindViewHolder", "position", "holder", "Lcom/quarinex/component/base/ItemAdapter$ViewHolder;", "onCreateViewHolder", "viewType", "parent", "Landroid/view/ViewGroup;", "onGetItemViewType", "Companion", "SpaceViewHolder", "SubTitleViewHolder", "kwmodulesearch_release"}, xi = 48)
public final class KwSearchStoreRankProductAdapter extends ItemAdapter<Ordered> {
    public static final Companion Companion = new Companion();
    public static final int TYPE_END = 2;
    private final Function2<String, View, Unit> callback;
    private final String shopId;
    private int viewTypeNormal;
    private final int viewTypeTop = 1;

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/example/kwmodulesearch/adapter/VelleTroStoreRankProductAdapter$SpaceViewHolder;", "Lcom/quarinex/component/base/ItemAdapter$ViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "kwmodulesearch_release"}, xi = 48)
    public static final class SpaceViewHolder extends ItemViewHolder {
        public SpaceViewHolder(View view) {
            super(view);
        }
    }

    @SuppressWarnings("unchecked")
    public KwSearchStoreRankProductAdapter(String shopId, Function2<? super String, ? super View, Unit> callback) {
        this.shopId = shopId;
        this.callback = (Function2<String, View, Unit>) callback;
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/example/kwmodulesearch/adapter/VelleTroStoreRankProductAdapter$Companion;", "", "()V", "TYPE_END", "", "kwmodulesearch_release"}, xi = 48)
    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected ItemViewHolder createItemViewHolder(int viewType, ViewGroup parent) {
        if (viewType == TYPE_END) {
            LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
            View view = inflater.inflate(R.layout.kwsearch_item_end_tip, parent, false);
            return new SpaceViewHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
        View view = inflater.inflate(viewType == this.viewTypeTop ? R.layout.kwsearch_store_rank_product_top_item : R.layout.kwsearch_store_rank_product_item, parent, false);
        return new SubTitleViewHolder(view, this.shopId, this.callback);
    }

    @Override
    protected void bindItem(int i, ItemViewHolder viewHolder) {
        SubTitleViewHolder subTitleViewHolder = (SubTitleViewHolder) (!(viewHolder instanceof SubTitleViewHolder) ? null : viewHolder);
        if (subTitleViewHolder != null) {
            subTitleViewHolder.bindView(i, (ItemPlaceHolder) getItem(i));
        }
    }

    @Override
    protected int getItemType(int position) {
        if (((ItemPlaceHolder) getItem(position)).getOrder() == 2) {
            return TYPE_END;
        }
        return position == 0 ? this.viewTypeTop : this.viewTypeNormal;
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B3\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u001a\u0010\u0006\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u0005\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\b0\u0007\u00a2\u0006\u0002\u0010\tJ\u0018\u0010\u001b\u001a\u00020\b2\u0006\u0010\u001c\u001a\u00020\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001fJ\u0018\u0010 \u001a\u00020\b2\u000e\u0010!\u001a\n\u0012\u0004\u0012\u00020#\u0018\u00010\"H\u0002R\"\u0010\u0006\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u0005\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\b0\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u000f\u001a\n \u0011*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0012\u001a\n \u0011*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0013\u001a\n \u0011*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0014\u001a\n \u0011*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0019\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u001a\u001a\n \u0011*\u0004\u0018\u00010\u00170\u0017X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/example/kwmodulesearch/adapter/VelleTroStoreRankProductAdapter$SubTitleViewHolder;", "Lcom/quarinex/component/base/ItemAdapter$ViewHolder;", "view", "Landroid/view/View;", "shopId", "", "callback", "Lkotlin/Function2;", "", "(Landroid/view/View;Ljava/lang/String;Lkotlin/jvm/functions/Function2;)V", "context", "Landroid/content/Context;", "mFlexPromotion", "Lcom/google/android/flexbox/FlexboxLayout;", "mHotView", "mIvAdd2Cart", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "mIvEmpty", "mIvLabel", "mIvPre", "mIvProduct", "mTvPrice", "Landroid/widget/TextView;", "mhotTv", "skuId", "tvTitle", "bindView", "position", "", "item", "Lcom/quarinex/component/base/ItemPlaceHolder;", "setPromotionFlags", "promotions", "", "Lcom/example/kwmodulesearch/model/SearchResponseBean$Pminfo;", "kwmodulesearch_release"}, xi = 48)
    public static final class SubTitleViewHolder extends ItemViewHolder {
        private final Function2<String, View, Unit> callback;
        private Context context = this.itemView.getContext();
        private final FlexboxLayout mFlexPromotion = ((FlexboxLayout) this.itemView.findViewById(R.id.search_promotion_flag));
        private View mHotView = this.itemView.findViewById(R.id.search_hot_rl);
        private final TextView mhotTv = ((TextView) this.itemView.findViewById(R.id.hotTv));
        private final ImageView mIvAdd2Cart = ((ImageView) this.itemView.findViewById(R.id.iv_add2cart));
        private final ImageView mIvEmpty = ((ImageView) this.itemView.findViewById(R.id.iv_stock_empty));
        private final ImageView mIvLabel = ((ImageView) this.itemView.findViewById(R.id.iv_label));
        private final ImageView mIvPre = ((ImageView) this.itemView.findViewById(R.id.iv_pre));
        private final ImageView mIvProduct = ((ImageView) this.itemView.findViewById(R.id.iv_product));
        private final TextView mTvPrice = ((TextView) this.itemView.findViewById(R.id.tv_price));
        private String skuId;
        private final String shopId;
        private final TextView tvTitle = ((TextView) this.itemView.findViewById(R.id.tv_title));

        @SuppressWarnings("unchecked")
        public SubTitleViewHolder(View view, String shopId, Function2<? super String, ? super View, Unit> callback) {
            super(view);
            this.shopId = shopId;
            this.callback = (Function2<String, View, Unit>) callback;
            view.setOnClickListener(v -> openProductDetail(this, v));
            RxView.clicks((View) this.mIvAdd2Cart).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> onAddToCartClicked(this, o));
        }

        private static void openProductDetail(SubTitleViewHolder holder, View view) {
            String url = String.format("https://w.shop.example/scan-buy/info.html?cmd=kwstoreproduct&entityid=%s&skuid=%s",
                    holder.shopId, holder.skuId);
            SearchUtils.openUrl(holder.context, url);
            AppContainer instance = AppContainer.getInstance();
            if (instance != null) {
                TrackProxy trackProxy = instance.getTrackProxy();
                if (trackProxy != null) {
                    Tracker tracker = trackProxy.beginTracker();
                    if (tracker != null) {
                        Tracker withBiz = tracker.setBizType("009");
                        if (withBiz != null) {
                            Tracker withPage = withBiz.setBlockId("121012359");
                            if (withPage != null) {
                                Tracker withClick = withPage.setKeyword("200002");
                                if (withClick != null) {
                                    Pair[] pairs = new Pair[1];
                                    String sku = holder.skuId;
                                    pairs[0] = TuplesKt.to("skuid", sku == null ? "" : sku);
                                    Tracker withExtras = withClick.setSourceParam((Map) MapsKt.mapOf(pairs));
                                    if (withExtras != null) {
                                        withExtras.postPageEvent();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        private static void onAddToCartClicked(SubTitleViewHolder holder, Object o) {
            Observable regionId = ServiceLocator.getService(AddressService.class).getRegionId();
            if (regionId != null) {
                // a failed region lookup still goes on with an empty region
                Observable observable = regionId.onErrorReturn((Function<Throwable, String>) e -> emptyRegionId(e));
                if (observable != null) {
                    observable.subscribe((Consumer<String>) s -> addToCart(holder, s));
                }
            }
        }

        private static void addToCart(SubTitleViewHolder holder, String regionId) {
            holder.callback.invoke(holder.skuId, holder.mIvAdd2Cart);
            AppContainer instance = AppContainer.getInstance();
            if (instance != null) {
                TrackProxy trackProxy = instance.getTrackProxy();
                if (trackProxy != null) {
                    Tracker tracker = trackProxy.beginTracker();
                    if (tracker != null) {
                        Tracker withBiz = tracker.setBizType("009");
                        if (withBiz != null) {
                            Tracker withPage = withBiz.setBlockId("121012359");
                            if (withPage != null) {
                                Tracker withClick = withPage.setKeyword("200003");
                                if (withClick != null) {
                                    Pair[] pairs = new Pair[1];
                                    String sku = holder.skuId;
                                    pairs[0] = TuplesKt.to("skuid", sku == null ? "" : sku);
                                    Tracker withExtras = withClick.setSourceParam((Map) MapsKt.mapOf(pairs));
                                    if (withExtras != null) {
                                        withExtras.postPageEvent();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        public final void bindView(int position, ItemPlaceHolder item) {
            SearchStoreHotRankModel.RankModel model = item instanceof SearchStoreHotRankModel.RankModel
                    ? (SearchStoreHotRankModel.RankModel) item : null;
            if (model != null) {
                Context context = this.context;
                if (context != null) {
                    this.tvTitle.setText(model.getSkuName());
                    ImageLoader.display(model.getSkuPicUrl(), this.mIvProduct);
                    // only the first three ranks get a label
                    switch (position) {
                        case 0:
                            this.mIvLabel.setVisibility(View.VISIBLE);
                            this.mIvLabel.setImageResource(R.drawable.search_rank_store_label_top1);
                            break;
                        case 1:
                            this.mIvLabel.setVisibility(View.VISIBLE);
                            this.mIvLabel.setImageResource(R.drawable.search_rank_store_label_top2);
                            break;
                        case 2:
                            this.mIvLabel.setImageResource(R.drawable.search_rank_store_label_top3);
                            this.mIvLabel.setVisibility(View.VISIBLE);
                            break;
                        default:
                            this.mIvLabel.setVisibility(View.GONE);
                            break;
                    }
                    this.skuId = model.getSkuId();
                    this.mIvEmpty.setVisibility(View.GONE);
                    SearchUtils2.INSTANCE.setPriceWithColor(context, this.mTvPrice, model.getSellprice(), R.color._FF074C);
                    model.getMonthSales();
                    if (model.getMonthSales() < 100) {
                        View hotView = this.mHotView;
                        if (hotView != null) {
                            hotView.setVisibility(View.VISIBLE);
                        }
                        this.mhotTv.setText(context.getString(R.string.search_store_month_sales_tip));
                    } else {
                        View hotView = this.mHotView;
                        if (hotView != null) {
                            hotView.setVisibility(View.VISIBLE);
                        }
                        String format = context.getString(R.string.search_store_month_sales);
                        this.mhotTv.setText(String.format(format, model.getMonthSales()));
                    }
                    this.mIvPre.setVisibility(View.GONE);
                    List<SearchResponseBean.Pminfo> promotions = new ArrayList<>();
                    List<String> ruleTypeDesc = model.getRuleTypeDesc();
                    if (ruleTypeDesc != null) {
                        for (String rule : ruleTypeDesc) {
                            SearchResponseBean.Pminfo pminfo = new SearchResponseBean.Pminfo();
                            pminfo.setPmmark(rule);
                            promotions.add(pminfo);
                        }
                    }
                    setPromotionFlags(promotions);
                }
            }
        }

        private final void setPromotionFlags(List<? extends SearchResponseBean.Pminfo> list) {
            Collection<? extends SearchResponseBean.Pminfo> collection = list;
            if (collection != null && !collection.isEmpty()) {
                this.mFlexPromotion.setVisibility(View.VISIBLE);
                Context context = this.context;
                if (context != null) {
                    SearchUtils2.INSTANCE.onPromotionMeasure(context, this.mFlexPromotion, list);
                }
            } else {
                this.mFlexPromotion.setVisibility(View.GONE);
            }
        }

        private static String emptyRegionId(Throwable it) {
            return "";
        }
    }
}

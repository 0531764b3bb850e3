package search.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.KwSearchManager;
import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.google.android.flexbox.FlexboxLayout;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.base.exts.TextViewExtKt;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.QuariNexLabelUtil;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.search.track.SearchUtils;
import app.search.track.SearchUtils2;
import app.search.track.TrackUtil;
import app.track.AddressService;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\u0018\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\u00032\u0006\u0010\r\u001a\u00020\u000eH\u0002J\"\u0010\u000f\u001a\u00020\b2\u0006\u0010\u0010\u001a\u00020\u00112\u0010\u0010\u0012\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u0014\u0018\u00010\u0013H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015", d2 = {"Lcom/example/kwmodulesearch/holder/SearchShareEarnViewHolderForHzw;", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$ViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;", "(Landroid/view/View;Lcom/example/kwmodulesearch/adapter/VelleTroBaseAdapter$OnSearchResultClickListener;)V", "bindView", "", "item", "Lcom/quarinex/component/base/ItemPlaceHolder;", "postExposureEvent", "rootView", "productRow", "Lcom/example/kwmodulesearch/model/SearchResponseBean$ProductRow;", "setPromotionFlags", "flex", "Lcom/google/android/flexbox/FlexboxLayout;", "promotions", "", "Lcom/example/kwmodulesearch/model/SearchResponseBean$Pminfo;", "kwmodulesearch_release"}, xi = 48)
public final class ShareEarnViewHolder extends KwSearchBaseAdapter.ViewHolder {
    private final KwSearchBaseAdapter.OnSearchResultClickListener listener;
    private final View rootView;

    public ShareEarnViewHolder(View view, KwSearchBaseAdapter.OnSearchResultClickListener onSearchResultClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(onSearchResultClickListener, "listener");
        this.rootView = view;
        this.listener = onSearchResultClickListener;
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        boolean videoBlank;
        Intrinsics.checkNotNullParameter(item, "item");
        View stockView = this.rootView.findViewById(R.id.open_iv_stock);
        View videoView = this.rootView.findViewById(R.id.open_iv_video);
        TextView titleView = (TextView) this.rootView.findViewById(R.id.open_tv_title);
        View shareRelativeLayout = this.rootView.findViewById(R.id.open_rl_share);
        View shareLinearLayout = this.rootView.findViewById(R.id.open_ll_share);
        this.rootView.findViewById(R.id.open_iv_share);
        TextView shareTextView = (TextView) this.rootView.findViewById(R.id.open_tv_share);
        TextView commentTextView = (TextView) this.rootView.findViewById(R.id.open_tv_comment);
        TextView priceTextView = (TextView) this.rootView.findViewById(R.id.open_tv_price);
        if (!(item instanceof SearchResponseBean.ProductRow)) {
            item = null;
        }
        SearchResponseBean.ProductRow productRow = (SearchResponseBean.ProductRow) item;
        if (productRow == null) {
            return;
        }
        GlideImageLoader glideImageLoader = GlideImageLoader.INSTANCE;
        Context context = this.rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        GlideImageLoader.loadImage(context, productRow.getSkuPicCdnUrl(), (ImageView) this.rootView.findViewById(R.id.open_iv_icon), 0, 0, 0, R.color.search_F9F9F9);
        if (productRow.isHasStock()) {
            if (stockView != null) {
                ViewExtsKt.gone(stockView);
            }
            CharSequence video = productRow.getVideo();
            if (video != null && !StringsKt.isBlank(video)) {
                videoBlank = false;
            } else {
                videoBlank = true;
            }
            videoView.setVisibility(videoBlank ? View.GONE : View.VISIBLE);
        } else if (stockView != null) {
            ViewExtsKt.visible(stockView);
        }
        if (productRow.isGlobal()) {
            Intrinsics.checkNotNullExpressionValue(titleView, "open_tv_title");
            TextViewExtKt.setTextWithIconRes(titleView, productRow.getSkuTitle(), R.drawable.search_global);
        } else if (productRow.isSelf()) {
            QuariNexLabelUtil.INSTANCE.getTagLabelImage(this.rootView.getContext(), new Function1<Drawable, Unit>() {
                @Override
                public Unit invoke(Drawable drawable) {
                    applyTitleDrawable(drawable);
                    return Unit.INSTANCE;
                }

                public final void applyTitleDrawable(Drawable drawable) {
                    TextView titleTextView = titleView;
                    Intrinsics.checkNotNullExpressionValue(titleTextView, "open_tv_title");
                    TextViewExtKt.setTextWithIcon(titleTextView, productRow.getSkuTitle(), drawable, titleView.getTextSize());
                }
            });
        } else {
            titleView.setText(productRow.getSkuTitle());
        }
        SearchResponseBean.Promotion promotion = productRow.getPromotion();
        List<SearchResponseBean.Pminfo> pminfo = promotion != null ? promotion.getPminfo() : null;
        List flags = pminfo != null ? CollectionsKt.toMutableList(pminfo) : null;
        if (flags == null) {
            flags = new ArrayList();
        }
        // The black-gold and new-product flags are put in front of the promotion tags.
        SearchResponseBean.Pminfo blackGoldFlag = null;
        if (productRow.getPromotion() != null && productRow.getPromotion().getBgprice() > 0) {
            SearchResponseBean.Pminfo flag = new SearchResponseBean.Pminfo();
            flag.setP1(this.rootView.getResources().getString(R.string.search_black_gold_pay));
            flag.setPmmark(this.rootView.getResources().getString(R.string.search_black_gold_pay));
            blackGoldFlag = flag;
        }
        if (blackGoldFlag != null && !flags.contains(blackGoldFlag)) {
            flags.add(0, blackGoldFlag);
        }
        SearchResponseBean.Pminfo newFlag = null;
        if (productRow.isNew()) {
            newFlag = new SearchResponseBean.Pminfo();
            newFlag.setP1(this.rootView.getResources().getString(R.string.search_new));
            newFlag.setPmmark(this.rootView.getResources().getString(R.string.search_new));
        }
        if (newFlag != null && !flags.contains(newFlag)) {
            flags.add(0, newFlag);
        }
        View flexView = this.rootView.findViewById(R.id.open_flex_promotion);
        Intrinsics.checkNotNullExpressionValue(flexView, "view.findViewById(R.id.open_flex_promotion)");
        setPromotionFlags((FlexboxLayout) flexView, flags);
        if (productRow.getPromotion() != null && productRow.getPromotion().getPreSaleJumpType() == 1) {
            SearchUtils2.setPrice(priceTextView.getContext(), priceTextView, productRow.getPromotion().getPreSalePrice());
        } else {
            SearchUtils2.setPrice(priceTextView.getContext(), priceTextView, productRow.getItemPmPrice());
        }
        Intrinsics.checkNotNullExpressionValue(priceTextView, "open_tv_price");
        TextViewExtKt.setTextColorRes(priceTextView, R.color._FF233E);
        Intrinsics.checkNotNullExpressionValue(shareLinearLayout, "open_ll_share");
        ViewExtsKt.visible(shareLinearLayout);
        Intrinsics.checkNotNullExpressionValue(shareRelativeLayout, "open_rl_share");
        ViewExtsKt.gone(shareRelativeLayout);
        if (!TextUtils.isEmpty(productRow.getSharePlusPlanId())) {
            if (productRow.getSharePlusPlanType() != 1 && productRow.getSharePlusPlanType() != 2) {
                shareTextView.setText(this.rootView.getResources().getString(R.string.search_share_earn2));
            } else if (productRow.getSharePlusPrice() > 0.0f) {
                shareTextView.setText(this.rootView.getResources().getString(R.string.search_share_earn, StringUtil.formatPrice((int) productRow.getSharePlusPrice())));
            } else {
                ViewExtsKt.gone(shareLinearLayout);
                ViewExtsKt.visible(shareRelativeLayout);
            }
            Intrinsics.checkNotNullExpressionValue(shareTextView, "open_tv_share");
            ViewExtsKt.visible(shareTextView);
        } else if (productRow.getSharePrice() > 0) {
            Intrinsics.checkNotNullExpressionValue(shareTextView, "open_tv_share");
            ViewExtsKt.visible(shareTextView);
            shareTextView.setText(this.rootView.getContext().getString(R.string.search_share_earn, StringUtil.formatPrice(productRow.getSharePrice())));
        } else {
            ViewExtsKt.gone(shareLinearLayout);
            ViewExtsKt.visible(shareRelativeLayout);
        }
        if (productRow.getSkuCommentNum() > 0) {
            Intrinsics.checkNotNullExpressionValue(commentTextView, "open_tv_comment");
            ViewExtsKt.visible(commentTextView);
            commentTextView.setText(SearchUtils2.formatSellCount(Integer.valueOf(productRow.getSkuCommentNum())));
        } else {
            Intrinsics.checkNotNullExpressionValue(commentTextView, "open_tv_comment");
            ViewExtsKt.gone(commentTextView);
        }
        Iterator<View> it = CollectionsKt.listOf(shareLinearLayout, shareRelativeLayout).iterator();
        while (it.hasNext()) {
            ((View) it.next()).setOnClickListener(view -> onShareClick(this, productRow, view));
        }
        this.rootView.setOnClickListener(view -> onRootClick(productRow, this, view));
        trackExposure(this.rootView, productRow);
    }

    private final void setPromotionFlags(FlexboxLayout flexboxLayout, List<SearchResponseBean.Pminfo> list) {
        boolean empty;
        if (list != null && !list.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }
        if (!empty) {
            flexboxLayout.setVisibility(View.VISIBLE);
            SearchUtils.fillPromotionRdhy(flexboxLayout.getContext(), flexboxLayout, list, (int) ViewExtsKt.dpToPx(400.0f));
            return;
        }
        flexboxLayout.setVisibility(View.GONE);
    }

    private final void trackExposure(View view, SearchResponseBean.ProductRow productRow) {
        boolean storeIdBlank;
        Map extras;
        String eventId;
        HashMap params = new HashMap();
        String kewWord = KwSearchManager.getInstance().getKewWord();
        String adInfoValue = "";
        if (kewWord == null) {
            kewWord = "";
        }
        params.put("keyword", kewWord);
        String skuId = productRow.getSkuId();
        if (skuId == null) {
            skuId = "";
        }
        params.put("skuid", skuId);
        Map adParams = new HashMap();
        String adInfo = productRow.getAdInfo();
        if (adInfo != null) {
            adInfoValue = adInfo;
        }
        adParams.put("_cntvalue", adInfoValue);
        int adapterPosition = getAdapterPosition();
        int position = productRow.getPosition() + 1;
        CharSequence storeId = productRow.getStoreId();
        if (storeId != null && !StringsKt.isBlank(storeId)) {
            storeIdBlank = false;
        } else {
            storeIdBlank = true;
        }
        // Products without a store are reported under a different event id.
        if (storeIdBlank) {
            extras = adParams;
            eventId = "280136";
        } else {
            extras = adParams;
            eventId = "121012519";
        }
        TrackUtil.postExposureEvent(view, adapterPosition, position, params, extras, eventId);
    }

    private static final void onShareClick(ShareEarnViewHolder shareEarnViewHolder, SearchResponseBean.ProductRow productRow, View view) {
        Intrinsics.checkNotNullParameter(shareEarnViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(productRow, "$productRow");
        ServiceLocator.getService(AddressService.class).shareProduct(shareEarnViewHolder.rootView.getContext(), productRow.getSkuId(), productRow.getStoreId(), "127", "703");
    }

    private static final void onRootClick(SearchResponseBean.ProductRow productRow, ShareEarnViewHolder shareEarnViewHolder, View view) {
        Intrinsics.checkNotNullParameter(productRow, "$productRow");
        Intrinsics.checkNotNullParameter(shareEarnViewHolder, "this$0");
        if (!TextUtils.isEmpty(productRow.getStoreId())) {
            shareEarnViewHolder.listener.onProductForStoreInnerClick(productRow.getStoreId(), productRow.getSkuId());
        } else {
            shareEarnViewHolder.listener.onShareEranProductClick(productRow);
        }
    }
}

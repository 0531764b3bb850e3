package recommend.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.model.AggPriceModel;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.KInnerAdvert;
import com.quarinex.component.recommend.model.KInnerAdvertCoupon;
import com.quarinex.component.recommend.model.RecommendComment;
import com.quarinex.component.recommend.model.RecommendDescInfo;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendType;
import recommend.util.AdapterPositionHelper;
import recommend.util.EventTracker;
import recommend.util.RecommendTracker;
import recommend.util.RecommendUtil;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RecommendInnerCardView;
import com.quarinex.component.recommend.view.RecommendProductCouponView;
import com.quarinex.component.router.RouterLauncher;
import com.quarinex.component.view.KwBasePriceView;
import com.quarinex.component.view.KwEstimatePriceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0080\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000b\n\u0002\b\r\b\u0016\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J$\u0010:\u001a\u00020;2\u0006\u0010<\u001a\u00020=2\b\u0010>\u001a\u0004\u0018\u00010?2\b\u0010@\u001a\u0004\u0018\u00010?H\u0016J\u0012\u0010A\u001a\u00020;2\b\u0010B\u001a\u0004\u0018\u00010CH\u0002J\u0012\u0010D\u001a\u00020;2\b\u0010B\u001a\u0004\u0018\u00010CH\u0002J\u0012\u0010E\u001a\u00020;2\b\u0010B\u001a\u0004\u0018\u00010CH\u0002J\u0012\u0010F\u001a\u00020;2\b\u0010B\u001a\u0004\u0018\u00010CH\u0002J\u0012\u0010G\u001a\u00020;2\b\u0010B\u001a\u0004\u0018\u00010CH\u0002J\b\u0010H\u001a\u00020;H\u0002J\b\u0010I\u001a\u00020JH\u0016J\u0012\u0010K\u001a\u00020;2\b\u0010L\u001a\u0004\u0018\u00010CH\u0002JN\u0010M\u001a\u00020;2\b\u0010N\u001a\u0004\u0018\u00010?2\b\u0010O\u001a\u0004\u0018\u00010?2\b\u0010P\u001a\u0004\u0018\u00010?2\b\u0010Q\u001a\u0004\u0018\u00010?2\b\u0010R\u001a\u0004\u0018\u00010?2\b\u0010S\u001a\u0004\u0018\u00010?2\b\u0010T\u001a\u0004\u0018\u00010?H\u0002JN\u0010U\u001a\u00020;2\b\u0010N\u001a\u0004\u0018\u00010?2\b\u0010O\u001a\u0004\u0018\u00010?2\b\u0010P\u001a\u0004\u0018\u00010?2\b\u0010Q\u001a\u0004\u0018\u00010?2\b\u0010R\u001a\u0004\u0018\u00010?2\b\u0010S\u001a\u0004\u0018\u00010?2\b\u0010T\u001a\u0004\u0018\u00010?H\u0002J\u0012\u0010V\u001a\u00020;2\b\u0010B\u001a\u0004\u0018\u00010CH\u0002R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000f\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0019\u0010\u0011\u001a\n \t*\u0004\u0018\u00010\b0\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\u0019\u0010\u0014\u001a\n \t*\u0004\u0018\u00010\b0\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0013R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0017R\u000e\u0010\u0018\u001a\u00020\u0019X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001a\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001b\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001c\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001d\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001e\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u001f\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010 \u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010!\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\"\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010#\u001a\n \t*\u0004\u0018\u00010$0$X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010%\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010&\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010'\u001a\n \t*\u0004\u0018\u00010(0(X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010)\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010*\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010+\u001a\n \t*\u0004\u0018\u00010,0,X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010-\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010.\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010/\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u00100\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0019\u00101\u001a\n \t*\u0004\u0018\u00010202\u00a2\u0006\b\n\0\u001a\u0004\b3\u00104R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b5\u00106\"\u0004\b7\u00108R\u0016\u00109\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006W", d2 = {"Lcom/quarinex/component/recommend/holder/AdvertHomeProductViewHolder;",
        "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener",
        "Lcom/quarinex/component/recommend/view/IRecommendListener;",
        "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "avatarView",
        "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "cartView", "clNearStore", "Landroid/view/ViewGroup;",
        "clPrice", "Landroidx/constraintlayout/widget/ConstraintLayout;", "commentView", "Landroid/widget/TextView;",
        "ivImageView", "getIvImageView", "()Landroid/widget/ImageView;", "ivVideoIcon", "getIvVideoIcon", "getListener",
        "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "lvPrice",
        "Lcom/quarinex/component/view/KwBasePriceView;", "operationOneView", "operationThreeView", "operationTwoView",
        "priceLabelImageView", "priceLabelTextView", "priceTextView", "recommendBrandText", "recommendBrandView",
        "recommendCommentView", "recommendCouponView",
        "Lcom/quarinex/component/recommend/view/RecommendProductCouponView;", "recommendShopText", "recommendShopView",
        "rootCardView", "Lcom/quarinex/component/recommend/view/RecommendInnerCardView;", "rootContainerView",
        "similarView", "tagContainerView", "Lcom/google/android/flexbox/FlexboxLayout;", "templePicView",
        "titleTextView", "tvNearStoreDistance", "tvNearStoreName", "vEstimatePrice",
        "Lcom/quarinex/component/view/KwEstimatePriceView;", "getVEstimatePrice",
        "()Lcom/quarinex/component/view/KwEstimatePriceView;", "getView", "()Landroid/view/View;", "setView",
        "(Landroid/view/View;)V", "viewBottomSpace", "bindView", "", "item", "", "tabId", "", "templePic",
        "handleBottom", "model", "Lcom/quarinex/component/recommend/model/RecommendModel;", "handleBrand",
        "handleComment", "handleShop", "initMaskListener", "initView", "isFull", "", "openDetail", "goodInfo",
        "postClickEvent", "moduleId", "curScene", "cntValue", "dataSource", "skuId", "storeCode", "couponCode",
        "postExposureEvent", "setImageAndVideo", "component_release"}, xi = 48)
public class AdvertHomeProductViewHolder extends RecommendBaseViewHolder {
    private View view;
    private final IRecommendListener listener;
    private final ViewGroup clNearStore;
    private final TextView tvNearStoreName;
    private final KwBasePriceView lvPrice;
    private final ConstraintLayout clPrice;
    private final TextView tvNearStoreDistance;
    private final KwEstimatePriceView vEstimatePrice;
    private final ImageView ivVideoIcon;
    private final View rootContainerView;
    private final TextView titleTextView;
    private final TextView priceTextView;
    private final FlexboxLayout tagContainerView;
    private final ImageView priceLabelImageView;
    private final TextView priceLabelTextView;
    private final View viewBottomSpace;
    private final ImageView templePicView;
    private final View recommendCommentView;
    private final View recommendBrandView;
    private final View recommendShopView;
    private final View cartView;
    private final ImageView ivImageView;
    private final View similarView;
    private final View operationOneView;
    private final View operationTwoView;
    private final View operationThreeView;
    private final RecommendInnerCardView rootCardView;
    private final ImageView avatarView;
    private final TextView commentView;
    private final TextView recommendBrandText;
    private final TextView recommendShopText;
    private final RecommendProductCouponView recommendCouponView;

    @Override
    public boolean isFull() {
        return false;
    }

    public AdvertHomeProductViewHolder(View view, IRecommendListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.listener = listener;
        View findViewById = view.findViewById(R.id.near_store_cl);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.near_store_cl)");
        this.clNearStore = (ViewGroup) findViewById;
        View findViewById2 = this.view.findViewById(R.id.near_store_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.near_store_name)");
        this.tvNearStoreName = (TextView) findViewById2;
        View findViewById3 = this.view.findViewById(R.id.lv_price);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.lv_price)");
        this.lvPrice = (KwBasePriceView) findViewById3;
        View findViewById4 = this.view.findViewById(R.id.cl_old_price);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.cl_old_price)");
        this.clPrice = (ConstraintLayout) findViewById4;
        View findViewById5 = this.view.findViewById(R.id.near_store_distance);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.near_store_distance)");
        this.tvNearStoreDistance = (TextView) findViewById5;
        this.vEstimatePrice = (KwEstimatePriceView) this.view.findViewById(R.id.view_estimate_price);
        this.ivVideoIcon = (ImageView) this.view.findViewById(R.id.iv_video_icon);
        this.rootContainerView = this.view.findViewById(R.id.root_view);
        this.titleTextView = (TextView) this.view.findViewById(R.id.tv_title);
        this.priceTextView = (TextView) this.view.findViewById(R.id.tv_price);
        this.tagContainerView = (FlexboxLayout) this.view.findViewById(R.id.tag_container);
        this.priceLabelImageView = (ImageView) this.view.findViewById(R.id.iv_price_label);
        this.priceLabelTextView = (TextView) this.view.findViewById(R.id.tv_price_label);
        this.viewBottomSpace = this.view.findViewById(R.id.view_bottom_space);
        this.templePicView = (ImageView) this.view.findViewById(R.id.iv_temple_pic);
        this.recommendCommentView = this.view.findViewById(R.id.view_recommend_comment);
        this.recommendBrandView = this.view.findViewById(R.id.view_recommend_brand);
        this.recommendShopView = this.view.findViewById(R.id.view_recommend_shop);
        this.cartView = this.view.findViewById(R.id.iv_cart);
        this.ivImageView = (ImageView) this.view.findViewById(R.id.iv_image);
        this.similarView = this.view.findViewById(R.id.view_find_similar);
        this.operationOneView = this.view.findViewById(R.id.view_operation_one);
        this.operationTwoView = this.view.findViewById(R.id.view_operation_two);
        this.operationThreeView = this.view.findViewById(R.id.view_operation_three);
        this.rootCardView = (RecommendInnerCardView) this.view.findViewById(R.id.card_view);
        this.avatarView = (ImageView) this.view.findViewById(R.id.iv_avatar);
        this.commentView = (TextView) this.view.findViewById(R.id.tv_comment);
        this.recommendBrandText = (TextView) this.view.findViewById(R.id.tv_recommend_brand);
        this.recommendShopText = (TextView) this.view.findViewById(R.id.tv_recommend_shop);
        this.recommendCouponView = (RecommendProductCouponView) this.view.findViewById(R.id.id_coupon_view);
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.view = view;
    }

    public final KwEstimatePriceView getVEstimatePrice() {
        return this.vEstimatePrice;
    }

    public final ImageView getIvVideoIcon() {
        return this.ivVideoIcon;
    }

    public final ImageView getIvImageView() {
        return this.ivImageView;
    }

    @Override // recommend.holder.RecommendBaseViewHolder
    public void bindView(Object item, String tabId, String templePic) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindView(item, tabId, templePic);
        boolean isWrapModel = item instanceof InnerAdvertProductWrapModel;
        InnerAdvertProductWrapModel innerAdvertProductWrapModel = null;
        InnerAdvertProductWrapModel innerAdvertProductWrapModel2 = isWrapModel ? (InnerAdvertProductWrapModel) item : null;
        if (innerAdvertProductWrapModel2 != null) {
            KInnerAdvert advert = innerAdvertProductWrapModel2.getModel();
            if (advert != null) {
                RecommendModel goodInfo = advert.getGoodInfo();
                if (goodInfo != null) {
                    InnerAdvertProductWrapModel wrapModel = (InnerAdvertProductWrapModel) item;
                    String moduleId = wrapModel.getModuleId();
                    KInnerAdvert cntAdvert = wrapModel.getModel();
                    String cntValue = cntAdvert == null ? null : cntAdvert.get_cntvalue();
                    KInnerAdvert sourceAdvert = wrapModel.getModel();
                    String dataSource = sourceAdvert == null ? null : sourceAdvert.get_datasource();
                    KInnerAdvert kInnerAdvert = wrapModel.getModel();
                    String skuid;
                    RecommendModel skuGoodInfo;
                    if (kInnerAdvert != null && (skuGoodInfo = kInnerAdvert.getGoodInfo()) != null) {
                        skuid = skuGoodInfo.getSkuid();
                    } else {
                        skuid = null;
                    }
                    KInnerAdvert kInnerAdvert2 = wrapModel.getModel();
                    String popId;
                    RecommendModel popGoodInfo;
                    String skuCooperatorid;
                    Float cooperatorId;
                    if (kInnerAdvert2 != null && (popGoodInfo = kInnerAdvert2.getGoodInfo()) != null
                            && (skuCooperatorid = popGoodInfo.getSkuCooperatorid()) != null
                            && (cooperatorId = StringsKt.toFloatOrNull(skuCooperatorid)) != null) {
                        popId = Integer.valueOf((int) cooperatorId.floatValue()).toString();
                    } else {
                        popId = null;
                    }
                    KInnerAdvert kInnerAdvert3 = wrapModel.getModel();
                    String couponCodes;
                    List<KInnerAdvertCoupon> couponInfoList;
                    if (kInnerAdvert3 != null && (couponInfoList = kInnerAdvert3.getCouponInfoList()) != null) {
                        Collection batchIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(couponInfoList, 10));
                        for (KInnerAdvertCoupon coupon : couponInfoList) {
                            batchIds.add(coupon.getBatchId());
                        }
                        couponCodes = CollectionsKt.joinToString((Iterable) batchIds, ",", "", "", -1, "...", null);
                    } else {
                        couponCodes = null;
                    }
                    postExposureEvent(moduleId, tabId, cntValue, dataSource, skuid, popId, couponCodes);
                    View itemView = this.itemView;
                    hideRecommendViews();
                    View rootView = this.rootContainerView;
                    if (rootView != null) {
                        rootView.setOnClickListener(v -> onRootClick(this, item, tabId, v));
                    }
                    setImageAndVideo(goodInfo);
                    RecommendUtil.INSTANCE.setTitleAndIcon(this.titleTextView, goodInfo);
                    Collection<AggPriceModel> aggrPrices = goodInfo.getAggrPrices();
                    if (aggrPrices == null || aggrPrices.isEmpty()) {
                        ViewExtsKt.gone(this.lvPrice);
                        ViewExtsKt.visible(this.clPrice);
                        RecommendUtil.INSTANCE.setPrice(this.priceTextView, goodInfo.getResultPrice());
                    } else {
                        ViewExtsKt.visible(this.lvPrice);
                        ViewExtsKt.gone(this.clPrice);
                        this.lvPrice.setPriceData(goodInfo.getAggrPrices());
                    }
                    boolean showEstimatePrice = false;
                    if (!Intrinsics.areEqual(goodInfo.isPromotionPic(), "1")) {
                        CharSequence predictPrice = goodInfo.getPredictPrice();
                        showEstimatePrice = !(predictPrice == null || predictPrice.length() == 0);
                    }
                    if (showEstimatePrice) {
                        KwEstimatePriceView kwEstimatePriceView = getVEstimatePrice();
                        if (kwEstimatePriceView != null) {
                            ViewExtsKt.visible(kwEstimatePriceView);
                        }
                        KwEstimatePriceView vEstimatePrice2 = getVEstimatePrice();
                        if (vEstimatePrice2 != null) {
                            vEstimatePrice2.setData(goodInfo.getFillNum(), goodInfo.getPredictPrice());
                        }
                    } else {
                        KwEstimatePriceView kwEstimatePriceView2 = getVEstimatePrice();
                        if (kwEstimatePriceView2 != null) {
                            ViewExtsKt.gone(kwEstimatePriceView2);
                        }
                    }
                    IRecommendListener sceneListener = getListener();
                    if (!Intrinsics.areEqual(sceneListener == null ? null : sceneListener.getRecommendScene(), RecommendType.REC_HOME_WATERFALL.getScene())) {
                        View cart = this.cartView;
                        if (cart != null) {
                            ViewExtsKt.visible(cart);
                        }
                        View cart2 = this.cartView;
                        if (cart2 != null) {
                            cart2.setOnClickListener(v -> onCartClick(this, goodInfo, v));
                        }
                    }
                    RecommendUtil.INSTANCE.setPromotionView(this.tagContainerView, goodInfo);
                    RecommendUtil.INSTANCE.setPriceLabel(this.priceLabelImageView, this.priceLabelTextView, goodInfo);
                    handleBottom(goodInfo);
                    handleRecommendType(goodInfo);
                    CharSequence templePicText = templePic;
                    if (templePicText != null && !StringsKt.isBlank(templePicText)) {
                        View bottomSpace = this.viewBottomSpace;
                        ViewGroup.LayoutParams layoutParams;
                        if (bottomSpace == null) {
                            layoutParams = null;
                        } else {
                            layoutParams = bottomSpace.getLayoutParams();
                        }
                        if (layoutParams != null) {
                            layoutParams.height = (int) ViewExtsKt.dp2px(2.0f);
                        }
                        ImageView imageView = this.templePicView;
                        if (imageView != null) {
                            ViewExtsKt.visible(imageView);
                        }
                        Context context = itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        GlideImageLoader.loadImage(context, templePic, this.templePicView, 0, 0, 0, 0);
                    } else {
                        View bottomSpace2 = this.viewBottomSpace;
                        ViewGroup.LayoutParams layoutParams2;
                        if (bottomSpace2 == null) {
                            layoutParams2 = null;
                        } else {
                            layoutParams2 = bottomSpace2.getLayoutParams();
                        }
                        if (layoutParams2 != null) {
                            layoutParams2.height = (int) ViewExtsKt.dp2px(8.0f);
                        }
                        ImageView imageView2 = this.templePicView;
                        if (imageView2 != null) {
                            ViewExtsKt.gone(imageView2);
                        }
                    }
                    CharSequence storeid = goodInfo.getStoreid();
                    if (storeid != null && !StringsKt.isBlank(storeid)) {
                        CharSequence storeName = goodInfo.getStoreName();
                        if (storeName != null && !StringsKt.isBlank(storeName)) {
                            ViewExtsKt.visible(this.clNearStore);
                            this.clNearStore.setOnClickListener(v -> onNearStoreClick(this, itemView, goodInfo, v));
                            this.tvNearStoreName.setText(goodInfo.getStoreName());
                            this.tvNearStoreDistance.setText(AdapterPositionHelper.INSTANCE.formatDistance(goodInfo.getStoreDistance()));
                        } else {
                            ViewExtsKt.gone(this.clNearStore);
                        }
                    } else {
                        ViewExtsKt.gone(this.clNearStore);
                    }
                }
            }
        }
        RecommendProductCouponView recommendProductCouponView = this.recommendCouponView;
        Intrinsics.checkNotNullExpressionValue(recommendProductCouponView, "recommendCouponView");
        ViewExtsKt.gone(recommendProductCouponView);
        if (isWrapModel) {
            innerAdvertProductWrapModel = (InnerAdvertProductWrapModel) item;
        }
        if (innerAdvertProductWrapModel != null) {
            KInnerAdvert kInnerAdvert4 = innerAdvertProductWrapModel.getModel();
            if (kInnerAdvert4 != null) {
                List<KInnerAdvertCoupon> couponInfoList = kInnerAdvert4.getCouponInfoList();
                if (couponInfoList != null) {
                    RecommendProductCouponView recommendProductCouponView2 = this.recommendCouponView;
                    Intrinsics.checkNotNullExpressionValue(recommendProductCouponView2, "recommendCouponView");
                    recommendProductCouponView2.setVisibility(couponInfoList.isEmpty() ? 8 : 0);
                    if (!couponInfoList.isEmpty()) {
                        this.recommendCouponView.setData(couponInfoList);
                    }
                }
            }
        }
    }

    private static final void onRootClick(AdvertHomeProductViewHolder holder, Object item, String tabId, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        InnerAdvertProductWrapModel wrapModel = (InnerAdvertProductWrapModel) item;
        KInnerAdvert detailAdvert = wrapModel.getModel();
        holder.openDetail(detailAdvert == null ? null : detailAdvert.getGoodInfo());
        String moduleId = wrapModel.getModuleId();
        KInnerAdvert cntAdvert = wrapModel.getModel();
        String cntValue = cntAdvert == null ? null : cntAdvert.get_cntvalue();
        KInnerAdvert sourceAdvert = wrapModel.getModel();
        String dataSource = sourceAdvert == null ? null : sourceAdvert.get_datasource();
        KInnerAdvert skuAdvert = wrapModel.getModel();
        String skuid;
        RecommendModel goodInfo;
        if (skuAdvert != null && (goodInfo = skuAdvert.getGoodInfo()) != null) {
            skuid = goodInfo.getSkuid();
        } else {
            skuid = null;
        }
        KInnerAdvert popAdvert = wrapModel.getModel();
        String popId;
        RecommendModel popGoodInfo;
        String skuCooperatorid;
        Float cooperatorId;
        if (popAdvert != null && (popGoodInfo = popAdvert.getGoodInfo()) != null
                && (skuCooperatorid = popGoodInfo.getSkuCooperatorid()) != null
                && (cooperatorId = StringsKt.toFloatOrNull(skuCooperatorid)) != null) {
            popId = Integer.valueOf((int) cooperatorId.floatValue()).toString();
        } else {
            popId = null;
        }
        KInnerAdvert couponAdvert = wrapModel.getModel();
        String couponCodes;
        List<KInnerAdvertCoupon> couponInfoList;
        if (couponAdvert != null && (couponInfoList = couponAdvert.getCouponInfoList()) != null) {
            Collection batchIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(couponInfoList, 10));
            for (KInnerAdvertCoupon coupon : couponInfoList) {
                batchIds.add(coupon.getBatchId());
            }
            couponCodes = CollectionsKt.joinToString((Iterable) batchIds, ",", "", "", -1, "...", null);
        } else {
            couponCodes = null;
        }
        holder.postClickEvent(moduleId, tabId, cntValue, dataSource, skuid, popId, couponCodes);
    }

    private static final void onCartClick(AdvertHomeProductViewHolder holder, RecommendModel recommendModel, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(recommendModel, "$it");
        IRecommendListener sceneListener = holder.getListener();
        if (Intrinsics.areEqual(sceneListener == null ? null : sceneListener.getRecommendScene(), RecommendType.REC_STORE_HOME.getScene())) {
            IRecommendListener storeListener = holder.getListener();
            if (storeListener != null) {
                storeListener.onCartClick(holder.cartView, recommendModel);
            }
        } else {
            IRecommendListener cartListener = holder.getListener();
            if (cartListener != null) {
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                cartListener.addToCart(context, recommendModel);
            }
        }
        Map map = new HashMap();
        String skuid = recommendModel.getSkuid();
        map.put("skuid", skuid == null ? "" : skuid);
        String skuCooperatorid = recommendModel.getSkuCooperatorid();
        String popId;
        Float cooperatorId;
        if (skuCooperatorid == null || (cooperatorId = StringsKt.toFloatOrNull(skuCooperatorid)) == null
                || (popId = Integer.valueOf((int) cooperatorId.floatValue()).toString()) == null) {
            popId = "";
        }
        map.put("popid", popId);
        String dataSource = recommendModel.get_datasource();
        map.put("datasource", dataSource == null ? "" : dataSource);
        EventTracker.INSTANCE.trackClick("200012", holder.getAdapterPosition(), map, null, holder.getListener());
    }

    private static final void onNearStoreClick(AdvertHomeProductViewHolder holder, View itemView, RecommendModel recommendModel, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "$this_run");
        Intrinsics.checkNotNullParameter(recommendModel, "$it");
        IRecommendListener storeListener = holder.getListener();
        if (storeListener != null) {
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            storeListener.onStoreClick(context, recommendModel.getModuleId(), recommendModel.getSkuId(), recommendModel.getStoreid(), holder.getAdapterPosition(), recommendModel.get_cntvalue(), recommendModel.getModuleId());
        }
        Map map = new HashMap(3);
        String storeid = recommendModel.getStoreid();
        map.put("shopid", storeid == null ? "" : storeid);
        String dataSource = recommendModel.get_datasource();
        map.put("datasource", dataSource == null ? "" : dataSource);
        EventTracker.INSTANCE.trackClick("200011", holder.getAdapterPosition(), map, null, holder.getListener());
    }

    private final void hideRecommendViews() {
        View commentContainer = this.recommendCommentView;
        if (commentContainer != null) {
            ViewExtsKt.gone(commentContainer);
        }
        View brandContainer = this.recommendBrandView;
        if (brandContainer != null) {
            ViewExtsKt.gone(brandContainer);
        }
        View shopContainer = this.recommendShopView;
        if (shopContainer != null) {
            ViewExtsKt.gone(shopContainer);
        }
        View cart = this.cartView;
        if (cart != null) {
            ViewExtsKt.gone(cart);
        }
    }

    private final void handleBottom(RecommendModel recommendModel) {
        View itemView = this.itemView;
        View similar = this.similarView;
        if (similar != null) {
            similar.setOnClickListener(v -> onSimilarClick(itemView, recommendModel, this, v));
        }
        View operationOne = this.operationOneView;
        if (operationOne != null) {
            operationOne.setOnClickListener(v -> onOperationOneClick(this, recommendModel, v));
        }
        View operationTwo = this.operationTwoView;
        if (operationTwo != null) {
            operationTwo.setOnClickListener(v -> onOperationTwoClick(this, recommendModel, v));
        }
        View operationThree = this.operationThreeView;
        if (operationThree != null) {
            operationThree.setOnClickListener(v -> onOperationThreeClick(this, recommendModel, v));
        }
    }

    private static final void onSimilarClick(View itemView, RecommendModel recommendModel, AdvertHomeProductViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(itemView, "$this_run");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Context context = itemView.getContext();
        String format = String.format("https://w.store.example/my-track/recommend-prod.html?id=%s&storeid=%s&cmd=share&sharetype=0",
                Arrays.copyOf(new Object[]{recommendModel == null ? null : recommendModel.getSkuId(), "8000"}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        RouterLauncher.openUrl(context, format);
        RecommendInnerCardView recommendInnerCardView = holder.rootCardView;
        if (recommendInnerCardView != null) {
            recommendInnerCardView.showMask(false);
        }
    }

    private static final void onOperationOneClick(AdvertHomeProductViewHolder holder, RecommendModel recommendModel, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.onOperationClick(holder.getAdapterPosition(), 1, recommendModel == null ? null : recommendModel.getSkuId(), Integer.valueOf(recommendModel == null ? 0 : recommendModel.getSkuCategoryid()));
        RecommendInnerCardView recommendInnerCardView = holder.rootCardView;
        if (recommendInnerCardView != null) {
            recommendInnerCardView.showMask(false);
        }
    }

    private static final void onOperationTwoClick(AdvertHomeProductViewHolder holder, RecommendModel recommendModel, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.onOperationClick(holder.getAdapterPosition(), 2, recommendModel == null ? null : recommendModel.getSkuId(), Integer.valueOf(recommendModel == null ? 0 : recommendModel.getSkuCategoryid()));
        RecommendInnerCardView recommendInnerCardView = holder.rootCardView;
        if (recommendInnerCardView != null) {
            recommendInnerCardView.showMask(false);
        }
    }

    private static final void onOperationThreeClick(AdvertHomeProductViewHolder holder, RecommendModel recommendModel, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.onOperationClick(holder.getAdapterPosition(), 3, recommendModel == null ? null : recommendModel.getSkuId(), Integer.valueOf(recommendModel == null ? 0 : recommendModel.getSkuCategoryid()));
        RecommendInnerCardView recommendInnerCardView = holder.rootCardView;
        if (recommendInnerCardView != null) {
            recommendInnerCardView.showMask(false);
        }
    }

    /** One of the mask's "not interested" choices: the card leaves the feed. */
    private void onOperationClick(int position, int reason, String skuId, Integer categoryId) {
        if (this.listener != null) {
            this.listener.onItemInvalid(position);
        }
    }

    private final void setImageAndVideo(RecommendModel recommendModel) {
        if (recommendModel != null) {
            View itemView = this.itemView;
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            GlideImageLoader.loadImage(context, recommendModel.getPicurl(), getIvImageView(), 0, 0, 0, AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
        }
    }

    private final void handleRecommendType(RecommendModel recommendModel) {
        if (recommendModel != null) {
            RecommendDescInfo recDescInfo = recommendModel.getRecDescInfo();
            if (recDescInfo != null) {
                int recommendType = recDescInfo.getRecommendType();
                if (recommendType != 1) {
                    if (recommendType != 2) {
                        if (recommendType == 3) {
                            handleComment(recommendModel);
                        }
                    } else {
                        handleShop(recommendModel);
                    }
                } else {
                    handleBrand(recommendModel);
                }
            }
        }
    }

    private final void handleComment(RecommendModel recommendModel) {
        View itemView = this.itemView;
        if (recommendModel != null) {
            RecommendDescInfo recDescInfo = recommendModel.getRecDescInfo();
            if (recDescInfo != null && recDescInfo.isRecommendComment()) {
                Collection<RecommendComment> comments = recDescInfo.getComments();
                if (!(comments == null || comments.isEmpty()) && !recommendModel.isStorePro()) {
                    View commentContainer = this.recommendCommentView;
                    if (commentContainer != null) {
                        ViewExtsKt.visible(commentContainer);
                    }
                    List<RecommendComment> commentList = recDescInfo.getComments();
                    RecommendComment recommendComment = commentList == null ? null : commentList.get(0);
                    if (recommendComment != null) {
                        CharSequence photo = recommendComment.getPhoto();
                        if (photo == null || StringsKt.isBlank(photo)) {
                            ImageView imageView = this.avatarView;
                            if (imageView != null) {
                                imageView.setImageResource(R.drawable.head_logo_circle);
                            }
                        } else {
                            Context context = itemView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            GlideImageLoader.loadImage(context, recommendComment.getPhoto(), this.avatarView, 0, 0, 0, R.color._F9F9F9);
                        }
                        TextView textView = this.commentView;
                        if (textView != null) {
                            textView.setText(recommendComment.getContent());
                        }
                    }
                }
            }
        }
    }

    private final void handleBrand(RecommendModel recommendModel) {
        if (recommendModel != null) {
            RecommendDescInfo recDescInfo = recommendModel.getRecDescInfo();
            if (recDescInfo != null) {
                View brandContainer = this.recommendBrandView;
                if (brandContainer != null) {
                    ViewExtsKt.visible(brandContainer);
                }
                TextView textView = this.recommendBrandText;
                if (textView != null) {
                    textView.setText(recDescInfo.getRecDesc());
                }
                View brandContainer2 = this.recommendBrandView;
                if (brandContainer2 != null) {
                    brandContainer2.setOnClickListener(v -> onBrandClick(this, recommendModel, recDescInfo, v));
                }
                RecommendTracker.INSTANCE.trackExposure(this.recommendBrandView, recDescInfo.getRecDesc(), recDescInfo.getRankId_2(), recommendModel.getModuleId(), getAdapterPosition());
            }
        }
    }

    private static final void onBrandClick(AdvertHomeProductViewHolder holder, RecommendModel recommendModel, RecommendDescInfo recommendDescInfo, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(recommendDescInfo, "$info");
        IRecommendListener brandListener = holder.getListener();
        if (brandListener != null) {
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            brandListener.onBrandClick(context, recommendModel.getModuleId(), recommendDescInfo, recommendModel.getSkuId(), recommendModel.get_datasource(), holder.getAdapterPosition(), "8000");
        }
    }

    private final void handleShop(RecommendModel recommendModel) {
        if (recommendModel != null) {
            RecommendDescInfo recDescInfo = recommendModel.getRecDescInfo();
            if (recDescInfo != null) {
                View shopContainer = this.recommendShopView;
                if (shopContainer != null) {
                    ViewExtsKt.visible(shopContainer);
                }
                TextView textView = this.recommendShopText;
                if (textView != null) {
                    textView.setText(recDescInfo.getRecDesc());
                }
                View shopContainer2 = this.recommendShopView;
                if (shopContainer2 != null) {
                    shopContainer2.setOnClickListener(v -> onShopClick(this, recDescInfo, v));
                }
            }
        }
    }

    private static final void onShopClick(AdvertHomeProductViewHolder holder, RecommendDescInfo recommendDescInfo, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(recommendDescInfo, "$info");
        IRecommendListener shopListener = holder.getListener();
        if (shopListener != null) {
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            shopListener.openShop(context, recommendDescInfo, holder.getAdapterPosition(), holder.getListener());
        }
    }

    private final void openDetail(RecommendModel recommendModel) {
        View itemView = this.itemView;
        if (recommendModel != null) {
            CharSequence storeid = recommendModel.getStoreid();
            if (!(storeid == null || storeid.length() == 0) && !Intrinsics.areEqual(recommendModel.getStoreid(), "8000")) {
                RouterLauncher.openUrl(itemView.getContext(), "https://w.store.example?cmd=kwstoreproduct&skuid=" + recommendModel.getSkuid() + "&entityid=" + recommendModel.getStoreid());
            } else if (Intrinsics.areEqual(recommendModel.skuDetailType(), "2")) {
                RouterLauncher.openUrl(itemView.getContext(), "https://w.store.example/group-buy/group-detail.html?id=" + recommendModel.getSkuid() + "&entityid=" + recommendModel.getStoreid() + "&channelid=1&refresh=no&ruleid=" + recommendModel.getRuleId());
            } else if (Intrinsics.areEqual(recommendModel.skuDetailType(), "3")) {
                RouterLauncher.openUrl(itemView.getContext(), "https://w.store.example/presale/item/" + recommendModel.getSkuid() + ".html");
            } else {
                RouterLauncher.openUrl(itemView.getContext(), "https://w.store.example/item/" + recommendModel.getSkuid() + ".html?cmd=kwproduct&id=" + recommendModel.getSkuid());
            }
        }
    }

    private final void postClickEvent(String moduleId, String curScene, String cntValue, String dataSource, String skuId, String storeCode, String couponCode) {
        HashMap hashMap = new HashMap(3);
        if (!TextUtils.isEmpty(curScene)) {
            hashMap.put("tabid", curScene == null ? "" : curScene);
        }
        if (moduleId != null) {
            hashMap.put("rectype", moduleId);
        }
        if (skuId != null) {
            hashMap.put("skuid", skuId);
        }
        if (storeCode != null) {
            hashMap.put("popid", storeCode);
        }
        if (couponCode != null) {
            hashMap.put("couponcode", couponCode);
        }
        hashMap.put("datasource", dataSource == null ? "" : dataSource);
        Map hashMap2 = new HashMap(1);
        hashMap2.put("_cntvalue", cntValue == null ? "" : cntValue);
        EventTracker.INSTANCE.trackClick("200002", getAdapterPosition(), hashMap, hashMap2, this.listener);
    }

    private final void postExposureEvent(String moduleId, String curScene, String cntValue, String dataSource, String skuId, String storeCode, String couponCode) {
        HashMap hashMap = new HashMap(3);
        if (!TextUtils.isEmpty(curScene)) {
            hashMap.put("tabid", curScene == null ? "" : curScene);
        }
        if (moduleId != null) {
            hashMap.put("rectype", moduleId);
        }
        if (skuId != null) {
            hashMap.put("skuid", skuId);
        }
        if (storeCode != null) {
            hashMap.put("popid", storeCode);
        }
        if (couponCode != null) {
            hashMap.put("couponcode", couponCode);
        }
        hashMap.put("datasource", dataSource == null ? "" : dataSource);
        Map hashMap2 = new HashMap(1);
        hashMap2.put("_cntvalue", cntValue == null ? "" : cntValue);
        EventTracker eventTracker = EventTracker.INSTANCE;
        int adapterPosition = getAdapterPosition();
        IRecommendListener iRecommendListener = this.listener;
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        eventTracker.trackExposure("200002", adapterPosition, hashMap, hashMap2, iRecommendListener, itemView);
    }
}

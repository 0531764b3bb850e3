package openness.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.base.exts.TextViewExtKt;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.QuariNexLabelUtil;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenSearchResponseBean;
import com.quarinex.kwmoduleopenness.util.OpenProductUtil;

import app.track.AddressService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(
        k = 1,
        mv = {1, 5, 1},
        d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\"\u0010\t\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\u000b2\u0010\u0010\f\u001a\f\u0012\u0006\u0012\u0004\u0018\u00010\u000e\u0018\u00010\rH\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u000f",
        d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/SearchShareEarnViewHolderForHzw;",
                "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;",
                "(Landroid/view/View;)V", "bindView", "", "itemData", "", "setPromotionFlags", "flex",
                "Lcom/google/android/flexbox/FlexboxLayout;", "promotions", "",
                "Lcom/quarinex/kwmoduleopenness/model/OpenSearchResponseBean$Pminfo;", "kwmoduleopenness_release"},
        xi = 48
)
public final class SearchShareEarnViewHolder extends RecyclerView.ViewHolder {
    private final View rootView;

    public final void bindView(Object itemData) {
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        View stockIcon = this.rootView.findViewById(R.id.open_iv_stock);
        View videoIcon = this.rootView.findViewById(R.id.open_iv_video);
        TextView titleView = (TextView)this.rootView.findViewById(R.id.open_tv_title);
        View shareRect = this.rootView.findViewById(R.id.open_rl_share);
        View shareLayout = this.rootView.findViewById(R.id.open_ll_share);
        this.rootView.findViewById(R.id.open_iv_share);
        TextView shareTextView = (TextView)this.rootView.findViewById(R.id.open_tv_share);
        TextView commentView = (TextView)this.rootView.findViewById(R.id.open_tv_comment);
        TextView priceView = (TextView)this.rootView.findViewById(R.id.open_tv_price);
        OpenSearchResponseBean.ProductRow productRow = itemData instanceof OpenSearchResponseBean.ProductRow ? (OpenSearchResponseBean.ProductRow)itemData : null;
        if (productRow != null) {
            Context context = this.rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            GlideImageLoader.loadImage(context, productRow.getSkuPicCdnUrl(), (ImageView)this.rootView.findViewById(R.id.open_iv_icon), 0, 0, 0, R.color._f9f9f9, false, null);
            if (productRow.isHasStock()) {
                if (stockIcon != null) {
                    ViewExtsKt.gone(stockIcon);
                }

                CharSequence video = productRow.getVideo();
                boolean noVideo;
                if (video != null && !StringsKt.isBlank(video)) {
                    noVideo = false;
                } else {
                    noVideo = true;
                }

                int visibility;
                if (noVideo) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }

                videoIcon.setVisibility(visibility);
            } else if (stockIcon != null) {
                ViewExtsKt.visible(stockIcon);
            }

            if (productRow.isGlobal()) {
                Intrinsics.checkNotNullExpressionValue(titleView, "open_tv_title");
                TextViewExtKt.setTextWithIconRes(titleView, productRow.getSkuTitle(), R.drawable.open_search_global);
            } else if (productRow.isSelf()) {
                QuariNexLabelUtil.INSTANCE.getTagLabelImage(this.rootView.getContext(), (Function1<Drawable, Unit>)drawable -> {
                    Intrinsics.checkNotNullExpressionValue(titleView, "open_tv_title");
                    TextViewExtKt.setTextWithIcon(titleView, productRow.getSkuTitle(), drawable, titleView.getTextSize());
                    return Unit.INSTANCE;
                });
            } else {
                titleView.setText(productRow.getSkuTitle());
            }

            OpenSearchResponseBean.Promotion promotion = productRow.getPromotion();
            List flags;
            List<OpenSearchResponseBean.Pminfo> pminfoList;
            if (promotion != null && (pminfoList = promotion.getPminfo()) != null) {
                flags = CollectionsKt.toMutableList(pminfoList);
            } else {
                flags = null;
            }

            if (flags == null) {
                flags = new ArrayList();
            }

            // the black-gold and new-product flags go in front of the promotion flags
            OpenSearchResponseBean.Pminfo blackGoldFlag = null;
            if (productRow.getPromotion() != null && productRow.getPromotion().getBgprice() > 0) {
                blackGoldFlag = new OpenSearchResponseBean.Pminfo();
                blackGoldFlag.setP1(this.rootView.getResources().getString(R.string.open_search_black_gold_pay));
                blackGoldFlag.setPmmark(this.rootView.getResources().getString(R.string.open_search_black_gold_pay));
            }

            if (blackGoldFlag != null && !flags.contains(blackGoldFlag)) {
                flags.add(0, blackGoldFlag);
            }

            OpenSearchResponseBean.Pminfo newFlag = null;
            if (productRow.isNew()) {
                newFlag = new OpenSearchResponseBean.Pminfo();
                newFlag.setP1(this.rootView.getResources().getString(R.string.open_search_new));
                newFlag.setPmmark(this.rootView.getResources().getString(R.string.open_search_new));
            }

            if (newFlag != null && !flags.contains(newFlag)) {
                flags.add(0, newFlag);
            }

            View flexView = this.rootView.findViewById(R.id.open_flex_promotion);
            Intrinsics.checkNotNullExpressionValue(flexView, "view.findViewById(R.id.open_flex_promotion)");
            this.setPromotionFlags((FlexboxLayout)flexView, (List<? extends OpenSearchResponseBean.Pminfo>)flags);
            if (productRow.getPromotion() != null && productRow.getPromotion().getPreSaleJumpType() == 1) {
                OpenProductUtil.setPriceText(priceView.getContext(), priceView, productRow.getPromotion().getPreSalePrice());
            } else {
                OpenProductUtil.setPriceText(priceView.getContext(), priceView, productRow.getItemPmPrice());
            }

            Intrinsics.checkNotNullExpressionValue(priceView, "open_tv_price");
            TextViewExtKt.setTextColorRes(priceView, R.color._FF233E);
            Intrinsics.checkNotNullExpressionValue(shareLayout, "open_ll_share");
            ViewExtsKt.visible(shareLayout);
            Intrinsics.checkNotNullExpressionValue(shareRect, "open_rl_share");
            ViewExtsKt.gone(shareRect);
            if (!TextUtils.isEmpty(productRow.getSharePlusPlanId())) {
                if (productRow.getSharePlusPlanType() != 1 && productRow.getSharePlusPlanType() != 2) {
                    shareTextView.setText(this.rootView.getResources().getString(R.string.open_search_share_earn2));
                } else if (productRow.getSharePlusPrice() > (float)0) {
                    shareTextView.setText(this.rootView.getResources().getString(R.string.open_search_share_earn, new Object[]{StringUtil.formatPriceTrimmed((int)productRow.getSharePlusPrice())}));
                } else {
                    ViewExtsKt.gone(shareLayout);
                    ViewExtsKt.visible(shareRect);
                }

                Intrinsics.checkNotNullExpressionValue(shareTextView, "open_tv_share");
                ViewExtsKt.visible(shareTextView);
            } else if (productRow.getSharePrice() > 0) {
                Intrinsics.checkNotNullExpressionValue(shareTextView, "open_tv_share");
                ViewExtsKt.visible(shareTextView);
                shareTextView.setText(this.rootView.getContext().getString(R.string.open_search_share_earn, new Object[]{StringUtil.formatPriceTrimmed(productRow.getSharePrice())}));
            } else {
                ViewExtsKt.gone(shareLayout);
                ViewExtsKt.visible(shareRect);
            }

            Iterator shareViews = ((Iterable)CollectionsKt.listOf(new View[]{shareLayout, shareRect})).iterator();

            while(shareViews.hasNext()) {
                View shareView = (View)shareViews.next();
                shareView.setOnClickListener(it -> ServiceLocator.getService(AddressService.class).shareProduct(this.rootView.getContext(), productRow.getSkuId(), productRow.getStoreId(), "127", "703"));
            }

            this.rootView.setOnClickListener(it -> {
                OpenConstants openConstants = OpenConstants.INSTANCE;
                Context hostContext = (Context)ViewExtsKt.getActivityContext(this.rootView);
                String format = "https://w.shop.example?cmd=zbproductdetail&skuid=%s";
                Object[] args = new Object[]{productRow.getSkuId()};
                String url = String.format(format, Arrays.copyOf(args, args.length));
                Intrinsics.checkNotNullExpressionValue(url, "java.lang.String.format(format, *args)");
                openConstants.openCmdOrH5(hostContext, url);
            });
        }

    }

    private final void setPromotionFlags(FlexboxLayout flex, List<? extends OpenSearchResponseBean.Pminfo> promotions) {
        Collection collection = promotions;
        boolean isEmpty;
        if (collection != null && !collection.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            flex.setVisibility(View.VISIBLE);
            OpenProductUtil productUtil = OpenProductUtil.INSTANCE;
            Context context = flex.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "flex.context");
            productUtil.setPromotionFlagViews(context, flex, promotions, (int)ViewExtsKt.dp2px(400.0F));
        } else {
            flex.setVisibility(View.GONE);
        }

    }

    public SearchShareEarnViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
    }
}

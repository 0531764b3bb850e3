package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchServeSpuInfo;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.search.track.SearchUtils2;
import com.quarinex.component.util.StringUtil;
import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0012\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u0013H\u0007R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000b\u001a\n \r*\u0004\u0018\u00010\f0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000e\u001a\n \r*\u0004\u0018\u00010\n0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000f\u001a\n \r*\u0004\u0018\u00010\n0\nX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/example/kwmodulesearch/view/SearchServeProductView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "btRL", "Landroid/view/View;", "btTv", "Landroid/widget/TextView;", "coverImageIv", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "priceTv", "tvServeTitle", "setData", "", "spuInfo", "Lcom/example/kwmodulesearch/model/SearchServeSpuInfo;", "kwmodulesearch_release"}, xi = 48)
public final class SearchServeProductView extends FrameLayout {
    private final ImageView coverImageIv;
    private final TextView tvServeTitle;
    private final TextView priceTv;
    private final TextView btTv;
    private final View btRL;

    public final void setData(SearchServeSpuInfo searchServeSpuInfo) {
        if (searchServeSpuInfo == null) {
            ViewExtsKt.gone(this);
            return;
        }
        ViewExtsKt.visible(this);
        View view = this.btRL;
        if (view != null) {
            ViewExtsKt.invisible(view);
        }
        this.tvServeTitle.setText(searchServeSpuInfo.getSpuName());
        String skuDiscountAmount = searchServeSpuInfo.getSkuDiscountAmount();
        Integer parsedAmount = skuDiscountAmount == null ? null : StringsKt.toIntOrNull(skuDiscountAmount);
        int parseInt = parsedAmount == null ? 0 : parsedAmount.intValue();
        if (parseInt > 0) {
            View view2 = this.btRL;
            if (view2 != null) {
                ViewExtsKt.visible(view2);
            }
            TextView textView = this.btTv;
            if (textView != null) {
                textView.setText("\u8865\u8d34" + StringUtil.formatPriceTrimmed(parseInt) + "\u5143");
            }
        }
        String minPrice = searchServeSpuInfo.getMinPrice();
        if (minPrice != null) {
            Float price = StringsKt.toFloatOrNull(minPrice);
            if (price != null) {
                SearchUtils2.setPrice(getContext(), this.priceTv, price.floatValue());
            }
        }
        GlideImageLoader.loadImage(getContext(), searchServeSpuInfo.getCmmdtyImage(), this.coverImageIv, false);
        ViewExtsKt.onClick(this, (Function1<View, Unit>) it -> {
            SearchUtils.openUrl(getContext(), searchServeSpuInfo.calJumpProductDetailUrl());
            Pair[] pairs = new Pair[2];
            String skuId = searchServeSpuInfo.getSkuId();
            pairs[0] = TuplesKt.to("skuid", skuId == null ? "" : skuId);
            String businessId = searchServeSpuInfo.getBusinessId();
            pairs[1] = TuplesKt.to("popid", businessId != null ? businessId : "");
            TrackUtil.postResultClickEventId("280219", MapsKt.mutableMapOf(pairs), "280136", Integer.valueOf(0));
            return Unit.INSTANCE;
        });
    }

    public SearchServeProductView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.kwsearch_result_serve_product_item, (ViewGroup) this);
        this.coverImageIv = (ImageView) getRootView().findViewById(R.id.iv_serve_cover_view);
        this.tvServeTitle = (TextView) getRootView().findViewById(R.id.serve_title_tv_view);
        this.priceTv = (TextView) getRootView().findViewById(R.id.priceTvView);
        this.btTv = (TextView) getRootView().findViewById(R.id.btTvView);
        this.btRL = getRootView().findViewById(R.id.btRLView);
    }
}

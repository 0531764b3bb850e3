package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchStoreBrandShopModel;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J.\u0010\u0018\u001a\u00020\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001d2\b\u0010\u001f\u001a\u0004\u0018\u00010\u001dR\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u001d\u0010\r\u001a\u0004\u0018\u00010\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\f\u001a\u0004\b\u000f\u0010\u0010R\u001d\u0010\u0012\u001a\u0004\u0018\u00010\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0014\u0010\f\u001a\u0004\b\u0013\u0010\u0010R\u001d\u0010\u0015\u001a\u0004\u0018\u00010\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0017\u0010\f\u001a\u0004\b\u0016\u0010\u0010\u00a8\u0006 ", d2 = {"Lcom/example/kwmodulesearch/view/SearchStoreBrandShopView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "ivStoreBrandLogo", "Landroid/widget/ImageView;", "getIvStoreBrandLogo", "()Landroid/widget/ImageView;", "ivStoreBrandLogo$delegate", "Lkotlin/Lazy;", "tvStoreBrandBtn", "Landroid/widget/TextView;", "getTvStoreBrandBtn", "()Landroid/widget/TextView;", "tvStoreBrandBtn$delegate", "tvStoreBrandName", "getTvStoreBrandName", "tvStoreBrandName$delegate", "tvStoreName", "getTvStoreName", "tvStoreName$delegate", "setData", "", "model", "Lcom/example/kwmodulesearch/model/SearchStoreBrandShopModel;", "storeCode", "", "storeName", "brandCode", "kwmodulesearch_release"}, xi = 48)
public final class SearchStoreBrandShopView extends FrameLayout {
    private final Lazy ivStoreBrandLogo;
    private final Lazy tvStoreBrandBtn;
    private final Lazy tvStoreBrandName;
    private final Lazy tvStoreName;

    public SearchStoreBrandShopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.search_store_brand_shop_layout, this);
        this.ivStoreBrandLogo = LazyKt.lazy((Function0) new LogoViewProvider());
        this.tvStoreBrandName = LazyKt.lazy((Function0) new BrandNameViewProvider());
        this.tvStoreName = LazyKt.lazy((Function0) new StoreNameViewProvider());
        this.tvStoreBrandBtn = LazyKt.lazy((Function0) new BrandBtnViewProvider());
    }

    private final ImageView getIvStoreBrandLogo() {
        return (ImageView) this.ivStoreBrandLogo.getValue();
    }

    private final TextView getTvStoreBrandName() {
        return (TextView) this.tvStoreBrandName.getValue();
    }

    private final TextView getTvStoreName() {
        return (TextView) this.tvStoreName.getValue();
    }

    private final TextView getTvStoreBrandBtn() {
        return (TextView) this.tvStoreBrandBtn.getValue();
    }

    public final void setData(SearchStoreBrandShopModel model, String storeCode, String storeName, String brandCode) {
        Context context;
        String logoUrl;
        if (model != null) {
            context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String logoUrl2 = model.getLogoUrl();
            if (logoUrl2 == null) {
                logoUrl = "";
            } else {
                logoUrl = logoUrl2;
            }
            // no size or corners; the placeholder picture when the logo fails
            GlideImageLoader.loadImage(context, logoUrl, getIvStoreBrandLogo(), 0, 0, 0, R.drawable.base_no_pictures, false, null);
            String brandShopName = model.getBrandShopName();
            if (brandShopName != null) {
                TextView tvStoreBrandName = getTvStoreBrandName();
                if (tvStoreBrandName != null) {
                    tvStoreBrandName.setText(brandShopName);
                }
            }
            if (storeName != null) {
                TextView tvStoreName = getTvStoreName();
                if (tvStoreName != null) {
                    tvStoreName.setText(storeName);
                }
            }
            TextView tvStoreBrandBtn = getTvStoreBrandBtn();
            if (tvStoreBrandBtn != null) {
                tvStoreBrandBtn.setText("逛门店");
            }
        }
        TextView tvStoreBrandBtn2 = getTvStoreBrandBtn();
        if (tvStoreBrandBtn2 != null) {
            ViewExtsKt.setOnClick(tvStoreBrandBtn2, new ShopClickListener(brandCode, storeCode));
        }
    }

    // No views are cached, so there is nothing to clear
    public void clearViewCache() {}

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class LogoViewProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return findLogoView();
        }

        public final ImageView findLogoView() {
            return (ImageView) SearchStoreBrandShopView.this.findViewById(R.id.iv_store_brand_logo);
        }

        LogoViewProvider() {
            super(0);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class BrandNameViewProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return findBrandNameView();
        }

        public final TextView findBrandNameView() {
            return (TextView) SearchStoreBrandShopView.this.findViewById(R.id.tv_store_brand_name);
        }

        BrandNameViewProvider() {
            super(0);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class StoreNameViewProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return findStoreNameView();
        }

        public final TextView findStoreNameView() {
            return (TextView) SearchStoreBrandShopView.this.findViewById(R.id.tv_store_name);
        }

        StoreNameViewProvider() {
            super(0);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class BrandBtnViewProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return findBrandBtnView();
        }

        public final TextView findBrandBtnView() {
            return (TextView) SearchStoreBrandShopView.this.findViewById(R.id.tv_store_brand_btn);
        }

        BrandBtnViewProvider() {
            super(0);
        }
    }
}

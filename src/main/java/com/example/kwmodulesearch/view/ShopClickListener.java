package com.example.kwmodulesearch.view;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
final class ShopClickListener extends Lambda implements Function1 {
    final String brandCode;
    final String storeCode;

    ShopClickListener(String brandCode, String storeCode) {
        super(1);
        this.brandCode = brandCode;
        this.storeCode = storeCode;
    }

    @Override
    public Object invoke(Object obj) {
        onShopClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onShopClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        TrackUtil.postClickStoreBrand(this.brandCode, this.storeCode, "200045");
        Context context = it.getContext();
        String format = String.format("https://w.shop.example/store/index.html?code=%s&cmd=kwstoreInfo", Arrays.copyOf(new Object[]{this.storeCode}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        SearchUtils.openUrl(context, format);
    }
}

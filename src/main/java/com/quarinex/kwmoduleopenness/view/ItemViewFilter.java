package com.quarinex.kwmoduleopenness.view;

import android.view.View;

import kotlin.Metadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = {"\0\f\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
final class ItemViewFilter extends Lambda implements Function1 {
    public static final ItemViewFilter INSTANCE = new ItemViewFilter();

    public final Boolean isTabItem(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (it instanceof OpenHomeBottomTabItemView);
    }

    @Override
    public Object invoke(Object p1) {
        return isTabItem((View) p1);
    }

    ItemViewFilter() {
        super(1);
    }
}

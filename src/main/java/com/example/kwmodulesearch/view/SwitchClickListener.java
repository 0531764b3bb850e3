package com.example.kwmodulesearch.view;

import android.view.View;

import com.example.kwmodulesearch.model.StoreTopInfo;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "it", "Landroid/view/View;"}, xi = 48)
final class SwitchClickListener extends Lambda implements Function1 {
    final Function1<StoreTopInfo, Unit> callback;
    final StoreTopInfo storeInfo;

    SwitchClickListener(Function1<? super StoreTopInfo, Unit> callback, StoreTopInfo storeTopInfo) {
        super(1);
        this.callback = (Function1<StoreTopInfo, Unit>) callback;
        this.storeInfo = storeTopInfo;
    }

    @Override
    public Object invoke(Object obj) {
        onSwitchClick((View) obj);
        return Unit.INSTANCE;
    }

    public final void onSwitchClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.callback.invoke(this.storeInfo);
    }
}

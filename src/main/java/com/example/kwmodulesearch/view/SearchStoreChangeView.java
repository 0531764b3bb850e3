package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.StoreTopInfo;
import com.quarinex.component.base.exts.ViewExtsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J3\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152!\u0010\u0016\u001a\u001d\u0012\u0013\u0012\u00110\u0015\u00a2\u0006\f\b\u0018\u0012\b\b\u0019\u0012\u0004\b\b(\u0014\u0012\u0004\u0012\u00020\u00130\u0017H\u0007R\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u001d\u0010\r\u001a\u0004\u0018\u00010\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\f\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u001a", d2 = {"Lcom/example/kwmodulesearch/view/SearchStoreChangeView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "switchIv", "Landroid/view/View;", "getSwitchIv", "()Landroid/view/View;", "switchIv$delegate", "Lkotlin/Lazy;", "tv_top_store_name", "Landroid/widget/TextView;", "getTv_top_store_name", "()Landroid/widget/TextView;", "tv_top_store_name$delegate", "setData", "", "storeInfo", "Lcom/example/kwmodulesearch/model/StoreTopInfo;", "callback", "Lkotlin/Function1;", "Lkotlin/ParameterName;", "name", "kwmodulesearch_release"}, xi = 48)
public final class SearchStoreChangeView extends FrameLayout {
    private final Lazy tvTopStoreName;
    private final Lazy switchIv;

    public SearchStoreChangeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.tvTopStoreName = LazyKt.lazy((Function0) new TopStoreNameViewProvider());
        this.switchIv = LazyKt.lazy((Function0) new SwitchViewProvider());
        LayoutInflater.from(context).inflate(R.layout.search_store_change_view, this);
    }

    private final TextView getTv_top_store_name() {
        return (TextView) this.tvTopStoreName.getValue();
    }

    private final View getSwitchIv() {
        return (View) this.switchIv.getValue();
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class TopStoreNameViewProvider extends Lambda implements Function0 {
        public final TextView findTopStoreNameView() {
            return (TextView) SearchStoreChangeView.this.findViewById(R.id.tv_top_store_name);
        }

        @Override
        public final Object invoke() {
            return findTopStoreNameView();
        }

        TopStoreNameViewProvider() {
            super(0);
        }
    }

    @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Landroid/view/View;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class SwitchViewProvider extends Lambda implements Function0 {
        public final View findSwitchView() {
            return SearchStoreChangeView.this.findViewById(R.id.switchIv);
        }

        @Override
        public final Object invoke() {
            return findSwitchView();
        }

        SwitchViewProvider() {
            super(0);
        }
    }

    public final void setData(StoreTopInfo storeTopInfo, Function1<? super StoreTopInfo, Unit> callback) {
        Intrinsics.checkNotNullParameter(storeTopInfo, "storeInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");
        TextView tvTopStoreName = getTv_top_store_name();
        if (tvTopStoreName != null) {
            tvTopStoreName.setText(Intrinsics.stringPlus("服务门店：", storeTopInfo.getStoreName()));
        }
        View switchIv = getSwitchIv();
        if (switchIv != null) {
            ViewExtsKt.setOnClick(switchIv, new SwitchClickListener(callback, storeTopInfo));
        }
    }

    // No views are cached, so there is nothing to clear
    public void clearViewCache() {}
}

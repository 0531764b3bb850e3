package openness.viewholder;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenTabModel;
import com.quarinex.kwmoduleopenness.view.OpenHomeRecommendTabView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        k = 1,
        mv = {1, 5, 1},
        d1 = "\u0000*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0010\u0000\n\u0000\u0018\u00002\u00020\u0001B+\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u001c\b\u0002\u0010\u0004\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\tJ\u0010\u0010\r\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\u000fH\u0016R\"\u0010\u0004\u001a\u0016\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\b\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0010\u0010\n\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0010",
        d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpenTabViewHolder;",
                "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "callback",
                "Lkotlin/Function2;", "Lcom/quarinex/kwmoduleopenness/view/OpenHomeRecommendTabView;",
                "Lcom/quarinex/kwmoduleopenness/model/OpenTabModel;", "",
                "(Landroid/view/View;Lkotlin/jvm/functions/Function2;)V", "channelTab", "getView", "()Landroid/view/View;",
                "bindView", "data", "", "kwmoduleopenness_release"},
        xi = 48
)
public final class OpenTabViewHolder extends OpenItemViewHolder {
    private final View tabView;
    private OpenTabModel channelTab;
    private Function2<? super OpenHomeRecommendTabView, ? super OpenTabModel, Unit> bindCallback;

    public final View getView() {
        return this.tabView;
    }

    @Override
    public void bindView(Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof OpenTabModel) {
            if (!Intrinsics.areEqual(data, this.channelTab)) {
                if (Intrinsics.areEqual(((OpenTabModel)data).getExposeBgColorOnCorner(), true)) {
                    this.tabView.setBackgroundResource(R.drawable.open_home_tab_bg);
                } else {
                    this.tabView.setBackgroundColor(ContextCompat.getColor(this.tabView.getContext(), R.color._F3F4F5));
                }

                View view = this.tabView;
                OpenHomeRecommendTabView recommendTabView;
                if (view instanceof OpenHomeRecommendTabView) {
                    recommendTabView = (OpenHomeRecommendTabView)view;
                } else {
                    recommendTabView = null;
                }

                if (recommendTabView != null) {
                    Function2 callback = this.bindCallback;
                    if (callback != null) {
                        callback.invoke(recommendTabView, data);
                    }
                }
            }
        }

    }

    public OpenTabViewHolder(View view, Function2<? super OpenHomeRecommendTabView, ? super OpenTabModel, Unit> callback) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.tabView = view;
        this.bindCallback = callback;
    }
}

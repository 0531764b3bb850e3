package recommend.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.quarinex.component.recommend.view.IRecommendListener;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016J\b\u0010\u0011\u001a\u00020\u0012H\u0016R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u0013", d2 = {"Lcom/quarinex/component/recommend/holder/ChannelInfoViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "bindView", "", "item", "", "isFull", "", "component_release"}, xi = 48)
public final class ChannelInfoViewHolder extends RecommendBaseViewHolder {

    private View view;

    private final IRecommendListener listener;

    public ChannelInfoViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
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

    @Override
    public void bindView(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindView(item);
    }

    @Override
    public boolean isFull() {
        return false;
    }
}

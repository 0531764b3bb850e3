package recommend.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.RecommendViewGoodsBannerWrapModel;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2.BannerVH;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RmdStaggerTabBannerIndicator;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u0015H\u0016J\b\u0010\u0016\u001a\u00020\u0017H\u0016R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011\u00a8\u0006\u0018"}, d2 = {"Lcom/quarinex/component/recommend/holder/RecommendViewGoodsBannerViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "rootView", "Landroid/view/View;", "itemListener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "anBanner", "Lcom/quarinex/component/recommend/view/CustomStoreBannerVp2;", "kotlin.jvm.PlatformType", "getItemListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "model", "Lcom/quarinex/component/recommend/model/RecommendViewGoodsBannerWrapModel;", "getRootView", "()Landroid/view/View;", "setRootView", "(Landroid/view/View;)V", "bindView", "", "item", "", "isFull", "", "component_release"}, xi = 48)
public final class GoodsBannerViewHolder extends RecommendBaseViewHolder {
    private final CustomStoreBannerVp2 anBanner;
    private RecommendViewGoodsBannerWrapModel bannerModel;
    private final IRecommendListener itemListener;
    private View rootView;

    public static final RecommendViewGoodsBannerWrapModel getBannerModel(GoodsBannerViewHolder holder) {
        return holder.bannerModel;
    }

    public GoodsBannerViewHolder(View rootView, IRecommendListener itemListener) {
        super(rootView);
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        this.rootView = rootView;
        this.itemListener = itemListener;
        View it = rootView.findViewById(R.id.an_banner);
        final CustomStoreBannerVp2 banner = (CustomStoreBannerVp2) it;
        CustomStoreBannerVp2 customStoreBannerVp2 = banner;
        if (customStoreBannerVp2 != null) {
            customStoreBannerVp2.setIndicatorProvider(new RmdStaggerTabBannerIndicator());
            banner.setInstantiateItemFunc(new Function1<ViewGroup, BannerVH>() {
                @Override
                public final BannerVH invoke(ViewGroup container) {
                    Intrinsics.checkNotNullParameter(container, "container");
                    Context context = container.getContext();
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    final Function1 bindItem = new GoodsBannerItemBinder(GoodsBannerViewHolder.this, container, imageView, banner);
                    return new BannerVH(imageView, bindItem);
                }
            });
            banner.setLoopInterval(5000L);
            banner.setInfiniteLoop(true);
            banner.setShowIndicator(true);
            banner.setDotBottom(10.0f);
        }
        this.anBanner = customStoreBannerVp2;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    public final IRecommendListener getItemListener() {
        return this.itemListener;
    }

    @Override
    public void bindView(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item instanceof RecommendViewGoodsBannerWrapModel) {
            this.bannerModel = (RecommendViewGoodsBannerWrapModel) item;
            CustomStoreBannerVp2 customStoreBannerVp2 = this.anBanner;
            if (customStoreBannerVp2 != null) {
                customStoreBannerVp2.setSourceSize(((RecommendViewGoodsBannerWrapModel) item).getModel().size());
            }
            CustomStoreBannerVp2 customStoreBannerVp22 = this.anBanner;
            if (customStoreBannerVp22 != null) {
                customStoreBannerVp22.prepareLoop();
            }
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }
}

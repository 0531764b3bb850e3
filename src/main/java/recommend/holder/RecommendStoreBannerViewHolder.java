/*
 * Shows an auto-scrolling image carousel as one recommendation row. The constructor configures the
 * banner view once. It sets an indicator, a looping interval and a page factory that inflates one
 * picture page and returns a bind function for it. bindView later stores the RecommendBanner in
 * model, gives the banner the slide count and then calls prepareLoop. Each page's bind function
 * reads model when it runs, so pages always show the most recently bound banner, and do nothing
 * before the first bind.
 */
package recommend.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.RecommendBanner;
import com.quarinex.component.recommend.model.StoreIndexSlideModel;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.IRecommendListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendStoreBannerViewHolder extends RecommendBaseViewHolder {
    /**
     * Stays null until bindView receives a RecommendBanner, and is replaced on each later bind.
     */
    private RecommendBanner model;
    private final View view;
    private final IRecommendListener listener;
    private final CustomStoreBannerVp2 anBanner;

    public RecommendStoreBannerViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        // Every later use checks anBanner for null, so a layout without this view leaves the
        // holder inert.
        anBanner = (CustomStoreBannerVp2) view.findViewById(R.id.an_banner);
        if (anBanner != null) {
            anBanner.setIndicatorProvider(new CustomStoreBannerVp2.DefaultIndicatorProvider());
            anBanner.setInstantiateItemFunc(container -> {
                View itemView = LayoutInflater.from(this.view.getContext())
                        .inflate(R.layout.item_recommend_store_banner_pic, container, false);
                ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_item);
                // Binds the slide at the given position into this page's image
                Function1<Integer, Unit> bindFunc = position -> {
                    RecommendBanner banner = model;
                    if (banner != null) {
                        // The position indexes the same getBannerBottom() list whose size bindView
                        // passes to setSourceSize, so with three slides valid positions are 0 to
                        // 2.
                        StoreIndexSlideModel slide = banner.getBannerBottom().get(position);
                        Context context = this.view.getContext();
                        GlideImageLoader.loadImage(context, slide.getImage(), ivPic,
                                0, 0, 0, 0);
                        CharSequence link = slide.getLink();
                        // Pages are reused, so the else branch clears the old handler; otherwise a
                        // slide without a link would still open the previous slide's link.
                        if (!(link == null || link.length() == 0)) {
                            ViewExtsKt.setOnClick(ivPic, it -> {
                                IRecommendListener recommendListener = this.listener;
                                if (recommendListener != null) {
                                    String slideLink = slide.getLink();
                                    // The link is read again at click time, and
                                    // Intrinsics.checkNotNull throws if it has become null since
                                    // the handler was set.
                                    Intrinsics.checkNotNull(slideLink);
                                    recommendListener.onLinkClick(slideLink, slide.getTitle());
                                }
                                return Unit.INSTANCE;
                            });
                        } else {
                            ivPic.setOnClickListener(null);
                        }
                    }
                    return Unit.INSTANCE;
                };
                return new CustomStoreBannerVp2.BannerVH(itemView, bindFunc);
            });
            // Loop settings are applied once per holder, right after the page factory is
            // installed.
            anBanner.setLoopInterval(5000L);
            anBanner.setInfiniteLoop(true);
            anBanner.setShowIndicator(true);
        }
    }

    // Default-argument constructor: bit 2 of the mask leaves the listener out
    public RecommendStoreBannerViewHolder(View view, IRecommendListener listener, int mask,
            DefaultConstructorMarker marker) {
        // For example, mask 2 passes a null listener, so slide clicks do nothing, while mask 0
        // keeps the given listener.
        this(view, (mask & 2) != 0 ? null : listener);
    }

    @Override
    public void bindView(Object item) {
        RecommendBanner banner;
        // Items of any other type leave model, the slide count and the loop untouched.
        if (item instanceof RecommendBanner) {
            banner = (RecommendBanner) item;
        } else {
            banner = null;
        }
        if (banner != null) {
            model = banner;
            CustomStoreBannerVp2 vp = anBanner;
            if (vp != null) {
                // The slide count is set before prepareLoop so the loop is prepared for the
                // current list size.
                vp.setSourceSize(banner.getBannerBottom().size());
            }
            CustomStoreBannerVp2 vp1 = anBanner;
            if (vp1 != null) {
                vp1.prepareLoop();
            }
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }
}

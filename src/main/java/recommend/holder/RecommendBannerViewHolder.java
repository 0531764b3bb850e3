/*
 * Shows a recommendation list cell with an auto-looping banner in which each page shows one
 * activity image. The constructor sets up the banner and gives it a page factory. Each page's bind
 * callback reads the holder's current model when it runs, so bindView only stores the model, tells
 * the banner the page count and prepares the loop. A page bind loads the image, then either wires
 * a click that opens the link or clears any click handler, and reports an exposure. Clicks also
 * report a click event, and both events go to the shared tracker with the holder's adapter
 * position at that moment.
 */
package recommend.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.KwRecommendBannerActivityInfo;
import com.quarinex.component.recommend.model.KwRecommendBannerInfo;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RmdStaggerTabBannerIndicator;
import com.quarinex.component.router.RouterLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import recommend.util.AdapterPositionHelper;
import recommend.util.EventTracker;

public final class RecommendBannerViewHolder extends RecommendBaseViewHolder {

    /**
     * Last banner item bound. Every page bind callback reads it lazily, and bindView leaves it
     * unchanged when given an item of another type.
     */
    @Nullable
    private KwRecommendBannerInfo model;
    @NonNull
    private final View itemView;
    /**
     * Null when the layout has no view with this id; the constructor then skips setup and bindView
     * does no banner work.
     */
    @Nullable
    private final CustomStoreBannerVp2 anBanner;
    /**
     * Handed to each tracking call as it is, including when null.
     */
    @Nullable
    private final IRecommendListener listener;

    public RecommendBannerViewHolder(@NonNull View view, @Nullable IRecommendListener listener) {
        super(view);
        this.itemView = view;
        this.listener = listener;
        anBanner = view.findViewById(R.id.an_banner);
        if (anBanner != null) {
            anBanner.setIndicatorProvider(new RmdStaggerTabBannerIndicator());
            // Page factory: each created page gets its own ImageView, captured by the bind
            // callback below, which receives the page position.
            anBanner.setInstantiateItemFunc(container -> {
                View v = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_recommend_stagger_banner_pic, container, false);
                ImageView ivPic = v.findViewById(R.id.iv_item);
                CustomStoreBannerVp2.BannerVH vh = new CustomStoreBannerVp2.BannerVH(v, pos -> {
                    KwRecommendBannerInfo model = this.model;
                    if (model != null) {
                        List<KwRecommendBannerActivityInfo> list = model.getActivityInfos();
                        // Out-of-range positions give null. With three activities, position 5
                        // yields no item: a null image, no link so the page is not clickable, and
                        // an exposure sent with empty strings.
                        KwRecommendBannerActivityInfo activityItem = list == null ? null : CollectionsKt.getOrNull(list, pos);
                        // the mask 440 leaves the unset arguments at their default values
                        GlideImageLoader.loadImage(itemView.getContext(), activityItem == null ? null : activityItem.getImage(),
                                ivPic, 0, 0, 0,
                                AdapterPositionHelper.INSTANCE.getPlaceholder(getAdapterPosition()));
                        // Only pages whose item has a non-empty link get a click handler.
                        if (!TextUtils.isEmpty(activityItem == null ? null : activityItem.getLink())) {
                            ViewExtsKt.safeClick(ivPic, it -> {
                                // the mask 4 leaves the third argument at its default value
                                RouterLauncher.openUrl(anBanner.getContext(), activityItem == null ? null : activityItem.getLink());
                                postClickEvent(activityItem == null ? null : activityItem.getLink(),
                                        activityItem == null ? null : activityItem.get_cntvalue(),
                                        activityItem == null ? null : activityItem.get_datasource());
                                return Unit.INSTANCE;
                            });
                        } else {
                            // Removes a handler that an earlier bind of this same page view may
                            // have set, so a page now showing a linkless item cannot open a stale
                            // link.
                            ivPic.setOnClickListener(null);
                            ivPic.setClickable(false);
                        }
                        // Exposure is reported on each bind of a page, whether or not the page has
                        // a link.
                        postExposureEvent(activityItem == null ? null : activityItem.getLink(),
                                activityItem == null ? null : activityItem.get_cntvalue(),
                                activityItem == null ? null : activityItem.get_datasource(), ivPic);
                    }
                    return Unit.INSTANCE;
                });
                return vh;
            });
            // Pages advance every 5000 ms and the loop has no end, with the dot indicator shown
            // and its bottom offset set to 10.
            anBanner.setLoopInterval(5000L);
            anBanner.setInfiniteLoop(true);
            anBanner.setShowIndicator(true);
            anBanner.setDotBottom(10.0F);
        }
    }

    @Nullable
    public IRecommendListener getListener() {
        return listener;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof KwRecommendBannerInfo) {
            model = (KwRecommendBannerInfo) item;
            if (anBanner != null) {
                List<KwRecommendBannerActivityInfo> list = model.getActivityInfos();
                // A null activity list counts as zero pages.
                anBanner.setSourceSize(list == null ? 0 : list.size());
            }
            if (anBanner != null) {
                // Called after the size update, so the loop is prepared with the new page count.
                anBanner.prepareLoop();
            }
        }
    }

    /**
     * Null arguments are sent as empty strings, and infotitle is always empty. It uses the same
     * event id as the exposure, plus the adapter position read at click time.
     */
    private void postClickEvent(String link, String cntValue, String dataSource) {
        Map<String, String> dimensions = new HashMap<>(3);
        dimensions.put("surl", link != null ? link : "");
        dimensions.put("infotitle", "");
        dimensions.put("datasource", dataSource != null ? dataSource : "");

        Map<String, String> values = new HashMap<>(1);
        values.put("_cntvalue", cntValue != null ? cntValue : "");
        EventTracker.INSTANCE.trackClick("200001", getAdapterPosition(), dimensions, values, listener);
    }

    /**
     * Builds the same dimensions and values as postClickEvent, and also passes the page image view
     * to the tracker.
     */
    private void postExposureEvent(String link, String cntValue, String dataSource, View view) {
        Map<String, String> dimensions = new HashMap<>(3);
        dimensions.put("surl", link != null ? link : "");
        dimensions.put("infotitle", "");
        dimensions.put("datasource", dataSource != null ? dataSource : "");

        Map<String, String> values = new HashMap<>(1);
        values.put("_cntvalue", cntValue != null ? cntValue : "");
        EventTracker.INSTANCE.trackExposure("200001", getAdapterPosition(), dimensions, values, listener, view);
    }
}

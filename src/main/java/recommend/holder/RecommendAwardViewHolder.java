/*
 * Binds an award-topic model into a list item made of a header and a looping banner of topics.
 * bindView picks a recommend or plain style and sizes the banner area by topic count. It then
 * configures the banner with a page factory (BannerViewFactory), a page-change callback
 * (AwardPageChangeCallback) and loop settings. Pages, click handlers and the callback reach the
 * host through this holder's listener, which they read via getItemListener.
 */
package recommend.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.AwardTopicModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.RmdStaggerTabBannerIndicator;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.IRecommendListener;

import java.util.List;

import kotlin.Unit;

public final class RecommendAwardViewHolder extends RecommendBaseViewHolder {
    private View rootView;
    private final IRecommendListener itemListener;
    private final LifecycleOwner owner;

    private final CustomStoreBannerVp2 banner;
    private final TextView squareText;
    private final FrameLayout bannerLayout;
    private final View topContainer;
    private final TextView titleText;
    /**
     * The callback registered on the last bind, kept so that a rebind can remove it before adding
     * a new one.
     */
    private AwardPageChangeCallback pageChangeCallback;


    public RecommendAwardViewHolder(View itemView, IRecommendListener itemListener, LifecycleOwner owner) {
        super(itemView);
        this.rootView = itemView;
        this.itemListener = itemListener;
        this.owner = owner;

        // Subviews are looked up once, from the item view given to the constructor. Calling
        // setRootView later does not refresh them.
        banner = (CustomStoreBannerVp2) rootView.findViewById(R.id.topic_banner);
        squareText = (TextView) rootView.findViewById(R.id.square);
        bannerLayout = (FrameLayout) rootView.findViewById(R.id.banner_layout);
        topContainer = rootView.findViewById(R.id.container);
        titleText = (TextView) rootView.findViewById(R.id.title);
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View view) {
        rootView = view;
    }

    public final IRecommendListener getItemListener() {
        return itemListener;
    }

    public final LifecycleOwner getOwner() {
        return owner;
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof AwardTopicModel) {
            AwardTopicModel awardModel = (AwardTopicModel) item;
            if (awardModel != null) {
                // the header switches to the recommend style when any topic is a recommended one
                boolean isRecommend = false;
                List<TopicModel> topics = awardModel.getList();
                if (topics != null) {
                    for (TopicModel topic : topics) {
                        if (topic.isRecommendTopic()) {
                            isRecommend = true;
                            break;
                        }
                    }
                }
                // The header background and title switch together on the same flag.
                topContainer.setBackgroundResource(isRecommend ? R.drawable.bg_award_topic_recommend_header : R.drawable.bg_award_topic_header);
                titleText.setText(isRecommend ? R.string.award_topic_recommend_title : R.string.award_topic_title);
                if (squareText != null) {
                    // A tap on the square view goes to the listener. With a null listener the tap
                    // does nothing.
                    ViewExtsKt.setOnClick(squareText, view -> {
                        IRecommendListener listener = RecommendAwardViewHolder.this.getItemListener();
                        if (listener != null) {
                            listener.onSquareClick();
                        }

                        return Unit.INSTANCE;
                    });
                }
                // With a null or empty list, the banner keeps whatever the last bind configured,
                // and only the header is updated.
                if (awardModel.getList() != null && !awardModel.getList().isEmpty()) {
                    List<TopicModel> sList = awardModel.getList();
                    if (sList.size() > 1) {
                        // Multiple topics get a taller area, matching the bigger page backgrounds
                        // that BannerViewFactory picks for the same case.
                        bannerLayout.getLayoutParams().height = (int) ViewExtsKt.dpToPx(187.5F);
                    } else {
                        bannerLayout.getLayoutParams().height = (int) ViewExtsKt.dpToPx(173.5F);
                    }

                    CustomStoreBannerVp2 banner = this.banner;
                    if (banner != null) {
                        banner.bindLifecycleOwner(this.getOwner());
                        banner.getViewPager().setOffscreenPageLimit(1);
                        // Rebinding resets the pager to the first page without animation.
                        banner.getViewPager().setCurrentItem(0, false);
                        if (pageChangeCallback != null) {
                            // Removing the previous callback first keeps a recycled holder from
                            // also firing callbacks tied to an older model.
                            banner.getViewPager().unregisterOnPageChangeCallback(pageChangeCallback);
                        }
                        pageChangeCallback = new AwardPageChangeCallback(awardModel, banner, this);
                        banner.getViewPager().registerOnPageChangeCallback(pageChangeCallback);
                        banner.setIndicatorProvider((CustomStoreBannerVp2.IndicatorProvider) (new RmdStaggerTabBannerIndicator()));
                        banner.setInstantiateItemFunc(new BannerViewFactory(banner, awardModel, isRecommend, this));
                        // Pages advance every 5000 ms and wrap around, which is why
                        // AwardPageChangeCallback folds positions by the list size.
                        banner.setLoopInterval(5000L);
                        banner.setInfiniteLoop(true);
                        banner.setShowIndicator(true);
                        banner.setDotBottom(7.0F);
                    }

                    banner = this.banner;
                    Number sourceSize;
                    if (banner != null) {
                        List<TopicModel> sourceList = awardModel.getList();
                        if (sourceList != null) {
                            sourceSize = sourceList.size();
                        } else {
                            sourceSize = null;
                        }
                        // A null list counts as zero pages.
                        banner.setSourceSize(sourceSize == null ? 0 : sourceSize.intValue());
                    }

                    banner = this.banner;
                    if (banner != null) {
                        // prepareLoop is called last, after the page factory, the loop settings
                        // and the source size are set.
                        banner.prepareLoop();
                    }

                }
            }
        }
    }
}

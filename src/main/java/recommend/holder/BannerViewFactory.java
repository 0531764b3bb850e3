/*
 * Creates the view for one banner page whenever the banner asks for a new one. It inflates the
 * page layout, collects its subviews and wraps them in a BannerItemBinder. It returns a BannerVH
 * that pairs the view with that binder, so the banner can later bind topics by position. The page
 * background depends on whether the model has more than one topic and on the recommend flag the
 * holder computed.
 */
package recommend.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.AwardTopicModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.RecommendAutoScrollView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BannerViewFactory extends Lambda implements Function1 {
    final CustomStoreBannerVp2 bannerView;
    final AwardTopicModel awardModel;
    /**
     * True when any topic in the model is a recommended one, as decided in
     * RecommendAwardViewHolder.bindView.
     */
    final boolean recommend;
    final RecommendAwardViewHolder holder;

    @Override
    public Object invoke(Object container) {
        return this.invoke((ViewGroup) container);
    }

    public final CustomStoreBannerVp2.BannerVH invoke(final ViewGroup container) {
        // Inflated without attaching to the container, because the pager adds the page view
        // itself.
        View v = LayoutInflater.from(bannerView.getContext()).inflate(R.layout.item_award_topic_banner, container, false);
        final ViewGroup mainView = (ViewGroup) v.findViewById(R.id.main_view);
        final RecommendAutoScrollView autoScrollView = (RecommendAutoScrollView) v.findViewById(R.id.auto_scroll);
        final ImageView imageView = (ImageView) v.findViewById(R.id.iv_image);
        final TextView titleView = (TextView) v.findViewById(R.id.title);
        final TextView discussView = (TextView) v.findViewById(R.id.discuss);
        final TextView browseView = (TextView) v.findViewById(R.id.browse);
        final FrameLayout partakeLayout = (FrameLayout) v.findViewById(R.id.partake_layout);
        // The whole inflated view is passed as the item view, so it becomes the click target for
        // the topic.
        BannerItemBinder itemBinder = new BannerItemBinder(awardModel, autoScrollView, titleView, bannerView, imageView, discussView, browseView, v, partakeLayout, holder);
        Function1<Integer, Unit> bindFunc = (Function1) itemBinder;
        List<TopicModel> topics = awardModel.getList();
        // There are four backgrounds. More than one topic picks a bigger variant and a single
        // topic a small one, each with a recommend form. For example, two topics with recommend
        // set use the recommend bigger background.
        if (topics.size() > 1) {
            if (recommend) {
                mainView.setBackgroundResource(R.drawable.bg_award_topic_banner_recommend_bigger);
            } else {
                mainView.setBackgroundResource(R.drawable.bg_award_topic_banner_bigger);
            }
        } else if (recommend) {
            mainView.setBackgroundResource(R.drawable.bg_award_topic_banner_recommend_small);
        } else {
            mainView.setBackgroundResource(R.drawable.bg_award_topic_banner_small);
        }

        return new CustomStoreBannerVp2.BannerVH(v, bindFunc);
    }

    BannerViewFactory(CustomStoreBannerVp2 bannerView, AwardTopicModel awardModel, boolean recommend, RecommendAwardViewHolder holder) {
        super(1);
        this.bannerView = bannerView;
        this.awardModel = awardModel;
        this.recommend = recommend;
        this.holder = holder;
    }
}

/*
 * Keeps the award-topic banner's pages in step with the page the user is on. When ViewPager2
 * reports a selection, the position is folded onto the topic list. The page for that topic is then
 * reported as exposed through the holder's listener. Every page view found by its "auto" tag has
 * its lifecycle resumed if it is the selected one and paused otherwise. The tags are the ones
 * BannerItemBinder sets when it binds a page.
 */
package recommend.holder;

import kotlin.collections.MapsKt;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.quarinex.component.recommend.model.AwardTopicModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.CustomStoreBannerVp2;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.RecommendAutoScrollView;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class AwardPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Model, banner and holder are captured at registration. The holder replaces this callback on
     * each bind with a non-empty list, so they match the model of that bind.
     */
    final AwardTopicModel model;
    final CustomStoreBannerVp2 banner;
    final RecommendAwardViewHolder holder;

    AwardPageChangeCallback(AwardTopicModel model, CustomStoreBannerVp2 banner, RecommendAwardViewHolder holder) {
        this.model = model;
        this.banner = banner;
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        List<TopicModel> topics = this.model.getList();
        int size = topics != null ? topics.size() : 0;
        // The banner loops, so the pager position can run past the list. With 3 topics, position 7
        // maps to index 1. A null or empty list gives size 0, and the loop below is skipped
        // entirely.
        int index = size > 0 ? position % size : 0;
        if (size > 0) {
            int i = 0;

            while (true) {
                int next = i + 1;
                // Looks up page i by the tag set in BannerItemBinder. A page that is not currently
                // attached yields null and is skipped for both exposure and lifecycle.
                RecommendAutoScrollView view = (RecommendAutoScrollView) this.banner.getViewPager().findViewWithTag("auto" + i);
                if (i == index) {
                    List<TopicModel> currentTopics = this.model.getList();
                    TopicModel topic = currentTopics != null ? currentTopics.get(i) : null;
                    if (topic != null) {
                        RecommendAwardViewHolder holder = this.holder;
                        if (view != null) {
                            IRecommendListener listener = holder.getItemListener();
                            if (listener != null) {
                                // A missing id or name is sent as an empty string, so the exposure
                                // map holds no nulls.
                                Pair[] params = new Pair[]{TuplesKt.to("activeid", topic.getId() != null ? topic.getId() : ""), TuplesKt.to("infotitle", topic.getTopicName() != null ? topic.getTopicName() : "")};
                                listener.onExposure((View) view, MapsKt.mapOf(params), i, "200003");
                            }
                        }
                    }
                }

                if (view != null) {
                    LifecycleRegistry registry = view.getRegistry();
                    if (registry != null) {
                        Lifecycle.Event event;
                        if (i == index) {
                            event = Lifecycle.Event.ON_RESUME;
                        } else {
                            event = Lifecycle.Event.ON_PAUSE;
                        }

                        // Each other found page is paused, so after this call only the selected
                        // page has been resumed.
                        registry.handleLifecycleEvent(event);
                    }
                }

                // Together with next, this runs i from 0 to size-1.
                if (next >= size) {
                    break;
                }

                i = next;
            }
        }

    }
}

/*
 * Fills a topic card: a TopicModel's name, image and link go to bindCard, and tapping opens the
 * link. Items of another type bind nothing.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendViewGoodsLLTopic card (layout_item_view_goods_ll_topic_item_view): title, picture; a tap opens it. */
public final class RecommendViewGoodsLLTopicViewHolder extends RecommendBaseViewHolder {
    public RecommendViewGoodsLLTopicViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof TopicModel) {
            TopicModel m = (TopicModel) item;
            bindCard(m.getTopicName(), m.getTopicImage(), null, m.getTopicLink());
        }
    }
}

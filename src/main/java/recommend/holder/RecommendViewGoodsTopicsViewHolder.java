package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.RecommendViewGoodsTopicWrapModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import java.util.List;

/** The feed's RecommendViewGoodsTopics card (layout_item_view_goods_topics_item_view): title, picture; a tap opens it. */
public final class RecommendViewGoodsTopicsViewHolder extends RecommendBaseViewHolder {
    public RecommendViewGoodsTopicsViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    /** The card shows the first topic only, so there is no unfolded list to fold back. */
    public void resetExpandState() {
    }

    @Override
    public void bindView(Object item) {
        List<TopicModel> topics = item instanceof RecommendViewGoodsTopicWrapModel ? ((RecommendViewGoodsTopicWrapModel) item).getModel() : null;
        if (topics != null && !topics.isEmpty()) {
            bindCard(topics.get(0).getTopicName(), topics.get(0).getTopicImage(), null, topics.get(0).getTopicLink());
        }
    }
}

/*
 * Reports a tap on a banner page. The captured topic's id and name go to the holder's listener
 * through onTopicClick, and a null listener makes the tap do nothing. BannerItemBinder sets one
 * handler on each page view when it binds a topic.
 */
package recommend.holder;

import android.view.View;

import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.IRecommendListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TopicClickHandler extends Lambda implements Function1 {
    final RecommendAwardViewHolder holder;
    final TopicModel topic;

    @Override
    public Object invoke(Object view) {
        // The clicked view itself is not used; only the captured topic matters.
        this.invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        IRecommendListener listener = this.holder.getItemListener();
        if (listener != null) {
            listener.onTopicClick(this.topic.getId(), this.topic.getTopicName());
        }

    }

    TopicClickHandler(RecommendAwardViewHolder holder, TopicModel topic) {
        super(1);
        this.holder = holder;
        this.topic = topic;
    }
}

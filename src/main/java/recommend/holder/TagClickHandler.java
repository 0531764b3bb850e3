/*
 * Reports a tap on one content entry in a topic's scroll view. The entry string and the topic's id
 * go to the holder's listener, and nothing happens when the listener is null. BannerItemBinder
 * creates one handler per bound topic.
 */
package recommend.holder;

import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.IRecommendListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TagClickHandler extends Lambda implements Function1 {
    final RecommendAwardViewHolder holder;
    final TopicModel topic;

    @Override
    public Object invoke(Object value) {
        // Untyped entry point: it casts the argument to String and returns Unit.
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        IRecommendListener listener = this.holder.getItemListener();
        if (listener != null) {
            listener.onContentClick(it, this.topic.getId());
        }

    }

    TagClickHandler(RecommendAwardViewHolder holder, TopicModel topic) {
        super(1);
        this.holder = holder;
        this.topic = topic;
    }
}

/*
 * Lays out a topic model as a vertical stack of freshly inflated two-topic rows inside
 * main_linear. bindView splits the topic list into slices of two, two and the rest, inflates one
 * item_recommend_topic row per slice, and fills its top and bottom halves from the first two
 * entries of that slice. Taps on either half are sent to the listener through getItemListener,
 * which is read at tap time. Each bind that receives a topic model removes the old rows before it
 * adds new ones.
 */
package recommend.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.recommend.model.RecommendTopicModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.IRecommendListener;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import recommend.util.AdapterPositionHelper;

public final class RecommendViewTopicViewHolder extends RecommendBaseViewHolder {

    /**
     * Not final: setRootView can swap it, and each bind reads the inflation and image-loading
     * context from whichever view is set at that moment.
     */
    private View rootView;
    private final LinearLayout mainLinear;
    /**
     * May be null; both click handlers return without effect in that case.
     */
    private final IRecommendListener itemListener;

    public RecommendViewTopicViewHolder(View rootView, IRecommendListener itemListener) {
        super(rootView);
        this.rootView = rootView;
        this.itemListener = itemListener;
        // May be null if the layout has no main_linear, so every later use of it is guarded.
        mainLinear = rootView.findViewById(R.id.main_linear);
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public final IRecommendListener getItemListener() {
        return itemListener;
    }

    @Override
    public void bindView(Object item) {
        RecommendTopicModel model = null;
        if (item instanceof RecommendTopicModel)
            model = (RecommendTopicModel) item;
        // Items of any other type return here without clearing the rows that are already shown.
        if (null == model)
            return;
        final List<TopicModel> list = model.getList();
        // A null list counts as size zero, so it falls into the early clear below.
        int size = null == list ? 0 : list.size();
        // Fewer than four topics clears the old rows and binds nothing. The first two rows each
        // need exactly two topics.
        if (size < 4) {
            if (null != mainLinear) mainLinear.removeAllViews();
            return;
        }
        // 每行两个话题：前两组固定两个，剩余的放到第三组
        List<List<TopicModel>> listViews = CollectionsKt.mutableListOf(model.getList() == null ? null : model.getList().subList(0, 2),
                model.getList() == null ? null : model.getList().subList(2, 4));
        // The third slice takes every topic from index four on, but a row only shows its first
        // two. With seven topics the slices are [0,2), [2,4) and [4,7), and topic six is never
        // shown; with five topics the third row has one topic.
        if (size > 4)
            listViews.add(model.getList() == null ? null : model.getList().subList(4, size));

        // Clearing here keeps rows from building up when a recycled holder is bound again.
        if (null != mainLinear) mainLinear.removeAllViews();
        for (int i = 0, count = listViews.size(); i < count; i++) {
            // Inflating with a null parent means the row's root layout_* attributes are not
            // resolved against mainLinear.
            View itemView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_recommend_topic, null);
            ImageView ivImage1 = itemView.findViewById(R.id.iv_image_1);
            ImageView ivImage2 = itemView.findViewById(R.id.iv_image_2);

            TextView tvTopic1 = itemView.findViewById(R.id.tv_topic_1);
            TextView tvTopic2 = itemView.findViewById(R.id.tv_topic_2);

            TextView browse1 = itemView.findViewById(R.id.browse_1);
            TextView browse2 = itemView.findViewById(R.id.browse_2);

            TextView discuss1 = itemView.findViewById(R.id.discuss_1);
            TextView discuss2 = itemView.findViewById(R.id.discuss_2);

            View topView = itemView.findViewById(R.id.top_layout);
            final View bottomView = itemView.findViewById(R.id.bottom_layout);

            List<TopicModel> topicModels = listViews.get(i);
            // Every slice built above has at least one entry, so get(0) has an element to read.
            final TopicModel topicModel = null == topicModels ? null : topicModels.get(0);

            final TopicModel topicModel1;
            // Only a third slice of length one fails this test, which leaves the bottom half
            // empty.
            if (listViews.get(i) != null && listViews.get(i).size() > 1) {
                topicModel1 = listViews.get(i).get(1);
            } else {
                topicModel1 = null;
            }

            // Null-guarded like every read of the top topic, so a null entry still fills the half,
            // with a "#null" title.
            GlideImageLoader.INSTANCE.loadImage(rootView.getContext(), null == topicModel ? null : topicModel.getTopicImages(), ivImage1, false);
            if (null != tvTopic1) tvTopic1.setText("#" + (null == topicModel ? null : topicModel.getTopicName()));
            if (null != browse1)
                browse1.setText(AdapterPositionHelper.INSTANCE.formatCount(AdapterPositionHelper.INSTANCE.toInt(null == topicModel ? null : topicModel.getViewNum())) + "浏览");
            int discussNum = AdapterPositionHelper.INSTANCE.toInt(null == topicModel ? null : topicModel.getDiscussNum());
            // A discussion count of zero or less shows the fixed "hot discussion" label in place
            // of a number.
            if (discussNum <= 0) {
                if (null != discuss1)
                    discuss1.setText("热议中");
            } else {
                if (null != discuss1)
                    discuss1.setText(AdapterPositionHelper.INSTANCE.formatCount(discussNum) + "讨论");
            }
            // 上方话题点击
            if (null != topView) {
                // The handler captures this row's top topic, so each row reports its own topic id
                // and name.
                ViewExtsKt.onClick(topView, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        IRecommendListener listener = getItemListener();
                        if (null == listener)
                            return Unit.INSTANCE;
                        listener.onTopicClick(null == topicModel ? null : topicModel.getTopicId(), null == topicModel ? null : topicModel.getTopicName());
                        return Unit.INSTANCE;
                    }
                });
            }
            if (null != topicModel1) {
                // The bottom half is set visible and then filled; the else branch hides it, so a
                // one-topic row shows no empty half.
                ViewExtsKt.visible(bottomView);
                GlideImageLoader.INSTANCE.loadImage(rootView.getContext(), topicModel1.getTopicImages(), ivImage2, false);
                if (null != tvTopic2) tvTopic2.setText("#" + topicModel1.getTopicName());
                if (null != browse2)
                    browse2.setText(AdapterPositionHelper.INSTANCE.formatCount(AdapterPositionHelper.INSTANCE.toInt(topicModel1.getViewNum())) + "浏览");
                int discussNum2 = AdapterPositionHelper.INSTANCE.toInt(topicModel1.getDiscussNum());
                if (discussNum2 <= 0) {
                    if (null != discuss2)
                        discuss2.setText("热议中");
                } else {
                    if (null != discuss2)
                        discuss2.setText(AdapterPositionHelper.INSTANCE.formatCount(discussNum2) + "讨论");
                }
                // 下方话题点击
                ViewExtsKt.onClick(bottomView, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        IRecommendListener listener = getItemListener();
                        if (null == listener)
                            return Unit.INSTANCE;
                        // topicModel1 was checked for null before this handler was attached, so it
                        // is read here without a guard.
                        listener.onTopicClick(topicModel1.getTopicId(), topicModel1.getTopicName());
                        return Unit.INSTANCE;
                    }
                });
            } else {
                // A hidden bottom half gets no click handler, so only the top half of a one-topic
                // row reacts to taps.
                ViewExtsKt.gone(bottomView);
            }
            // 添加到主布局
            if (null != mainLinear) mainLinear.addView(itemView);
        }
    }
}

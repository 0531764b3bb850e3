/*
 * Binds the activity-pool card of a StaggerActivity4WrapModel by passing its text, picture url and
 * redirect url to bindCard, with null as the third argument.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.StaggerActivity4WrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's ActivityFour card (layout_item_recommend_activity_four): title, picture; a tap opens it. */
public final class ActivityFourViewHolder extends RecommendBaseViewHolder {
    public ActivityFourViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // Another item type, a null model or a null pool leaves a, so bindCard is skipped and the
        // holder keeps its earlier content.
        KStaggerActivity5 a = item instanceof StaggerActivity4WrapModel && (((StaggerActivity4WrapModel) item).getModel() != null) ? ((StaggerActivity4WrapModel) item).getModel().getActivitypool5() : null;
        if (a != null) {
            bindCard(a.getText(), a.getPicUrl(), null, a.getRedirecturl());
        }
    }
}

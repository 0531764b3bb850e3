/*
 * Fills an activity card from the wrapper that parseItem builds for module "90005": bindView
 * reaches the model's activitypool5 entry and hands its text, picture and redirect link to
 * bindCard.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.StaggerActivity6WrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendActivitySix card (layout_item_recommend_activity_six): title, picture; a tap opens it. */
public final class RecommendActivitySixViewHolder extends RecommendBaseViewHolder {
    public RecommendActivitySixViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // A wrong item type, a missing model or a missing pool entry gives null, and then no view
        // changes.
        KStaggerActivity5 a = item instanceof StaggerActivity6WrapModel && (((StaggerActivity6WrapModel) item).getModel() != null) ? ((StaggerActivity6WrapModel) item).getModel().getActivitypool5() : null;
        if (a != null) {
            bindCard(a.getText(), a.getPicUrl(), null, a.getRedirecturl());
        }
    }
}

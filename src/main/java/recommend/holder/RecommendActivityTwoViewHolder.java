/*
 * Fills an activity card from the wrapper that parseItem builds for module "90001": the
 * activitypool5 entry's text, picture and redirect link go to bindCard, and a tap opens the link.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.StaggerActivity2WrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendActivityTwo card (layout_item_recommend_activity_two): title, picture; a tap opens it. */
public final class RecommendActivityTwoViewHolder extends RecommendBaseViewHolder {
    public RecommendActivityTwoViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // A wrong item type, a null model or a null pool entry all end at null, and the card's
        // views are not touched.
        KStaggerActivity5 a = item instanceof StaggerActivity2WrapModel && (((StaggerActivity2WrapModel) item).getModel() != null) ? ((StaggerActivity2WrapModel) item).getModel().getActivitypool5() : null;
        if (a != null) {
            bindCard(a.getText(), a.getPicUrl(), null, a.getRedirecturl());
        }
    }
}

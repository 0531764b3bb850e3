/*
 * Binds the activity-pool card of a StaggerActivity1WrapModel by passing its text, picture url and
 * redirect url to bindCard, with null as the third argument.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.StaggerActivity1WrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's ActivityOne card (layout_item_recommend_activity_one): title, picture; a tap opens it. */
public final class ActivityOneViewHolder extends RecommendBaseViewHolder {
    public ActivityOneViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // Another item type, a null model or a null pool gives null, so nothing is bound and the
        // holder keeps its earlier content.
        KStaggerActivity5 a = item instanceof StaggerActivity1WrapModel && (((StaggerActivity1WrapModel) item).getModel() != null) ? ((StaggerActivity1WrapModel) item).getModel().getActivitypool5() : null;
        if (a != null) {
            bindCard(a.getText(), a.getPicUrl(), null, a.getRedirecturl());
        }
    }
}

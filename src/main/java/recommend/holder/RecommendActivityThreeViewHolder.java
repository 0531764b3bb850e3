/*
 * Fills an activity card from the wrapper that parseItem builds for module "90002", passing the
 * activitypool5 entry's text, picture and redirect link to bindCard so a tap opens that link.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.KStaggerActivity5;
import com.quarinex.component.recommend.model.StaggerActivity3WrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendActivityThree card (layout_item_recommend_activity_three): title, picture; a tap opens it. */
public final class RecommendActivityThreeViewHolder extends RecommendBaseViewHolder {
    public RecommendActivityThreeViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // The model is null-checked before getActivitypool5 is called on it. Any other item, or a
        // missing model or entry, binds nothing.
        KStaggerActivity5 a = item instanceof StaggerActivity3WrapModel && (((StaggerActivity3WrapModel) item).getModel() != null) ? ((StaggerActivity3WrapModel) item).getModel().getActivitypool5() : null;
        if (a != null) {
            bindCard(a.getText(), a.getPicUrl(), null, a.getRedirecturl());
        }
    }
}

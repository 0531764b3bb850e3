/*
 * Fills a card from the wrapper that parseItem builds for module "20024": bindView passes the
 * item's title, its pic1 picture and its link to bindCard, so a tap opens that link.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.PolymerizationItem;
import com.quarinex.component.recommend.model.StaggerCommonConfigWrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendCommonConfig card (layout_item_recommend_product_common): title, picture; a tap opens it. */
public final class RecommendCommonConfigViewHolder extends RecommendBaseViewHolder {
    public RecommendCommonConfigViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // Any other item, or a wrapper with no model, binds nothing.
        PolymerizationItem m = item instanceof StaggerCommonConfigWrapModel ? ((StaggerCommonConfigWrapModel) item).getModel() : null;
        if (m != null) {
            bindCard(m.getTitle(), m.getPic1(), null, m.getLink());
        }
    }
}

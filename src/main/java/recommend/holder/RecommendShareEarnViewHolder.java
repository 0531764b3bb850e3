/*
 * Fills a card from the wrapper that parseItem builds for module "20023", passing the item's
 * title, pic1 and link to bindCard. A tap opens the link.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.PolymerizationItem;
import com.quarinex.component.recommend.model.StaggerShareEarnWrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendShareEarn card (layout_item_recommend_share_earn): title, picture; a tap opens it. */
public final class RecommendShareEarnViewHolder extends RecommendBaseViewHolder {
    public RecommendShareEarnViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        // A wrong item type or a wrapper with no model binds nothing.
        PolymerizationItem m = item instanceof StaggerShareEarnWrapModel ? ((StaggerShareEarnWrapModel) item).getModel() : null;
        if (m != null) {
            bindCard(m.getTitle(), m.getPic1(), null, m.getLink());
        }
    }
}

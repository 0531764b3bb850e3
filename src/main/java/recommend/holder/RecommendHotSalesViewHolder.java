/*
 * Fills a hot-sales card from the model that parseItem builds for module "20000": its title and
 * link go to bindCard with the picture of its first SKU, and a tap opens the link.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.RecommendInnerHotSalesModel;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import java.util.List;

/** The feed's RecommendHotSales card (layout_item_recommend_hot_sales): title, picture; a tap opens it. */
public final class RecommendHotSalesViewHolder extends RecommendBaseViewHolder {
    public RecommendHotSalesViewHolder(View view, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendInnerHotSalesModel) {
            RecommendInnerHotSalesModel m = (RecommendInnerHotSalesModel) item;
            List<RecommendModel> skus = m.getSkuList();
            // With two SKUs only index 0's picurl is shown. A null or empty list passes a null
            // picture.
            bindCard(m.getTitle(), skus == null || skus.isEmpty() ? null : skus.get(0).getPicurl(), null, m.getLink());
        }
    }
}

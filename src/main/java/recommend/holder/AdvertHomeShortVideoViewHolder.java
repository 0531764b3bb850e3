/*
 * Shows a product advert card: bindView unwraps the model that parseAdvert wraps for product
 * adverts, fills title, picture and price through bindCard, then hands the tap to the listener.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.KInnerAdvert;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.util.StringUtil;

/** The feed's AdvertHomeShortVideo card (layout_item_recommend_advert_home_product): title, picture, price; a tap opens it. */
public final class AdvertHomeShortVideoViewHolder extends RecommendBaseViewHolder {
    private final IRecommendListener listener;

    public AdvertHomeShortVideoViewHolder(View view, boolean is4G, IRecommendListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bindView(Object item) {
        // Any other item, or a wrapper with no advert or no product, changes no view.
        KInnerAdvert ad = item instanceof InnerAdvertProductWrapModel ? ((InnerAdvertProductWrapModel) item).getModel() : null;
        if (ad != null && ad.getGoodInfo() != null) {
            RecommendModel m = ad.getGoodInfo();
            bindCard(m.getSkuname(), m.getPicurl(), StringUtil.formatCents(m.getResultPrice()), null);
            // Must come after bindCard, because it replaces the open-link tap that bindCard set.
            // The position is read at tap time, and with no listener a tap does nothing.
            itemView.setOnClickListener(v -> { if (listener != null) listener.onItemClick(m, getAdapterPosition()); });
        }
    }
}

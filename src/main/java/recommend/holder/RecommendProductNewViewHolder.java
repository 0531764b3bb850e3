/*
 * Shows a product card: bindView hands name, picture and formatted price to bindCard, then
 * replaces the tap so it reports the product and its position to the listener.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.util.StringUtil;

/** The feed's RecommendProductNew card (layout_item_recommend_product): title, picture, price; a tap opens it. */
public final class RecommendProductNewViewHolder extends RecommendBaseViewHolder {
    private final IRecommendListener listener;

    public RecommendProductNewViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendModel) {
            RecommendModel m = (RecommendModel) item;
            // The null link never opens, because the next line replaces bindCard's tap handler.
            bindCard(m.getSkuname(), m.getPicurl(), StringUtil.formatCents(m.getResultPrice()), null);
            // The lambda keeps this bind's model. getAdapterPosition is read when tapped, and with
            // no listener the tap is ignored.
            itemView.setOnClickListener(v -> { if (listener != null) listener.onItemClick(m, getAdapterPosition()); });
        }
    }
}

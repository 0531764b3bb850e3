/*
 * Binds two kinds of item to one card. A product gets name, picture and price and reports taps to
 * the listener. A post gets title, first picture and hrefUrl and opens that link on tap.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.recommend.model.RecommendCreatePostPictureModel;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.util.StringUtil;
import java.util.List;

/** The feed's RecommendViewGoods card (layout_item_view_goods_item_view): title, picture, price; a tap opens it. */
public final class RecommendViewGoodsViewHolder extends RecommendBaseViewHolder {
    private final IRecommendListener listener;

    public RecommendViewGoodsViewHolder(View view, boolean is4G, IRecommendListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendModel) {
            RecommendModel m = (RecommendModel) item;
            bindCard(m.getSkuname(), m.getPicurl(), StringUtil.formatCents(m.getResultPrice()), null);
            // Set after bindCard so it replaces the open-link tap. The position is read when
            // tapped, and with no listener there is no action.
            itemView.setOnClickListener(v -> { if (listener != null) listener.onItemClick(m, getAdapterPosition()); });
        } else if (item instanceof RecommendCreatePostModel) {
            RecommendCreatePostModel m = (RecommendCreatePostModel) item;
            List<RecommendCreatePostPictureModel> pics = m.getPicList();
            // This bindCard call also replaces any product tap left from an earlier bind, and its
            // null price blanks tv_price.
            bindCard(m.getTitle(), pics == null || pics.isEmpty() ? null : pics.get(0).getPicUrl(), null, m.getHrefUrl());
        }
    }
}

/*
 * Fills an article card: bindView sends the article's title, picture and link to bindCard, whose
 * tap handler opens that link. Any other item type leaves the views as they were.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.BaikeCmsData;
import com.quarinex.component.recommend.model.RecommendArticleModel;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's RecommendViewArticle card (layout_item_view_ll_article): title, picture; a tap opens it. */
public final class RecommendViewArticleViewHolder extends RecommendBaseViewHolder {
    public RecommendViewArticleViewHolder(View view, IRecommendListener listener, BaikeCmsData baikeCmsData) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendArticleModel) {
            RecommendArticleModel m = (RecommendArticleModel) item;
            bindCard(m.getTitle(), m.getPicUrl(), null, m.getLink());
        }
    }
}

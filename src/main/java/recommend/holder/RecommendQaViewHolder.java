/*
 * Fills a question card from a post model (module "50011" in parseItem): bindView passes the
 * post's title, first picture and hrefUrl to bindCard, so a tap opens hrefUrl.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.recommend.model.RecommendCreatePostPictureModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import java.util.List;

/** The feed's RecommendQa card (layout_item_view_ll_qa): title, picture; a tap opens it. */
public final class RecommendQaViewHolder extends RecommendBaseViewHolder {
    public RecommendQaViewHolder(View view, boolean is4G, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendCreatePostModel) {
            RecommendCreatePostModel m = (RecommendCreatePostModel) item;
            List<RecommendCreatePostPictureModel> pics = m.getPicList();
            // Only the first of the post's pictures is shown. A null or empty picture list passes
            // a null picture.
            bindCard(m.getTitle(), pics == null || pics.isEmpty() ? null : pics.get(0).getPicUrl(), null, m.getHrefUrl());
        }
    }
}

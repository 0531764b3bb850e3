package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.view.RecommendNormalProductVideoView;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.recommend.model.RecommendCreatePostPictureModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import java.util.List;

/** The feed's RecommendImgTxt card (layout_item_view_ll_imgtxt): title, picture; a tap opens it. */
public final class RecommendImgTxtViewHolder extends RecommendBaseViewHolder {
    public RecommendImgTxtViewHolder(View view, boolean is4G, IRecommendListener listener) {
        super(view);
    }

    /** The card shows the post's first picture and holds no player for the feed's shared video. */
    public RecommendNormalProductVideoView getPlayRmdVideoView() {
        return null;
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof RecommendCreatePostModel) {
            RecommendCreatePostModel m = (RecommendCreatePostModel) item;
            List<RecommendCreatePostPictureModel> pics = m.getPicList();
            bindCard(m.getTitle(), pics == null || pics.isEmpty() ? null : pics.get(0).getPicUrl(), null, m.getHrefUrl());
        }
    }
}

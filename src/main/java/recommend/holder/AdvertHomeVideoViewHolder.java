/*
 * Shows an activity video advert as a picture card: bindView takes the wrapper that parseAdvert
 * builds for adType "3" and passes only the activity's main picture and redirect link to bindCard.
 */
package recommend.holder;

import android.view.View;
import com.quarinex.component.recommend.model.InnerAdvertActivityVideoWrapModel;
import com.quarinex.component.recommend.model.KInnerAdvert;
import com.quarinex.component.recommend.view.IRecommendListener;

/** The feed's AdvertHomeVideo card (layout_item_recommend_advert_home_video): title, picture; a tap opens it. */
public final class AdvertHomeVideoViewHolder extends RecommendBaseViewHolder {
    public AdvertHomeVideoViewHolder(View view, boolean is4G, IRecommendListener listener) {
        super(view);
    }

    @Override
    public void bindView(Object item) {
        KInnerAdvert ad = item instanceof InnerAdvertActivityVideoWrapModel ? ((InnerAdvertActivityVideoWrapModel) item).getModel() : null;
        if (ad != null && ad.getActivityInfo() != null) {
            // A null title and price blank tv_title and tv_price, so a reused card shows no
            // earlier text. A tap opens redirecturl.
            bindCard(null, ad.getActivityInfo().getMainurl(), null, ad.getActivityInfo().getRedirecturl());
        }
    }
}

package recommend.holder;

import android.view.View;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.Flashlist;
import com.quarinex.component.recommend.model.PolymerizationItem;
import com.quarinex.component.recommend.model.Product;
import com.quarinex.component.recommend.model.StaggerSecKillWrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.StaggerMarketSecKillView;
import kotlin.Metadata;

import java.util.List;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0016R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000e\u00a8\u0006\u0015", d2 = {"Lcom/quarinex/component/recommend/holder/RecommendSecKillViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "cacheHashCode", "", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "bindView", "", "item", "", "isFull", "", "component_release"}, xi = 48)
public final class StaggerSecKillViewHolder extends RecommendBaseViewHolder {
    private final IRecommendListener listener;
    private View view;
    private int cacheHashCode;

    @Override
    public boolean isFull() {
        return false;
    }

    public StaggerSecKillViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    @Override // recommend.holder.RecommendBaseViewHolder
    public void bindView(Object item) {
        super.bindView(item);
        Flashlist firstFlash = null;
        StaggerSecKillWrapModel staggerSecKillWrapModel2 = item instanceof StaggerSecKillWrapModel ? (StaggerSecKillWrapModel) item : null;
        if (staggerSecKillWrapModel2 != null) {
            final PolymerizationItem model = staggerSecKillWrapModel2.getModel();
            if (model != null) {
                View holderView = this.itemView;
                List<Flashlist> flashlist = model.getFlashlist();
                if (flashlist == null || flashlist.isEmpty()) {
                    return;
                }
                List<Flashlist> flashlist2 = model.getFlashlist();
                if (flashlist2 != null) {
                    firstFlash = flashlist2.get(0);
                }
                // Skip rebinding when the first flash sale is unchanged
                if (this.cacheHashCode == (firstFlash != null ? firstFlash.hashCode() : 0)) {
                    return;
                }
                this.cacheHashCode = firstFlash != null ? firstFlash.hashCode() : 0;
                StaggerMarketSecKillView staggerMarketSecKillView = (StaggerMarketSecKillView) holderView.findViewById(R.id.market_view);
                if (staggerMarketSecKillView != null) {
                    staggerMarketSecKillView.setData(firstFlash, getAdapterPosition(), new StaggerMarketSecKillView.OnSecKillListener() {
                        @Override // com.quarinex.component.recommend.view.StaggerMarketSecKillView.OnSecKillListener
                        public void onClickSecKill(Product product, int position, int itemPOS) {
                            IRecommendListener listener = StaggerSecKillViewHolder.this.getListener();
                            if (listener != null) {
                                listener.onSecKillProductClick(model.getLink(), product, position, itemPOS);
                            }
                        }

                        @Override // com.quarinex.component.recommend.view.StaggerMarketSecKillView.OnSecKillListener
                        public void replaySecKill() {
                            IRecommendListener listener = StaggerSecKillViewHolder.this.getListener();
                            if (listener != null) {
                                listener.onSecKillReplay(model.getPoolid());
                            }
                        }
                    });
                }
            }
        }
    }
}

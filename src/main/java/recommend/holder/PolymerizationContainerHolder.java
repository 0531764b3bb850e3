/*
 * Hosts one polymerization card in a fixed-size frame. The constructor scales the frame from a
 * 750px design width, and each bind clears the frame and adds a new child view chosen from the
 * first one or two models of a StaggerPolymerizationWrapModel. If the first model is configured as
 * two-slot, a sec-kill, group, promotion-picture or channel view is built, tested in that order.
 * Otherwise a union view is built, but only when the first and second models are both one-slot.
 * The sec-kill view gets callbacks that send invalidation and flash-list requests through the item
 * listener.
 */
package recommend.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.Flashlist;
import com.quarinex.component.recommend.model.PolymerizationItemNew;
import com.quarinex.component.recommend.model.StaggerPolymerizationWrapModel;
import com.quarinex.component.recommend.view.HomePolymerizationTwoBannerView;
import com.quarinex.component.recommend.view.HomePolymerizationTwoChannelView;
import com.quarinex.component.recommend.view.HomePolymerizationTwoGroupChannelView;
import com.quarinex.component.recommend.view.HomePolymerizationTwoSecKillView;
import com.quarinex.component.recommend.view.HomePolymerizationTwoUnionView;
import com.quarinex.component.recommend.view.IRecommendListener;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PolymerizationContainerHolder extends RecommendBaseViewHolder {

    private final IRecommendListener itemListener;

    /**
     * Frame whose children are replaced on every bind. Its size is set once, in the constructor.
     */
    private final FrameLayout rootView;

    private final float scale;
    private final float itemWidth;
    private final float itemHeight;

    public PolymerizationContainerHolder(View itemView, IRecommendListener itemListener) {
        super(itemView);
        this.itemListener = itemListener;
        // Sizes are given for a 750px-wide design and scaled to the screen width
        this.scale = (itemView.getContext().getResources().getDisplayMetrics().widthPixels / 750f);
        // For example, a 1080px-wide screen gives a scale of 1.44. The frame is then 342 * 1.44 =
        // 492.48, truncated to 492px wide, and 233 * 1.44 = 335.52, truncated to 335px tall.
        this.itemWidth = 342 * scale;
        this.itemHeight = 233 * scale;
        this.rootView = itemView.findViewById(R.id.id_polymerization_container);
        // The frame must already have layout params, because they are changed and set back without
        // a null check.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) itemHeight;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindView(Object item) {
        if (item instanceof StaggerPolymerizationWrapModel) {
            // Clearing first stops a recycled holder from stacking a new child on top of the old
            // one. When no branch below matches, the frame stays empty.
            rootView.removeAllViews();
            StaggerPolymerizationWrapModel pollModel = (StaggerPolymerizationWrapModel) item;
            List<PolymerizationItemNew> models = pollModel.getModel();
            // getOrNull keeps a list with zero or one entries from throwing. Any missing model
            // becomes null.
            PolymerizationItemNew firstModel = models == null ? null : CollectionsKt.getOrNull(models, 0);
            List<PolymerizationItemNew> models2 = pollModel.getModel();
            PolymerizationItemNew secondModel = models2 == null ? null : CollectionsKt.getOrNull(models2, 1);
            // The two-slot check comes first. When it holds, the second model is ignored.
            boolean isTwo = firstModel != null && firstModel.isConfigTwoNew();
            if (isTwo) {
                // Checks run in this order, which decides the view when a model matches more than
                // one kind.
                if (firstModel.isSecKillNew()) {
                    Context context = itemView.getContext();
                    HomePolymerizationTwoSecKillView view = new HomePolymerizationTwoSecKillView(context);
                    rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setData(firstModel, pollModel.getPromotionInfo(), true, 0, 0,
                            (Function0<Unit>) () -> {
                                IRecommendListener listener = getItemListener();
                                if (listener != null) {
                                    listener.onItemInvalid(getAdapterPosition());
                                }
                                return Unit.INSTANCE;
                            },
                            (Function2<PolymerizationItemNew, Function1<? super List<Flashlist>, Unit>, Unit>) (itemData, callback) -> {
                                IRecommendListener listener = getItemListener();
                                if (listener != null) {
                                    listener.requestFlashList((PolymerizationItemNew) itemData, (Function1<List<Flashlist>, Unit>) list -> {
                                        boolean isFlashEnable = false;
                                        if (list != null && !((Collection) list).isEmpty()) {
                                            isFlashEnable = true;
                                        }
                                        if (isFlashEnable) {
                                            callback.invoke(list);
                                        } else {
                                            // itemListener is final, so the listener found
                                            // non-null above is still non-null when this callback
                                            // runs.
                                            getItemListener().onItemInvalid(getAdapterPosition());
                                        }
                                        return Unit.INSTANCE;
                                    });
                                }
                                return Unit.INSTANCE;
                            }
                    );
                } else if (firstModel.isGroupNew()) {
                    Context context = itemView.getContext();
                    HomePolymerizationTwoGroupChannelView view = new HomePolymerizationTwoGroupChannelView(context);
                    rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setData(firstModel, pollModel.getPromotionInfo(), true, 0, 0);
                } else if (firstModel.isChannelPromotionPic()) {
                    Context context = itemView.getContext();
                    HomePolymerizationTwoBannerView view = new HomePolymerizationTwoBannerView(context);
                    rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setData(firstModel, pollModel.getPicList(), true, 0, 0);
                } else {
                    Context context = itemView.getContext();
                    HomePolymerizationTwoChannelView view = new HomePolymerizationTwoChannelView(context);
                    rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setData(firstModel, pollModel.getPromotionInfo(), true, 0, 0);
                }
            } else {
                // Items that are neither two-slot nor a pair of one-slot models get no child view.
                boolean isOne = firstModel != null && firstModel.isConfigOneNew();
                if (isOne && secondModel != null && secondModel.isConfigOneNew()) {
                    Context context = itemView.getContext();
                    HomePolymerizationTwoUnionView view = new HomePolymerizationTwoUnionView(context);
                    rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The union view takes the promotion info first, followed by both models.
                    view.setData(pollModel.getPromotionInfo(), firstModel, true, 0, 0, secondModel, 2,0);
                }
            }
        }
    }

    public final IRecommendListener getItemListener() {
        return this.itemListener;
    }

    @Override
    public boolean isFull() {
        return false;
    }
}

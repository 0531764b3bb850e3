package recommend.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.R;
import com.quarinex.component.recommend.model.PolymerizationItem;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.StaggerCommonConfigWrapModel;
import com.quarinex.component.recommend.view.IRecommendListener;
import com.quarinex.component.recommend.view.StaggerHighGroupView;
import com.quarinex.component.router.RouterLauncher;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import recommend.util.RecommendTracker;

@kotlin.Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J&\u0010\u001a\u001a\u00020\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u001b2\u0006\u0010\u001c\u001a\u00020\u001d2\n\b\u0002\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0002J0\u0010 \u001a\u00020\u00172\b\u0010\u0002\u001a\u0004\u0018\u00010\u00032\b\u0010\u0018\u001a\u0004\u0018\u00010\u001b2\u0006\u0010\u001c\u001a\u00020\u001d2\n\b\u0002\u0010\u001e\u001a\u0004\u0018\u00010\u001fH\u0002J\b\u0010!\u001a\u00020\"H\u0016R\u0016\u0010\u0007\u001a\n \t*\u0004\u0018\u00010\b0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\n\u001a\n \t*\u0004\u0018\u00010\u000b0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0016\u0010\u000e\u001a\n \t*\u0004\u0018\u00010\u00030\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u000f\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0011\u001a\n \t*\u0004\u0018\u00010\u00100\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006#", d2 = {"Lcom/quarinex/component/recommend/holder/RecommendHighGroupViewHolder;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "view", "Landroid/view/View;", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "(Landroid/view/View;Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "arrowImage", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType", "highGroupView", "Lcom/quarinex/component/recommend/view/StaggerHighGroupView;", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "rootContainerView", "subTitleText", "Landroid/widget/TextView;", "titleText", "getView", "()Landroid/view/View;", "setView", "(Landroid/view/View;)V", "bindView", "", "item", "", "clickItem", "Lcom/quarinex/component/recommend/model/PolymerizationItem;", "index", "", "skuId", "", "exposureItem", "isFull", "", "component_release"}, xi = 48)
public final class RecommendStaggerGroupViewHolder extends RecommendBaseViewHolder {
    private final IRecommendListener listener;
    private final View rootContainer;
    private final ImageView arrowImage;
    private final TextView titleText;
    private final TextView subTitleText;
    private final StaggerHighGroupView highGroupView;

    public RecommendStaggerGroupViewHolder(View view, IRecommendListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.rootContainer = this.view.findViewById(R.id.root_view);
        this.arrowImage = (ImageView) this.view.findViewById(R.id.iv_arrow);
        this.titleText = (TextView) this.view.findViewById(R.id.tv_title);
        this.subTitleText = (TextView) this.view.findViewById(R.id.tv_subtitle);
        this.highGroupView = (StaggerHighGroupView) this.view.findViewById(R.id.high_group_view);
    }


    private View view;

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    @Override
    public void bindView(Object item) {
        super.bindView(item);
        StaggerCommonConfigWrapModel model = (item instanceof StaggerCommonConfigWrapModel) ? (StaggerCommonConfigWrapModel) item : null;
        if (model != null) {
            PolymerizationItem polymerization = model.getModel();
            if (polymerization != null) {
                View itemView = this.itemView;
                View rootContainer = this.rootContainer;
                if (rootContainer != null) {
                    rootContainer.setOnClickListener((it) -> {onRootClick(polymerization);
                });
                }

                ImageView arrowImage = this.arrowImage;
                if (arrowImage != null) {
                    arrowImage.setImageResource(R.drawable.icon_item_recommend_common_config_arrow_two);
                }

                TextView subTitleText = this.subTitleText;
                if (subTitleText != null) {
                    subTitleText.setBackground(itemView.getContext().getDrawable(R.drawable.solid_item_recommend_common_config_two));
                }

                TextView titleText = this.titleText;
                if (titleText != null) {
                    titleText.setText(polymerization.getTitle());
                }

                subTitleText = this.subTitleText;
                if (subTitleText != null) {
                    String subTitle = polymerization.getSubTitle();
                    subTitleText.setText(subTitle != null && subTitle.length() > 7 ? subTitle.substring(0, 7) + "…" : subTitle);
                }

                List rmdList;
                if (polymerization.getRmdList().size() > 1) {
                    rmdList = polymerization.getRmdList();
                } else {
                    // fewer than two products: show the two configured pictures instead
                    RecommendModel[] models = new RecommendModel[2];
                    RecommendModel firstModel = new RecommendModel();
                    firstModel.setPicurl(polymerization.getPic1());
                    models[0] = firstModel;
                    RecommendModel secondModel = new RecommendModel();
                    secondModel.setPicurl(polymerization.getPic2());
                    models[1] = secondModel;
                    rmdList = java.util.Arrays.asList(models);
                }

                StaggerHighGroupView highGroupView = this.highGroupView;
                if (highGroupView != null) {
                    highGroupView.setData(rmdList, this.getAdapterPosition(), (StaggerHighGroupView.Listener)(new StaggerHighGroupView.Listener() {
                        @Override
                        public void onClickProduct(RecommendModel model, int position, int offsetY) {
                            jumpToLink(polymerization, position, model.getSkuId());
                        }

                        @Override
                        public void onExposureProduct(RecommendModel model, int position, View view) {
                            trackExposure(view, polymerization, position, model.getSkuId());
                        }
                    }));
                }
            }
        }
    }

    private final void onRootClick(PolymerizationItem it) {
        if (it.getRmdList().size() >= 2) {
            jumpToLink(it, 0, ((RecommendModel) it.getRmdList().get(0)).getSkuid() + "," + ((RecommendModel) it.getRmdList().get(1)).getSkuid());
        } else {
            jumpToLink(it, 0, "");
        }

    }

    private final void trackExposure(View view, PolymerizationItem item, int index, String skuId) {
        RecommendTracker.INSTANCE.trackExposure(view, item != null ? item.getTitle() : null, skuId, this.getAdapterPosition(), index);
    }

    private final void jumpToLink(PolymerizationItem item, int index, String skuId) {
        try {
            CharSequence link = item != null ? item.getLink() : null;
            if (link == null || link.length() == 0) {
                return;
            }
            CharSequence query = (CharSequence)(Uri.parse(item != null ? item.getLink() : null)).getQuery();

            String url;
            String itemLink;
            if (query == null || query.length() == 0) {
                Context context = this.itemView.getContext();
                if (item != null && (itemLink = item.getLink()) != null) {
                    url = itemLink + (skuId != null && !skuId.isEmpty() ? "?type=recommend&skuid=" + skuId : "");
                } else {
                    url = null;
                }

                // mask 4: the third argument takes its default value
                RouterLauncher.openUrl(context, url);
            } else {
                Context context = this.itemView.getContext();
                if (item != null && (itemLink = item.getLink()) != null) {
                    url = itemLink + (skuId != null && !skuId.isEmpty() ? "&type=recommend&skuid=" + skuId : "");
                } else {
                    url = null;
                }

                // mask 4: the third argument takes its default value
                RouterLauncher.openUrl(context, url);
            }

            RecommendTracker.INSTANCE.trackClick(item != null ? item.getTitle() : null, skuId, this.getAdapterPosition(), index);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    // rethrows checked exceptions such as URISyntaxException without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

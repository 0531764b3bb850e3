package app.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.AwardTopicModel;
import com.quarinex.component.recommend.model.BaikeCmsData;
import com.quarinex.component.recommend.model.ExpertVideoModel;
import com.quarinex.component.recommend.model.InnerAdvertActivityVideoWrapModel;
import com.quarinex.component.recommend.model.InnerAdvertActivityWrapModel;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.InnerSimilarWrapModel;
import com.quarinex.component.recommend.model.KInnerAdvert;
import com.quarinex.component.recommend.model.KwRecommendBannerInfo;
import com.quarinex.component.recommend.model.PolymerizationItem;
import com.quarinex.component.recommend.model.RecommendArticleModel;
import com.quarinex.component.recommend.model.RecommendBottom;
import com.quarinex.component.recommend.model.RecommendCommentModel;
import com.quarinex.component.recommend.model.RecommendContentType;
import com.quarinex.component.recommend.model.RecommendCreatePostModel;
import com.quarinex.component.recommend.model.RecommendCzjProduct;
import com.quarinex.component.recommend.model.RecommendDanmakuModel;
import com.quarinex.component.recommend.model.RecommendHead;
import com.quarinex.component.recommend.model.RecommendInnerComment;
import com.quarinex.component.recommend.model.RecommendInnerHotSalesModel;
import com.quarinex.component.recommend.model.RecommendInnerPageChannel;
import com.quarinex.component.recommend.model.RecommendInnerServiceHelpActivity;
import com.quarinex.component.recommend.model.RecommendInnerServiceProduct;
import com.quarinex.component.recommend.model.RecommendInnerStoreModel;
import com.quarinex.component.recommend.model.RecommendLoad;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendServiceImageModel;
import com.quarinex.component.recommend.model.RecommendServiceProduct;
import com.quarinex.component.recommend.model.RecommendStaggerViewGoodModel;
import com.quarinex.component.recommend.model.RecommendStoreBanner;
import com.quarinex.component.recommend.model.RecommendTopicModel;
import com.quarinex.component.recommend.model.RecommendTrialReportModel;
import com.quarinex.component.recommend.model.RecommendType;
import com.quarinex.component.recommend.model.RecommendUpdatePostModel;
import com.quarinex.component.recommend.model.RecommendViewGoodsBannerWrapModel;
import com.quarinex.component.recommend.model.RecommendViewGoodsTopicWrapModel;
import com.quarinex.component.recommend.model.StaggerActivity1WrapModel;
import com.quarinex.component.recommend.model.StaggerActivity2WrapModel;
import com.quarinex.component.recommend.model.StaggerActivity3WrapModel;
import com.quarinex.component.recommend.model.StaggerActivity4WrapModel;
import com.quarinex.component.recommend.model.StaggerActivity5WrapModel;
import com.quarinex.component.recommend.model.StaggerActivity6WrapModel;
import com.quarinex.component.recommend.model.StaggerBarrageWrapModel;
import com.quarinex.component.recommend.model.StaggerChannelInfoWrapModel;
import com.quarinex.component.recommend.model.StaggerChannelPromotionWrapModel;
import com.quarinex.component.recommend.model.StaggerCommonConfigWrapModel;
import com.quarinex.component.recommend.model.StaggerPolymerizationWrapModel;
import com.quarinex.component.recommend.model.StaggerSecKillWrapModel;
import com.quarinex.component.recommend.model.StaggerShareEarnWrapModel;
import com.quarinex.component.recommend.model.TopicModel;
import com.quarinex.component.recommend.view.IRecommendListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import recommend.holder.ActivityFourViewHolder;
import recommend.holder.ActivityOneViewHolder;
import recommend.holder.AdvertHomeProductViewHolder;
import recommend.holder.AdvertHomeShortVideoViewHolder;
import recommend.holder.AdvertHomeVideoViewHolder;
import recommend.holder.AdvertProductViewHolder;
import recommend.holder.AdvertViewHolder;
import com.quarinex.component.recommend.holder.RecommendBigServiceProductViewHolder;
import recommend.holder.CzjProductViewHolder;
import recommend.holder.LoadViewHolder;
import recommend.holder.PageChannelViewHolder;
import recommend.holder.PolymerizationContainerHolder;
import recommend.holder.ProductCommentViewHolder;
import recommend.holder.RecommendActivityFiveViewHolder;
import recommend.holder.RecommendActivitySixViewHolder;
import recommend.holder.RecommendActivityThreeViewHolder;
import recommend.holder.RecommendActivityTwoViewHolder;
import recommend.holder.RecommendAwardViewHolder;
import recommend.holder.RecommendBannerViewHolder;
import recommend.holder.RecommendBarrageViewHolder;
import recommend.holder.RecommendBaseViewHolder;
import recommend.holder.RecommendBottomViewHolder;
import recommend.holder.RecommendChannelInfoViewHolder;
import recommend.holder.RecommendChannelPromotionViewHolder;
import recommend.holder.RecommendCommonConfigViewHolder;
import recommend.holder.DanmakuViewHolder;
import recommend.holder.RecommendExpertVideoViewHolder;
import recommend.holder.RecommendHotSalesViewHolder;
import recommend.holder.RecommendImgTxtViewHolder;
import recommend.holder.RecommendPersonalCenterUpdateViewHolder;
import recommend.holder.RecommendProductNewViewHolder;
import recommend.holder.RecommendProductViewHolder;
import recommend.holder.RecommendQaViewHolder;
import recommend.holder.RecommendServiceHelpActivityViewHolder;
import recommend.holder.RecommendServiceProductViewHolder;
import recommend.holder.RecommendShareEarnViewHolder;
import recommend.holder.RecommendSimilarViewHolder;
import recommend.holder.RecommendStaggerGroupViewHolder;
import recommend.holder.RecommendStaggerViewGoodsViewHolder;
import recommend.holder.RecommendStoreBannerViewHolder;
import recommend.holder.RecommendStoreViewHolder;
import recommend.holder.RecommendTitleViewHolder;
import recommend.holder.RecommendViewArticleViewHolder;
import recommend.holder.GoodsBannerViewHolder;
import recommend.holder.RecommendViewGoodsLLTopicViewHolder;
import recommend.holder.RecommendViewGoodsTopicsViewHolder;
import recommend.holder.RecommendViewGoodsViewHolder;
import recommend.holder.RecommendViewTopicViewHolder;
import recommend.holder.StaggerSecKillViewHolder;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0d\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010!\n\u0002\u0010\0\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010;\u001a\u00020\u000bH\u0016J\u0010\u0010<\u001a\u00020\u000b2\u0006\u0010=\u001a\u00020\u000bH\u0016J\u0018\u0010>\u001a\u00020?2\u0006\u0010@\u001a\u00020\u00022\u0006\u0010=\u001a\u00020\u000bH\u0016J\u0018\u0010A\u001a\u00020\u00022\u0006\u0010B\u001a\u00020C2\u0006\u0010D\u001a\u00020\u000bH\u0016J\u0010\u0010E\u001a\u00020?2\u0006\u0010@\u001a\u00020\u0002H\u0016R\u001c\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\u00020\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001a\u0010\u0010\u001a\u00020\u0011X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0012\"\u0004\b\u0013\u0010\u0014R!\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00170\u00168FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001a\u0010\u001b\u001a\u0004\b\u0018\u0010\u0019R\"\u0010\u001c\u001a\n\u0012\u0004\u0012\u00020\u0017\u0018\u00010\u0016X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\u0019\"\u0004\b\u001e\u0010\u001fR\u001c\u0010 \u001a\u0004\u0018\u00010!X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010#\"\u0004\b$\u0010%R\u001c\u0010&\u001a\u0004\u0018\u00010'X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R\u001c\u0010,\u001a\u0004\u0018\u00010-X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010/\"\u0004\b0\u00101R\u001c\u00102\u001a\u0004\u0018\u00010-X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b3\u0010/\"\u0004\b4\u00101R\u001c\u00105\u001a\u0004\u0018\u000106X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u00108\"\u0004\b9\u0010:\u00a8\u0006F", d2 = {"Lcom/quarinex/component/recommend/adapter/RecommendBaseAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/quarinex/component/recommend/holder/RecommendBaseViewHolder;", "()V", "baikeCmsData", "Lcom/quarinex/component/recommend/model/BaikeCmsData;", "getBaikeCmsData", "()Lcom/quarinex/component/recommend/model/BaikeCmsData;", "setBaikeCmsData", "(Lcom/quarinex/component/recommend/model/BaikeCmsData;)V", "homeTopMargin", "", "getHomeTopMargin", "()I", "setHomeTopMargin", "(I)V", "is4G", "", "()Z", "set4G", "(Z)V", "items", "", "", "getItems", "()Ljava/util/List;", "items$delegate", "Lkotlin/Lazy;", "itemsTemp", "getItemsTemp", "setItemsTemp", "(Ljava/util/List;)V", "lifecycleOwner", "Landroidx/lifecycle/LifecycleOwner;", "getLifecycleOwner", "()Landroidx/lifecycle/LifecycleOwner;", "setLifecycleOwner", "(Landroidx/lifecycle/LifecycleOwner;)V", "listener", "Lcom/quarinex/component/recommend/view/IRecommendListener;", "getListener", "()Lcom/quarinex/component/recommend/view/IRecommendListener;", "setListener", "(Lcom/quarinex/component/recommend/view/IRecommendListener;)V", "tabId", "", "getTabId", "()Ljava/lang/String;", "setTabId", "(Ljava/lang/String;)V", "templePic", "getTemplePic", "setTemplePic", "type", "Lcom/quarinex/component/recommend/model/RecommendType;", "getType", "()Lcom/quarinex/component/recommend/model/RecommendType;", "setType", "(Lcom/quarinex/component/recommend/model/RecommendType;)V", "getItemCount", "getItemViewType", "position", "onBindViewHolder", "", "holder", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "onViewAttachedToWindow", "component_release"}, xi = 48)
public final class RecommendBaseAdapter extends RecyclerView.Adapter<RecommendBaseViewHolder> {
    private IRecommendListener listener;
    private boolean is4G;
    private List<Object> itemsTemp;
    private String tabId;
    private RecommendType type;
    private String templePic;
    private LifecycleOwner lifecycleOwner;
    private BaikeCmsData baikeCmsData;
    private int homeTopMargin;
    private final Lazy items = LazyKt.lazy((Function0) ItemsListFactory.INSTANCE);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecommendBaseViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createHolder(group, viewType);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecommendBaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(RecommendBaseViewHolder holder) {
        adjustWaterfallMargin(holder);
    }

    public final IRecommendListener getListener() {
        return this.listener;
    }

    public final void setListener(IRecommendListener iRecommendListener) {
        this.listener = iRecommendListener;
    }

    public final boolean is4G() {
        return this.is4G;
    }

    public final void set4G(boolean is4G) {
        this.is4G = is4G;
    }

    public final List<Object> getItems() {
        return (List) this.items.getValue();
    }

    public final List<Object> getItemsTemp() {
        return this.itemsTemp;
    }

    public final void setItemsTemp(List<Object> list) {
        this.itemsTemp = list;
    }

    public final String getTabId() {
        return this.tabId;
    }

    public final void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public final RecommendType getType() {
        return this.type;
    }

    public final void setType(RecommendType recommendType) {
        this.type = recommendType;
    }

    public final String getTemplePic() {
        return this.templePic;
    }

    public final void setTemplePic(String templePic) {
        this.templePic = templePic;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public final BaikeCmsData getBaikeCmsData() {
        return this.baikeCmsData;
    }

    public final void setBaikeCmsData(BaikeCmsData baikeCmsData) {
        this.baikeCmsData = baikeCmsData;
    }

    public final int getHomeTopMargin() {
        return this.homeTopMargin;
    }

    public final void setHomeTopMargin(int homeTopMargin) {
        this.homeTopMargin = homeTopMargin;
    }

    public RecommendBaseViewHolder createHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_head, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…mend_head, parent, false)");
                return new RecommendTitleViewHolder(view);
            case 3:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_bottom, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "from(parent.context).inf…nd_bottom, parent, false)");
                return new RecommendBottomViewHolder(view2);
            case 4:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_laoding, parent, false);
                Intrinsics.checkNotNullExpressionValue(view3, "from(parent.context).inf…d_laoding, parent, false)");
                return new LoadViewHolder(view3);
            case 7:
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_store_banner, parent, false);
                Intrinsics.checkNotNullExpressionValue(view4, "from(parent.context).inf…re_banner, parent, false)");
                return new RecommendStoreBannerViewHolder(view4, this.listener);
            case 9:
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_similar_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view5, "from(parent.context).inf…r_product, parent, false)");
                return new RecommendSimilarViewHolder(view5, this.listener);
            case 12:
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_goods_item_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view6, "from(parent.context).inf…item_view, parent, false)");
                return new RecommendViewGoodsViewHolder(view6, this.is4G, this.listener);
            case 13:
                View view7 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_ll_award, parent, false);
                Intrinsics.checkNotNullExpressionValue(view7, "from(parent.context).inf…_ll_award, parent, false)");
                return new RecommendAwardViewHolder(view7, this.listener, this.lifecycleOwner);
            case 14:
                View view8 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_ll_topic, parent, false);
                Intrinsics.checkNotNullExpressionValue(view8, "from(parent.context).inf…_ll_topic, parent, false)");
                return new RecommendViewTopicViewHolder(view8, this.listener);
            case 15:
                View view9 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_ll_qa, parent, false);
                Intrinsics.checkNotNullExpressionValue(view9, "from(parent.context).inf…iew_ll_qa, parent, false)");
                return new RecommendQaViewHolder(view9, this.is4G, this.listener);
            case 16:
                View view10 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_ll_article, parent, false);
                Intrinsics.checkNotNullExpressionValue(view10, "from(parent.context).inf…l_article, parent, false)");
                return new RecommendViewArticleViewHolder(view10, this.listener, this.baikeCmsData);
            case 17:
                View view11 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_ll_imgtxt, parent, false);
                Intrinsics.checkNotNullExpressionValue(view11, "from(parent.context).inf…ll_imgtxt, parent, false)");
                return new RecommendImgTxtViewHolder(view11, this.is4G, this.listener);
            case 18:
                View view12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ll_danmaku_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view12, "from(parent.context).inf…maku_view, parent, false)");
                return new DanmakuViewHolder(view12, this.lifecycleOwner);
            case 19:
                View view13 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_goods_banner_item_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view13, "from(parent.context).inf…item_view, parent, false)");
                return new GoodsBannerViewHolder(view13, this.listener);
            case 20:
                View view14 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_goods_topics_item_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view14, "from(parent.context).inf…item_view, parent, false)");
                return new RecommendViewGoodsTopicsViewHolder(view14, this.listener);
            case 21:
                View view15 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_view_goods_ll_topic_item_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view15, "from(parent.context).inf…item_view, parent, false)");
                return new RecommendViewGoodsLLTopicViewHolder(view15, this.listener);
            case 22:
                View view16 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_personal_center_my_update_recommend_item_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view16, "from(\n                  …item_view, parent, false)");
                return new RecommendPersonalCenterUpdateViewHolder(view16, this.listener);
            case 1001:
                View view17 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_stagger_big_service_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view17, "from(parent.context).inf…e_product, parent, false)");
                return new RecommendBigServiceProductViewHolder(view17, this.is4G, this.listener);
            case 1006:
                View view18 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_service_activity, parent, false);
                Intrinsics.checkNotNullExpressionValue(view18, "from(parent.context).inf…_activity, parent, false)");
                return new RecommendServiceHelpActivityViewHolder(view18, this.listener);
            case 10011:
                View view19 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_czj, parent, false);
                Intrinsics.checkNotNullExpressionValue(view19, "from(parent.context).inf…mmend_czj, parent, false)");
                return new CzjProductViewHolder(view19, this.listener);
            case 10012:
                View view20 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_store, parent, false);
                Intrinsics.checkNotNullExpressionValue(view20, "from(parent.context).inf…end_store, parent, false)");
                return new RecommendStoreViewHolder(view20, this.listener);
            case 10013:
                View view21 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_service_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view21, "from(parent.context).inf…e_product, parent, false)");
                return new RecommendServiceProductViewHolder(view21, this.listener);
            case 10020:
                View view22 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_page_channel, parent, false);
                Intrinsics.checkNotNullExpressionValue(view22, "from(parent.context).inf…e_channel, parent, false)");
                return new PageChannelViewHolder(view22, this.listener);
            case 20000:
                View view23 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_hot_sales, parent, false);
                Intrinsics.checkNotNullExpressionValue(view23, "from(parent.context).inf…hot_sales, parent, false)");
                return new RecommendHotSalesViewHolder(view23, this.listener);
            case 20013:
                View view24 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view24, "from(parent.context).inf…d_product, parent, false)");
                return new RecommendProductViewHolder(view24, this.listener);
            case 20014:
                View view25 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view25, "from(parent.context).inf…d_product, parent, false)");
                return new RecommendProductNewViewHolder(view25, this.listener);
            case 20022:
                View view26 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_seckill, parent, false);
                Intrinsics.checkNotNullExpressionValue(view26, "from(parent.context).inf…d_seckill, parent, false)");
                return new StaggerSecKillViewHolder(view26, this.listener);
            case 20023:
                View view27 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_share_earn, parent, false);
                Intrinsics.checkNotNullExpressionValue(view27, "from(parent.context).inf…hare_earn, parent, false)");
                return new RecommendShareEarnViewHolder(view27, this.listener);
            case 20024:
                View view28 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_product_common, parent, false);
                Intrinsics.checkNotNullExpressionValue(view28, "from(parent.context).inf…ct_common, parent, false)");
                return new RecommendCommonConfigViewHolder(view28, this.listener);
            case 20025:
                View view29 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_stagger_banner, parent, false);
                Intrinsics.checkNotNullExpressionValue(view29, "from(parent.context).inf…er_banner, parent, false)");
                return new RecommendBannerViewHolder(view29, this.listener);
            case 20026:
                View view30 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_product_high_group, parent, false);
                Intrinsics.checkNotNullExpressionValue(view30, "from(parent.context).inf…igh_group, parent, false)");
                return new RecommendStaggerGroupViewHolder(view30, this.listener);
            case 20029:
                View view31 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_polymerization_container_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view31, "from(parent.context).inf…iner_view, parent, false)");
                return new PolymerizationContainerHolder(view31, this.listener);
            case 20030:
                View view32 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recommend_danmu_container_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view32, "from(parent.context).inf…iner_view, parent, false)");
                return new RecommendBarrageViewHolder(view32, this.lifecycleOwner);
            case 20031:
                View view33 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_view_good_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view33, "from(parent.context).inf…good_item, parent, false)");
                return new RecommendStaggerViewGoodsViewHolder(view33, this.is4G, this.listener);
            case 50004:
                View view34 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_product_comment, parent, false);
                Intrinsics.checkNotNullExpressionValue(view34, "from(parent.context).inf…t_comment, parent, false)");
                return new ProductCommentViewHolder(view34, this.listener);
            case 50007:
                View view35 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_expert_video, parent, false);
                Intrinsics.checkNotNullExpressionValue(view35, "from(parent.context).inf…ert_video, parent, false)");
                return new RecommendExpertVideoViewHolder(view35, this.is4G, this.listener);
            case 70002:
                View view36 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_advert_activity, parent, false);
                Intrinsics.checkNotNullExpressionValue(view36, "from(parent.context).inf…_activity, parent, false)");
                return new AdvertViewHolder(view36, this.listener);
            case 71000:
                View view37 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_advert_home_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view37, "from(parent.context).inf…e_product, parent, false)");
                return new AdvertHomeProductViewHolder(view37, this.listener);
            case 71001:
                View view38 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_advert_home_product, parent, false);
                Intrinsics.checkNotNullExpressionValue(view38, "from(parent.context).inf…e_product, parent, false)");
                return new AdvertHomeShortVideoViewHolder(view38, this.is4G, this.listener);
            case 71002:
                View view39 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_advert_home_video, parent, false);
                Intrinsics.checkNotNullExpressionValue(view39, "from(parent.context).inf…ome_video, parent, false)");
                return new AdvertHomeVideoViewHolder(view39, this.is4G, this.listener);
            case 80000:
                View view40 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_channel_info, parent, false);
                Intrinsics.checkNotNullExpressionValue(view40, "from(parent.context).inf…nnel_info, parent, false)");
                return new RecommendChannelInfoViewHolder(view40, this.listener);
            case 80001:
                View view41 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_channel_promotion, parent, false);
                Intrinsics.checkNotNullExpressionValue(view41, "from(parent.context).inf…promotion, parent, false)");
                return new RecommendChannelPromotionViewHolder(view41, this.listener);
            case 90000:
                View view42 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_activity_one, parent, false);
                Intrinsics.checkNotNullExpressionValue(view42, "from(parent.context).inf…ivity_one, parent, false)");
                return new ActivityOneViewHolder(view42, this.listener);
            case 90001:
                View view43 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_activity_two, parent, false);
                Intrinsics.checkNotNullExpressionValue(view43, "from(parent.context).inf…ivity_two, parent, false)");
                return new RecommendActivityTwoViewHolder(view43, this.listener);
            case 90002:
                View view44 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_activity_three, parent, false);
                Intrinsics.checkNotNullExpressionValue(view44, "from(parent.context).inf…ity_three, parent, false)");
                return new RecommendActivityThreeViewHolder(view44, this.listener);
            case 90003:
                View view45 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_activity_four, parent, false);
                Intrinsics.checkNotNullExpressionValue(view45, "from(parent.context).inf…vity_four, parent, false)");
                return new ActivityFourViewHolder(view45, this.listener);
            case 90004:
                View view46 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_activity_five, parent, false);
                Intrinsics.checkNotNullExpressionValue(view46, "from(parent.context).inf…vity_five, parent, false)");
                return new RecommendActivityFiveViewHolder(view46, this.listener);
            case 90005:
                View view47 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_recommend_activity_six, parent, false);
                Intrinsics.checkNotNullExpressionValue(view47, "from(parent.context).inf…ivity_six, parent, false)");
                return new RecommendActivitySixViewHolder(view47, this.listener);
            default:
                View view48 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_bottom, parent, false);
                Intrinsics.checkNotNullExpressionValue(view48, "from(parent.context).inf…nd_bottom, parent, false)");
                return new RecommendBottomViewHolder(view48);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return getItems().size();
    }

    public void bindHolder(RecommendBaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof RecommendProductNewViewHolder) {
            Object item = getItems().get(position);
            String tabId = this.tabId;
            if (tabId == null) {
                tabId = "";
            }
            String templePic = this.templePic;
            holder.bindView(item, tabId, templePic != null ? templePic : "");
        } else if (holder instanceof AdvertHomeShortVideoViewHolder) {
            Object item = getItems().get(position);
            String tabId = this.tabId;
            if (tabId == null) {
                tabId = "";
            }
            String templePic = this.templePic;
            holder.bindView(item, tabId, templePic != null ? templePic : "");
        } else if (holder instanceof AdvertHomeProductViewHolder) {
            Object item = getItems().get(position);
            String tabId = this.tabId;
            if (tabId == null) {
                tabId = "";
            }
            String templePic = this.templePic;
            holder.bindView(item, tabId, templePic != null ? templePic : "");
        } else if (holder instanceof AdvertHomeVideoViewHolder) {
            Object item = getItems().get(position);
            String tabId = this.tabId;
            if (tabId == null) {
                tabId = "";
            }
            String templePic = this.templePic;
            holder.bindView(item, tabId, templePic != null ? templePic : "");
        } else if ((holder instanceof RecommendHotSalesViewHolder) || (holder instanceof RecommendSimilarViewHolder) || (holder instanceof CzjProductViewHolder) || (holder instanceof RecommendStoreViewHolder) || (holder instanceof RecommendServiceProductViewHolder) || (holder instanceof RecommendServiceHelpActivityViewHolder) || (holder instanceof PageChannelViewHolder) || (holder instanceof ProductCommentViewHolder) || (holder instanceof RecommendExpertVideoViewHolder) || (holder instanceof AdvertProductViewHolder) || (holder instanceof AdvertViewHolder)) {
            holder.bindView(getItems().get(position), this.tabId);
        } else {
            holder.bind(getItems().get(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        Object obj = getItems().get(position);
        if ((obj instanceof RecommendHead)) {
            return 2;
        }
        if ((obj instanceof RecommendBottom)) {
            return 3;
        }
        if ((obj instanceof RecommendLoad)) {
            return 4;
        }
        if ((obj instanceof RecommendStoreBanner)) {
            return 7;
        }
        if ((obj instanceof RecommendCzjProduct)) {
            return 10011;
        }
        if ((obj instanceof RecommendInnerStoreModel)) {
            return 10012;
        }
        if ((obj instanceof RecommendInnerHotSalesModel)) {
            return 20000;
        }
        if ((obj instanceof RecommendInnerServiceProduct)) {
            return 10013;
        }
        if ((obj instanceof RecommendInnerServiceHelpActivity)) {
            return 1006;
        }
        if ((obj instanceof RecommendInnerPageChannel)) {
            return 10020;
        }
        if ((obj instanceof RecommendInnerComment)) {
            return 50004;
        }
        if ((obj instanceof InnerAdvertActivityWrapModel)) {
            return 70002;
        }
        if ((obj instanceof InnerAdvertActivityVideoWrapModel)) {
            return 71002;
        }
        if ((obj instanceof InnerSimilarWrapModel)) {
            return 9;
        }
        if ((obj instanceof StaggerChannelInfoWrapModel)) {
            return 80000;
        }
        if ((obj instanceof StaggerChannelPromotionWrapModel)) {
            return 80001;
        }
        if ((obj instanceof StaggerActivity1WrapModel)) {
            return 90000;
        }
        if ((obj instanceof StaggerActivity2WrapModel)) {
            return 90001;
        }
        if ((obj instanceof StaggerActivity3WrapModel)) {
            return 90002;
        }
        if ((obj instanceof StaggerActivity4WrapModel)) {
            return 90003;
        }
        if ((obj instanceof StaggerActivity5WrapModel)) {
            return 90004;
        }
        if ((obj instanceof StaggerActivity6WrapModel)) {
            return 90005;
        }
        if ((obj instanceof StaggerSecKillWrapModel)) {
            return 20022;
        }
        if ((obj instanceof StaggerShareEarnWrapModel)) {
            return 20023;
        }
        if ((obj instanceof RecommendTrialReportModel) || (obj instanceof RecommendCommentModel) || (obj instanceof RecommendServiceImageModel)) {
            return 12;
        }
        if ((obj instanceof StaggerPolymerizationWrapModel)) {
            return 20029;
        }
        if ((obj instanceof StaggerBarrageWrapModel)) {
            return 20030;
        }
        if ((obj instanceof AwardTopicModel)) {
            return 13;
        }
        if ((obj instanceof RecommendTopicModel)) {
            return 14;
        }
        if ((obj instanceof RecommendArticleModel)) {
            return 16;
        }
        if ((obj instanceof RecommendDanmakuModel)) {
            return 18;
        }
        if ((obj instanceof KwRecommendBannerInfo)) {
            return 20025;
        }
        if ((obj instanceof InnerAdvertProductWrapModel)) {
            KInnerAdvert model = ((InnerAdvertProductWrapModel) obj).getModel();
            boolean shortVideo = false;
            if (model != null) {
                RecommendModel goodInfo = model.getGoodInfo();
                if (goodInfo != null && goodInfo.shortVideoProduct()) {
                    shortVideo = true;
                }
            }
            return shortVideo ? 71001 : 71000;
        }
        // In the view-goods waterfall these items are shown with the view-goods layout (type 12)
        if (obj instanceof RecommendCreatePostModel) {
            RecommendType recommendType = this.type;
            if (recommendType != null && recommendType == RecommendType.REC_VIEW_GOODS_WATERFALL) {
                return 12;
            }
            String contentType = ((RecommendCreatePostModel) obj).getContentType();
            if (Intrinsics.areEqual(contentType, RecommendContentType.IMAGE_TEXT.getType()) || Intrinsics.areEqual(contentType, RecommendContentType.VIDEO.getType())) {
                return 17;
            }
            if (Intrinsics.areEqual(contentType, RecommendContentType.QA.getType())) {
                return 15;
            }
            return -1;
        } else if (obj instanceof RecommendServiceProduct) {
            return this.type == RecommendType.REC_VIEW_GOODS_WATERFALL ? 12 : 1001;
        } else {
            if (obj instanceof ExpertVideoModel) {
                return this.type == RecommendType.REC_VIEW_GOODS_WATERFALL ? 12 : 50007;
            } else if (obj instanceof StaggerCommonConfigWrapModel) {
                PolymerizationItem model2 = ((StaggerCommonConfigWrapModel) obj).getModel();
                return (model2 != null && model2.isCommonConfigOne()) ? 20026 : 20024;
            } else if (!(obj instanceof RecommendModel)) {
                if ((obj instanceof RecommendViewGoodsBannerWrapModel)) {
                    return 19;
                }
                if ((obj instanceof RecommendViewGoodsTopicWrapModel)) {
                    return 20;
                }
                if ((obj instanceof RecommendStaggerViewGoodModel)) {
                    return 20031;
                }
                if ((obj instanceof TopicModel)) {
                    return 21;
                }
                return obj instanceof RecommendUpdatePostModel ? 22 : -1;
            } else if (this.type == RecommendType.REC_VIEW_GOODS_WATERFALL) {
                return 12;
            } else {
                return ((RecommendModel) obj).shortVideoProduct() ? 20014 : 20013;
            }
        }
    }

    public void adjustWaterfallMargin(RecommendBaseViewHolder holder) {
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        if (this.type == RecommendType.REC_HOME_WATERFALL) {
            ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
            if (itemLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemLayoutParams;
            } else {
                layoutParams = null;
            }
            if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1) {
                if (layoutParams != null) {
                    layoutParams.topMargin = this.homeTopMargin;
                }
            } else if (layoutParams != null) {
                layoutParams.topMargin = (int) ViewExtsKt.dp2px(9.0f);
            }
        }
    }
}

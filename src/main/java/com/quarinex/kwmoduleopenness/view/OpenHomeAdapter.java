package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.KwOpenShortCutWrapModel;
import com.quarinex.kwmoduleopenness.model.OpenBannerModel;
import com.quarinex.kwmoduleopenness.model.OpenChannelItem;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandHallModel;
import com.quarinex.kwmoduleopenness.model.OpenHomeBrandProductModel;
import com.quarinex.kwmoduleopenness.model.OpenHomeBroadcastModelV3;
import com.quarinex.kwmoduleopenness.model.OpenHomeLevelTask;
import com.quarinex.kwmoduleopenness.model.OpenHomePromotionData;
import com.quarinex.kwmoduleopenness.model.OpenHomeSlideModel;
import com.quarinex.kwmoduleopenness.model.OpenHotRankModel;
import com.quarinex.kwmoduleopenness.model.OpenKvBannerModel;
import com.quarinex.kwmoduleopenness.model.OpenPolymerizationWrapModel;
import com.quarinex.kwmoduleopenness.model.OpenTabModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnPoolModel;

import java.util.List;

import openness.viewholder.OpenHomeHotRankViewHolder;
import openness.viewholder.OpenHomeLevelTaskViewHolder;
import openness.viewholder.OpenHomeSlideViewHolder;
import openness.viewholder.OpenItemViewHolder;
import openness.viewholder.OpenTabViewHolder;
import openness.viewholder.BannerViewHolder;
import openness.viewholder.BrandHallViewHolder;
import openness.viewholder.BrandProductViewHolder;
import openness.viewholder.OpenKvBannerViewHolder;
import viewholder.ShortCutViewHolder;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0010\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 (2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001(BG\u0012\u0010\b\u0002\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u001c\b\u0002\u0010\n\u001a\u0016\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u000b\u00a2\u0006\u0002\u0010\u000fJ\b\u0010\u001e\u001a\u00020\u001fH\u0016J\u0010\u0010 \u001a\u00020\u001f2\u0006\u0010!\u001a\u00020\u001fH\u0016J\u0018\u0010\"\u001a\u00020\u000e2\u0006\u0010#\u001a\u00020\u00022\u0006\u0010!\u001a\u00020\u001fH\u0016J\u0018\u0010$\u001a\u00020\u00022\u0006\u0010%\u001a\u00020&2\u0006\u0010'\u001a\u00020\u001fH\u0016R%\u0010\n\u001a\u0016\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u001a\u0010\b\u001a\u00020\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\"\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u001c\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001d\u00a8\u0006)", d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomeAdapter;",
        "Landroidx/recyclerview/widget/RecyclerView$Adapter;",
        "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "items", "", "", "lifecycleOwner",
        "Landroidx/lifecycle/LifecycleOwner;", "fragmentManager", "Landroidx/fragment/app/FragmentManager;", "callback",
        "Lkotlin/Function2;", "Lcom/quarinex/kwmoduleopenness/view/OpenHomeRecommendTabView;",
        "Lcom/quarinex/kwmoduleopenness/model/OpenTabModel;", "",
        "(Ljava/util/List;Landroidx/lifecycle/LifecycleOwner;Landroidx/fragment/app/FragmentManager;Lkotlin/jvm/functions/Function2;)V",
        "getCallback", "()Lkotlin/jvm/functions/Function2;", "getFragmentManager",
        "()Landroidx/fragment/app/FragmentManager;", "setFragmentManager", "(Landroidx/fragment/app/FragmentManager;)V",
        "getItems", "()Ljava/util/List;", "setItems", "(Ljava/util/List;)V", "getLifecycleOwner",
        "()Landroidx/lifecycle/LifecycleOwner;", "setLifecycleOwner", "(Landroidx/lifecycle/LifecycleOwner;)V",
        "getItemCount", "", "getItemViewType", "position", "onBindViewHolder", "holder", "onCreateViewHolder", "parent",
        "Landroid/view/ViewGroup;", "viewType", "Companion", "kwmoduleopenness_release"}, xi = 48)
public final class OpenHomeAdapter extends RecyclerView.Adapter<OpenItemViewHolder> {

    @Nullable
    private List<Object> items;
    @Nullable
    private LifecycleOwner lifecycleOwner;
    @NotNull
    private FragmentManager fragmentManager;
    @Nullable
    private final Function2<OpenHomeRecommendTabView, OpenTabModel, Unit> callback;
    private static int typeCounter;
    @NotNull
    public static final OpenHomeAdapter.Companion viewTypes = new Companion();
    private static final int typePromotion = viewTypes.nextTypeId();
    private static final int typeQuickEntrance = viewTypes.nextTypeId();
    private static final int typeQuickEntranceNew = viewTypes.nextTypeId();
    private static final int typeQuickEntranceCategoryNew = viewTypes.nextTypeId();
    private static final int typeQuickEntranceCategoryRecommend = viewTypes.nextTypeId();
    private static final int typeQuickEntranceSame = viewTypes.nextTypeId();
    private static final int typeQuickEntranceSameNew = viewTypes.nextTypeId();
    private static final int typeCustomer = viewTypes.nextTypeId();
    private static final int typeNotice = viewTypes.nextTypeId();
    private static final int typeNewBird = viewTypes.nextTypeId();
    private static final int typeLevelTask = viewTypes.nextTypeId();
    private static final int typeHotRank = viewTypes.nextTypeId();
    private static final int typeTab = viewTypes.nextTypeId();
    private static final int typePromotionPic = viewTypes.nextTypeId();
    private static final int typePolymerization = viewTypes.nextTypeId();
    private static final int typeDivider = viewTypes.nextTypeId();
    private static final int typeBrand = viewTypes.nextTypeId();
    private static final int typeKvBanner = viewTypes.nextTypeId();
    private static final int typeBanner = viewTypes.nextTypeId();
    private static final int typeCityStation = viewTypes.nextTypeId();
    private static final int typeHotWaistline = viewTypes.nextTypeId();
    private static final int typeHeadTab = viewTypes.nextTypeId();
    private static final int typeLineFour = viewTypes.nextTypeId();
    private static final int typeBarrage = viewTypes.nextTypeId();
    private static final int typeDefault = viewTypes.nextTypeId();
    private static final int typeSlide = viewTypes.nextTypeId();
    private static final int typeBrandHall = viewTypes.nextTypeId();
    private static final int typeBrandProduct = viewTypes.nextTypeId();
    // Number of distinct view types; typeQuickEntranceCategoryRecommend and typeCustomer are not counted
    private static final int countOfTypes = CollectionsKt.listOf(new Integer[]{Integer.valueOf(typePromotion),
            Integer.valueOf(typeQuickEntrance), Integer.valueOf(typeQuickEntranceNew),
            Integer.valueOf(typeQuickEntranceCategoryNew), Integer.valueOf(typeQuickEntranceSame),
            Integer.valueOf(typeQuickEntranceSameNew), Integer.valueOf(typeNewBird), Integer.valueOf(typeNotice),
            Integer.valueOf(typeLevelTask), Integer.valueOf(typeTab),
            Integer.valueOf(typePromotionPic), Integer.valueOf(typePolymerization), Integer.valueOf(typeBrand),
            Integer.valueOf(typeDivider), Integer.valueOf(typeHotWaistline), Integer.valueOf(typeKvBanner),
            Integer.valueOf(typeBanner), Integer.valueOf(typeCityStation), Integer.valueOf(typeHeadTab),
            Integer.valueOf(typeLineFour), Integer.valueOf(typeBarrage), Integer.valueOf(typeDefault),
            Integer.valueOf(typeSlide), Integer.valueOf(typeBrandHall), Integer.valueOf(typeBrandProduct),
            Integer.valueOf(typeHotRank)}).size();

    @Nullable
    public final List<Object> getItems() {
        return items;
    }

    public final void setItems(@Nullable
    List<Object> items) {
        this.items = items;
    }

    @Nullable
    public final LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public final void setLifecycleOwner(@Nullable
    LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NotNull
    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final void setFragmentManager(@NotNull
    FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    public final Function2<OpenHomeRecommendTabView, OpenTabModel, Unit> getCallback() {
        return callback;
    }

    @NotNull
    @Override
    public OpenItemViewHolder onCreateViewHolder(@NotNull
    ViewGroup parent, int viewType) {
        OpenItemViewHolder holder;
        if (viewType == typeQuickEntrance) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_short_cut_v3, parent, false);
            holder = new ShortCutViewHolder(view);
        } else if (viewType == typeNotice) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_open_home_broadcast_item, parent, false);
            holder = new NoticeCircleViewHolder(view);
        } else if (viewType == typeTab) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_tab_v3, parent, false);
            Function2<OpenHomeRecommendTabView, OpenTabModel, Unit> callback = this.callback;
            holder = new OpenTabViewHolder(view, callback);
        } else if (viewType == typeSlide) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_home_item_slide, parent, false);
            holder = new OpenHomeSlideViewHolder(view);
        } else if (viewType == typeBrandHall) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_home_brand_hall_item, parent, false);
            holder = new BrandHallViewHolder(view);
        } else if (viewType == typeBrandProduct) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_home_brand_product_item, parent, false);
            holder = new BrandProductViewHolder(view);
        } else if (viewType == typeNewBird) {
            Context context = parent.getContext();
            View view = new OpenHomeNewBirdView(context);
            holder = new HomeNewBirdViewHolder(view);
        } else if (viewType == typeLevelTask) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_home_level_task_item, parent, false);
            holder = new OpenHomeLevelTaskViewHolder(view);
        } else if (viewType == typeHotRank) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_home_item_hot_rank, parent, false);
            holder = new OpenHomeHotRankViewHolder(view);
        } else if (viewType == typeHeadTab) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_open_home_head_tab_item, parent, false);
            holder = new HomeHeadTabViewHolder(view);
        } else if (viewType == typePolymerization) {
            Context context = parent.getContext();
            View view = new OpenHomePolymerizationView(context, null, 0, 6, null);
            holder = new HomePolymerizationViewHolder(view);
        } else if (viewType == typePromotionPic) {
            Context context = parent.getContext();
            View view = new OpenHomeOneToFourView(context, null, 0, 6, null);
            holder = new HomePromotionViewHolder(view);
        } else if (viewType == typeBanner) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_item_custom_banner, parent, false);
            holder = new BannerViewHolder(view);
        } else if (viewType == typeKvBanner) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.open_item_custom_kv_banner, parent, false);
            holder = new OpenKvBannerViewHolder(view);
        } else if (viewType == typeDivider) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_open_home_other_item, parent, false);
            holder = new OtherViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_open_home_other_item, parent, false);
            holder = new OtherViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull
    OpenItemViewHolder holder, int position) {
        List<Object> items = this.items;
        // A missing item is bound as 0
        Object item = 0;
        if (items != null) {
            Object current = items.get(position);
            if (current != null) {
                item = current;
            }
        }
        holder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        List<Object> items = this.items;
        Object item;
        if (items == null) {
            item = null;
        } else {
            item = items.get(position);
        }
        return item instanceof KwOpenShortCutWrapModel ? typeQuickEntrance
                : item instanceof OpenHomeBroadcastModelV3 ? typeNotice
                : item instanceof OpenPolymerizationWrapModel ? typePolymerization
                : item instanceof OpenTabModel ? typeTab
                : item instanceof OpenHomePromotionData ? typePromotionPic
                : item instanceof OpenBannerModel ? typeBanner
                : item instanceof OpenKvBannerModel ? typeKvBanner
                : item instanceof OpenChannelItem ? typeHeadTab
                : item instanceof ShareEarnPoolModel ? typeNewBird
                : item instanceof OpenHomeLevelTask ? typeLevelTask
                : item instanceof OpenHomeSlideModel ? typeSlide
                : item instanceof OpenHomeBrandHallModel ? typeBrandHall
                : item instanceof OpenHomeBrandProductModel ? typeBrandProduct
                : item instanceof OpenHotRankModel ? typeHotRank : typeDefault;
    }

    @Override
    public int getItemCount() {
        List<Object> items = this.items;
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("unchecked")
    public OpenHomeAdapter(@Nullable
    List<Object> items, @Nullable
    LifecycleOwner lifecycleOwner, @NotNull
    FragmentManager fragmentManager, @Nullable
    Function2<? super OpenHomeRecommendTabView, ? super OpenTabModel, Unit> callback) {
        super();
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
        this.fragmentManager = fragmentManager;
        this.callback = (Function2<OpenHomeRecommendTabView, OpenTabModel, Unit>) callback;
    }

    // Default-argument constructor: bit 0 of mask leaves items null, bit 3 leaves callback null
    @SuppressWarnings("unchecked")
    public OpenHomeAdapter(List list, LifecycleOwner lifecycleOwner, FragmentManager fragmentManager, Function2 function2, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list, lifecycleOwner, fragmentManager, (mask & 8) != 0 ? null : function2);
    }

    @Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b=\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010@\u001a\u00020\u0004H\u0003R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0011\u0010\u0007\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0006R\u0011\u0010\t\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u0006R\u0011\u0010\u000b\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\u0006R\u0011\u0010\r\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u0006R\u0011\u0010\u000f\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0006R\u0011\u0010\u0011\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0006R\u0011\u0010\u0013\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0006R\u0011\u0010\u0015\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0006R\u0011\u0010\u0017\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\u0006R\u0011\u0010\u0019\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u0006R\u0011\u0010\u001b\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001c\u0010\u0006R\u0011\u0010\u001d\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u001e\u0010\u0006R\u0011\u0010\u001f\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b \u0010\u0006R\u0011\u0010!\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\"\u0010\u0006R\u0011\u0010#\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b$\u0010\u0006R\u0011\u0010%\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b&\u0010\u0006R\u0011\u0010'\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b(\u0010\u0006R\u0011\u0010)\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b*\u0010\u0006R\u0011\u0010+\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b,\u0010\u0006R\u0011\u0010-\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b.\u0010\u0006R\u0011\u0010/\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b0\u0010\u0006R\u0011\u00101\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b2\u0010\u0006R\u0011\u00103\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b4\u0010\u0006R\u0011\u00105\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b6\u0010\u0006R\u0011\u00107\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b8\u0010\u0006R\u0011\u00109\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b:\u0010\u0006R\u0011\u0010;\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b<\u0010\u0006R\u0011\u0010=\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b>\u0010\u0006R\u000e\u0010?\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006A", d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomeAdapter$Companion;",
            "", "()V", "COUNT_OF_TYPES", "", "getCOUNT_OF_TYPES", "()I", "TYPE_BANNER", "getTYPE_BANNER",
            "TYPE_BARRAGE", "getTYPE_BARRAGE", "TYPE_BRAND", "getTYPE_BRAND", "TYPE_BRAND_HALL", "getTYPE_BRAND_HALL",
            "TYPE_BRAND_PRODUCT", "getTYPE_BRAND_PRODUCT", "TYPE_CITY_STATION", "getTYPE_CITY_STATION", "TYPE_CUSTOMER",
            "getTYPE_CUSTOMER", "TYPE_DEFAULT", "getTYPE_DEFAULT", "TYPE_DIVIDER", "getTYPE_DIVIDER", "TYPE_HEAD_TAB",
            "getTYPE_HEAD_TAB", "TYPE_HOT_RANK", "getTYPE_HOT_RANK", "TYPE_HOT_WAISTLINE", "getTYPE_HOT_WAISTLINE",
            "TYPE_KV_BANNER", "getTYPE_KV_BANNER", "TYPE_LEVEL_TASK", "getTYPE_LEVEL_TASK", "TYPE_LINE_FOUR",
            "getTYPE_LINE_FOUR", "TYPE_NEW_BIRD", "getTYPE_NEW_BIRD", "TYPE_NOTICE", "getTYPE_NOTICE",
            "TYPE_POLYMERIZATION", "getTYPE_POLYMERIZATION", "TYPE_PROMOTION", "getTYPE_PROMOTION",
            "TYPE_PROMOTION_PIC", "getTYPE_PROMOTION_PIC", "TYPE_QUICK_ENTRANCE", "getTYPE_QUICK_ENTRANCE",
            "TYPE_QUICK_ENTRANCE_CATEGORY_NEW", "getTYPE_QUICK_ENTRANCE_CATEGORY_NEW",
            "TYPE_QUICK_ENTRANCE_CATEGORY_RECOMMEND", "getTYPE_QUICK_ENTRANCE_CATEGORY_RECOMMEND",
            "TYPE_QUICK_ENTRANCE_NEW", "getTYPE_QUICK_ENTRANCE_NEW", "TYPE_QUICK_ENTRANCE_SAME",
            "getTYPE_QUICK_ENTRANCE_SAME", "TYPE_QUICK_ENTRANCE_SAME_NEW", "getTYPE_QUICK_ENTRANCE_SAME_NEW",
            "TYPE_SLIDE", "getTYPE_SLIDE", "TYPE_TAB", "getTYPE_TAB", "type", "next", "kwmoduleopenness_release"}, xi = 48)
    public static final class Companion {

        // Hands out the next view type id
        @JvmStatic
        private final int nextTypeId() {
            typeCounter = typeCounter + 1;
            return typeCounter;
        }

        public final int getTYPE_PROMOTION() {
            return typePromotion;
        }

        public final int getTYPE_QUICK_ENTRANCE() {
            return typeQuickEntrance;
        }

        public final int getTYPE_QUICK_ENTRANCE_NEW() {
            return typeQuickEntranceNew;
        }

        public final int getTYPE_QUICK_ENTRANCE_CATEGORY_NEW() {
            return typeQuickEntranceCategoryNew;
        }

        public final int getTYPE_QUICK_ENTRANCE_CATEGORY_RECOMMEND() {
            return typeQuickEntranceCategoryRecommend;
        }

        public final int getTYPE_QUICK_ENTRANCE_SAME() {
            return typeQuickEntranceSame;
        }

        public final int getTYPE_QUICK_ENTRANCE_SAME_NEW() {
            return typeQuickEntranceSameNew;
        }

        public final int getTYPE_CUSTOMER() {
            return typeCustomer;
        }

        public final int getTYPE_NOTICE() {
            return typeNotice;
        }

        public final int getTYPE_NEW_BIRD() {
            return typeNewBird;
        }

        public final int getTYPE_LEVEL_TASK() {
            return typeLevelTask;
        }

        public final int getTYPE_HOT_RANK() {
            return typeHotRank;
        }

        public final int getTYPE_TAB() {
            return typeTab;
        }

        public final int getTYPE_PROMOTION_PIC() {
            return typePromotionPic;
        }

        public final int getTYPE_POLYMERIZATION() {
            return typePolymerization;
        }

        public final int getTYPE_DIVIDER() {
            return typeDivider;
        }

        public final int getTYPE_BRAND() {
            return typeBrand;
        }

        public final int getTYPE_KV_BANNER() {
            return typeKvBanner;
        }

        public final int getTYPE_BANNER() {
            return typeBanner;
        }

        public final int getTYPE_CITY_STATION() {
            return typeCityStation;
        }

        public final int getTYPE_HOT_WAISTLINE() {
            return typeHotWaistline;
        }

        public final int getTYPE_HEAD_TAB() {
            return typeHeadTab;
        }

        public final int getTYPE_LINE_FOUR() {
            return typeLineFour;
        }

        public final int getTYPE_BARRAGE() {
            return typeBarrage;
        }

        public final int getTYPE_DEFAULT() {
            return typeDefault;
        }

        public final int getTYPE_SLIDE() {
            return typeSlide;
        }

        public final int getTYPE_BRAND_HALL() {
            return typeBrandHall;
        }

        public final int getTYPE_BRAND_PRODUCT() {
            return typeBrandProduct;
        }

        public final int getCOUNT_OF_TYPES() {
            return countOfTypes;
        }

        private Companion() {
            super();
        }
    }
}

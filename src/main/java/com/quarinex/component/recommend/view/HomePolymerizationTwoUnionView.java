package com.quarinex.component.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.recommend.model.PolymerizationItemNew;
import com.quarinex.component.recommend.model.PolymerizationPromotionInfo;
import com.quarinex.component.view.xlinearlayout.CornerLinearLayout;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\n\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ:\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\n2\u0006\u0010\u0015\u001a\u00020\u00162\b\u0010\u0017\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u00072\u0006\u0010\u001c\u001a\u00020\u0007H\u0002JH\u0010\u001d\u001a\u00020\u00132\b\u0010\u0017\u001a\u0004\u0018\u00010\u00182\u0006\u0010\u001e\u001a\u00020\u00162\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001f\u001a\u00020\u00072\u0006\u0010 \u001a\u00020\u00072\u0006\u0010!\u001a\u00020\u00162\u0006\u0010\"\u001a\u00020\u00072\u0006\u0010#\u001a\u00020\u0007R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/quarinex/component/recommend/view/HomePolymerizationTwoUnionView;",
        "Lcom/quarinex/component/view/xlinearlayout/CornerLinearLayout;", "context", "Landroid/content/Context;",
        "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "",
        "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "frameLayoutOne", "Landroid/view/ViewGroup;",
        "frameLayoutTwo", "itemBackground", "Landroid/widget/ImageView;", "itemHeight", "", "itemWidth", "scale",
        "initConfigOne", "", "container", "config", "Lcom/quarinex/component/recommend/model/PolymerizationItemNew;",
        "promotionInfo", "Lcom/quarinex/component/recommend/model/PolymerizationPromotionInfo;", "inStagger", "",
        "index", "x", "setData", "config1", "index1", "x1", "config2", "index2", "x2", "component_release"}, xi = 48)
public final class HomePolymerizationTwoUnionView extends CornerLinearLayout {
    private final ViewGroup frameLayoutOne;
    private final ViewGroup frameLayoutTwo;
    private final ImageView itemBackground;
    private final float itemHeight;
    private final float itemWidth;
    private final float scale;

    public HomePolymerizationTwoUnionView(Context context) {
        this(context, null, 0, 6, null);
    }

    public HomePolymerizationTwoUnionView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HomePolymerizationTwoUnionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scale = context.getResources().getDisplayMetrics().widthPixels / 750.0f;
        this.itemWidth = 342f * this.scale;
        this.itemHeight = 233f * this.scale;
        setCornerRadius(ViewExtsKt.dpToPx(10.0f));
        setOrientation(VERTICAL);
        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_home_new_polymerization_union_two_view, this);
        ViewGroup rootView = layoutView.findViewById(R.id.id_root_view);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) this.itemWidth;
        layoutParams.height = (int) this.itemHeight;
        rootView.setLayoutParams(layoutParams);
        View backgroundView = layoutView.findViewById(R.id.iv_background);
        Intrinsics.checkNotNullExpressionValue(backgroundView, "layoutView.findViewById(R.id.iv_background)");
        this.itemBackground = (ImageView) backgroundView;
        View positionOneView = layoutView.findViewById(R.id.position_one);
        Intrinsics.checkNotNullExpressionValue(positionOneView, "layoutView.findViewById(R.id.position_one)");
        this.frameLayoutOne = (ViewGroup) positionOneView;
        View positionTwoView = layoutView.findViewById(R.id.position_two);
        Intrinsics.checkNotNullExpressionValue(positionTwoView, "layoutView.findViewById(R.id.position_two)");
        this.frameLayoutTwo = (ViewGroup) positionTwoView;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public /* synthetic */ HomePolymerizationTwoUnionView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setData(PolymerizationPromotionInfo promotionInfo, PolymerizationItemNew config1, boolean inStagger, int index1, int x1, PolymerizationItemNew config2, int index2, int x2) {
        Intrinsics.checkNotNullParameter(config1, "config1");
        Intrinsics.checkNotNullParameter(config2, "config2");
        CharSequence background = config1.getBackground();
        if (!(background == null || background.length() == 0)) {
            Glide.with(getContext()).load(config1.getBackground()).into(this.itemBackground);
        }
        initConfigOne(this.frameLayoutOne, config1, promotionInfo, inStagger, index1, x1);
        initConfigOne(this.frameLayoutTwo, config2, promotionInfo, inStagger, index2, x2);
    }

    private final void initConfigOne(ViewGroup container, PolymerizationItemNew config, PolymerizationPromotionInfo promotionInfo, boolean inStagger, int index, int x) {
        container.removeAllViews();
        if (config.isGroupNew()) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            HomePolymerizationSingleLineGroupView homePolymerizationSingleLineGroupView = new HomePolymerizationSingleLineGroupView(context);
            container.addView(homePolymerizationSingleLineGroupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            homePolymerizationSingleLineGroupView.setData(config, promotionInfo, inStagger, index, x);
            return;
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        HomePolymerizationMultiLineNormalChannelView homePolymerizationMultiLineNormalChannelView = new HomePolymerizationMultiLineNormalChannelView(context);
        container.addView(homePolymerizationMultiLineNormalChannelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        homePolymerizationMultiLineNormalChannelView.setData(config, promotionInfo, inStagger, index, x);
    }
}

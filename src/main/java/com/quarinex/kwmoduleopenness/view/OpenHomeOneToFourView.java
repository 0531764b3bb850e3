package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.component.view.LoadableImageView;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.model.OpenHomePromotion;
import com.quarinex.kwmoduleopenness.model.OpenHomePromotionData;
import com.quarinex.kwmoduleopenness.model.OpenHomePromotionType;
import com.quarinex.kwmoduleopenness.util.OpenTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010J\u0017\u0010\u0011\u001a\u00020\n2\b\u0010\u0012\u001a\u0004\u0018\u00010\u0007H\u0002\u00a2\u0006\u0002\u0010\u0013R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomeOneToFourView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "itemWidth", "", "layoutBorder", "scale", "bindData", "", "model", "Lcom/quarinex/kwmoduleopenness/model/OpenHomePromotionData;", "getRealHeight", "heightType", "(Ljava/lang/Integer;)F", "kwmoduleopenness_release"}, xi = 48)
public final class OpenHomeOneToFourView extends LinearLayout {
    private final float scale;
    private final float layoutBorder;
    private final float itemWidth;

    public OpenHomeOneToFourView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public OpenHomeOneToFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.scale = (float) context.getResources().getDisplayMetrics().widthPixels / (float) 750;
        int designSize = 24;
        this.layoutBorder = (float) designSize * this.scale;
        designSize = 164;
        this.itemWidth = this.scale * (float) designSize;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setPadding((int) this.layoutBorder, 0, (int) this.layoutBorder, 0);
    }

    private final float getRealHeight(Integer heightType) {
        int designHeight = 175;
        if (heightType == null || heightType != 1) {
            if (heightType == null || heightType != 2) {
                if (heightType != null && heightType == 3) {
                    designHeight = 206;
                }
            } else {
                designHeight = 187;
            }
        }

        return (float) designHeight * this.scale;
    }

    public final void bindData(OpenHomePromotionData model) {
        int one = 1;
        this.removeAllViews();
        OpenHomePromotionType typeStyle;
        if (model == null) {
            typeStyle = null;
        } else {
            typeStyle = model.getTypeStyle();
        }

        if (model == null) {
            return;
        }
        List<OpenHomePromotion> promotions = model.getData();
        if (promotions == null) {
            return;
        }
        int itemHeightPx=0;
        Iterable source = promotions;
        Collection withPic = new ArrayList();
        Iterator iterator = source.iterator();

        Object element;
        Object value;
        while(iterator.hasNext()) {
            element = iterator.next();
            value = ((OpenHomePromotion)element).getPic();
            boolean filter;
            int blank;
            if (value != null) {
                CharSequence picText = (CharSequence)value;
                if (picText.length() == 0) {
                    blank = 1;
                } else {
                    blank = 0;
                }

                if (blank != 0) {
                    blank = one;
                } else {
                    blank = 0;
                }
            } else {
                blank = one;
            }

            filter = (blank ^ 1) != 0;
            if (filter) {
                withPic.add(element);
            }
        }

        source = withPic;
        int itemIndex=0;
        iterator = source.iterator();
        while(iterator.hasNext()) {
            element = iterator.next();
            if (itemIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            OpenHomePromotion itemModel = (OpenHomePromotion)element;
            int showPicCount = typeStyle == null ? one : typeStyle.getShowPicCount();
            if (showPicCount > itemIndex) {
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                LoadableImageView imageView = new LoadableImageView(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(it -> onItemClick(itemModel, this, it));

                String height;
                if (typeStyle == null) {
                    height = null;
                } else {
                    height = typeStyle.getHeight();
                }
                Integer heightType;
                if (height == null) {
                    heightType = null;
                } else {
                    heightType = StringsKt.toIntOrNull(height);
                }

                itemHeightPx = (int)this.getRealHeight(heightType);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, itemHeightPx);
                params.weight = 1.0F;
                this.addView(imageView, params);
                // 使用 imageView 自身的 Context
                context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
                String url = itemModel.getPic();

                ImageView imageViewTarget = imageView;

                int screenWidth = NetworkUtils.getScreenWidth();

                GlideImageLoader.load(context, url, imageViewTarget, screenWidth, itemHeightPx);
            }

            itemIndex++;
        }


    }

    private static final void onItemClick(OpenHomePromotion homeOneToFourModel, OpenHomeOneToFourView owner, View it){
        Intrinsics.checkNotNullParameter(homeOneToFourModel, "$homeOneToFourModel");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        CharSequence linkSeq = homeOneToFourModel.getLink();
        boolean isLinkBlank = linkSeq == null || linkSeq.length() == 0;

        if (!isLinkBlank) {
            OpenConstants.INSTANCE.openCmdOrH5(
                    owner.getContext(),
                    homeOneToFourModel.getLink()
            );
        }
        OpenTracker.openPostKeyPageEvent(
                "200011",
                MapsKt.mapOf(new Pair[]{
                        // 上报字段1：原链接（兼容可空类型）
                        TuplesKt.to("surl", homeOneToFourModel.getLink() != null ? homeOneToFourModel.getLink() : ""),
                        // 上报字段2：信息标题（兼容可空类型）
                        TuplesKt.to("infotitle", homeOneToFourModel.getTitle() != null ? homeOneToFourModel.getTitle() : "")
                })
        );
    }

    public void release() {
    }

    public OpenHomeOneToFourView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OpenHomeOneToFourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.Advertise;
import com.example.kwmodulesearch.model.Attribute;
import com.example.kwmodulesearch.model.RowInfo;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;

import app.search.track.SearchUtils;
import app.search.track.TrackUtil;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ>\u0010&\u001a\u00020\f2\b\u0010'\u001a\u0004\u0018\u00010\u000b2\n\b\u0002\u0010(\u001a\u0004\u0018\u00010)2\b\u0010\u001d\u001a\u0004\u0018\u00010\u001e2\u0016\u0010\t\u001a\u0012\u0012\u0006\u0012\u0004\u0018\u00010\u000b\u0012\u0004\u0012\u00020\f\u0018\u00010\nJ\b\u0010*\u001a\u00020\fH\u0014J\u0012\u0010+\u001a\u00020\u00072\b\u0010,\u001a\u0004\u0018\u00010\u001eH\u0002R*\u0010\t\u001a\u0012\u0012\u0006\u0012\u0004\u0018\u00010\u000b\u0012\u0004\u0012\u00020\f\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0013\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0016\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0017\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0018\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0019\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001b\u001a\u0004\u0018\u00010\u001cX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u001d\u001a\u0004\u0018\u00010\u001eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u0010\u0010#\u001a\u0004\u0018\u00010$X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010%\u001a\u0004\u0018\u00010$X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006-"}, d2 = {"Lcom/example/kwmodulesearch/view/SearchContentCardView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "callBack", "Lkotlin/Function1;", "Lcom/example/kwmodulesearch/model/RowInfo;", "", "getCallBack", "()Lkotlin/jvm/functions/Function1;", "setCallBack", "(Lkotlin/jvm/functions/Function1;)V", "clContentCard", "Landroidx/constraintlayout/widget/ConstraintLayout;", "clFoodCard", "ivBaby", "Landroid/widget/ImageView;", "ivContentCard", "ivFood", "ivLactation", "ivPerinatalPeriod", "ivPregnancy", "llFoodMore", "Landroid/widget/LinearLayout;", "pageLevelId", "", "getPageLevelId", "()Ljava/lang/String;", "setPageLevelId", "(Ljava/lang/String;)V", "tvFoodAnotherName", "Landroid/widget/TextView;", "tvFoodName", "initData", "rowInfo", "advertise", "Lcom/example/kwmodulesearch/model/Advertise;", "onFinishInflate", "switchType", "type", "kwmodulesearch_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class SearchContentCardView extends FrameLayout {
    private ConstraintLayout clContentCard;
    private ConstraintLayout clFoodCard;
    private LinearLayout llFoodMore;
    private ImageView ivContentCard;
    private ImageView ivFood;
    private TextView tvFoodName;
    private TextView tvFoodAnotherName;
    private ImageView ivPregnancy;
    private ImageView ivPerinatalPeriod;
    private ImageView ivLactation;
    private ImageView ivBaby;
    @Nullable
    private Function1<? super RowInfo, Unit> callBack;
    @Nullable
    private String pageLevelId;

    private final int switchType(String type) {
        if (type != null) {
            switch (type) {
                case "suitable":
                    return R.drawable.search_content_food_suitable;
                case "forbid":
                    return R.drawable.search_content_food_forbid;
                case "careful":
                    return R.drawable.search_content_food_careful;
                case "recommend":
                    return R.drawable.search_content_food_recommend;
            }
        }

        return R.drawable.search_content_food_recommend;
    }

    // Default-argument bridge: bit 2 of the mask leaves the advertise argument null.
    public static void initData$default(SearchContentCardView view, RowInfo rowInfo, Advertise advertise, String pageLevelId, Function1 callBack, int mask, Object marker) {
        if ((mask & 2) != 0) {
            advertise = (Advertise)null;
        }

        view.initData(rowInfo, advertise, pageLevelId, callBack);
    }

    public final void initData(@Nullable RowInfo rowInfo, @Nullable Advertise advertise, @Nullable String pageLevelId, @Nullable Function1<? super RowInfo, Unit> callBack) {
        this.callBack = callBack;
        this.pageLevelId = pageLevelId;
        Attribute attribute;
        Context context;

        if (rowInfo != null) {
            if (this.clContentCard != null) {
                ViewExtsKt.hide((View)this.clContentCard);
            }
            if (this.clFoodCard != null) {
                ViewExtsKt.show((View)this.clFoodCard);
            }
            if (this.clFoodCard != null) {
                this.clFoodCard.setTag(rowInfo);
            }

            context = this.getContext();
            attribute = rowInfo.getAttribute();
            GlideImageLoader.load(context, attribute != null ? attribute.getPicture() : null, this.ivFood);
            TextView textView = this.tvFoodName;
            if (textView != null) {
                textView.setText(rowInfo.getName());
            }

            textView = this.tvFoodAnotherName;
            if (textView != null) {
                attribute = rowInfo.getAttribute();
                textView.setText(attribute != null ? attribute.getAnothername() : null);
            }

            ImageView imageView = this.ivBaby;
            if (imageView != null) {
                attribute = rowInfo.getAttribute();
                imageView.setImageResource(this.switchType(attribute != null ? attribute.getBabyType() : null));
            }

            imageView = this.ivLactation;
            if (imageView != null) {
                attribute = rowInfo.getAttribute();
                imageView.setImageResource(this.switchType(attribute != null ? attribute.getLactationType() : null));
            }

            imageView = this.ivPregnancy;
            if (imageView != null) {
                attribute = rowInfo.getAttribute();
                imageView.setImageResource(this.switchType(attribute != null ? attribute.getPregnancyType() : null));
            }

            imageView = this.ivPerinatalPeriod;
            if (imageView != null) {
                attribute = rowInfo.getAttribute();
                imageView.setImageResource(this.switchType(attribute != null ? attribute.getPerinatalperiodType() : null));
            }
        } else {
            if (this.clContentCard != null) {
                ViewExtsKt.show((View)this.clContentCard);
            }
            if (this.clFoodCard != null) {
                ViewExtsKt.hide((View)this.clFoodCard);
            }
            if (this.clContentCard != null) {
                this.clContentCard.setTag(advertise);
            }

            context = this.getContext();
            GlideImageLoader.load(context, advertise != null ? advertise.getImageIcon() : null, this.ivContentCard);
        }

    }


    @Nullable
    @SuppressWarnings("unchecked")
    public final Function1<RowInfo, Unit> getCallBack() {
        return (Function1<RowInfo, Unit>)this.callBack;
    }

    public final void setCallBack(@Nullable Function1<? super RowInfo, Unit> callBack) {
        this.callBack = callBack;
    }

    @Nullable
    public final String getPageLevelId() {
        return this.pageLevelId;
    }

    public final void setPageLevelId(@Nullable String pageLevelId) {
        this.pageLevelId = pageLevelId;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.clContentCard = (ConstraintLayout)this.findViewById(R.id.cl_content_card);
        this.ivContentCard = (ImageView)this.findViewById(R.id.iv_content_card);
        this.clFoodCard = (ConstraintLayout)this.findViewById(R.id.cl_food_card);
        this.llFoodMore = (LinearLayout)this.findViewById(R.id.ll_food_more);
        this.ivFood = (ImageView)this.findViewById(R.id.iv_food);
        this.tvFoodName = (TextView)this.findViewById(R.id.tv_food);
        this.tvFoodAnotherName = (TextView)this.findViewById(R.id.tv_food_tip);
        this.ivPregnancy = (ImageView)this.findViewById(R.id.iv_pregnancy);
        this.ivPerinatalPeriod = (ImageView)this.findViewById(R.id.iv_perinatalPeriod);
        this.ivLactation = (ImageView)this.findViewById(R.id.iv_lactation);
        this.ivBaby = (ImageView)this.findViewById(R.id.iv_baby);
        if (this.clContentCard != null) {
            SearchContentCardView cardView = this;
            this.clContentCard.setOnClickListener(clicked -> onContentCardClick(cardView, clicked));
        }

        if (this.clFoodCard != null) {
            SearchContentCardView cardView = this;
            this.clFoodCard.setOnClickListener(clicked -> onFoodCardClick(cardView, clicked));
        }
    }

    private static final void onContentCardClick(SearchContentCardView cardView, View clicked) {
        TrackUtil.postResultClickContentEventId("200001", null, cardView.pageLevelId);
        Context context = clicked.getContext();
        Object tag = clicked.getTag();
        Advertise advertise;
        if (tag instanceof Advertise) {
            advertise = (Advertise)tag;
        } else {
            advertise = null;
        }

        SearchUtils.openUrl(context, advertise != null ? advertise.getImageLink() : null);
    }

    private static final void onFoodCardClick(SearchContentCardView cardView, View clicked) {
        Object tag = clicked.getTag();
        RowInfo rowInfo;
        if (!(tag instanceof RowInfo)) {
            rowInfo = null;
        } else {
            rowInfo = (RowInfo)tag;
        }

        if (rowInfo != null) {
            Function1<RowInfo, Unit> callBack = cardView.getCallBack();
            if (callBack != null) {
                callBack.invoke(rowInfo);
            }

        }
    }

    public SearchContentCardView(@NotNull Context context, @Nullable AttributeSet attrs, int defaultAttr) {
        super(context, attrs, defaultAttr);
        LayoutInflater.from(context).inflate(R.layout.search_result_content_card_view, (ViewGroup)this);
    }

    // Default-argument bridge: bit 2 defaults attrs to null, bit 4 defaults defaultAttr to 0.
    public SearchContentCardView(Context context, AttributeSet attrs, int defaultAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public SearchContentCardView(@NotNull Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public SearchContentCardView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public void reset() {
    }
}

package com.example.kwmodulesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean;
import com.quarinex.component.base.exts.ViewExtsKt;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.search.track.SearchUtils;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B%\b\u0007\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\n\b\u0002\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u0012\b\b\u0002\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tJ\b\u0010\f\u001a\u00020\rH\u0014J\u0018\u0010\u000e\u001a\u00020\r2\u000e\u0010\u000f\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u0010H\u0007R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/example/kwmodulesearch/view/SearchPregnantTopView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "Landroidx/lifecycle/LifecycleObserver;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "llContent", "Landroid/widget/LinearLayout;", "onFinishInflate", "", "setTopView", "rowList", "", "Lcom/example/kwmodulesearch/model/CMSHotDefaultKeyBean$HotSearchModel;", "kwmodulesearch_release"}, xi = 48)
public final class SearchPregnantTopView extends ConstraintLayout implements LifecycleObserver {
    private LinearLayout llContent;

    private static final void openRowLink(CMSHotDefaultKeyBean.HotSearchModel row, SearchPregnantTopView this$0, View view) {
        Intrinsics.checkNotNullParameter(row, "$row");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CharSequence link = row.getLink();
        if (!(link == null || StringsKt.isBlank(link))) {
            SearchUtils.openUrl(this$0.getContext(), row.getLink());
        }
    }

    public final void setTopView(List<? extends CMSHotDefaultKeyBean.HotSearchModel> rowList) {
        if (!(rowList == null || rowList.isEmpty())) {
            LinearLayout linearLayout = this.llContent;
            if (linearLayout != null) {
                linearLayout.removeAllViews();
            }
            int i = 0;
            for (Object next : rowList) {
                int rank = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                CMSHotDefaultKeyBean.HotSearchModel hotSearchModel = (CMSHotDefaultKeyBean.HotSearchModel) next;
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.search_pregnant_top_item, (ViewGroup) null);
                // The first three rows show a badge image, the others their number
                if (i == 0) {
                    View findViewById = inflate.findViewById(R.id.tv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<TextView>(R.id.tv_num)");
                    ViewExtsKt.gone(findViewById);
                    View findViewById2 = inflate.findViewById(R.id.iv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<ImageView>(R.id.iv_num)");
                    ViewExtsKt.visible(findViewById2);
                    ((ImageView) inflate.findViewById(R.id.iv_num)).setImageResource(R.drawable.icon_search_top_one);
                } else if (i == 1) {
                    View findViewById3 = inflate.findViewById(R.id.tv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById<TextView>(R.id.tv_num)");
                    ViewExtsKt.gone(findViewById3);
                    View findViewById4 = inflate.findViewById(R.id.iv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById<ImageView>(R.id.iv_num)");
                    ViewExtsKt.visible(findViewById4);
                    ((ImageView) inflate.findViewById(R.id.iv_num)).setImageResource(R.drawable.icon_search_top_two);
                } else if (i != 2) {
                    View findViewById5 = inflate.findViewById(R.id.tv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById<TextView>(R.id.tv_num)");
                    ViewExtsKt.visible(findViewById5);
                    View findViewById6 = inflate.findViewById(R.id.iv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById<ImageView>(R.id.iv_num)");
                    ViewExtsKt.gone(findViewById6);
                    ((TextView) inflate.findViewById(R.id.tv_num)).setText(String.valueOf(rank));
                } else {
                    View findViewById7 = inflate.findViewById(R.id.tv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById<TextView>(R.id.tv_num)");
                    ViewExtsKt.gone(findViewById7);
                    View findViewById8 = inflate.findViewById(R.id.iv_num);
                    Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById<ImageView>(R.id.iv_num)");
                    ViewExtsKt.visible(findViewById8);
                    ((ImageView) inflate.findViewById(R.id.iv_num)).setImageResource(R.drawable.icon_search_top_three);
                }
                ((TextView) inflate.findViewById(R.id.tv_name)).setText(hotSearchModel.getTitle());
                if (hotSearchModel.isTypeHot()) {
                    View findViewById9 = inflate.findViewById(R.id.iv_rank);
                    Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById<ImageView>(R.id.iv_rank)");
                    ViewExtsKt.visible(findViewById9);
                    ViewExtsKt.setImageRes((ImageView) inflate.findViewById(R.id.iv_rank), R.drawable.icon_search_type_hot);
                } else if (hotSearchModel.isTypeAward()) {
                    View findViewById10 = inflate.findViewById(R.id.iv_rank);
                    Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById<ImageView>(R.id.iv_rank)");
                    ViewExtsKt.visible(findViewById10);
                    ViewExtsKt.setImageRes((ImageView) inflate.findViewById(R.id.iv_rank), R.drawable.icon_search_type_award);
                } else {
                    View findViewById11 = inflate.findViewById(R.id.iv_rank);
                    Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById<ImageView>(R.id.iv_rank)");
                    ViewExtsKt.invisible(findViewById11);
                }
                inflate.setOnClickListener(v -> openRowLink(hotSearchModel, this, v));
                LinearLayout linearLayout2 = this.llContent;
                if (linearLayout2 != null) {
                    linearLayout2.addView(inflate);
                }
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                LinearLayout.LayoutParams itemParams = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
                if (itemParams != null) {
                    itemParams.height = (int) ViewExtsKt.dp2px(40f);
                }
                i = rank;
            }
        }
    }

    public SearchPregnantTopView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SearchPregnantTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
    public SearchPregnantTopView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SearchPregnantTopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.search_top_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.llContent = (LinearLayout) findViewById(R.id.ll_top);
    }
}

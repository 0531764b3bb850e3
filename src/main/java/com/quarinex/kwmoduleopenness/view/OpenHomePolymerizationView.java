package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.NetworkUtils;
import com.quarinex.kwmoduleopenness.model.OpenHomePolymerizationModel;
import com.quarinex.kwmoduleopenness.model.OpenPolymerizationWrapModel;

import java.util.List;

import kotlin.Metadata;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 首页聚合资源位卡片
 */
@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f\u00a8\u0006\r"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenHomePolymerizationView;", "Landroidx/appcompat/widget/LinearLayoutCompat;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "bindData", "", "model", "Lcom/quarinex/kwmoduleopenness/model/OpenPolymerizationWrapModel;", "kwmoduleopenness_release"}, xi = 48)
public final class OpenHomePolymerizationView extends LinearLayoutCompat {
    public OpenHomePolymerizationView(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public final void bindData(OpenPolymerizationWrapModel openPolymerizationWrapModel) {
        removeAllViews();
        if (openPolymerizationWrapModel != null) {
            if (openPolymerizationWrapModel.oneLineFour()) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                OpenPolymerizationOneLineFourView openPolymerizationOneLineFourView = new OpenPolymerizationOneLineFourView(context);
                openPolymerizationOneLineFourView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                List<OpenHomePolymerizationModel> polymerizationList = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel firstModel = polymerizationList != null ? CollectionsKt.getOrNull(polymerizationList, 0) : null;
                openPolymerizationOneLineFourView.bindData(firstModel, openPolymerizationWrapModel.getLine());
                addView(openPolymerizationOneLineFourView);
            } else if (openPolymerizationWrapModel.oneLineTwoTwo()) {
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                OpenPolymerizationOneLineTwoView openPolymerizationOneLineTwoView = new OpenPolymerizationOneLineTwoView(context2);
                // two columns: screen width minus 12dp side margins and the 9dp gap
                int itemWidth = (int) ((NetworkUtils.getScreenWidth() - ViewExtsKt.dp2px(9.0f) - ViewExtsKt.dp2px(24.0f)) / 2);
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList2 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel firstModel = polymerizationList2 != null ? CollectionsKt.getOrNull(polymerizationList2, 0) : null;
                openPolymerizationOneLineTwoView.bindData(firstModel, openPolymerizationWrapModel.getLine(), true);
                addView(openPolymerizationOneLineTwoView, layoutParams);
                Context context3 = getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                OpenPolymerizationOneLineTwoView openPolymerizationOneLineTwoView2 = new OpenPolymerizationOneLineTwoView(context3);
                LinearLayoutCompat.LayoutParams layoutParams2 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams2.leftMargin = (int) ViewExtsKt.dp2px(9.0f);
                layoutParams2.rightMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList3 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel secondModel = polymerizationList3 != null ? CollectionsKt.getOrNull(polymerizationList3, 1) : null;
                openPolymerizationOneLineTwoView2.bindData(secondModel, openPolymerizationWrapModel.getLine(), false);
                addView(openPolymerizationOneLineTwoView2, layoutParams2);
            } else if (openPolymerizationWrapModel.oneLineTwoOneOne()) {
                Context context4 = getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "context");
                OpenPolymerizationOneLineTwoView openPolymerizationOneLineTwoView3 = new OpenPolymerizationOneLineTwoView(context4);
                int itemWidth = (int) ((NetworkUtils.getScreenWidth() - ViewExtsKt.dp2px(9.0f) - ViewExtsKt.dp2px(24.0f)) / 2);
                LinearLayoutCompat.LayoutParams layoutParams3 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams3.leftMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList4 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel firstModel = polymerizationList4 != null ? CollectionsKt.getOrNull(polymerizationList4, 0) : null;
                openPolymerizationOneLineTwoView3.bindData(firstModel, openPolymerizationWrapModel.getLine(), true);
                addView(openPolymerizationOneLineTwoView3, layoutParams3);
                Context context5 = getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                OpenPolymerizationOneLineOneOneView openPolymerizationOneLineOneOneView = new OpenPolymerizationOneLineOneOneView(context5);
                LinearLayoutCompat.LayoutParams layoutParams4 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams4.leftMargin = (int) ViewExtsKt.dp2px(9.0f);
                layoutParams4.rightMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList5 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel secondModel = polymerizationList5 != null ? CollectionsKt.getOrNull(polymerizationList5, 1) : null;
                List<OpenHomePolymerizationModel> polymerizationList6 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel thirdModel = polymerizationList6 != null ? CollectionsKt.getOrNull(polymerizationList6, 2) : null;
                openPolymerizationOneLineOneOneView.bindData(secondModel, thirdModel, openPolymerizationWrapModel.getLine(), false);
                addView(openPolymerizationOneLineOneOneView, layoutParams4);
            } else if (openPolymerizationWrapModel.oneLineOneOneTwo()) {
                Context context6 = getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "context");
                OpenPolymerizationOneLineOneOneView openPolymerizationOneLineOneOneView2 = new OpenPolymerizationOneLineOneOneView(context6);
                int itemWidth = (int) ((NetworkUtils.getScreenWidth() - ViewExtsKt.dp2px(9.0f) - ViewExtsKt.dp2px(24.0f)) / 2);
                LinearLayoutCompat.LayoutParams layoutParams5 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams5.leftMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList7 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel firstModel = polymerizationList7 != null ? CollectionsKt.getOrNull(polymerizationList7, 0) : null;
                List<OpenHomePolymerizationModel> polymerizationList8 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel secondModel = polymerizationList8 != null ? CollectionsKt.getOrNull(polymerizationList8, 1) : null;
                openPolymerizationOneLineOneOneView2.bindData(firstModel, secondModel, openPolymerizationWrapModel.getLine(), true);
                addView(openPolymerizationOneLineOneOneView2, layoutParams5);
                Context context7 = getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "context");
                OpenPolymerizationOneLineTwoView openPolymerizationOneLineTwoView4 = new OpenPolymerizationOneLineTwoView(context7);
                LinearLayoutCompat.LayoutParams layoutParams6 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams6.leftMargin = (int) ViewExtsKt.dp2px(9.0f);
                layoutParams6.rightMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList9 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel thirdModel = polymerizationList9 != null ? CollectionsKt.getOrNull(polymerizationList9, 2) : null;
                openPolymerizationOneLineTwoView4.bindData(thirdModel, openPolymerizationWrapModel.getLine(), false);
                addView(openPolymerizationOneLineTwoView4, layoutParams6);
            } else if (openPolymerizationWrapModel.oneLineOneOneOneOne()) {
                Context context8 = getContext();
                Intrinsics.checkNotNullExpressionValue(context8, "context");
                OpenPolymerizationOneLineOneOneView openPolymerizationOneLineOneOneView3 = new OpenPolymerizationOneLineOneOneView(context8);
                int itemWidth = (int) ((NetworkUtils.getScreenWidth() - ViewExtsKt.dp2px(9.0f) - ViewExtsKt.dp2px(24.0f)) / 2);
                LinearLayoutCompat.LayoutParams layoutParams7 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams7.leftMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList10 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel firstModel = polymerizationList10 != null ? CollectionsKt.getOrNull(polymerizationList10, 0) : null;
                List<OpenHomePolymerizationModel> polymerizationList11 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel secondModel = polymerizationList11 != null ? CollectionsKt.getOrNull(polymerizationList11, 1) : null;
                openPolymerizationOneLineOneOneView3.bindData(firstModel, secondModel, openPolymerizationWrapModel.getLine(), true);
                addView(openPolymerizationOneLineOneOneView3, layoutParams7);
                Context context9 = getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "context");
                OpenPolymerizationOneLineOneOneView openPolymerizationOneLineOneOneView4 = new OpenPolymerizationOneLineOneOneView(context9);
                LinearLayoutCompat.LayoutParams layoutParams8 = new LinearLayoutCompat.LayoutParams(itemWidth, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                layoutParams8.leftMargin = (int) ViewExtsKt.dp2px(9.0f);
                layoutParams8.rightMargin = (int) ViewExtsKt.dp2px(12.0f);
                List<OpenHomePolymerizationModel> polymerizationList12 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel thirdModel = polymerizationList12 != null ? CollectionsKt.getOrNull(polymerizationList12, 2) : null;
                List<OpenHomePolymerizationModel> polymerizationList13 = openPolymerizationWrapModel.getPolymerizationList();
                OpenHomePolymerizationModel fourthModel = polymerizationList13 != null ? CollectionsKt.getOrNull(polymerizationList13, 3) : null;
                openPolymerizationOneLineOneOneView4.bindData(thirdModel, fourthModel, openPolymerizationWrapModel.getLine(), false);
                addView(openPolymerizationOneLineOneOneView4, layoutParams8);
            }
        }
    }

    public OpenHomePolymerizationView(Context context) {
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OpenHomePolymerizationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public OpenHomePolymerizationView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(LinearLayoutCompat.HORIZONTAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void clearViewCache() {}
}

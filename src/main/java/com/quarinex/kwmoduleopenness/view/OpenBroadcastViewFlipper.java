package com.quarinex.kwmoduleopenness.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenBroadcastModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.text.StringsKt;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010!\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0012\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\nH\u0002J8\u0010\u000b\u001a\u00020\f2\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\n\u0018\u00010\u000e2 \b\u0002\u0010\u000f\u001a\u001a\u0012\u0006\u0012\u0004\u0018\u00010\u0011\u0012\u0006\u0012\u0004\u0018\u00010\u0011\u0012\u0004\u0012\u00020\f\u0018\u00010\u0010\u00a8\u0006\u0012", d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenBroadcastViewFlipper;", "Landroid/widget/ViewFlipper;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "buildContentView", "Landroid/view/View;", "model", "Lcom/quarinex/kwmoduleopenness/model/OpenBroadcastModel;", "setQueryData", "", "dataList", "", "callback", "Lkotlin/Function2;", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenBroadcastViewFlipper extends android.widget.ViewFlipper {
    
    public OpenBroadcastViewFlipper(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    
    // Default-argument bridge for Kotlin callers that leave out the callback
    public static void setQueryData$default(OpenBroadcastViewFlipper flipper, java.util.List dataList,
            kotlin.jvm.functions.Function2 callback, int mask, java.lang.Object marker) {
        flipper.setQueryData(dataList, (mask & 2) != 0 ? null : callback);
    }
    
    public final void setQueryData(@org.jetbrains.annotations.Nullable()
    java.util.List<com.quarinex.kwmoduleopenness.model.OpenBroadcastModel> dataList, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function2<? super java.lang.String, ? super java.lang.String, kotlin.Unit> callback) {
        if (isFlipping()) {
            stopFlipping();
        }
        setFlipInterval(5000);
        removeAllViews();
        // Only entries with a title get a child view; clicks index into this list
        List<OpenBroadcastModel> shownList = dataList == null ? null : new ArrayList<>();
        setOnClickListener(view -> {
            int displayedChild = getDisplayedChild();
            if ((shownList == null ? 0 : shownList.size()) > displayedChild && callback != null) {
                OpenBroadcastModel model = shownList.get(displayedChild);
                String broadcastLink = model == null ? null : model.getBroadcastLink();
                String broadcastTitle = model == null ? null : model.getBroadcastTitle();
                callback.invoke(broadcastLink, broadcastTitle);
            }
        });
        setInAnimation(getContext(), R.anim.open_bobao_bottom_in);
        setOutAnimation(getContext(), R.anim.open_bobao_top_out);
        if (dataList != null) {
            for (OpenBroadcastModel model : dataList) {
                CharSequence broadcastTitle = model.getBroadcastTitle();
                if (broadcastTitle != null && !StringsKt.isBlank(broadcastTitle)) {
                    shownList.add(model);
                }
            }
            for (OpenBroadcastModel model : shownList) {
                addView(buildContentView(model));
            }
        }
        ViewExtsKt.show(this);
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
    
    public void reset() {
    }
    
    private final android.view.View buildContentView(com.quarinex.kwmoduleopenness.model.OpenBroadcastModel model) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.open_item_broadcast_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        ImageView ivArrow = (ImageView) view.findViewById(R.id.iv_arrow_icon);
        tvTitle.setText(model.getBroadcastTitle());
        CharSequence broadcastLink = model.getBroadcastLink();
        // The "more" hint and arrow only show when the entry has a link
        if (broadcastLink == null || StringsKt.isBlank(broadcastLink)) {
            ViewExtsKt.hide(tvMore);
            ViewExtsKt.hide(ivArrow);
        } else {
            ViewExtsKt.show(ivArrow);
            ViewExtsKt.show(tvMore);
        }
        return view;
    }
}

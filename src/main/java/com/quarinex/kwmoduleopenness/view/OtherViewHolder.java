package com.quarinex.kwmoduleopenness.view;

import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.util.AppLogger;
import com.quarinex.kwmoduleopenness.model.OpenDividerModel;

import openness.viewholder.OpenItemViewHolder;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/quarinex/kwmoduleopenness/view/OtherViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "getView", "()Landroid/view/View;", "bindView", "", "item", "", "kwmoduleopenness_release"}, xi = 48)
public final class OtherViewHolder extends OpenItemViewHolder {
    private final View view;

    public OtherViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public final View getView() {
        return this.view;
    }

    @Override // openness.viewholder.OpenItemViewHolder
    public void bindView(Object item) {
        OpenDividerModel openDividerModel;
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        OpenDividerModel openDividerModel2 = null;
        if (item instanceof OpenDividerModel) {
            openDividerModel = (OpenDividerModel) item;
        } else {
            openDividerModel = null;
        }
        Float valueOf;
        if (openDividerModel == null) {
            valueOf = null;
        } else {
            valueOf = openDividerModel.getOffset();
        }
        layoutParams.height = (int) (valueOf == null ? ViewExtsKt.dpToPx(9.0f) : valueOf.floatValue());
        try {
            View view2 = this.view;
            if (item instanceof OpenDividerModel) {
                openDividerModel2 = (OpenDividerModel) item;
            }
            view2.setBackgroundColor(openDividerModel2 == null ? 0 : openDividerModel2.getColor());
        } catch (Throwable th) {
            AppLogger.info("分割线出错", th);
        }
    }
}

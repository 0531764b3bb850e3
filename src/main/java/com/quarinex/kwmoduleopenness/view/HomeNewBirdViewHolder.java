package com.quarinex.kwmoduleopenness.view;

import android.view.View;

import com.quarinex.kwmoduleopenness.model.ShareEarnPoolModel;

import openness.viewholder.OpenItemViewHolder;

import kotlin.Metadata;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/HomeNewBirdViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "getView", "()Landroid/view/View;", "bindView", "", "item", "", "kwmoduleopenness_release"})
public final class HomeNewBirdViewHolder extends OpenItemViewHolder {
    private final View view;

    public final View getView() {
        return this.view;
    }

    public HomeNewBirdViewHolder(View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void bindView(Object item) {
        boolean isModel = item instanceof ShareEarnPoolModel;
        OpenHomeNewBirdView newBirdView = null;
        if (!isModel) {
            item = null;
        }
        ShareEarnPoolModel shareEarnPoolModel = (ShareEarnPoolModel) item;
        if (shareEarnPoolModel != null) {
            View holderView = getView();
            if (holderView instanceof OpenHomeNewBirdView) {
                newBirdView = (OpenHomeNewBirdView) holderView;
            }
            if (newBirdView != null) {
                newBirdView.setData(shareEarnPoolModel);
            }
        }
    }
}

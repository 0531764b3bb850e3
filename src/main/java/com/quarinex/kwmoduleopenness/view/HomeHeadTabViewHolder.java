package com.quarinex.kwmoduleopenness.view;

import android.view.View;

import com.quarinex.kwmoduleopenness.model.OpenChannelItem;
import com.quarinex.kwmoduleopenness.model.OpenHomeChannelModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import openness.viewholder.OpenItemViewHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import kotlin.text.StringsKt;

@Metadata(mv = {1, 5, 1}, k = 1, xi = 48, d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u0010H\u0016R\u001b\u0010\u0005\u001a\u00020\u00068FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0011"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/HomeHeadTabViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "scale", "", "getScale", "()F", "scale$delegate", "Lkotlin/Lazy;", "getView", "()Landroid/view/View;", "bindView", "", "item", "", "kwmoduleopenness_release"})
public final class HomeHeadTabViewHolder extends OpenItemViewHolder {
    private final View view;
    // Screen width relative to a 750px wide design
    private final Lazy scale$delegate = LazyKt.lazy(() -> itemView.getResources().getDisplayMetrics().widthPixels / 750.0F);

    public final View getView() {
        return this.view;
    }

    public HomeHeadTabViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public final float getScale() {
        return ((Number) this.scale$delegate.getValue()).floatValue();
    }

    @Override
    public void bindView(Object item) {
        List list = null;
        boolean isChannelItem = item instanceof OpenChannelItem;
        if (!isChannelItem) {
            item = null;
        }
        OpenChannelItem openChannelItem = (OpenChannelItem) item;
        if (openChannelItem != null) {
            int scale = (int) (getScale() * ((float) 84));
            ArrayList channelList = openChannelItem.getChannelList();
            if (channelList != null) {
                List channels = channelList;
                Collection arrayList = new ArrayList();
                for (Object next : channels) {
                    CharSequence title = ((OpenHomeChannelModel) next).getTitle();
                    if (!(title == null || StringsKt.isBlank(title))) {
                        arrayList.add(next);
                    }
                }
                list = (List) arrayList;
            }
            if (list != null) {
                this.itemView.getLayoutParams().height = scale;
            }
        }
    }
}

/*
 * Sets the top spacing between home-feed items in a RecyclerView by looking at the view holder
 * types of each item and the item above it. Layout of position 0 records whether the feed starts
 * with a KV banner or a channel tab, and later items read those flags. Items from position 2 on
 * get 12dp by default. That drops to 9dp between two polymerization items, and to 0 between two
 * promotion items or after a slide item.
 */
package com.quarinex.kwmoduleopenness.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.kwmoduleopenness.view.HomeHeadTabViewHolder;
import com.quarinex.kwmoduleopenness.view.HomePolymerizationViewHolder;
import com.quarinex.kwmoduleopenness.view.HomePromotionViewHolder;

import openness.viewholder.OpenKvBannerViewHolder;
import openness.viewholder.OpenHomeSlideViewHolder;

public final class OpenHomeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Kept from the last time position 0 was laid out; left unchanged when that holder is not
     * found.
     */
    private boolean hasChannelTab;
    /**
     * Decides whether position 1 gets the special top-of-feed rule or the general spacing rules.
     */
    private boolean hasKvBanner;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);
        if (pos==0){
            // Returns null when position 0 is not currently laid out; instanceof is then false, so
            // hasKvBanner becomes false.
            RecyclerView.ViewHolder firstHolder = parent.findViewHolderForAdapterPosition(0);
            hasKvBanner = firstHolder instanceof OpenKvBannerViewHolder;
            if (firstHolder instanceof HomeHeadTabViewHolder) {
                outRect.top = 0;
                hasChannelTab = true;
            }else{
                if (firstHolder!=null){
                    hasChannelTab = false;
                }
                outRect.top = (int) ViewExtsKt.dp(0);
            }

        }else if (pos==1&&!hasKvBanner){
            if (hasChannelTab) {
                outRect.top = 0;
            }else{
                outRect.top = 0;
            }
        }else{
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int defaultSpacing = (int) ViewExtsKt.dp(12);
            // A neighbour that is not laid out is looked up as null, so it matches no type and the
            // default spacing stays.
            defaultSpacing= (
                    (holder instanceof HomePolymerizationViewHolder) &&
            (parent.findViewHolderForAdapterPosition(pos - 1) instanceof HomePolymerizationViewHolder)) ? (int) ViewExtsKt.dp(9) : defaultSpacing;
            defaultSpacing= (
                    (holder instanceof HomePromotionViewHolder) &&
            (parent.findViewHolderForAdapterPosition(parent.getChildAdapterPosition(view) - 1) instanceof HomePromotionViewHolder)) ? 0
                    : defaultSpacing;

            // The slide check comes last and overrides both adjustments above: the item under a
            // slide always gets 0.
            outRect.top = (pos - 1 > -1) && (parent.findViewHolderForAdapterPosition(pos - 1) instanceof OpenHomeSlideViewHolder) ? 0 : defaultSpacing;
        }
    }
}

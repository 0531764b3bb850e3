/*
 * Feeds a RecyclerView with one fixed-size image per picture URL, capped by a total count given at
 * construction; each cell is a bare ImageView, and binding loads the URL at that position through
 * GlideImageLoader.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.glide.GlideImageLoader;

import java.util.List;

/**
 * The avatars of the users already helping with a group coupon, round, in a row.
 */
class CollaborateCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> personImages;
    private final int personTotalCount;

    CollaborateCouponAdapter(List<String> personImages, int personTotalCount) {
        this.personImages = personImages;
        this.personTotalCount = personTotalCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(parent.getContext());
        // Turns 28 density-independent pixels into pixels, e.g. 84 px at density 3.0.
        int size = (int) (28 * parent.getResources().getDisplayMetrics().density);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(avatar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GlideImageLoader.loadImage(holder.itemView.getContext(), personImages.get(position), (ImageView) holder.itemView, true);
    }

    /** No more avatars than helpers, nor than pictures. */
    @Override
    public int getItemCount() {
        // A negative total counts as 0; e.g. 5 pictures with a total of 3 show 3, so position
        // never passes the list's end.
        return Math.min(personImages.size(), Math.max(personTotalCount, 0));
    }
}

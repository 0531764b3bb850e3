/*
 * Shows already decoded frames as a strip of fixed-size images. The list and both sizes come in
 * through setters and are read at bind time. None of the setters refreshes the list, so they must
 * be set before it is redrawn.
 */
package com.quarinex.album2.internal.ui.widget;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The cover picker's strip of video frames, each shown at the given size. */
public class AlbumVideoCoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Bitmap> imgList;
    private int imgWidth;
    private int imgHeight;

    public void setImgList(List<Bitmap> imgList) {
        this.imgList = imgList;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView frame = new ImageView(parent.getContext());
        frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView, which is
        // itself the item view.
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The size is applied on every bind, so each row takes the current imgWidth and imgHeight.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(imgWidth, imgHeight));
        ((ImageView) holder.itemView).setImageBitmap(imgList.get(position));
    }

    @Override
    public int getItemCount() {
        return imgList == null ? 0 : imgList.size();
    }
}

/*
 * Builds each banner page as an ImageView that fills the container and stretches its image with
 * FIT_XY. It loads the item's image URL through ImageLoader, adds the view to the pager and
 * returns it as the page key.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.image.ImageLoader;

public class ImageBannerAdapter<T extends BannerItem> extends BannerPagerAdapter<T> {

    public ImageBannerAdapter(OnItemClickListener<T> listener) {
        super(listener);
    }

    public ImageBannerAdapter(List<T> items, OnItemClickListener<T> listener) {
        super(items, listener);
    }

    @Override
    public View createView(final ViewGroup parent, final int position, final T item) {
        ImageView imageView = new ImageView(parent.getContext()) ;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.display(parent.getContext(), item.getImageUrl(), imageView, 0);
        parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener field is read when the click happens, so a listener set later through
        // setOnItemClickListener still gets clicks. While it is null, clicks do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(parent, imageView, position, item);
                }
            }
        });
        return imageView;
    }
}

/*
 * Image view that shows one brand-hall product picture, loaded by Glide from the product's URL.
 */
package com.quarinex.kwmoduleshare.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareHelper;
import com.quarinex.kwmoduleshare.model.KwMMzBrandHallRespModel;

/** One product of the brand-hall poster (KwShareMMzPosterHallFragment): the product's picture. */
public class KwMMzShareHallProductView extends AppCompatImageView {

    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * built from a context alone.
     */
    public KwMMzShareHallProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the URL after ShareHelper.toWebpUrl as a bitmap with automatic disk caching; a failed
     * load shows share_icon_image_default.
     */
    public void bindProductData(KwMMzBrandHallRespModel.ProductData productData) {
        Glide.with(getContext()).asBitmap().load(ShareHelper.toWebpUrl(productData.getPicurl()))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.drawable.share_icon_image_default).into(this);
    }
}

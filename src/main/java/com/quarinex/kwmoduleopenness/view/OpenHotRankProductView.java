/*
 * Displays one ranked product in a vertical column inflated from a layout resource; the
 * constructor looks up the picture, rank and title views once, and bindProduct fills them from a
 * product and a rank passed in by the caller.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHotRankProduct;

/**
 * One product of the hot-rank floor: its rank, picture and name.
 */
public class OpenHotRankProductView extends LinearLayout {
    private final ImageView image;
    private final TextView rank;
    private final TextView name;

    public OpenHotRankProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing true attaches the inflated children to this view itself, so the findViewById
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.open_view_hot_rank_product, this, true);
        image = findViewById(R.id.iv_product);
        rank = findViewById(R.id.tv_rank);
        name = findViewById(R.id.tv_title);
    }

    public void bindProduct(OpenHotRankProduct product, int rankNumber) {
        GlideImageLoader.loadImage(getContext(), product.getImage(), image);
        rank.setText(String.valueOf(rankNumber));
        name.setText(product.getTitle());
    }
}

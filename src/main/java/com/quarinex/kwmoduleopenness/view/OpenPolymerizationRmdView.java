/*
 * Shows a picture above a text line, inflated once in the constructor; each bindData overload maps
 * a different model to a picture URL and a label and hands both to show. A section model supplies
 * its background and title, while the three product models supply a picture and a price label.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenHomePolymerizationModel;
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel;
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel;
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct;

/**
 * One product slot of a polymerization section: picture and price (or, for a whole section, its
 * title and background).
 */
public class OpenPolymerizationRmdView extends LinearLayout {
    private final ImageView image;
    private final TextView text;

    public OpenPolymerizationRmdView(Context context) {
        this(context, null);
    }

    public OpenPolymerizationRmdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.open_view_polymerization_rmd, this, true);
        image = findViewById(R.id.iv_product);
        text = findViewById(R.id.tv_price);
    }

    public void bindData(OpenHomePolymerizationModel model, int line) {
        // A null model passes null for both values, so the label is emptied rather than left over
        // from an earlier bind.
        show(model == null ? null : model.getSectionBg(), model == null ? null : model.getTitle());
    }

    public void bindData(ShareEarnProduct product) {
        show(product == null ? null : product.getPicurl(), product == null ? null : price(product.getSellprice()));
    }

    public void bindData(OpenHotSaleModel product) {
        show(product == null ? null : product.getPicUrl(), product == null ? null : price(product.getPrice()));
    }

    public void bindData(OpenRecommendProductModel product) {
        show(product == null ? null : product.getPicurl(), product == null ? null : price(product.getSellprice()));
    }

    /**
     * Puts the ¥ sign before the amount as formatted by StringUtil.formatPriceTrimmed; each
     * product overload sends its own price field through here.
     */
    private static String price(int fen) {
        return "¥" + StringUtil.formatPriceTrimmed(fen);
    }

    /**
     * Every overload ends here, so the picture and the label are always replaced together.
     */
    private void show(String picture, String label) {
        GlideImageLoader.loadImage(getContext(), picture, image);
        text.setText(label);
    }
}

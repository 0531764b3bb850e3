/*
 * Binds the outlet products block to three fixed slots, each holding a picture, a price and a tap
 * action. bindView takes the model's goods list and fills slot i with product i. A slot with no
 * product is hidden, and a filled slot loads its picture, shows its price and opens the product's
 * link when tapped.
 */
package search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.AoLaiGoods;
import com.example.kwmodulesearch.model.SearchAoLaiResModel;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.util.StringUtil;

import java.util.List;

import app.search.track.SearchUtils;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * The outlet products block as a full-width line (order 141): the first three products, each
 * with its picture and price; a tap opens the product's page.
 */
public class AoLaiSearchViewHolder extends KwSearchBaseAdapter.ViewHolder {
    /**
     * These two arrays are read in parallel: index i pairs a picture with its price. Their length,
     * three, sets how many products are shown.
     */
    private static final int[] IMAGE_IDS = {R.id.iv_goods_0, R.id.iv_goods_1, R.id.iv_goods_2};
    private static final int[] PRICE_IDS = {R.id.tv_goods_price_0, R.id.tv_goods_price_1, R.id.tv_goods_price_2};

    public AoLaiSearchViewHolder(View itemView, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView);
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        // For another item type or missing data, the views are left as the last bind set them.
        if (!(item instanceof SearchAoLaiResModel) || ((SearchAoLaiResModel) item).getDatas() == null) {
            return;
        }
        List<AoLaiGoods> goods = ((SearchAoLaiResModel) item).getDatas().getGoods_list();
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView image = itemView.findViewById(IMAGE_IDS[i]);
            TextView price = itemView.findViewById(PRICE_IDS[i]);
            // A null list and a short list both give null for the slots with no product. For
            // example, two products fill slots 0 and 1 and hide slot 2.
            AoLaiGoods product = goods != null && i < goods.size() ? goods.get(i) : null;
            // INVISIBLE keeps the hidden slot's space, so the shown products stay in their column
            // positions. An invisible view also takes no taps.
            image.setVisibility(product == null ? View.INVISIBLE : View.VISIBLE);
            price.setVisibility(product == null ? View.INVISIBLE : View.VISIBLE);
            if (product == null) {
                continue;
            }
            GlideImageLoader.loadImage(itemView.getContext(), product.getPic(), image);
            // The price shows a yuan sign in front of the value from formatPriceTrimmed.
            price.setText("¥" + StringUtil.formatPriceTrimmed(product.getPrice()));
            image.setOnClickListener(v -> SearchUtils.openUrl(v.getContext(), product.getLink()));
        }
    }
}

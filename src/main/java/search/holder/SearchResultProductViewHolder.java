/*
 * Binds a product row to a grid card: picture, title, good-shop badge and price. It wires a card
 * tap and a cart tap to the listener and reports an exposure. Subclasses change the layout through
 * isFull, the badge through goodShopDefaultIcon and the price text through the size getters.
 * Subclasses may also replace bindView while keeping the stored pageInfo and listener.
 */
package search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kwmodulesearch.R;
import com.example.kwmodulesearch.model.SearchResponseBean;
import com.quarinex.component.base.ItemPlaceHolder;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.view.KwBasePriceView;

import com.example.kwmodulesearch.viewmodel.MixSearchViewModel;
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter;

/**
 * A product of the result list in the grid (order 40): picture, title, price and the cart button.
 * A tap opens the product, the cart button adds it; both go to the listener with the page's store.
 */
public class SearchResultProductViewHolder extends KwSearchBaseAdapter.ViewHolder {
    /**
     * May be null; it only supplies the store id passed with each tap.
     */
    protected final MixSearchViewModel pageInfo;
    protected final KwSearchBaseAdapter.OnSearchResultClickListener listener;
    private final ImageView productImage;
    private final TextView productName;
    private final KwBasePriceView priceView;
    private final View cartButton;
    private final ImageView goodShopIcon;

    /**
     * The views are looked up once here and reused on every bind.
     */
    public SearchResultProductViewHolder(View itemView, MixSearchViewModel pageInfo, KwSearchBaseAdapter.OnSearchResultClickListener listener) {
        super(itemView);
        this.pageInfo = pageInfo;
        this.listener = listener;
        productImage = itemView.findViewById(R.id.iv_product);
        productName = itemView.findViewById(R.id.tv_product_name);
        priceView = itemView.findViewById(R.id.lv_price);
        cartButton = itemView.findViewById(R.id.iv_add_cart);
        goodShopIcon = itemView.findViewById(R.id.iv_good_shop);
    }

    @Override
    public void bindView(ItemPlaceHolder item) {
        if (!(item instanceof SearchResponseBean.ProductRow)) {
            return;
        }
        SearchResponseBean.ProductRow row = (SearchResponseBean.ProductRow) item;
        // Read at bind time and captured by both click lambdas, so a tap sends the store id from
        // the most recent bind.
        String storeCode = pageInfo == null ? null : pageInfo.getStoreId();
        GlideImageLoader.loadImage(itemView.getContext(), row.getSkuPicCdnUrl(), productImage);
        productName.setText(row.getSkuTitle());
        goodShopIcon.setVisibility(row.isGoodShop() ? View.VISIBLE : View.GONE);
        goodShopIcon.setImageResource(goodShopDefaultIcon());
        // A missing promotion hands null labels to the price view. The two sizes come from
        // overridable getters; the line holder passes 13sp instead of 16sp for the big part.
        priceView.setPriceData(row.getPromotion() == null ? null : row.getPromotion().getAggPriceLabels(),
                getPrePriceSmallSize(), getPrePriceBigSize());
        itemView.setOnClickListener(v -> listener.onProductClick(storeCode, row));
        cartButton.setOnClickListener(v -> listener.onAddCartClick(productImage, row.getSkuPicCdnUrl(), row.getSkuId(),
                storeCode, row.getSpecification(), null));
        // Called on every bind, so a row that is bound again, for example after scrolling back,
        // reports again.
        listener.onExposureProductEvent(itemView, row);
    }

    @Override
    protected boolean isFull() {
        return false;
    }

    /** The badge of a good shop's product. */
    protected int goodShopDefaultIcon() {
        return R.drawable.icon_search_good_shop;
    }

    protected float getPreTextSize() {
        return 10f;
    }

    protected int getPreTextHeight() {
        return 0;
    }

    /**
     * These are dimension resource ids, not pixel sizes, and bindView passes them to the price
     * view for its small and big parts.
     */
    protected int getPrePriceSmallSize() {
        return R.dimen.text_size_12sp;
    }

    protected int getPrePriceBigSize() {
        return R.dimen.text_size_16sp;
    }

    protected int getPrePriceMidSize() {
        return R.dimen.text_size_12sp;
    }
}

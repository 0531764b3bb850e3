/*
 * Shows a product's price from its share-commission data, and its title.
 */
package openness.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductPriceTitleItem;
import com.quarinex.kwmoduleopenness.model.OpennessProductCommissionModel;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;

/**
 * 商品详情的价格与标题（无分享赚时）。
 */
public final class PriceTitleViewHolder extends OpenProductDetailBaseVH {
    private final TextView priceView;
    private final TextView titleView;

    public PriceTitleViewHolder(View itemView) {
        super(itemView);
        priceView = itemView.findViewById(R.id.tv_price);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    public final void bind(OpenProductPriceTitleItem item) {
        OpennessProductDetailModel model = item.getProductModel();
        // The product model is read without a null check, but a missing commission object is
        // handled.
        OpennessProductCommissionModel share = model.getCommission_share();
        // Only a plain integer price string parses. A missing or non-integer price, such as "9.9",
        // leaves the price text empty.
        Integer price = share == null || share.getPrice() == null ? null : kotlin.text.StringsKt.toIntOrNull(share.getPrice());
        priceView.setText(price == null ? "" : "¥" + StringUtil.formatPriceTrimmed(price));
        // The title is set as given, so a null title clears the text.
        titleView.setText(model.getSkutitle());
    }
}

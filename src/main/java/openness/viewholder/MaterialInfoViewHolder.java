/*
 * Shows the product's selling points, one per line, and sends taps on the row to the listener's
 * more-product-info handler.
 */
package openness.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductMaterialInfoItem;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.util.OpdClickListener;

/**
 * 商品详情的分享素材：卖点文案，点击看更多商品信息。
 */
public final class MaterialInfoViewHolder extends OpenProductDetailBaseVH {
    private final TextView contentView;

    public MaterialInfoViewHolder(View itemView, OpdClickListener opdClickListener) {
        super(itemView);
        contentView = itemView.findViewById(R.id.tv_content);
        itemView.setOnClickListener(v -> opdClickListener.onMoreProductInfoClick());
    }

    public final void bind(OpenProductMaterialInfoItem item) {
        OpennessProductDetailModel model = item.getModel() == null ? null : item.getModel().getProductDetailModel();
        // The list is joined with newlines, so ["a","b"] shows as two lines. A missing model or
        // list shows an empty text.
        contentView.setText(model == null || model.getSalepoint() == null ? "" : android.text.TextUtils.join("\n", model.getSalepoint()));
    }
}

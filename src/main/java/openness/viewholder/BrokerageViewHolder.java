/*
 * Shows the estimated share commission of a product-detail item and sends any tap on the row to
 * the listener's upgrade handler.
 */
package openness.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductBrokerageItem;
import com.quarinex.kwmoduleopenness.model.OpennessProductCommissionModel;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.util.OpdClickListener;

/**
 * 商品详情的分享佣金：分享一件预估可赚多少，点击看升级说明。
 */
public final class BrokerageViewHolder extends OpenProductDetailBaseVH {
    private final TextView earnView;

    public BrokerageViewHolder(View itemView, OpdClickListener opdClickListener) {
        super(itemView);
        earnView = itemView.findViewById(R.id.tv_earn_money);
        itemView.setOnClickListener(v -> opdClickListener.onUpgradeClick());
    }

    public final void bind(OpenProductBrokerageItem item) {
        // Each link of the chain may be null, and any null one leaves the text empty.
        OpennessProductDetailModel model = item.getProductModel() == null ? null : item.getProductModel().getProductDetailModel();
        OpennessProductCommissionModel share = model == null ? null : model.getCommission_share();
        // Only a plain integer string parses. "1200" shows "¥" plus formatPriceTrimmed(1200),
        // while "12.5" gives null and an empty text.
        Integer amount = share == null || share.getCommission_amount() == null ? null
                : kotlin.text.StringsKt.toIntOrNull(share.getCommission_amount());
        earnView.setText(amount == null ? "" : "¥" + StringUtil.formatPriceTrimmed(amount));
    }
}

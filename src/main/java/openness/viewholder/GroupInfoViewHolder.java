/*
 * Shows the group-buy size and price of a product-detail item. For example, buy count 3 gives "3人团
 * ¥" followed by the formatted current price.
 */
package openness.viewholder;

import android.view.View;
import android.widget.TextView;

import com.quarinex.component.util.StringUtil;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductGroupItem;
import com.quarinex.kwmoduleopenness.model.OpennessPD_GroupbuyInfo;
import com.quarinex.kwmoduleopenness.util.OpdClickListener;

/**
 * 商品详情的拼团信息：几人团与拼团价。
 */
public final class GroupInfoViewHolder extends OpenProductDetailBaseVH {
    private final TextView groupView;

    public GroupInfoViewHolder(View itemView, OpdClickListener opdClickListener) {
        super(itemView);
        groupView = itemView.findViewById(R.id.tv_group_info);
    }

    public final void bind(OpenProductGroupItem item) {
        // The product is read without a null check. Only a missing group-buy info is handled, and
        // it leaves the text empty.
        OpennessPD_GroupbuyInfo group = item.getProduct().getGroupbuyinfo();
        groupView.setText(group == null ? "" : group.getBuy_num() + "人团 ¥" + StringUtil.formatPriceTrimmed(group.getCurrprice()));
    }
}

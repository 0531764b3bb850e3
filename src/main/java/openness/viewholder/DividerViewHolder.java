/*
 * Section divider with no binding; what it shows comes from its layout.
 */
package openness.viewholder;

import android.view.View;

/**
 * 商品详情列表里区块之间的分隔，内容都在布局里。
 */
public final class DividerViewHolder extends OpenProductDetailBaseVH {

    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}

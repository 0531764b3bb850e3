/*
 * End-of-list marker with no binding; its text comes from its layout.
 */
package openness.viewholder;

import android.view.View;

/**
 * 商品详情列表里列表末尾的“没有更多了”，内容都在布局里。
 */
public final class NoMoreProductsViewHolder extends OpenProductDetailBaseVH {

    public NoMoreProductsViewHolder(View itemView) {
        super(itemView);
    }
}

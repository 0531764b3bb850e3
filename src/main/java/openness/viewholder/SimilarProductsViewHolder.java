/*
 * Section title with no binding; its text comes from its layout.
 */
package openness.viewholder;

import android.view.View;

/**
 * 商品详情列表里“相似商品”标题，内容都在布局里。
 */
public final class SimilarProductsViewHolder extends OpenProductDetailBaseVH {

    public SimilarProductsViewHolder(View itemView) {
        super(itemView);
    }
}

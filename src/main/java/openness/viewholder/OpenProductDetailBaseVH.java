/*
 * Common base type for the product-detail section holders. It adds nothing beyond
 * ItemAdapter.ItemViewHolder's constructor.
 */
package openness.viewholder;

import android.view.View;

import com.quarinex.component.base.ItemAdapter;

/**
 * 分享赚商品详情列表各区块 holder 的基类。
 */
public abstract class OpenProductDetailBaseVH extends ItemAdapter.ItemViewHolder {

    public OpenProductDetailBaseVH(View itemView) {
        super(itemView);
    }
}

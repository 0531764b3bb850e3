/*
 * Hands a product's sku id, picture list and detail list to the banner view that forms the whole
 * item.
 */
package openness.viewholder;

import android.view.View;

import com.quarinex.kwmoduleopenness.model.OpenProductBannerItem;
import com.quarinex.kwmoduleopenness.model.OpennessProductDetailModel;
import com.quarinex.kwmoduleopenness.view.OpennessBannerView;

/**
 * 商品详情头图：商品的视频与图片，可左右滑动，点图看大图。
 */
public final class OpdBannerViewHolder extends OpenProductDetailBaseVH {
    private final OpennessBannerView bannerView;

    public OpdBannerViewHolder(View itemView) {
        super(itemView);
        // The item view itself is the banner, so this holder's layout root must be an
        // OpennessBannerView or the cast fails.
        bannerView = (OpennessBannerView) itemView;
    }

    public final void bind(OpenProductBannerItem item) {
        OpennessProductDetailModel product = item.getProductBean();
        // A null product skips setData, leaving a recycled banner with whatever it showed before.
        if (product != null) {
            bannerView.setData(product.getSkuid(), product.getPic_list(), product.getDetail_list(), null);
        }
    }
}

package openness.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenProductBannerItem;
import com.quarinex.kwmoduleopenness.model.OpennessPD_PicList;

import java.util.List;

/**
 * 商品详情头图：第一张商品图与图片张数。
 */
public final class OpdBannerViewHolder extends OpenProductDetailBaseVH {
    private final ImageView imageView;
    private final TextView countView;

    public OpdBannerViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_product);
        countView = itemView.findViewById(R.id.tv_count);
    }

    public final void bind(OpenProductBannerItem item) {
        List<OpennessPD_PicList> pics = item.getProductBean() == null ? null : item.getProductBean().getPic_list();
        if (pics == null || pics.isEmpty()) {
            countView.setText("");
            return;
        }
        GlideImageLoader.loadImage(itemView.getContext(), pics.get(0).getUrl(), imageView);
        countView.setText("1/" + pics.size());
    }
}

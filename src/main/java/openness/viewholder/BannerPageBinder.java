package openness.viewholder;

import android.content.Context;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.view.LoadableImageView;
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo;
import com.quarinex.kwmoduleopenness.model.OpenBannerModel;
import com.quarinex.kwmoduleopenness.view.OpenCustomBanner;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "position", ""}, xi = 48)
final class BannerPageBinder extends Lambda implements Function1 {
    final BannerViewHolder holder;
    final OpenCustomBanner banner;
    final LoadableImageView imageView;

    BannerPageBinder(BannerViewHolder holder, OpenCustomBanner banner, LoadableImageView imageView) {
        super(1);
        this.holder = holder;
        this.banner = banner;
        this.imageView = imageView;
    }

    public Object invoke(Object obj) {
        bindImage(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void bindImage(final int position) {
        List<OpenBannerInfo> bannerList;
        OpenBannerModel bannerModel = BannerViewHolder.getBannerModel(this.holder);
        if (bannerModel != null && (bannerList = bannerModel.getBannerList()) != null) {
            final OpenBannerInfo openBannerInfo = bannerList.get(position);
            Context context = this.banner.getContext();
            GlideImageLoader.loadImage(context, openBannerInfo.getImage(), this.imageView);
            CharSequence link = openBannerInfo.getLink();
            if (!(link == null || link.length() == 0)) {
                ViewExtsKt.setClickAction(this.imageView, new BannerClickHandler(this.holder, openBannerInfo));
            } else {
                this.imageView.setOnClickListener(null);
            }
        }
    }
}

package openness.viewholder;

import android.content.Context;
import android.widget.ImageView;

import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.view.LoadableImageView;
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo;
import com.quarinex.kwmoduleopenness.model.OpenKvBannerModel;
import com.quarinex.kwmoduleopenness.view.OpenCustomBanner;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "", "position", ""}, xi = 48)
final class BannerItemBinder extends Lambda implements Function1 {

   final OpenKvBannerViewHolder holder;
   final OpenCustomBanner banner;
   final LoadableImageView imageView;

   BannerItemBinder(OpenKvBannerViewHolder holder, OpenCustomBanner banner, LoadableImageView imageView) {
      super(1);
      this.holder = holder;
      this.banner = banner;
      this.imageView = imageView;
   }

   public final void bindItem(int position) {
      OpenKvBannerModel model = OpenKvBannerViewHolder.getModel(this.holder);
      if(model != null) {
         List<OpenBannerInfo> bannerList = model.getBannerList();
         if(bannerList != null) {
            OpenBannerInfo info = bannerList.get(position);
            Context context = this.banner.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String image = info.getImage();
            GlideImageLoader.loadImage(context, image, (ImageView)this.imageView);
            CharSequence link = info.getLink();
            boolean empty;
            if(link != null && link.length() != 0) {
               empty = false;
            } else {
               empty = true;
            }

            if(!empty) {
               ViewExtsKt.setOnClick(this.imageView, new KvBannerClickHandler(this.holder, info));
            }

         }
      }
   }

   @Override
   public Object invoke(Object position) {
      this.bindItem(((Number)position).intValue());
      return Unit.INSTANCE;
   }
}

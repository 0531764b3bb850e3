package openness.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.LoadableImageView;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.OpenBannerInfo;
import com.quarinex.kwmoduleopenness.model.OpenKvBannerModel;
import com.quarinex.kwmoduleopenness.view.OpenCustomBanner;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0013", d2 = {"Lcom/quarinex/kwmoduleopenness/viewholder/OpenKvBannerViewHolder;", "Lcom/quarinex/kwmoduleopenness/viewholder/OpenItemViewHolder;", "view", "Landroid/view/View;", "(Landroid/view/View;)V", "mOpenKvBannerModel", "Lcom/quarinex/kwmoduleopenness/model/OpenKvBannerModel;", "openCustomBanner", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "getOpenCustomBanner", "()Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "openCustomBanner$delegate", "Lkotlin/Lazy;", "getView", "()Landroid/view/View;", "bindView", "", "data", "", "kwmoduleopenness_release"}, xi = 48)
public final class OpenKvBannerViewHolder extends OpenItemViewHolder {

   private final View view;
   private OpenKvBannerModel mOpenKvBannerModel;
   private final Lazy openCustomBanner$delegate;


   // Gives the item binder access to the bound model.
   public static final OpenKvBannerModel getModel(OpenKvBannerViewHolder model) {
      return model.mOpenKvBannerModel;
   }

   public OpenKvBannerViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      openCustomBanner$delegate = LazyKt.lazy(new BannerViewLookup());
      OpenCustomBanner banner = this.getOpenCustomBanner();
      if(banner != null) {
         banner.setInstantiateItemFunc(new BannerItemFactory(banner));
         banner.setLoopInterval(3000L);
         banner.setInfiniteLoop(true);
         banner.setShowIndicator(true);
      }

   }

   public final View getView() {
      return this.view;
   }

   private final OpenCustomBanner getOpenCustomBanner() {
      Lazy delegate = this.openCustomBanner$delegate;
      return (OpenCustomBanner)delegate.getValue();
   }

   @Override
   public void bindView(Object data) {
      Intrinsics.checkNotNullParameter(data, "data");
      if(data instanceof OpenKvBannerModel) {
         this.mOpenKvBannerModel = (OpenKvBannerModel)data;
         OpenCustomBanner banner = this.getOpenCustomBanner();
         if(banner != null) {
            OpenKvBannerModel model = this.mOpenKvBannerModel;
            int size = 0;
            if(model != null) {
               List<OpenBannerInfo> bannerList = model.getBannerList();
               if(bannerList != null) {
                  size = bannerList.size();
               }
            }

            banner.setSourceSize(size, null, null);
         }

         OpenCustomBanner startBanner = this.getOpenCustomBanner();
         if(startBanner != null) {
            startBanner.autoRun();
         }
      }

   }

   @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n", d2 = {"<anonymous>", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner$BannerVH;", "container", "Landroid/view/ViewGroup;"}, xi = 48)
   final class BannerItemFactory extends Lambda implements Function1 {

      final OpenCustomBanner $openCustomBanner;


      BannerItemFactory(OpenCustomBanner banner) {
         super(1);
         this.$openCustomBanner = banner;
      }

      @Override
      public Object invoke(Object container) {
         return this.createBannerVH((ViewGroup)container);
      }

      public final OpenCustomBanner.BannerVH createBannerVH(ViewGroup container) {
         Intrinsics.checkNotNullParameter(container, "container");
         Context context = container.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "container.context");
         LoadableImageView imageView = new LoadableImageView(context, null, 0, 6, null);
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
         View bannerView = imageView;
         OpenKvBannerViewHolder holder = OpenKvBannerViewHolder.this;
         OpenCustomBanner banner = this.$openCustomBanner;
         Function1 onBind = new BannerItemBinder(holder, banner, imageView);
         return new OpenCustomBanner.BannerVH(bannerView, onBind);
      }
   }

   @Metadata(k = 3, mv = {1, 5, 1}, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n", d2 = {"<anonymous>", "Lcom/quarinex/kwmoduleopenness/view/OpenCustomBanner;", "kotlin.jvm.PlatformType"}, xi = 48)
   final class BannerViewLookup extends Lambda implements Function0 {

      BannerViewLookup() {
         super(0);
      }

      @Override
      public Object invoke() {
         return this.findBanner();
      }

      public final OpenCustomBanner findBanner() {
         View root = OpenKvBannerViewHolder.this.getView();
         return (OpenCustomBanner)root.findViewById(R.id.an_banner);
      }
   }
}

package app.openness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.kwmoduleopenness.OpenConstants;
import com.quarinex.kwmoduleopenness.R;
import com.quarinex.kwmoduleopenness.model.ModuleFunctionV2;

import java.util.Map;

import app.component.core.AppContainer;
import openproduct.OpenViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.track.TrackProxy;
import app.track.Tracker;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0017B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\b\u0010\n\u001a\u00020\u000bH\u0016J\u0010\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\u000bH\u0016J\u0018\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00022\u0006\u0010\r\u001a\u00020\u000bH\u0016J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\u0018\u0010\u0013\u001a\u00020\u00022\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u000bH\u0016R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0018"},
   d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/BannerAdapterV2;",
        "Lcom/alibaba/android/vlayout/DelegateAdapter$Adapter;",
        "Lcom/quarinex/kwmoduleopenness/adapter/OpenViewHolder;", "function",
        "Lcom/quarinex/kwmoduleopenness/model/ModuleFunctionV2;",
        "(Lcom/quarinex/kwmoduleopenness/model/ModuleFunctionV2;)V", "getFunction",
        "()Lcom/quarinex/kwmoduleopenness/model/ModuleFunctionV2;", "linearHelper",
        "Lcom/alibaba/android/vlayout/layout/LinearLayoutHelper;", "getItemCount", "", "getItemViewType", "position",
        "onBindViewHolder", "", "holder", "onCreateLayoutHelper", "Lcom/alibaba/android/vlayout/LayoutHelper;",
        "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "BannerViewHolder",
        "kwmoduleopenness_release"},
   xi = 48
)
public final class BannerAdapter extends DelegateAdapter.Adapter {
   @NotNull
   private final ModuleFunctionV2 function;
   private final LinearLayoutHelper linearHelper = new LinearLayoutHelper();

   public BannerAdapter(@NotNull ModuleFunctionV2 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @NotNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      return (RecyclerView.ViewHolder)this.createBannerHolder(parent, viewType);
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      this.bindBanner((OpenViewHolder)holder, position);
   }

   @NotNull
   public final ModuleFunctionV2 getFunction() {
      return this.function;
   }

   @NotNull
   public OpenViewHolder createBannerHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_banner_ad_v2, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026ner_ad_v2, parent, false)");
      return (OpenViewHolder)(new BannerViewHolder(view));
   }

   @Override
   public int getItemViewType(int position) {
      return Integer.parseInt("1");
   }

   @NotNull
   @Override
   public LayoutHelper onCreateLayoutHelper() {
      return (LayoutHelper)this.linearHelper;
   }

   public void bindBanner(@NotNull OpenViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.bindView(position, this.function);
   }

   @Override
   public int getItemCount() {
      return 1;
   }

   @Metadata(
      mv = {1, 5, 1},
      k = 1,
      d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\0\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016R\u001d\u0010\u0005\u001a\u0004\u0018\u00010\u00068BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0013"},
      d2 = {"Lcom/quarinex/kwmoduleopenness/open2/adapter/BannerAdapterV2$BannerViewHolder;",
            "Lcom/quarinex/kwmoduleopenness/adapter/OpenViewHolder;", "view", "Landroid/view/View;",
            "(Landroid/view/View;)V", "ivOpenAd", "Landroid/widget/ImageView;", "getIvOpenAd",
            "()Landroid/widget/ImageView;", "ivOpenAd$delegate", "Lkotlin/Lazy;", "getView", "()Landroid/view/View;",
            "bindView", "", "position", "", "data", "", "kwmoduleopenness_release"},
      xi = 48
   )
   public static final class BannerViewHolder extends OpenViewHolder {
      @NotNull
      private final View view;
      private final Lazy ivOpenAd$delegate = LazyKt.lazy(() -> (ImageView)this.getView().findViewById(R.id.open_iv_ad));

      public BannerViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
      }

      @NotNull
      public final View getView() {
         return this.view;
      }

      private final ImageView getIvOpenAd() {
         return (ImageView)this.ivOpenAd$delegate.getValue();
      }

      @Override
      public void bindView(int position, @Nullable Object data) {
         if (data instanceof ModuleFunctionV2) {
            String image = ((ModuleFunctionV2)data).getImage();
            if (image != null) {
               Context context = this.getView().getContext();
               Intrinsics.checkNotNullExpressionValue(context, "view.context");
               GlideImageLoader.loadImage(context, image, this.getIvOpenAd());
            }

            this.view.setOnClickListener((v) -> {
               onItemClick$lambda$1(data, position, v);
            });
         }

      }

      private static final void onItemClick$lambda$1(Object $data, int $position, View v) {
         ModuleFunctionV2 item = (ModuleFunctionV2)$data;
         String link = item.getLink();
         if (link != null) {
            OpenConstants.INSTANCE.openCmdOrH5(v.getContext(), link);
         }

         Pair[] pairs = new Pair[2];
         String surl = item.getLink();
         pairs[0] = TuplesKt.to("surl", surl == null ? "" : surl);
         String title = item.getTitle();
         pairs[1] = TuplesKt.to("name", title != null ? title : "");
         Map params = MapsKt.mapOf(pairs);

         // Report the click only when every step of the tracker chain is available
         AppContainer container = AppContainer.getInstance();
         if (container != null) {
            TrackProxy trackProxy = container.getTrackProxy();
            if (trackProxy != null) {
               Tracker tracker = trackProxy.beginTracker();
               if (tracker != null) {
                  Tracker bizType = tracker.setBizType("001");
                  if (bizType != null) {
                     Tracker blockId = bizType.setBlockId("121011604");
                     if (blockId != null) {
                        Tracker keyword = blockId.setKeyword("200048");
                        if (keyword != null) {
                           Tracker pageId = keyword.setPageId(String.valueOf($position));
                           if (pageId != null) {
                              Tracker sourceParam = pageId.setSourceParam(params);
                              if (sourceParam != null) {
                                 sourceParam.postPageEvent();
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }
}

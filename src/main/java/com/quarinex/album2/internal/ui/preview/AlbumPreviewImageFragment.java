package com.quarinex.album2.internal.ui.preview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;
import com.quarinex.album2.internal.utils.ItemValidator;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.component.glide.ImageLoadListener;
import com.quarinex.component.util.NetworkUtils;

import imageloader.ImageLoader;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmStatic;

import kotlin.text.StringsKt;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0006\u001a\u0004\u0018\u00010\u00072\u0006\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\b\u0010\u000e\u001a\u00020\u0005H\u0016J\u001a\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00020\u00072\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\u0006\u0010\u0011\u001a\u00020\u0005R\u0016\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"},
   d2 = {"Lcom/quarinex/album2/internal/ui/preview/AlbumPreviewImageFragment;", "Lcom/quarinex/component/base/KidBaseFragment;", "()V", "tapCallBack", "Lkotlin/Function0;", "", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onPause", "onViewCreated", "view", "resetView", "Companion", "kwalbum_release"},
   xi = 48
)
public final class AlbumPreviewImageFragment extends KidBaseFragment {
   private static final String ARGS_ITEM = "args_item";
   private Function0<Unit> tapCallBack;
   public static final AlbumPreviewImageFragment.Companion companion = new AlbumPreviewImageFragment.Companion();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.album_fragment_preview_item, container, false);
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      MediaItem item = arguments != null ? (MediaItem)arguments.getParcelable(ARGS_ITEM) : null;
      if (item != null) {
         final PhotoView photoView = (PhotoView)view.findViewById(R.id.image_view);
         photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
               Function0<Unit> callback = AlbumPreviewImageFragment.this.tapCallBack;
               if (callback != null) {
                  callback.invoke();
               }
            }
         });
         Context context;
         if (item.isWebUrl()) {
            context = this.getContext();
            if (context != null) {
               this.showLoadingProgress();
               GlideImageLoader.loadImage(context, item.getCacheImageDisplayPath(), photoView, 0, 0, 0, R.color.transparent, false, (new ImageLoadListener() {
                  @Override
                  public void onLoadSuccess(Drawable resource) {
                     AlbumPreviewImageFragment.this.hideLoadingProgress();
                  }

                  @Override
                  public void onLoadFailed(Exception e) {
                     AlbumPreviewImageFragment.this.hideLoadingProgress();
                  }
               }));
            }
         } else {
            CharSequence localPath = item.localPath;
            boolean isLocalPathBlank;
            if (localPath != null && !StringsKt.isBlank(localPath)) {
               isLocalPathBlank = false;
            } else {
               isLocalPathBlank = true;
            }

            if (!isLocalPathBlank) {
               context = this.getContext();
               if (context != null) {
                  GlideImageLoader.loadImage(context, item.getLocalImageDisplayPath(), photoView);
               }
            } else if (item.getContentUri() != null) {
               // No usable local path: load through the configured image engine from the content URI.
               Point size = ItemValidator.INSTANCE.getImageSize(item.getContentUri(), this.getActivity());
               if (item.isGif()) {
                  ImageLoader imageEngine = SelectionSpec.Companion.getInstance().getImageEngine();
                  if (imageEngine != null) {
                     imageEngine.loadGif(this.getContext(), size.x, size.y, photoView, item.getContentUri());
                  }
               } else {
                  ImageLoader imageEngine = SelectionSpec.Companion.getInstance().getImageEngine();
                  if (imageEngine != null) {
                     imageEngine.loadImage(this.getContext(), size.x, size.y, photoView, item.getContentUri());
                  }
               }
            }
         }
      }

   }

   @JvmStatic
   public static final AlbumPreviewImageFragment newInstance(MediaItem item, Function0<Unit> tapCallBack) {
      return companion.newInstance(item, tapCallBack);
   }

   public final void resetView() {
      View root = this.getView();
      View imageView;
      if (root != null) {
         imageView = root.findViewById(R.id.image_view);
      } else {
         imageView = null;
      }

      PhotoView photoView;
      if (imageView instanceof PhotoView) {
         photoView = (PhotoView)imageView;
      } else {
         photoView = null;
      }

      if (photoView != null) {
         photoView.setScale(1.0F, NetworkUtils.getScreenWidth() / 2.0F, NetworkUtils.getScreenHeight() / 2.0F, false);
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      this.resetView();
   }

   public void release() {
   }

   @Metadata(
      mv = {1, 5, 1},
      k = 1,
      d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\"\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u000e\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nH\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\f"},
      d2 = {"Lcom/quarinex/album2/internal/ui/preview/AlbumPreviewImageFragment$Companion;", "", "()V", "ARGS_ITEM", "", "newInstance", "Lcom/quarinex/album2/internal/ui/preview/AlbumPreviewImageFragment;", "item", "Lcom/quarinex/album2/internal/entity/MediaItem;", "tapCallBack", "Lkotlin/Function0;", "", "kwalbum_release"},
      xi = 48
   )
   public static final class Companion {
      @JvmStatic
      public final AlbumPreviewImageFragment newInstance(MediaItem item, Function0<Unit> tapCallBack) {
         AlbumPreviewImageFragment fragment = new AlbumPreviewImageFragment();
         Bundle bundle = new Bundle();
         bundle.putParcelable(ARGS_ITEM, (Parcelable)item);
         fragment.setArguments(bundle);
         fragment.tapCallBack = tapCallBack;
         return fragment;
      }

      private Companion() {
      }
   }
}

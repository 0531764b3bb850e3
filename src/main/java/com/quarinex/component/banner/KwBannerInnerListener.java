package com.quarinex.component.banner;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\b`\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\u0010\u0010\u0004\u001a\u00020\u00032\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\u00032\u0006\u0010\b\u001a\u00020\u0006H\u0016J\b\u0010\t\u001a\u00020\u0003H\u0016\u00a8\u0006\n"},
   d2 = {"Lcom/quarinex/component/banner/KwBannerInnerListener;", "", "onImageClick", "", "onVideoClick", "currentPlayStatus", "", "onVideoMuteIconClick", "currentMuteStatus", "onVideoPlayIconClick", "component_release"},
   xi = 48
)
public interface KwBannerInnerListener {
   void onImageClick();

   void onVideoClick(boolean currentPlayStatus);

   void onVideoPlayIconClick();

   void onVideoMuteIconClick(boolean currentMuteStatus);

   /**
    * No-op default implementations.
    */
   @Metadata(
      mv = {1, 5, 1},
      k = 3,
      xi = 48
   )
   public static final class DefaultImpls {
      public static void onImageClick(KwBannerInnerListener listener) {
      }

      public static void onVideoClick(KwBannerInnerListener listener, boolean currentPlayStatus) {
      }

      public static void onVideoPlayIconClick(KwBannerInnerListener listener) {
      }

      public static void onVideoMuteIconClick(KwBannerInnerListener listener, boolean currentMuteStatus) {
      }
   }
}

package com.quarinex.component.banner;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0005\bf\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003J\u0015\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0007J\u001d\u0010\b\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\u00002\u0006\u0010\t\u001a\u00020\nH\u0016\u00a2\u0006\u0002\u0010\u000bJ\u001d\u0010\f\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\u00002\u0006\u0010\r\u001a\u00020\nH\u0016\u00a2\u0006\u0002\u0010\u000bJ\u0015\u0010\u000e\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0007\u00a8\u0006\u000f"},
   d2 = {"Lcom/quarinex/component/banner/KwBannerListener;", "T", "Lcom/quarinex/component/banner/BannerViewPagerItem;", "", "onImageClick", "", "data", "(Lcom/quarinex/component/banner/BannerViewPagerItem;)V", "onVideoClick", "currentPlayStatus", "", "(Lcom/quarinex/component/banner/BannerViewPagerItem;Z)V", "onVideoMuteIconClick", "currentMuteStatus", "onVideoPlayIconClick", "component_release"},
   xi = 48
)
public interface KwBannerListener<T extends BannerViewPagerItem> {
   void onImageClick(T data);

   void onVideoClick(T data, boolean currentPlayStatus);

   void onVideoPlayIconClick(T data);

   void onVideoMuteIconClick(T data, boolean currentMuteStatus);

   /**
    * No-op default implementations.
    */
   @Metadata(
      mv = {1, 5, 1},
      k = 3,
      xi = 48
   )
   public static final class DefaultImpls {
      public static <T extends BannerViewPagerItem> void onImageClick(KwBannerListener<T> listener, T data) {
      }

      public static <T extends BannerViewPagerItem> void onVideoClick(KwBannerListener<T> listener, T data, boolean currentPlayStatus) {
      }

      public static <T extends BannerViewPagerItem> void onVideoPlayIconClick(KwBannerListener<T> listener, T data) {
      }

      public static <T extends BannerViewPagerItem> void onVideoMuteIconClick(KwBannerListener<T> listener, T data, boolean currentMuteStatus) {
      }
   }
}

package com.quarinex.component.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.view.LoadableImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 视频轮播图中用来预览播放视频的Fragment
 */
@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\n\b\0\u0018\0  2\u00020\u0001:\u0001 B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u000f\u001a\u0004\u0018\u00010\f2\u0006\u0010\u0010\u001a\u00020\u00112\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\b\u0010\u0016\u001a\u00020\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0017H\u0016J\u001a\u0010\u0019\u001a\u00020\u00172\u0006\u0010\u001a\u001a\u00020\f2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\u0010\u0010\u001b\u001a\u00020\u00172\b\b\u0002\u0010\u0003\u001a\u00020\u0004J\b\u0010\u001c\u001a\u00020\u0017H\u0002J\b\u0010\u001d\u001a\u00020\u0017H\u0002J\u000e\u0010\u001e\u001a\u00020\u00172\u0006\u0010\u0003\u001a\u00020\u0004J\u0010\u0010\u001f\u001a\u00020\u00172\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006!"},
        d2 = {"Lcom/quarinex/component/banner/KwBannerVideoItemFragment;", "Landroidx/fragment/app/Fragment;", "()V", "isUserVisible", "", "listener", "Lcom/quarinex/component/banner/KwBannerInnerListener;", "videoCover", "Lcom/quarinex/component/view/LoadableImageView;", "videoMuteIcon", "Landroid/widget/ImageView;", "videoPlayIcon", "Landroid/view/View;", "videoSurface", "Lcom/tencent/rtmp/ui/TXCloudVideoView;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onPause", "", "onResume", "onViewCreated", "view", "pauseView", "renderMuteState", "resumeVideo", "resumeView", "setListener", "Companion", "component_release"},
        xi = 48
)
public final class KwBannerVideoItemFragment extends Fragment {
   public static final KwBannerVideoItemFragment.Companion Companion = new KwBannerVideoItemFragment.Companion((DefaultConstructorMarker)null);
   public static final String VIDEO_COVER = "video_cover";
   public static final String VIDEO_URL = "video_url";
   private TXCloudVideoView videoSurface;
   private LoadableImageView videoCover;
   private View videoPlayIcon;
   private ImageView videoMuteIcon;
   private KwBannerInnerListener listener;
   private boolean isUserVisible = true;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.layout_banner_video_item_view, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.isUserVisible = true;
      Bundle arguments = this.getArguments();
      String coverUrl = arguments != null ? arguments.getString(VIDEO_COVER) : null;
      if (coverUrl == null) {
         coverUrl = "";
      }

      this.videoSurface = (TXCloudVideoView)view.findViewById(R.id.id_texture_view);
      this.videoCover = (LoadableImageView)view.findViewById(R.id.id_video_image);
      this.videoPlayIcon = view.findViewById(R.id.id_play_video);
      this.videoMuteIcon = (ImageView)view.findViewById(R.id.id_mute_video);
      LoadableImageView coverView = this.videoCover;
      if (coverView != null) {
         coverView.load(coverUrl, "");
      }

      TXCloudVideoView surface = this.videoSurface;
      if (surface != null) {
         surface.setOnClickListener(clicked -> {
            KwBannerInnerListener currentListener = this.listener;
            if (currentListener != null) {
               currentListener.onVideoClick(!BannerVideoPlayerManager.INSTANCE.isPlaying());
            }

            LoadableImageView cover = this.videoCover;
            if (cover != null) {
               ViewExtsKt.show(cover);
            }

            View playIcon = this.videoPlayIcon;
            if (playIcon != null) {
               ViewExtsKt.show(playIcon);
            }

            ImageView muteIcon = this.videoMuteIcon;
            if (muteIcon != null) {
               ViewExtsKt.hide(muteIcon);
            }

            BannerVideoPlayerManager.INSTANCE.setUserPauseState(true);
            BannerVideoPlayerManager.INSTANCE.pausePlay();
         });
      }

      View playIcon = this.videoPlayIcon;
      if (playIcon != null) {
         playIcon.setOnClickListener(clicked -> {
            KwBannerInnerListener currentListener = this.listener;
            if (currentListener != null) {
               currentListener.onVideoPlayIconClick();
            }

            BannerVideoPlayerManager.INSTANCE.setUserPauseState(false);
            this.resumeVideo();
         });
      }

      Transformations.distinctUntilChanged((LiveData)BannerVideoPlayerManager.INSTANCE.isMuteLiveData()).observe(this.getViewLifecycleOwner(), (Observer<Boolean>)(isMute -> this.updateMuteIcon()));
      ImageView muteIcon = this.videoMuteIcon;
      if (muteIcon != null) {
         // Only consumes the click.
         muteIcon.setOnClickListener(clicked -> {
         });
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.updateMuteIcon();
      this.resumeView(this.isUserVisible);
   }

   @Override
   public void onPause() {
      super.onPause();
      this.pauseView(this.isUserVisible);
   }

   private final void updateMuteIcon() {
      ImageView muteIcon = this.videoMuteIcon;
      if (muteIcon != null) {
         muteIcon.setImageResource(BannerVideoPlayerManager.INSTANCE.isMute() ? R.drawable.icon_banner_video_item_mute : R.drawable.icon_banner_video_item_unmute);
      }

   }

   public final void setListener(KwBannerInnerListener listener) {
      this.listener = listener;
   }

   public final void resumeView(boolean isUserVisible) {
      this.isUserVisible = isUserVisible;
      if (isUserVisible) {
         this.resumeVideo();
      }

   }

   public static void pauseView$default(KwBannerVideoItemFragment fragment, boolean isUserVisible, int mask, Object marker) {
      if ((mask & 1) != 0) {
         isUserVisible = true;
      }

      fragment.pauseView(isUserVisible);
   }

   public final void pauseView(boolean isUserVisible) {
      this.isUserVisible = isUserVisible;
      BannerVideoPlayerManager.INSTANCE.releasePlayer();
      BannerVideoPlayerManager.INSTANCE.pausePlay();
      LoadableImageView cover = this.videoCover;
      if (cover != null) {
         ViewExtsKt.show(cover);
      }

      View playIcon = this.videoPlayIcon;
      if (playIcon != null) {
         ViewExtsKt.show(playIcon);
      }

      ImageView muteIcon = this.videoMuteIcon;
      if (muteIcon != null) {
         ViewExtsKt.hide(muteIcon);
      }

   }

   private final void resumeVideo() {
      BannerVideoPlayerManager.INSTANCE.setListener((Function1)(new Function1<Boolean, Unit>() {
         @Override
         public Unit invoke(Boolean isPlaying) {
            this.updateOverlayVisibility(isPlaying);
            return Unit.INSTANCE;
         }

         public final void updateOverlayVisibility(boolean isPlaying) {
            LoadableImageView cover = KwBannerVideoItemFragment.getVideoCover(KwBannerVideoItemFragment.this);
            if (cover != null) {
               cover.setVisibility(!isPlaying ? View.VISIBLE : View.GONE);
            }

            View playIcon = KwBannerVideoItemFragment.getVideoPlayIcon(KwBannerVideoItemFragment.this);
            if (playIcon != null) {
               playIcon.setVisibility(!isPlaying ? View.VISIBLE : View.GONE);
            }

            ImageView muteIcon = KwBannerVideoItemFragment.getVideoMuteIcon(KwBannerVideoItemFragment.this);
            if (muteIcon != null) {
               muteIcon.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            }

         }
      }), (Function1)(new Function1<Float, Unit>() {
         @Override
         public Unit invoke(Float videoRatio) {
            this.applyVideoRatio(videoRatio.floatValue());
            return Unit.INSTANCE;
         }

         // Scales the surface so the video covers it at its aspect ratio.
         public final void applyVideoRatio(float videoRatio) {
            TXCloudVideoView surface = KwBannerVideoItemFragment.getVideoSurface(KwBannerVideoItemFragment.this);
            if (surface != null) {
               if (surface.getMeasuredHeight() <= 0 || surface.getMeasuredWidth() <= 0) {
                  return;
               }

               float scaleHeight = (float)surface.getMeasuredWidth() * videoRatio;
               float scaleWidth = (float)surface.getMeasuredHeight() / videoRatio;
               if (scaleHeight > (float)surface.getMeasuredHeight()) {
                  surface.setScaleX(scaleHeight / (float)surface.getMeasuredHeight());
                  surface.setScaleY(scaleHeight / (float)surface.getMeasuredHeight());
               } else {
                  surface.setScaleX(scaleWidth / (float)surface.getMeasuredWidth());
                  surface.setScaleY(scaleWidth / (float)surface.getMeasuredWidth());
               }
            }

         }
      }));
      TXCloudVideoView surface = this.videoSurface;
      if (surface != null) {
         Bundle arguments = this.getArguments();
         String videoUrl = arguments != null ? arguments.getString(VIDEO_URL) : null;
         if (videoUrl == null) {
            videoUrl = "";
         }

         BannerVideoPlayerManager.INSTANCE.switchSurfaceAndUrl(surface, videoUrl);
      }

   }

   public static final LoadableImageView getVideoCover(KwBannerVideoItemFragment fragment) {
      return fragment.videoCover;
   }

   public static final View getVideoPlayIcon(KwBannerVideoItemFragment fragment) {
      return fragment.videoPlayIcon;
   }

   public static final ImageView getVideoMuteIcon(KwBannerVideoItemFragment fragment) {
      return fragment.videoMuteIcon;
   }

   public static final TXCloudVideoView getVideoSurface(KwBannerVideoItemFragment fragment) {
      return fragment.videoSurface;
   }


   @Metadata(
           mv = {1, 5, 1},
           k = 1,
           d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"},
           d2 = {"Lcom/quarinex/component/banner/KwBannerVideoItemFragment$Companion;", "", "()V", "VIDEO_COVER", "", "VIDEO_URL", "getInstance", "Lcom/quarinex/component/banner/KwBannerVideoItemFragment;", "videoUrl", "videoCover", "component_release"},
           xi = 48
   )
   public static final class Companion {
      public final KwBannerVideoItemFragment getInstance(String videoUrl, String videoCover) {
         KwBannerVideoItemFragment fragment = new KwBannerVideoItemFragment();
         Bundle bundle = new Bundle();
         bundle.putString(KwBannerVideoItemFragment.VIDEO_COVER, videoCover);
         bundle.putString(KwBannerVideoItemFragment.VIDEO_URL, videoUrl);
         fragment.setArguments(bundle);
         return fragment;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

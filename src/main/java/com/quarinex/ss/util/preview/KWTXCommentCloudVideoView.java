package com.quarinex.ss.util.preview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.component.base.exts.ViewExtsKt;
import com.quarinex.component.glide.GlideImageLoader;
import com.quarinex.appshell.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(
   mv = {1, 5, 1},
   k = 1,
   d1 = {"\0d\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u000b\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0006\u0010$\u001a\u00020%J\u0010\u0010&\u001a\u00020%2\u0006\u0010\u0002\u001a\u00020\u0003H\u0002J \u0010'\u001a\u00020%2\b\u0010(\u001a\u0004\u0018\u00010\u001e2\u0006\u0010\u001b\u001a\u00020\u001c2\u0006\u0010)\u001a\u00020\u001cJ\b\u0010*\u001a\u00020%H\u0002J\u0006\u0010+\u001a\u00020%J\b\u0010,\u001a\u00020%H\u0002J\u0006\u0010-\u001a\u00020%J\b\u0010.\u001a\u00020%H\u0002J\b\u0010/\u001a\u00020%H\u0002R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0018\u001a\u0004\u0018\u00010\u0019X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u001cX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u001d\u001a\u0004\u0018\u00010\u001eX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010 \"\u0004\b!\u0010\"R\u0010\u0010#\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00060"},
   d2 = {"Lcom/quarinex/ss/util/preview/KWTXCommentCloudVideoView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "id_current_time", "Landroid/widget/TextView;", "id_play_pause", "Landroid/view/View;", "id_progress_bar", "Landroid/widget/ProgressBar;", "id_texture_view", "Lcom/tencent/rtmp/ui/TXCloudVideoView;", "id_time_layout", "id_total_time", "id_video_image", "Landroid/widget/ImageView;", "isUserPause", "", "isVideoPrepared", "loadingAnimator", "Landroid/animation/ObjectAnimator;", "loading_view", "url", "", "videoPlayer", "Lcom/quarinex/ss/util/preview/CommentVideoPlayer;", "getVideoPlayer", "()Lcom/quarinex/ss/util/preview/CommentVideoPlayer;", "setVideoPlayer", "(Lcom/quarinex/ss/util/preview/CommentVideoPlayer;)V", "view", "destroyMedia", "", "initView", "kwTxVideoInit", "commentVideoPlayer", "cover", "onClickVideo", "pauseMedia", "pauseVideo", "resumeVideo", "startLoading", "stopLoading", "appshell_release"},
   xi = 48
)
public final class KWTXCommentCloudVideoView extends FrameLayout {
   private View rootView;
   private TXCloudVideoView textureView;
   private View loadingView;
   private ProgressBar progressBar;
   private View playPauseView;
   private View timeLayout;
   private TextView currentTimeView;
   private TextView totalTimeView;
   private ImageView coverImage;
   private ObjectAnimator loadingAnimator;
   private boolean videoPrepared;
   private boolean userPaused;
   private CommentVideoPlayer videoPlayer;
   private String videoUrl = "";

   public final CommentVideoPlayer getVideoPlayer() {
      return this.videoPlayer;
   }

   public final void setVideoPlayer(CommentVideoPlayer videoPlayer) {
      this.videoPlayer = videoPlayer;
   }

   private final void initView(Context context) {
      View root = LayoutInflater.from(context).inflate(R.layout.layout_comment_video_item_view, (ViewGroup)this);
      this.rootView = root;
      this.textureView = root == null ? (TXCloudVideoView)null : (TXCloudVideoView)root.findViewById(R.id.id_texture_view);
      root = this.rootView;
      this.loadingView = root == null ? null : root.findViewById(R.id.loading_view);
      root = this.rootView;
      this.progressBar = root == null ? (ProgressBar)null : (ProgressBar)root.findViewById(R.id.id_progress_bar);
      root = this.rootView;
      this.timeLayout = root == null ? null : root.findViewById(R.id.id_time_layout);
      root = this.rootView;
      this.coverImage = root == null ? (ImageView)null : (ImageView)root.findViewById(R.id.id_video_image);
      root = this.rootView;
      this.playPauseView = root == null ? null : root.findViewById(R.id.id_play_pause);
      root = this.rootView;
      this.currentTimeView = root == null ? (TextView)null : (TextView)root.findViewById(R.id.id_current_time);
      root = this.rootView;
      this.totalTimeView = root == null ? (TextView)null : (TextView)root.findViewById(R.id.id_total_time);
      TXCloudVideoView videoView = this.textureView;
      if (videoView != null) {
         videoView.setOnClickListener(view -> this.onClickVideo());
      }

      View loading = this.loadingView;
      if (loading != null) {
         ViewExtsKt.gone(loading);
      }

      loading = this.loadingView;
      if (loading != null) {
         ObjectAnimator animator = ObjectAnimator.ofFloat(loading, View.SCALE_X, new float[]{0.0F, 0.9F});
         animator.setDuration(500L);
         animator.setRepeatCount(ValueAnimator.INFINITE);
         animator.setRepeatMode(ValueAnimator.RESTART);
         this.loadingAnimator = animator;
      }

   }

   private final void startLoading() {
      ProgressBar bar = this.progressBar;
      if (bar == null || bar.getProgress() > 0) {
         return;
      }

      View loading = this.loadingView;
      if (loading != null) {
         ViewExtsKt.show(loading);
      }

      ObjectAnimator animator = this.loadingAnimator;
      if (animator != null) {
         animator.start();
      }

   }

   private final void stopLoading() {
      View loading = this.loadingView;
      if (loading != null) {
         ViewExtsKt.gone(loading);
      }

      ObjectAnimator animator = this.loadingAnimator;
      if (animator != null) {
         animator.end();
      }

   }

   public final void initVideo(CommentVideoPlayer commentVideoPlayer, String url, String cover) {
      TXVodPlayer vodPlayer = null;
      TXCloudVideoView videoView = null;
      this.videoPlayer = commentVideoPlayer;
      this.videoUrl = url;
      Context context = this.getContext();
      GlideImageLoader.loadImage(context, cover, this.coverImage);
      if (commentVideoPlayer != null) {
         vodPlayer = commentVideoPlayer.getCurrentTXVodPlayer();
      }

      if (vodPlayer != null) {
         vodPlayer.setPlayListener(new ITXLivePlayListener() {
            public void onPlayEvent(int event, Bundle bundle) {
               switch(event) {
               case 2003:
                  ImageView coverView = KWTXCommentCloudVideoView.this.coverImage;
                  if (coverView != null) {
                     ViewExtsKt.invisible(coverView);
                  }

                  View playPause = KWTXCommentCloudVideoView.this.playPauseView;
                  if (playPause != null) {
                     ViewExtsKt.invisible(playPause);
                  }

                  KWTXCommentCloudVideoView.this.videoPrepared = true;
                  break;
               case 2014:
                  KWTXCommentCloudVideoView.this.videoPrepared = true;
               }

            }

            public void onNetStatus(Bundle bundle) {
            }
         });
      }

      videoView = this.textureView;
      ViewGroup.LayoutParams params;
      if (videoView == null) {
         params = null;
      } else {
         params = videoView.getLayoutParams();
      }

      if (params instanceof RelativeLayout.LayoutParams) {
         ((RelativeLayout.LayoutParams)params).bottomMargin = 0;
      }

      View playPause = this.playPauseView;
      if (playPause != null) {
         ViewExtsKt.show(playPause);
      }

      videoView = this.textureView;
      if (videoView != null && commentVideoPlayer != null) {
         commentVideoPlayer.switchUrlAndSurface(videoView, url);
      }

   }

   public void release() {
      // Nothing to release.
   }

   private final void onClickVideo() {
      if (this.videoPrepared) {
         CommentVideoPlayer player = this.videoPlayer;
         boolean playing = false;
         if (player != null) {
            playing = player.isPlaying();
         }

         if (playing) {
            this.pauseMedia();
         } else {
            this.resumeVideo();
         }
      }

   }

   private final void pauseMedia() {
      CommentVideoPlayer player = this.videoPlayer;
      if (player != null) {
         player.pausePlay();
      }

      this.userPaused = true;
      View playPause = this.playPauseView;
      if (playPause != null) {
         ViewExtsKt.show(playPause);
      }

      ProgressBar bar = this.progressBar;
      if (bar != null) {
         ViewExtsKt.gone(bar);
      }

   }

   public final void resumeVideo() {
      CommentVideoPlayer player = this.videoPlayer;
      if (player != null) {
         player.resumePlay();
      }

      this.userPaused = false;
      View playPause = this.playPauseView;
      if (playPause != null) {
         ViewExtsKt.gone(playPause);
      }

   }

   public final void pauseVideo() {
      CommentVideoPlayer player = this.videoPlayer;
      if (player != null) {
         player.pausePlay();
      }

   }

   public final void destroyMedia() {
      CommentVideoPlayer player = this.videoPlayer;
      if (player != null) {
         player.releasePlayer();
      }

      TXCloudVideoView videoView = this.textureView;
      if (videoView != null) {
         videoView.onDestroy();
      }

   }

   public KWTXCommentCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(context);
   }

   public KWTXCommentCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public KWTXCommentCloudVideoView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public KWTXCommentCloudVideoView(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }
}

package com.quarinex.component.recommend.util.videomanager;

import android.view.Surface;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016J\b\u0010\u0004\u001a\u00020\u0003H\u0016J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u000f\u0010\t\u001a\u0004\u0018\u00010\u0003H\u0016\u00a2\u0006\u0002\u0010\nJ\n\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016J\n\u0010\u000f\u001a\u0004\u0018\u00010\u0010H&J\b\u0010\u0011\u001a\u00020\u0003H\u0016J\b\u0010\u0012\u001a\u00020\u0006H\u0016J\b\u0010\u0013\u001a\u00020\u0006H\u0016J\u0010\u0010\u0014\u001a\u00020\u00062\u0006\u0010\u0015\u001a\u00020\u0003H\u0016J\u0010\u0010\u0016\u001a\u00020\u00062\u0006\u0010\u0017\u001a\u00020\u0003H\u0016J*\u0010\u0018\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u001c\u001a\u00020\u001dH\u0016J\b\u0010\u001e\u001a\u00020\u0006H\u0016\u00a8\u0006\u001f", d2 = {"Lcom/quarinex/component/recommend/util/videomanager/IRmdShareVideoListener;", "", "autoPlay", "", "canPassiveRelease", "exposureVideoPlayer", "", "player", "Lcom/tencent/rtmp/TXVodPlayer;", "forceMute", "()Ljava/lang/Boolean;", "getSurface", "Landroid/view/Surface;", "getTXCloudVideoView", "Lcom/tencent/rtmp/ui/TXCloudVideoView;", "getVideoUrl", "", "isVideoFullScreen", "onPlayEnd", "playRmdVideo", "setMuteStatus", "isMute", "setPlayState", "isPlaying", "setVideoRatio", "videoWidth", "", "videoHeight", "ratio", "", "stopRmdVideo", "component_release"}, xi = 48)
public interface RmdShareVideoListener {

    boolean autoPlay();

    boolean canPassiveRelease();

    void exposureVideoPlayer(TXVodPlayer player);

    Boolean forceMute();

    Surface getSurface();

    TXCloudVideoView getTXCloudVideoView();

    String getVideoUrl();

    boolean isVideoFullScreen();

    void onPlayEnd();

    void playRmdVideo();

    void setMuteStatus(boolean isMute);

    void setPlayState(boolean isPlaying);

    void setVideoRatio(TXVodPlayer player, int videoWidth, int videoHeight, float ratio);

    void stopRmdVideo();

    @Metadata(k = 3, mv = {1, 5, 1}, xi = 48)
    public static final class RmdShareVideoListenerDefaults {
        public static void exposureVideoPlayer(RmdShareVideoListener listener, TXVodPlayer player) {
            Intrinsics.checkNotNullParameter(listener, "this");
            Intrinsics.checkNotNullParameter(player, "player");
        }

        public static void setVideoRatio(RmdShareVideoListener listener, TXVodPlayer player, int videoWidth, int videoHeight, float ratio) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }

        public static void setMuteStatus(RmdShareVideoListener listener, boolean isMute) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }

        public static boolean autoPlay(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
            return true;
        }

        public static void playRmdVideo(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }

        public static void setPlayState(RmdShareVideoListener listener, boolean isPlaying) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }

        public static void stopRmdVideo(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }

        public static void onPlayEnd(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
        }

        public static boolean canPassiveRelease(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
            return true;
        }

        public static Boolean forceMute(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
            return null;
        }

        public static boolean isVideoFullScreen(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
            return true;
        }

        public static TXCloudVideoView getTXCloudVideoView(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
            return null;
        }

        public static Surface getSurface(RmdShareVideoListener listener) {
            Intrinsics.checkNotNullParameter(listener, "this");
            return null;
        }
    }
}

package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.quarinex.album2.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0007\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ&\u0010\u0011\u001a\u00020\f2\b\u0010\u0012\u001a\u0004\u0018\u00010\u00132\u0014\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0018\u00010\nJ\u0018\u0010\u0014\u001a\u00020\f2\u0006\u0010\u0015\u001a\u00020\u00072\u0006\u0010\u0016\u001a\u00020\u0007H\u0002J\u000e\u0010\u0017\u001a\u00020\f2\u0006\u0010\u0018\u001a\u00020\u0019R\u001c\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a",
        d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumCoverSelectFrameView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "callback", "Lkotlin/Function1;", "", "", "mediaPlayer", "Landroid/media/MediaPlayer;", "videoView", "Landroid/widget/VideoView;", "bindVideoPath", "localUrl", "", "resetVideoParams", "videoWidth", "videoHeight", "seekVideo", "rate", "", "kwalbum_release"},
        xi = 48
)
public final class AlbumCoverSelectFrameView extends FrameLayout {
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private Function1<? super Long, Unit> callback;

    public final void bindVideoPath(String localUrl, Function1<? super Long, Unit> callback) {
        this.callback = callback;
        if (localUrl != null) {
            VideoView vv = this.videoView;
            if (vv != null) {
                vv.setVideoURI(Uri.parse(localUrl));
            }

            vv = this.videoView;
            if (vv != null) {
                vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public final void onPrepared(MediaPlayer m) {
                        AlbumCoverSelectFrameView.this.mediaPlayer = m;
                        m.seekTo(0);
                        AlbumCoverSelectFrameView.this.resetVideoParams(m.getVideoWidth(), m.getVideoHeight());
                    }
                });
            }
        }

    }

    private final void resetVideoParams(int videoWidth, int videoHeight) {
        float mW = (float)this.getHeight() * 46.5F / (float)62;
        ViewGroup.LayoutParams params;
        if (this.videoView == null) {
            params = null;
        } else {
            params = this.videoView.getLayoutParams();
        }

        if (params != null) {
            params.width = (int)mW;
        }

        if (params != null) {
            params.height = (int)(mW * (float)videoHeight / (float)videoWidth);
        }

        VideoView view = this.videoView;
        if (view != null) {
            view.setLayoutParams(params);
        }

    }

    public final void seekVideo(float rate) {
        VideoView view = this.videoView;
        boolean hasDuration;
        if (view != null) {
            hasDuration = view.getDuration() > 0;
        } else {
            hasDuration = false;
        }

        if (hasDuration) {
            long mTime = (long)((float)view.getDuration() * rate);
            Function1<? super Long, Unit> cb = this.callback;
            if (cb != null) {
                cb.invoke(mTime);
            }

            if (Build.VERSION.SDK_INT >= 26) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.seekTo(mTime, 3);
                }
            } else {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.seekTo((int)mTime);
                }
            }

        }
    }

    // Applies the default arguments selected by the mask.
    public AlbumCoverSelectFrameView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AlbumCoverSelectFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.album_layout_cover_select_frame, (ViewGroup)this);
        this.videoView = (VideoView)this.findViewById(R.id.video_view_frame);
        this.setBackgroundResource(R.drawable.album_solid_media_track_frame_bg);
    }

    public AlbumCoverSelectFrameView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public AlbumCoverSelectFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public void _$_clearFindViewByIdCache() {
    }
}

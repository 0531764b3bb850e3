package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.VideoView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0018\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u00072\u0006\u0010\u000e\u001a\u00020\u0007H\u0002J&\u0010\u000f\u001a\u00020\f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u00112\u0014\u0010\u0012\u001a\u0010\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\f\u0018\u00010\u0013J\u000e\u0010\u0014\u001a\u00020\f2\u0006\u0010\u0015\u001a\u00020\u0016R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017",
        d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumLocalVideoPreviewView;", "Landroid/widget/VideoView;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "mediaPlayer", "Landroid/media/MediaPlayer;", "calVideoSize", "", "realWidth", "realHeight", "initVideoView", "localUrl", "", "callback", "Lkotlin/Function1;", "seekVideo", "seekTime", "", "kwalbum_release"},
        xi = 48
)
public final class AlbumLocalVideoPreviewView extends VideoView {
    private MediaPlayer mediaPlayer;

    public final void initVideoView(String localUrl, Function1<? super Integer, Unit> callback) {
        if (localUrl != null) {
            this.setVideoURI(Uri.parse(localUrl));
            this.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer it) {
                    AlbumLocalVideoPreviewView.this.mediaPlayer = it;
                    AlbumLocalVideoPreviewView.this.calVideoSize(it.getVideoWidth(), it.getVideoHeight());
                    if (callback != null) {
                        callback.invoke(it.getDuration());
                    }

                    it.seekTo(0);
                }
            });
        }

    }

    public final void seekVideo(long seekTime) {
        if (Build.VERSION.SDK_INT >= 26) {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.seekTo(seekTime, 3);
            }
        } else {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.seekTo((int)seekTime);
            }
        }

    }

    private final void calVideoSize(int realWidth, int realHeight) {
        int specWidth = this.getWidth();
        int specHeight = this.getHeight();
        if ((float)specHeight / (float)specWidth < (float)realHeight * 1.0F / (float)realWidth) {
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = specHeight;
            layoutParams.width = (int)((float)specHeight * (float)realWidth / (float)realHeight);
            this.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.width = specWidth;
            layoutParams.height = (int)((float)specWidth * 1.0F * (float)realHeight / (float)realWidth);
            this.setLayoutParams(layoutParams);
        }

    }

    // Applies the default arguments selected by the mask.
    public AlbumLocalVideoPreviewView(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public AlbumLocalVideoPreviewView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
    }

    public AlbumLocalVideoPreviewView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public AlbumLocalVideoPreviewView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    public void _$_clearFindViewByIdCache() {
    }
}

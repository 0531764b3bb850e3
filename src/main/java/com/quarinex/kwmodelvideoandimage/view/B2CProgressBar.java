package com.quarinex.kwmodelvideoandimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.quarinex.kwmodelvideoandimage.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\u0000B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\u001b\u001a\u00020\u000e2\u0006\u0010\u001c\u001a\u00020\u0007J\u000e\u0010\u001d\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u00020\u0007J\u000e\u0010\u001f\u001a\u00020\u000e2\u0006\u0010\u001e\u001a\u00020\u0007J\u001a\u0010 \u001a\u00020\u000e2\u0012\u0010\u000b\u001a\u000e\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000e0\fJ\u001a\u0010!\u001a\u00020\u000e2\u0012\u0010\"\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000e0\fR\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u001c\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000e\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u001d\u0010\u000f\u001a\u0004\u0018\u00010\u00108BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0011\u0010\u0012R\u001c\u0010\u0015\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u001d\u0010\u0016\u001a\u0004\u0018\u00010\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001a\u0010\u0014\u001a\u0004\b\u0018\u0010\u0019\u00a8\u0006#"}, d2 = {"Lcom/quarinex/kwmodelvideoandimage/view/B2CProgressBar;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "autoUpdateProgress", "", "seekCallback", "Lkotlin/Function1;", "", "", "seekbarView", "Landroidx/appcompat/widget/AppCompatSeekBar;", "getSeekbarView", "()Landroidx/appcompat/widget/AppCompatSeekBar;", "seekbarView$delegate", "Lkotlin/Lazy;", "touchCallback", "touchView", "Lcom/quarinex/kwmodelvideoandimage/view/B2CProgressView;", "getTouchView", "()Lcom/quarinex/kwmodelvideoandimage/view/B2CProgressView;", "touchView$delegate", "setMax", "max", "setProgress", "progress", "setSecondaryProgress", "setSeekCallback", "setTouchCallback", "callback", "kwmodelvideoandimage_release"}, xi = 48)
public final class B2CProgressBar extends android.widget.FrameLayout {
    private boolean autoUpdateProgress;
    private Function1<? super java.lang.Boolean, kotlin.Unit> touchCallback;
    private Function1<? super java.lang.Float, kotlin.Unit> seekCallback;
    private final kotlin.Lazy touchView$delegate;
    private final kotlin.Lazy seekbarView$delegate;

    private final com.quarinex.kwmodelvideoandimage.view.B2CProgressView getTouchView() {
        return (B2CProgressView) touchView$delegate.getValue();
    }

    private final androidx.appcompat.widget.AppCompatSeekBar getSeekbarView() {
        return (AppCompatSeekBar) seekbarView$delegate.getValue();
    }

    public B2CProgressBar(
    android.content.Context context,
    android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchView$delegate = LazyKt.lazy(() -> (B2CProgressView) findViewById(R.id.id_touch_view));
        seekbarView$delegate = LazyKt.lazy(() -> (AppCompatSeekBar) findViewById(R.id.id_seek_bar));
        autoUpdateProgress = true;
        LayoutInflater.from(context).inflate(R.layout.layout_b2c_touch_progress_bar_view, this, true);
        B2CProgressView touchView = getTouchView();
        if (touchView != null) {
            touchView.setProgressListeners((Function1<Float, Unit>) percent -> {
                // 拖动中：暂停外部进度更新，按比例直接设置进度
                autoUpdateProgress = false;
                AppCompatSeekBar seekbarView = getSeekbarView();
                if (seekbarView != null) {
                    AppCompatSeekBar maxSource = getSeekbarView();
                    seekbarView.setProgress((int) (percent * (maxSource != null ? maxSource.getMax() : 0)));
                }
                if (touchCallback != null) {
                    touchCallback.invoke(true);
                }
                return Unit.INSTANCE;
            }, (Function1<Float, Unit>) percent -> {
                // 松手：回调跳转位置并恢复外部进度更新
                AppCompatSeekBar seekbarView = getSeekbarView();
                if (seekbarView != null) {
                    AppCompatSeekBar maxSource = getSeekbarView();
                    seekbarView.setProgress((int) ((maxSource == null ? 0 : maxSource.getMax()) * percent));
                }
                if (seekCallback != null) {
                    AppCompatSeekBar maxSource = getSeekbarView();
                    seekCallback.invoke((maxSource == null ? 0 : maxSource.getMax()) * percent);
                }
                autoUpdateProgress = true;
                if (touchCallback != null) {
                    touchCallback.invoke(false);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public void clearState() {
    }

    public final void setMax(int max) {
        AppCompatSeekBar seekbarView = getSeekbarView();
        if (seekbarView != null) {
            seekbarView.setMax(max);
        }
    }

    public final void setProgress(int progress) {
        if (autoUpdateProgress) {
            AppCompatSeekBar seekbarView = getSeekbarView();
            if (seekbarView != null) {
                seekbarView.setProgress(progress);
            }
        }
    }

    public final void setSecondaryProgress(int progress) {
    }

    public final void setTouchCallback(
    Function1<? super java.lang.Boolean, kotlin.Unit> callback) {
        touchCallback = callback;
    }

    public final void setSeekCallback(
    Function1<? super java.lang.Float, kotlin.Unit> seekCallback) {
        this.seekCallback = seekCallback;
    }

    public B2CProgressBar(
    android.content.Context context,
    android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public B2CProgressBar(
    android.content.Context context) {
        this(context, null, 0);
    }
}

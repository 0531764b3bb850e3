package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0011\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\b\u0018\0 \u001b2\u00020\u0001:\u0001\u001bB%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0010J\u000e\u0010\u0016\u001a\u00020\u00142\u0006\u0010\u0017\u001a\u00020\u0007J\u000e\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u0010J\b\u0010\u001a\u001a\u00020\u0014H\u0002R!\u0010\t\u001a\b\u0012\u0004\u0012\u00020\u00070\n8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001c", d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumCheckView;", "Landroidx/appcompat/widget/AppCompatImageView;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "checkState", "", "getCheckState", "()[Ljava/lang/Integer;", "checkState$delegate", "Lkotlin/Lazy;", "mChecked", "", "mCheckedNum", "mCountable", "setChecked", "", "checked", "setCheckedNum", "checkedNum", "setCountable", "countable", "update", "Companion", "kwalbum_release"}, xi = 48)
public final class AlbumCheckView extends AppCompatImageView {
    public static final int UNCHECKED = Integer.MIN_VALUE;
    public static final AlbumCheckView.Companion Companion = new AlbumCheckView.Companion((DefaultConstructorMarker)null);
    private boolean mChecked;
    private boolean mCountable;
    private int mCheckedNum;
    private final Lazy checkState$delegate;

    private final Integer[] getCheckState() {
        return (Integer[])this.checkState$delegate.getValue();
    }

    public final void setChecked(boolean checked) {
        if (this.mCountable) {
            throw new IllegalStateException("CheckView is countable, call setCheckedNum() instead.".toString());
        } else {
            this.mChecked = checked;
            this.update();
        }
    }

    public final void setCountable(boolean countable) {
        this.mCountable = countable;
    }

    public final void setCheckedNum(int checkedNum) {
        if (!this.mCountable) {
            throw new IllegalStateException("CheckView is not countable, call setChecked() instead.".toString());
        } else if (!(checkedNum == Integer.MIN_VALUE || checkedNum > 0)) {
            throw new IllegalArgumentException("checked num can't be negative.".toString());
        } else {
            this.mCheckedNum = checkedNum;
            this.update();
        }
    }

    private final void update() {
        if (this.mCountable && this.mCheckedNum != Integer.MIN_VALUE) {
            this.setImageResource(this.getCheckState()[1]);
        } else if (this.mChecked) {
            this.setImageResource(this.getCheckState()[1]);
        } else {
            this.setImageResource(this.getCheckState()[0]);
        }

    }

    // Applies the default arguments selected by the mask.
    public AlbumCheckView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AlbumCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.checkState$delegate = LazyKt.lazy(CheckStateIcons.INSTANCE);
        this.setImageResource(this.getCheckState()[0]);
    }

    public AlbumCheckView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public AlbumCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Metadata(
            k = 1,
            mv = {1, 5, 1},
            d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005",
            d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumCheckView$Companion;", "", "()V", "UNCHECKED", "", "kwalbum_release"},
            xi = 48
    )
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

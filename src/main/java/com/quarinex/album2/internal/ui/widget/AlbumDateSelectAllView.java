package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarinex.album2.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\u0010\t\n\u0002\u0010\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ@\u0010\u0011\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\f2\u0006\u0010\u0010\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u00072 \u0010\t\u001a\u001c\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\r\u0018\u00010\nJ\b\u0010\u0012\u001a\u00020\rH\u0002R(\u0010\t\u001a\u001c\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\r\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013",
        d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumDateSelectAllView;", "Landroidx/appcompat/widget/AppCompatTextView;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "clickCallBack", "Lkotlin/Function3;", "", "", "", "dateAdded", "position", "selectState", "bindDateAdded", "setSelectText", "kwalbum_release"},
        xi = 48
)
public final class AlbumDateSelectAllView extends AppCompatTextView {
    private long dateAdded;

    private int position;

    private boolean selectState;

    private Function3<? super Boolean, ? super Long, ? super Integer, Unit> clickCallBack;

    public final void bindDateAdded(long dateAdded, boolean select, int childPos, Function3<? super Boolean, ? super Long, ? super Integer, Unit> callback) {
        this.dateAdded = dateAdded;
        this.clickCallBack = callback;
        this.position = childPos;
        this.selectState = select;
        this.setSelectText();
    }

    private final void setSelectText() {
        this.setText(this.selectState ? R.string.album_date_select_all_cancel : R.string.album_date_select_all);
    }

    // Applies the default arguments selected by the mask.
    public AlbumDateSelectAllView(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public AlbumDateSelectAllView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AlbumDateSelectAllView.this.selectState = !AlbumDateSelectAllView.this.selectState;
                Function3<? super Boolean, ? super Long, ? super Integer, Unit> callback = AlbumDateSelectAllView.this.clickCallBack;
                if (callback != null) {
                    callback.invoke(AlbumDateSelectAllView.this.selectState, AlbumDateSelectAllView.this.dateAdded, AlbumDateSelectAllView.this.position);
                }

                AlbumDateSelectAllView.this.setSelectText();
            }
        });
    }

    public AlbumDateSelectAllView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public AlbumDateSelectAllView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    public void _$_clearFindViewByIdCache() {
    }
}

package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album2.internal.utils.AlbumMediaUtils;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ(\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u00072\u0006\u0010\u000e\u001a\u00020\u00072\u0006\u0010\u000f\u001a\u00020\u0007\u00a8\u0006\u0010", d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumVideoCoverRecyclerView;", "Landroidx/recyclerview/widget/RecyclerView;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "fillVideoCover", "", "videoPath", "", "duration", "containerWidth", "containerHeight", "kwalbum_release"}, xi = 48)
public final class AlbumVideoCoverRecyclerView extends RecyclerView {

    public AlbumVideoCoverRecyclerView(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        this.setLayoutManager(layoutManager);
        this.setAdapter(new AlbumVideoCoverAdapter());
    }

    public AlbumVideoCoverRecyclerView(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public AlbumVideoCoverRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AlbumVideoCoverRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void fillVideoCover(String videoPath, int duration, final int containerWidth, final int containerHeight) {
        final float width = (float) containerHeight * 46.5F / 62.0F;
        int imgWidth = (int) Math.ceil((double) ((float) containerWidth / width));
        AlbumMediaUtils.INSTANCE.getAllVideoFrames(this.getContext(), videoPath, duration, imgWidth, new Function1() {
            @Override
            public Object invoke(Object bmpList) {
                this.invoke((List) bmpList);
                return Unit.INSTANCE;
            }

            public final void invoke(List<Bitmap> bmpList) {
                RecyclerView.Adapter adapter = AlbumVideoCoverRecyclerView.this.getAdapter();
                AlbumVideoCoverAdapter coverAdapter;
                if (adapter instanceof AlbumVideoCoverAdapter) {
                    coverAdapter = (AlbumVideoCoverAdapter) adapter;
                } else {
                    coverAdapter = null;
                }

                if (coverAdapter != null) {
                    coverAdapter.setImgList(bmpList);
                    coverAdapter.setImgWidth((int) width);
                    coverAdapter.setImgHeight(containerHeight);
                    coverAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    public void reset() {
    }
}

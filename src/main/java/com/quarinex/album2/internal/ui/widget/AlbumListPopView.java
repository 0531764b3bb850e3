package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.Album;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001BK\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u000e\u0010\u0004\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u0005\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u000e\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n\u0012\u0014\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000b\u0018\u00010\r\u00a2\u0006\u0002\u0010\u000eJ\u0006\u0010\u0013\u001a\u00020\u000bR\u0016\u0010\u0004\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\t\u001a\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\f\u001a\u0010\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000b\u0018\u00010\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumListPopView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "albumList", "", "Lcom/quarinex/album2/internal/entity/Album;", "curSelection", "", "callback", "Lkotlin/Function0;", "", "itemCallback", "Lkotlin/Function1;", "(Landroid/content/Context;Ljava/util/List;ILkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function1;)V", "albumRecyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "rootParentView", "Landroid/view/View;", "showList", "kwalbum_release"}, xi = 48)
public final class AlbumListPopView extends ConstraintLayout {
    private RecyclerView albumRecyclerView;
    private View rootParentView;
    private final List<Album> albumList;
    private final int curSelection;
    private final Function0<Unit> callback;
    private final Function1<Integer, Unit> itemCallback;

    public AlbumListPopView(Context context, List<Album> albumList, int curSelection, Function0<Unit> callback, Function1<? super Integer, Unit> itemCallback) {
        super(context);
        this.albumList = albumList;
        this.curSelection = curSelection;
        this.callback = callback;
        this.itemCallback = (Function1<Integer, Unit>) itemCallback;

        ConstraintLayout.inflate(context, R.layout.album_list_select_pop_window, this);
        this.albumRecyclerView = (RecyclerView) this.findViewById(R.id.album_recycler_view);
        if (this.albumRecyclerView != null) {
            // Consumes clicks on the list so they don't reach the root view.
            this.albumRecyclerView.setOnClickListener(view -> onAlbumRecyclerClick(view));
        }

        this.rootParentView = this.findViewById(R.id.root_view);
        if (this.rootParentView != null) {
            this.rootParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onRootViewClick(AlbumListPopView.this, view);
                }
            });
        }
    }

    private static final void onRootViewClick(AlbumListPopView popView, View it) {
        Function0<Unit> callback = popView.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void showList() {
        RecyclerView recyclerView = this.albumRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(new AlbumListAdapter(this.albumList, this.curSelection, this.itemCallback));
        }
    }

    private static final void onAlbumRecyclerClick(View view) {
    }

    public void dismiss() {
    }
}

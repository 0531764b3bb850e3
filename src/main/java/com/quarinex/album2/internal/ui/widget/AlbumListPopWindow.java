package com.quarinex.album2.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.quarinex.album2.internal.entity.Album;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.StatusBarUtil;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001BA\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u000e\u0010\u0004\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u0005\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u001a\u0010\t\u001a\u0016\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0018\u00010\n\u00a2\u0006\u0002\u0010\rJ\u0006\u0010\u0014\u001a\u00020\fJ\u0010\u0010\u0015\u001a\u00020\f2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017J\u0012\u0010\u0018\u001a\u00020\f2\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0002R\u0016\u0010\u0004\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\"\u0010\t\u001a\u0016\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f\u0018\u00010\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/quarinex/album2/internal/ui/widget/AlbumListPopWindow;", "", "context", "Landroid/content/Context;", "albumList", "", "Lcom/quarinex/album2/internal/entity/Album;", "curSelection", "", "itemCallback", "Lkotlin/Function2;", "", "", "(Landroid/content/Context;Ljava/util/List;ILkotlin/jvm/functions/Function2;)V", "getContext", "()Landroid/content/Context;", "popView", "Lcom/quarinex/album2/internal/ui/widget/AlbumListPopView;", "popupWindow", "Landroid/widget/PopupWindow;", "dismiss", "showPop", "anchor", "Landroid/view/View;", "showPopupWindow", "kwalbum_release"}, xi = 48)
public final class AlbumListPopWindow {
    private final Context context;
    private final List<Album> albumList;
    private final int curSelection;
    private final Function2<Integer, Boolean, Unit> itemCallback;
    private AlbumListPopView popView;
    private PopupWindow popupWindow;

    public AlbumListPopWindow(Context context, List<Album> albumList, int curSelection, Function2<? super Integer, ? super Boolean, Unit> itemCallback) {
        this.context = context;
        this.albumList = albumList;
        this.curSelection = curSelection;
        this.itemCallback = (Function2<Integer, Boolean, Unit>) itemCallback;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void showPop(View anchor) {
        if (this.popView == null) {
            this.popView = new AlbumListPopView(this.context, this.albumList, this.curSelection, new Function0() {
                @Override
                public Object invoke() {
                    this.onCancel();
                    return Unit.INSTANCE;
                }

                public final void onCancel() {
                    PopupWindow window = AlbumListPopWindow.this.popupWindow;
                    if (window != null) {
                        window.dismiss();
                    }

                    Function2<Integer, Boolean, Unit> callback = AlbumListPopWindow.this.itemCallback;
                    if (callback != null) {
                        callback.invoke(0, false);
                    }

                }
            }, new Function1() {
                @Override
                public Object invoke(Object position) {
                    this.invoke(((Number) position).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int it) {
                    PopupWindow window = AlbumListPopWindow.this.popupWindow;
                    if (window != null) {
                        window.dismiss();
                    }

                    Function2<Integer, Boolean, Unit> callback = AlbumListPopWindow.this.itemCallback;
                    if (callback != null) {
                        callback.invoke(it, true);
                    }

                }
            });
            this.showPopupWindow(anchor);
        } else {
            this.showPopupWindow(anchor);
        }

    }

    public final void dismiss() {
        PopupWindow window = this.popupWindow;
        if (window != null) {
            window.dismiss();
        }

        this.popupWindow = null;
    }

    private final void showPopupWindow(View anchor) {
        if (anchor != null) {
            AlbumListPopView view = this.popView;
            if (view != null) {
                view.showList();
            }

            this.popupWindow = new PopupWindow(this.popView, DensityUtil.getScreenWidth(this.getContext()), DensityUtil.getScreenHeight(this.getContext()) - anchor.getMeasuredHeight());
            PopupWindow window = this.popupWindow;
            if (window != null) {
                window.setFocusable(false);
            }

            PopupWindow outsideWindow = this.popupWindow;
            if (outsideWindow != null) {
                outsideWindow.setOutsideTouchable(false);
            }

            PopupWindow touchWindow = this.popupWindow;
            if (touchWindow != null) {
                touchWindow.setTouchable(true);
            }

            PopupWindow backgroundWindow = this.popupWindow;
            if (backgroundWindow != null) {
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
            }

            PopupWindow shownWindow = this.popupWindow;
            if (shownWindow != null) {
                shownWindow.showAtLocation(anchor, 0, 0, anchor.getMeasuredHeight() + StatusBarUtil.getStatusBarHeight());
            }

        }
    }
}

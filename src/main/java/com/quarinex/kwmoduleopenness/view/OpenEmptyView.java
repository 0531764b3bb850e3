package com.quarinex.kwmoduleopenness.view;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;

import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0T\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 +2\u00020\u0001:\u0001+B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J*\u0010 \u001a\u00020\u00152\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\r\u001a\u0004\u0018\u00010\u000e2\u000e\u0010\u0013\u001a\n\u0012\u0004\u0012\u00020\u0015\u0018\u00010\u0014J\u001a\u0010!\u001a\u00020\u00152\b\u0010\"\u001a\u0004\u0018\u00010#2\u0006\u0010$\u001a\u00020\u0010H\u0002J\u0012\u0010%\u001a\u00020\u00152\b\u0010\"\u001a\u0004\u0018\u00010#H\u0002J\u001c\u0010&\u001a\u00020\u00152\b\b\u0002\u0010'\u001a\u00020\u00102\b\b\u0002\u0010$\u001a\u00020\u0010H\u0002J\u000e\u0010(\u001a\u00020\u00152\u0006\u0010)\u001a\u00020\u001fJ\u0012\u0010*\u001a\u00020\u00152\b\u0010\"\u001a\u0004\u0018\u00010#H\u0002R\u001d\u0010\u0007\u001a\u0004\u0018\u00010\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010\u0013\u001a\n\u0012\u0004\u0012\u00020\u0015\u0018\u00010\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001d\u0010\u0016\u001a\u0004\u0018\u00010\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001a\u0010\f\u001a\u0004\b\u0018\u0010\u0019R\u001d\u0010\u001b\u001a\u0004\u0018\u00010\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001d\u0010\f\u001a\u0004\b\u001c\u0010\u0019R\u000e\u0010\u001e\u001a\u00020\u001fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006,", d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenEmptyView;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "ivEmpty", "Landroid/widget/ImageView;", "getIvEmpty", "()Landroid/widget/ImageView;", "ivEmpty$delegate", "Lkotlin/Lazy;", "lifecycle", "Landroidx/lifecycle/Lifecycle;", "listShown", "", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "retryCallback", "Lkotlin/Function0;", "", "tvEmpty", "Landroid/widget/TextView;", "getTvEmpty", "()Landroid/widget/TextView;", "tvEmpty$delegate", "tvRetry", "getTvRetry", "tvRetry$delegate", "viewState", "", "attach", "fadeIn", "view", "Landroid/view/View;", "animate", "hide", "setListShown", "shown", "setViewState", "state", "show", "Companion", "kwmoduleopenness_release"}, xi = 48)
public final class OpenEmptyView extends androidx.constraintlayout.widget.ConstraintLayout {
    private final kotlin.Lazy tvRetry$delegate;
    private final kotlin.Lazy ivEmpty$delegate;
    private final kotlin.Lazy tvEmpty$delegate;
    private int viewState = STATE_LOADING;
    private androidx.recyclerview.widget.RecyclerView recyclerView;
    private androidx.lifecycle.Lifecycle lifecycle;
    private kotlin.jvm.functions.Function0<kotlin.Unit> retryCallback;
    private boolean listShown = false;
    public static final com.quarinex.kwmoduleopenness.view.OpenEmptyView.Companion companion = new Companion(null);
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_FULL = 4;
    
    public OpenEmptyView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    android.util.AttributeSet attributeSet) {
        super(context, attributeSet);
        tvRetry$delegate = LazyKt.lazy(new RetryTextFinder());
        ivEmpty$delegate = LazyKt.lazy(new IconFinder());
        tvEmpty$delegate = LazyKt.lazy(new EmptyTextFinder());
        View.inflate(context, R.layout.open_empty_view, this);
        TextView tvRetry = getTvRetry();
        if (tvRetry != null) {
            tvRetry.setOnClickListener(view -> {
                Function0<Unit> callback = retryCallback;
                if (callback != null) {
                    callback.invoke();
                }
                setViewState(STATE_LOADING);
            });
        }
    }
    
    private final android.widget.TextView getTvRetry() {
        return (TextView) tvRetry$delegate.getValue();
    }
    
    private final android.widget.ImageView getIvEmpty() {
        return (ImageView) ivEmpty$delegate.getValue();
    }
    
    private final android.widget.TextView getTvEmpty() {
        return (TextView) tvEmpty$delegate.getValue();
    }
    
    public final void attach(@org.jetbrains.annotations.Nullable()
    androidx.recyclerview.widget.RecyclerView recyclerView, @org.jetbrains.annotations.Nullable()
    androidx.lifecycle.Lifecycle lifecycle, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function0<kotlin.Unit> retryCallback) {
        this.recyclerView = recyclerView;
        this.lifecycle = lifecycle;
        this.retryCallback = retryCallback;
    }
    
    public int getViewState() {
        return viewState;
    }

    public final void setViewState(int state) {
        this.viewState = state;
        int iconRes = state == STATE_ERROR ? R.drawable.open_icon_error : R.drawable.open_icon_empty;
        ImageView ivEmpty = getIvEmpty();
        if (ivEmpty != null) {
            ivEmpty.setImageResource(iconRes);
        }
        int textRes = state != STATE_ERROR
                ? state != STATE_EMPTY ? R.string.open_text_loading : R.string.open_text_empty
                : R.string.open_text_loading_error;
        TextView tvEmpty = getTvEmpty();
        if (tvEmpty != null) {
            tvEmpty.setText(textRes);
        }
        TextView tvRetry = getTvRetry();
        if (tvRetry != null) {
            tvRetry.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        }
        Lifecycle lifecycle = this.lifecycle;
        // Only animate while the host is resumed
        setListShown(true, (lifecycle == null ? null : lifecycle.getCurrentState()) == Lifecycle.State.RESUMED);
    }
    
    // Default-argument bridge for setListShown
    static void setListShown$default(OpenEmptyView view, boolean shown, boolean animate, int mask, Object marker) {
        view.setListShown((mask & 1) != 0 ? true : shown, (mask & 2) != 0 ? false : animate);
    }
    
    // Shows this view over an empty list, or the list itself when it has items
    private final void setListShown(boolean shown, boolean animate) {
        RecyclerView recyclerView = this.recyclerView;
        boolean empty = false;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() == 0) {
                empty = true;
            }
        }
        if (shown == listShown) {
            if (shown) {
                if (empty) {
                    hide(this.recyclerView);
                    show(this);
                } else {
                    hide(this);
                    show(this.recyclerView);
                }
            }
            return;
        }
        listShown = shown;
        if (shown) {
            if (empty) {
                hide(this.recyclerView);
                fadeIn(this, animate);
                show(this);
            } else {
                hide(this);
                show(this.recyclerView);
            }
        } else {
            hide(this.recyclerView);
            hide(this);
        }
    }
    
    private final void show(android.view.View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
    
    private final void hide(android.view.View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
    
    private final void fadeIn(android.view.View view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
    }
    
    public void reset() {
    }
    
    @kotlin.Metadata(k = 3, mv = {1, 5, 1}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n"}, d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class RetryTextFinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        
        RetryTextFinder() {
            super(0);
        }
        
        public final android.widget.TextView findTvRetry() {
            return (TextView) OpenEmptyView.this.findViewById(R.id.open_tv_retry);
        }
        
        @Override
        public Object invoke() {
            return findTvRetry();
        }
    }
    
    @kotlin.Metadata(k = 3, mv = {1, 5, 1}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n"}, d2 = {"<anonymous>", "Landroid/widget/ImageView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class IconFinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        
        IconFinder() {
            super(0);
        }
        
        public final android.widget.ImageView findIvEmpty() {
            return (ImageView) OpenEmptyView.this.findViewById(R.id.open_iv_empty_icon);
        }
        
        @Override
        public Object invoke() {
            return findIvEmpty();
        }
    }
    
    @kotlin.Metadata(k = 3, mv = {1, 5, 1}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n"}, d2 = {"<anonymous>", "Landroid/widget/TextView;", "kotlin.jvm.PlatformType"}, xi = 48)
    final class EmptyTextFinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        
        EmptyTextFinder() {
            super(0);
        }
        
        public final android.widget.TextView findTvEmpty() {
            return (TextView) OpenEmptyView.this.findViewById(R.id.open_tv_empty_text);
        }
        
        @Override
        public Object invoke() {
            return findTvEmpty();
        }
    }
    
    @kotlin.Metadata(k = 1, mv = {1, 5, 1}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2 = {"Lcom/quarinex/kwmoduleopenness/view/OpenEmptyView$Companion;", "", "()V", "STATE_EMPTY", "", "STATE_ERROR", "STATE_FULL", "STATE_LOADING", "kwmoduleopenness_release"}, xi = 48)
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

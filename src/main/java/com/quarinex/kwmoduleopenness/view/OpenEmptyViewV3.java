/*
 * Shows an empty, error or loading placeholder in place of a RecyclerView and swaps visibility
 * between itself and that list. attach stores the list, a lifecycle and a retry callback. Each
 * setViewState call then sets the icon, message and retry button and hands off to setListShown,
 * which reads the adapter's item count to decide whether the list or this placeholder is visible.
 * The fade-in plays only while the lifecycle is RESUMED. Calling setViewState before attach leaves
 * recyclerView null, so the list counts as non-empty and this view is hidden.
 */
package com.quarinex.kwmoduleopenness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kwmoduleopenness.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenEmptyViewV3 extends ConstraintLayout {

    public static final Companion companion = new Companion();
    /**
     * 空数据状态
     */
    public static final int STATE_EMPTY = 1;
    /**
     * 加载失败
     */
    public static final int STATE_ERROR = 2;
    /**
     * 有数据，全部加载完毕
     */
    public static final int STATE_FULL = 3;
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 4;


    /**
     * Child views are looked up on first access, which comes after the constructor has inflated
     * the layout; findViewById can return null, so every getter result is null-checked where it is
     * used.
     */
    private final Lazy tvRetryDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return OpenEmptyViewV3.this.findViewById(R.id.open_tv_retry);
        }
    });
    private final Lazy ivEmptyDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public ImageView invoke() {
            return OpenEmptyViewV3.this.findViewById(R.id.open_iv_empty_icon);
        }
    });
    private final Lazy tvEmptyDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public TextView invoke() {
            return OpenEmptyViewV3.this.findViewById(R.id.open_tv_empty_text);
        }
    });

    private Lifecycle lifecycle;
    private RecyclerView recyclerView;
    private Function0<Unit> retryCallback;
    private int viewState = STATE_EMPTY;
    /**
     * Last value passed as shown to setListShown; starting false makes the first
     * setListShown(true, ...) take the transition path that can fade this view in.
     */
    private boolean listShown;

    public OpenEmptyViewV3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.open_empty_view, this);
        TextView tvRetry = getTvRetry();
        if (tvRetry != null) {
            // A retry click runs the callback and then moves to STATE_EMPTY, which also hides this
            // button again.
            tvRetry.setOnClickListener(v -> {
                if (retryCallback != null) {
                    retryCallback.invoke();
                }
                setViewState(STATE_EMPTY);
            });
        }
    }

    private TextView getTvRetry() {
        return (TextView) tvRetryDelegate.getValue();
    }

    private ImageView getIvEmpty() {
        return (ImageView) ivEmptyDelegate.getValue();
    }

    private TextView getTvEmpty() {
        return (TextView) tvEmptyDelegate.getValue();
    }

    /**
     * Only stores the references; nothing is redrawn until the next setViewState call.
     */
    public void attach(RecyclerView recyclerView, Lifecycle lifecycle, Function0<Unit> retryCallback) {
        this.recyclerView = recyclerView;
        this.lifecycle = lifecycle;
        this.retryCallback = retryCallback;

    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        this.viewState = state;
        int drawableId = state == STATE_ERROR ? R.drawable.open_icon_empty_v3 : R.drawable.open_icon_empty_v3;
        ImageView ivEmpty = getIvEmpty();
        if (ivEmpty != null) {
            ivEmpty.setImageResource(drawableId);
        }

        int strId;
        // Only STATE_LOADING and any unrecognised value get the loading text.
        switch (state) {
            case STATE_EMPTY:
            case STATE_ERROR:
                strId = R.string.open_text_empty_v3;
                break;
            case STATE_FULL:
                strId = R.string.open_text_empty_v3;
                break;
            case STATE_LOADING:
            default:
                strId = R.string.open_text_loading;
                break;
        }

        TextView tvEmpty = getTvEmpty();
        if (tvEmpty != null) {
            tvEmpty.setText(strId);
        }

        TextView tvRetry = getTvRetry();
        if (tvRetry != null) {
            tvRetry.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        }
        // shown is always true here, so after the first call every later call goes through the
        // unchanged branch of setListShown and never fades.
        setListShown(true, lifecycle == null ? false : lifecycle.getCurrentState() == Lifecycle.State.RESUMED);
    }

    private void setListShown(boolean shown, boolean animate) {
        boolean empty = false;

        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // A missing adapter counts as non-empty, so the list stays visible; only an adapter
            // reporting zero items shows the placeholder.
            empty = adapter != null && adapter.getItemCount() == 0;
        }

        // When shown is unchanged, visibility is recomputed from the current item count without
        // animating; for example, a list that drops to 0 items hides the RecyclerView and shows
        // this view on the next setViewState.
        if (shown == listShown) {
            if (shown) {
                if (empty) {
                    hide(recyclerView);
                    show(this);
                } else {
                    hide(this);
                    show(recyclerView);
                }
            }
            return;
        }
        listShown = shown;
        if (shown) {
            if (empty) {
                hide(recyclerView);
                fadeIn(this, animate);
                show(this);
            } else {
                hide(this);
                show(recyclerView);
            }
        } else {
            hide(recyclerView);
            hide(this);
        }
    }

    private void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hide(View view) {
        if (view != null) {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void fadeIn(View view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
            } else {
                // Cancels any fade still running from an earlier call.
                view.clearAnimation();
            }
        }
    }

    public void release() {
    }

    /**
     * Has only a private constructor and no members; its one instance is the static companion
     * field.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}

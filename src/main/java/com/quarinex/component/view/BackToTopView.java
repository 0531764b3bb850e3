/*
 * Shows a floating button once a RecyclerView or AbsListView has stopped scrolling past a
 * threshold position, and scrolls the list back to the top when tapped. Attaching stores the
 * target list and the threshold and installs a scroll listener. When scrolling goes idle, the
 * listener either shows the button and restarts a three-second hide timer, or hides it at once.
 * The hide timer fades the view out before setting it to GONE.
 */
package com.quarinex.component.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class BackToTopView extends ImageView {

    private int visiblePosition;
    private View target;
    private boolean autoHide = true;
    /**
     * Fades the view out over 300 ms, then sets it to GONE and restores full alpha so that the
     * next show() appears opaque.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animate()
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setVisibility(GONE);
                            setAlpha(1.0f);
                        }
                    }).start();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only idle states are checked, so the button does not flicker while the list is
            // moving.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The list must use a LinearLayoutManager; any other layout manager makes this
                // cast fail. This path shows the button at positions >= visiblePosition, while the
                // ListView path needs strictly greater.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager.findFirstVisibleItemPosition() >= visiblePosition) {
                    show();
                    scheduleHide();
                } else {
                    setVisibility(GONE);
                }
            }
        }
    };

    public BackToTopView(Context context) {
        this(context, null);
    }

    public BackToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the list type, the button hides itself immediately after it starts the
                // jump to the top.
                if (target instanceof ListView) {
                    ((ListView) target).setSelection(0);
                } else if (target instanceof RecyclerView) {
                    RecyclerView recyclerView = ((RecyclerView) target);
                    // Passing null state lets the layout manager animate the scroll to position 0
                    // on its own.
                    recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                }
                setVisibility(GONE);
            }
        });
    }

    public void attachToRecyclerView(RecyclerView recyclerView, int visiblePosition) {
        this.visiblePosition = visiblePosition;
        this.target = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void attachToListView(AbsListView listView, int visiblePosition, AbsListView.OnScrollListener listener) {
        this.visiblePosition = visiblePosition;
        this.target = listView;
        // setOnScrollListener replaces any existing listener, so the caller's listener is wrapped
        // and still receives every callback.
        listView.setOnScrollListener(new ScrollListenerWrapper(listView, listener, this));
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /**
     * Cancels any pending fade so a button that is being shown again is not hidden midway.
     */
    private void show() {
        removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
    }

    /**
     * Restarts the 3000 ms countdown on each idle stop. With autoHide off, the button stays until
     * it is clicked or a scroll stops below the threshold.
     */
    private void scheduleHide() {
        if (autoHide) {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 3000);
        }
    }

    public int getVisiblePosition() {
        return visiblePosition;
    }

    private static class ScrollListenerWrapper implements AbsListView.OnScrollListener {

        private AbsListView listView;
        private final AbsListView.OnScrollListener delegate;
        /**
         * Held weakly so that the list's listener does not keep the button alive.
         */
        private WeakReference<BackToTopView> viewRef;

        public ScrollListenerWrapper(AbsListView listView, AbsListView.OnScrollListener delegate, BackToTopView view) {
            this.listView = listView;
            this.delegate = delegate;
            this.viewRef = new WeakReference<BackToTopView>(view);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The caller's listener is called before the visibility check, for both callbacks.
            if (delegate != null) {
                delegate.onScrollStateChanged(view, scrollState);
            }
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                int position = listView.getFirstVisiblePosition();
                BackToTopView backToTopView = viewRef.get();
                if (backToTopView != null) {
                    if (position > backToTopView.getVisiblePosition()) {
                        backToTopView.show();
                        backToTopView.scheduleHide();
                    } else {
                        backToTopView.setVisibility(GONE);
                    }
                }


            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegate != null) {
                delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
    }
}

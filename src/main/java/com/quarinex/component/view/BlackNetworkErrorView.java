/*
 * A network-error panel that inflates a fixed layout holding a Lottie animation and a reload text
 * view. It sizes and offsets the animation from styled XML attributes. The constructor stores the
 * attributes and registers lazy view lookups, then calls initView, which inflates the layout,
 * applies the attributes and wires the reload tap to the registered listener. Visibility changes
 * start the animation when the view becomes visible and pause it when it is hidden.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quarinex.component.R;
import com.quarinex.component.base.exts.ViewExtsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BlackNetworkErrorView extends ConstraintLayout {

    /**
     * Resolved by findViewById on first access and cached, so it must not be read before the
     * layout is inflated or it would keep a null result.
     */
    private final  Lazy tvReload;

    private final  Lazy viewNetwork;

    private int imgWidth;

    private int imgHeight;

    private int marginTop;

    private OnReloadListener listener;

    /**
     * Kept from the constructor so initAttribute can read the styled attributes later, during
     * initView.
     */
    private AttributeSet attrs;

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

    private final TextView getTvReload() {
        return (TextView)this.tvReload.getValue();
    }

    private final LottieAnimationView getViewNetwork() {
        return (LottieAnimationView)this.viewNetwork.getValue();
    }

    public void reset() {
    }

    public final void initView() {
        // Attaching the inflated children to this view is what lets the lazy lookups find
        // tv_reload and network_view, so it must come before initAttribute and the click wiring.
        inflate(this.getContext(), R.layout.layout_error_network_black, (ViewGroup)this);
        this.initAttribute();
        TextView tvReload = this.getTvReload();
        if (tvReload != null) {
            tvReload.setOnClickListener(view -> notifyReload(this, view));
        }

    }

    private final void initAttribute() {
        // Each of the three attributes falls back to 100 dp, converted by getDp.
        // getDimensionPixelOffset truncates the result to whole pixels.
        int defaultSize = (int)ViewExtsKt.getDp(100.0F);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(this.attrs, com.quarinex.component.R.styleable.NetworkErrorView);
        this.imgWidth = typedArray.getDimensionPixelOffset(R.styleable.NetworkErrorView_image_width, defaultSize);
        this.imgHeight = typedArray.getDimensionPixelOffset(R.styleable.NetworkErrorView_image_height, defaultSize);
        this.marginTop = typedArray.getDimensionPixelOffset(R.styleable.NetworkErrorView_margin_top, defaultSize);
        typedArray.recycle();
        ViewGroup.LayoutParams layoutParams = null;
        ViewGroup.LayoutParams widthParams;
        widthParams = null;

        LottieAnimationView viewNetwork = this.getViewNetwork();
        if (viewNetwork != null) {
            widthParams = viewNetwork.getLayoutParams();
        }

        if (widthParams != null) {
            // Width and height are written onto the animation view's existing LayoutParams object
            // in place, rather than through a new one passed to setLayoutParams.
            widthParams.width = this.imgWidth;
        }

        viewNetwork = this.getViewNetwork();
        ViewGroup.LayoutParams heightParams = null;
        if (viewNetwork != null) {
            heightParams = viewNetwork.getLayoutParams();
        }

        if (heightParams != null) {
            heightParams.height = this.imgHeight;
        }

        // The top margin can only be applied when the animation view sits in a ConstraintLayout
        viewNetwork = this.getViewNetwork();
        if ((viewNetwork != null ? viewNetwork.getLayoutParams() : null) instanceof LayoutParams) {
            viewNetwork = this.getViewNetwork();
            if (viewNetwork != null) {
                layoutParams = viewNetwork.getLayoutParams();
            }

            ViewGroup.LayoutParams candidate = layoutParams;
            // The params are fetched again here, so they are type-checked again before the cast. A
            // non-constraint parent leaves topMargin untouched.
            if (!(layoutParams instanceof LayoutParams)) {
                candidate = null;
            }

            // LayoutParams is the nested type inherited from ConstraintLayout, and topMargin comes
            // from its MarginLayoutParams base.
            LayoutParams constraintParams = (LayoutParams)candidate;
            if (constraintParams != null) {
                constraintParams.topMargin = this.marginTop;
            }
        }

    }

    public final void setListener(OnReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Runs the animation only while the view is visible
        if (visibility == 0) {
            LottieAnimationView viewNetwork = this.getViewNetwork();
            if (viewNetwork != null && !viewNetwork.isAnimating()) {
                viewNetwork = this.getViewNetwork();
                if (viewNetwork != null) {
                    viewNetwork.playAnimation();
                }
            }
        } else {
            LottieAnimationView viewNetwork = this.getViewNetwork();
            if (viewNetwork != null && viewNetwork.isAnimating()) {
                viewNetwork = this.getViewNetwork();
                if (viewNetwork != null) {
                    viewNetwork.pauseAnimation();
                }
            }
        }

    }

    /**
     * Reads the listener at tap time, so setListener can be called after construction. With a null
     * listener the tap does nothing.
     */
    private static final void notifyReload(BlackNetworkErrorView errorView, View it) {
        OnReloadListener lsn = errorView.listener;
        if (lsn != null) {
            lsn.onReload();
        }

    }

    public BlackNetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        // Only the lookups are registered here. Nothing is searched until initView reaches the
        // getters after inflation.
        this.tvReload = LazyKt.lazy(() -> (TextView) this.findViewById(R.id.tv_reload));
        this.viewNetwork = LazyKt.lazy(() -> (LottieAnimationView) this.findViewById(R.id.network_view));
        this.initView();
    }
}

/*
 * A ConstraintLayout that inflates a layout holding a Lottie animation and a text view, and shows
 * an animated message with a description. Both child views are found on first use and then cached.
 * setEmptyData loads and plays an animation and sets the text. setVisibility keeps playback in
 * step with whether the view is shown.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quarinex.component.R;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SimpleContentView extends ConstraintLayout {

    /**
     * Kotlin lazy runs findViewById once, on the first getValue, and caches the result, including
     * null. Because the constructor inflates the layout, lookups made after construction see the
     * inflated children.
     */
    private final Lazy animateViewLazy = LazyKt.lazy(new Function0<LottieAnimationView>() {
        final LottieAnimationView findAnimateView() {
            return findViewById(R.id.animate_view);
        }

        @Override
        public LottieAnimationView invoke() {
            return findAnimateView();
        }
    });

    private LottieAnimationView getAnimateView() {
        return (LottieAnimationView) animateViewLazy.getValue();
    }

    private final Lazy tvTextLazy = LazyKt.lazy(new Function0<TextView>() {
        final TextView findTvText() {
            return findViewById(R.id.tv);
        }

        @Override
        public TextView invoke() {
            return findTvText();
        }
    });


    private TextView getTvText() {
        return (TextView) tvTextLazy.getValue();
    }

    public SimpleContentView(Context context) {
        this(context, null);
    }

    public SimpleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        // Inflates into this view itself, which becomes the parent of the layout's children.
        View.inflate(getContext(), R.layout.layout_simple_content, this);
    }

    public void reset() {

    }

    public void setEmptyData(String lottieFile, String lottieName, String desc) {
        // The assets folder and animation name are applied only when both are non-null; otherwise
        // whatever animation is already set is played. The text is set in every case, with desc
        // passed straight to setText.
        if(lottieFile != null && lottieName != null) {
            // result is not used
            StringsKt.endsWith(lottieName, ".json", false);
            if(getAnimateView() != null) {
                getAnimateView().setImageAssetsFolder(lottieFile);
            }
            if(getAnimateView() != null) {
                getAnimateView().setAnimation(lottieName);
            }
        }
        if(getAnimateView() != null) {
            getAnimateView().playAnimation();
        }
        if(getTvText() != null) {
            getTvText().setText(desc);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // 0 is View.VISIBLE. On becoming visible, playAnimation() is called only if nothing is animating. On
        // any other value, pauseAnimation() is called only while animating.
        if(visibility == 0) {
            boolean shouldPlay = (getAnimateView() != null && !getAnimateView().isAnimating());
            if(shouldPlay) {
                if(getAnimateView() != null) {
                    getAnimateView().playAnimation();
                }
            }
        } else if(getAnimateView() != null && getAnimateView().isAnimating()) {
            if(getAnimateView() != null) {
                getAnimateView().pauseAnimation();
            }
        }

    }

}

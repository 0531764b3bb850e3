/*
 * Builds a pull-to-refresh header for SmartRefreshLayout out of three child views: a status text
 * at the top, a Lottie animation below it, and a second-floor label that starts hidden and is laid
 * out over the animation. The layout drives it through the RefreshHeader callbacks. onMoving
 * scales the animation by drag distance, and onStateChanged swaps the status strings and starts,
 * stops or rewinds the animation. The public show and hide methods switch between the normal
 * header and the second-floor label, separately from those state callbacks.
 */
package com.quarinex.component.function.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.quarinex.component.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class KwRefreshPetHeader extends InternalAbstract implements RefreshHeader {

    private TextView headerText;
    private TextView secondFloorText;
    private LottieAnimationView lottieView;
    /**
     * Pixel height of the animation area, read from a dimension resource; it sets the header's
     * measured height, the animation's scale in scaleLottie and the vertical centre of the
     * second-floor label.
     */
    private int headerHeight;


    public KwRefreshPetHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerText = new TextView(getContext());
        headerText.setTextColor(ContextCompat.getColor(getContext(), R.color._E8C2C8));
        headerText.setText(R.string.release_to_refresh);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        headerText.setGravity(Gravity.CENTER_HORIZONTAL);

        secondFloorText = new TextView(getContext());
        secondFloorText.setGravity(Gravity.CENTER);
        secondFloorText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.solid_pet_header_secfloor));
        secondFloorText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        secondFloorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        secondFloorText.setText(R.string.refreshing_header);

        lottieView = new LottieAnimationView(getContext());
        headerHeight = getResources().getDimensionPixelOffset(R.dimen._60dp);
        addView(headerText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(lottieView, ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        addView(secondFloorText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // GONE at start; the show and hide methods below only switch it between VISIBLE and
        // INVISIBLE.
        secondFloorText.setVisibility(GONE);
        initAnimation();
    }

    public KwRefreshPetHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two children get the parent's width spec but an unspecified height, so each
        // reports its natural height; the second-floor label is measured without limits to get its
        // wrap-content size.
        headerText.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        lottieView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        secondFloorText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Height is the animation area plus the status text: with headerHeight 180 px and text 40
        // px the header measures 220 px.
        setMeasuredDimension(widthMeasureSpec, headerHeight + headerText.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int textHeight = headerText.getMeasuredHeight();
        int textWidth = headerText.getMeasuredWidth();
        int lottieMeasureWidth = lottieView.getMeasuredWidth();
        int secHeight = secondFloorText.getMeasuredHeight();
        int secWidth = secondFloorText.getMeasuredWidth();
        // Centres the label against the animation's width: a 1080 px animation and a 200 px label
        // give an offset of 440.
        int offset = (lottieMeasureWidth - secWidth) / 2;
        headerText.layout(0, 0, textWidth, textHeight);
        // The animation sits 10 px below the status text.
        lottieView.layout(0, headerText.getMeasuredHeight() + 10, lottieMeasureWidth, headerHeight + headerText.getMeasuredHeight() + 10);
        // The label is centred on y = headerHeight: with headerHeight 180 and label height 40 it
        // spans 160 to 200.
        secondFloorText.layout(offset, headerHeight - secHeight / 2, offset + secWidth, headerHeight + secHeight / 2);
    }

    /**
     * Takes a color resource id, not a resolved color int, because it is resolved through
     * ContextCompat.getColor.
     */
    public void setHeaderColor(int colorId) {
        headerText.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    private void initAnimation() {
        lottieView.setImageAssetsFolder("refresh");
        lottieView.setAnimation("refresh.json");
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Whenever playback passes 90 %, progress jumps back to 35 % and playback resumes
                // if it had stopped, so the animation keeps cycling through its middle section
                // instead of running to the end.
                if (animation.getAnimatedFraction() > 0.9f) {
                    lottieView.setProgress(0.35f);
                    if (!lottieView.isAnimating()) {
                        lottieView.playAnimation();
                    }
                }
            }
        });
    }

    private void restartAnimation() {
        // Cancels any running playback before starting again; unlike resetAnimation it does not
        // set the progress.
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        if (null != lottieView) {
            lottieView.playAnimation();
        }
    }

    private void resetAnimation() {
        // Progress is rewound to 0 only when an animation was running; an idle animation keeps its
        // current frame.
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
            lottieView.setProgress(0);
        }
    }

    /**
     * INVISIBLE keeps the hidden views measured and laid out, unlike the GONE used at
     * construction.
     */
    public void showSecondFloor() {
        headerText.setVisibility(INVISIBLE);
        lottieView.setVisibility(INVISIBLE);
        secondFloorText.setVisibility(VISIBLE);
    }

    public void showHeader() {
        headerText.setVisibility(VISIBLE);
        lottieView.setVisibility(VISIBLE);
        secondFloorText.setVisibility(INVISIBLE);
    }

    public void hideAll() {
        headerText.setVisibility(INVISIBLE);
        lottieView.setVisibility(INVISIBLE);
        secondFloorText.setVisibility(INVISIBLE);
    }

    /**
     * Changes only the label text; the label's visibility stays as it was.
     */
    public void showSurpriseHint() {
        if (null != secondFloorText) {
            secondFloorText.setText(getResources().getString(R.string.click_to_surprise));
        }
    }


    // 头部样式，这里是移动
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    // 接口回调的触摸滑动事件，这里是设置宠物动画缩放
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        scaleLottie(offset);
    }

    private void scaleLottie(int cur) {
        if (null != lottieView) {
            // Scale is drag offset over headerHeight, capped at 1: offset 90 with headerHeight 180
            // gives 0.5, and any offset of 180 or more gives full size.
            float s = 1.0f * cur / headerHeight;
            if (s > 1) {
                s = 1;
            }
            lottieView.setScaleX(s);
            lottieView.setScaleY(s);
        }
    }

    // 正在执行事件
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    // 事件执行结束
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Returns 0 as the delay in milliseconds the layout waits before closing the header.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    // 初始化
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public View getView() {
        return this;
    }

    // 这里主要是对 状态 变化进行监听，然后进行 处理设置
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the texts and the animation untouched.
        switch (newState) {
            case None:
                // stopAnimation acts only while playing, so the following calls still cancel,
                // rewind to progress 0 and clear an idle animation.
                stopAnimation();
                lottieView.cancelAnimation();
                lottieView.setProgress(0.0f);
                lottieView.clearAnimation();
                break;
            case PullDownToRefresh:
                headerText.setText(R.string.pull_down_to_refresh);
                secondFloorText.setText(R.string.pull_down_to_secfloor);
                break;
            case Refreshing:
                headerText.setText(R.string.refreshing);
                secondFloorText.setText(R.string.refreshing);
                // Refreshing stops any playback and then plays the animation again.
                stopAnimation();
                restartAnimation();
                break;
            case ReleaseToRefresh:
                headerText.setText(R.string.release_to_refresh);
                secondFloorText.setText(R.string.release_to_refresh);
                break;
            case ReleaseToTwoLevel:
                // Only the second-floor label changes in this state; the status text keeps its
                // previous string.
                secondFloorText.setText(R.string.release_to_surprise);
                break;
            case RefreshFinish:
                resetAnimation();
                // Ends two-level (second-floor) mode on the layout each time a refresh finishes,
                // then blanks both labels.
                refreshLayout.finishTwoLevel();
                headerText.setText("");
                secondFloorText.setText("");
                break;
        }
    }

    private void stopAnimation() {
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
        }
    }
}

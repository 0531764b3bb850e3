/*
 * A title bar that inflates a fixed layout into itself and offers setters for the title, subtitle,
 * left and right icons, two right text views and the bottom line. initViews looks up every child
 * view once, and the setters work on those stored references, most of them skipping the call when
 * the view is missing. Back navigation goes through this class: clicks on the left icon arrive in
 * onClick, which forwards them to the registered OnBackListener.
 */
package com.quarinex.ss.ui.base.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.appshell.R;
import com.quarinex.component.util.DensityUtil;

public class TitleBar extends LinearLayout implements View.OnClickListener {

    private RelativeLayout titleBarLayout;
    private TextView titleView;
    private TextView subTitleView;
    public ImageView leftAction;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView rightExtraTextView;

    private ImageView leftCancelView;
    public ImageView rightAction;
    private View bottomLine;
    private View contentLayout;

    /**
     * Used for resource lookups in the setters that take an int id; it is assigned before
     * initViews runs.
     */
    private Context context;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Without a context nothing is inflated and every view field stays null, so the
        // null-checked setters do nothing.
        if (context == null) {
            return;
        }
        // The height is 46 dp converted to pixels for the current screen density.
        int height = DensityUtil.dpToPx(this.context, 46.0F);
        View view = inflate(context, R.layout.title_bar, null);
        // The layout is inflated without a parent and then added with an explicit MATCH_PARENT
        // width and the 46 dp height, so the bar's size is set here and not by the layout root's
        // own params.
        this.addView(view, LayoutParams.MATCH_PARENT, height);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_view);
        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TextView) findViewById(R.id.second_title);
        leftTextView = (TextView) findViewById(R.id.title_left_textview);

        leftAction = (ImageView) findViewById(R.id.title_left_action);
        leftCancelView = (ImageView) findViewById(R.id.title_left_cancel);
        // Only the left icon is wired to this class; the other views get click listeners only
        // through the setters.
        leftAction.setOnClickListener(this);

        rightAction = (ImageView) findViewById(R.id.title_right_action);

        rightTextView = (TextView) findViewById(R.id.title_right_textview);

        rightExtraTextView = (TextView) findViewById(R.id.title_right_textview1);
        bottomLine = findViewById(R.id.title_bottom_line);
        contentLayout = findViewById(R.id.title_content_layout);
    }

    public void setTitleText(int titleId) {
        setTitleText(context.getString(titleId));
    }

    /**
     * 设置二级标题
     */
    public void setSubTitleText(int titleId) {
        setSubTitleText(context.getString(titleId));
    }

    /**
     * 设置title文字前加icon
     */
    public void setTitleLeftDraw(Drawable drawable) {
        if (titleView != null && drawable != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setTitleText(String title) {
        // Empty or null text is ignored, so this method cannot clear the title; setTitleStr sets
        // any value, including empty text.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setSubTitleText(String title) {
        if(subTitleView != null) {
            subTitleView.setText(title);
            // The subtitle is hidden for empty text and shown for any other text.
            subTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE:VISIBLE);
        }
    }

    public void setSubTextColor(int res) {
        if(subTitleView != null) {
            subTitleView.setTextColor(getResources().getColor(res));
        }
    }

    public void setTitleStr(int titleId) {
        setTitleStr(context.getString(titleId));
    }

    public void setTitleStr(final String title) {
        this.titleView.setText(title);

    }

    public void setTitleTextColor(int res) {
        // Only a positive id is applied, so 0 leaves the current color.
        if (titleView != null && res > 0) {
            titleView.setTextColor(getResources().getColor(res));
        }

    }

    public void setLeftTvVisibility(int visibility) {
        if (leftTextView != null) {
            leftTextView.setVisibility(visibility);
        }
    }

    public void setLeftTvText(int resId) {
        if (leftTextView != null) {
            leftTextView.setText(resId);
        }
    }

    public TextView getLeftTv(){
        return leftTextView;
    }

    public void setLeftTvText(String text) {
        if (leftTextView != null) {
            leftTextView.setText(text);
        }
    }

    public void setLeftTvListener(OnClickListener listener) {
        // A null listener is ignored rather than clearing the current one.
        if (listener != null) {
            leftTextView.setOnClickListener(listener);
        }
    }

    public void setLeftVisibility(int visibility) {
        if (leftAction != null) {
            leftAction.setVisibility(visibility);
        }
    }

    public void setLeftCancleVisibility(int visibility) {
        if (leftCancelView != null) {
            leftCancelView.setVisibility(visibility);
        }
    }

    public void setRightActionVisibility(int visibility) {
        if (rightAction != null) {
            rightAction.setVisibility(visibility);
        }
    }

    public void setRightActionEnable(boolean isEnable) {
        if (rightAction != null) {
            rightAction.setEnabled(isEnable);
        }
    }

    public void setRightActionRes(int resourceId) {
        if (rightAction != null) {
            rightAction.setImageResource(resourceId);
        }
    }

    public void setRightActionListener(OnClickListener listener) {
        if (rightAction != null) {
            rightAction.setOnClickListener(listener);
        }
    }

    public void setRightTvVisibility(int visibility) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

    public void setRightExtraTvVisibility(int visibility) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setVisibility(visibility);
        }
    }

    public void setRightTvText(int resId) {
        if (rightTextView != null) {
            // The view is checked before the id is resolved, and the String overload then ignores
            // empty text.
            setRightTvText(context.getString(resId));
        }
    }

    public void setRightExtraTvText(int resId) {
        if (rightExtraTextView != null) {
            setRightExtraTvText(context.getString(resId));
        }
    }


    /**
     * The same size goes to both right text views; the one-argument setTextSize reads the value as
     * sp.
     */
    public void setRightTextSize(float size){
        if(rightTextView != null){
            rightTextView.setTextSize(size);
        }
        if(rightExtraTextView != null){
            rightExtraTextView.setTextSize(size);
        }
    }

    public void setRightExtraTvText(String text) {
        if (rightExtraTextView != null && !TextUtils.isEmpty(text)) {
            rightExtraTextView.setText(text);
        }
    }

    public void setRightTvText(String text) {
        // As with setTitleText, empty text leaves the previous text in place.
        if (rightTextView != null && !TextUtils.isEmpty(text)) {
            rightTextView.setText(text);
        }
    }

    public void setRightTvColor(int res){
        if (rightTextView != null) {
            rightTextView.setTextColor(getResources().getColor(res));
        }
    }

    public void setRightExtraTvColor(int res){
        if (rightExtraTextView != null) {
            rightExtraTextView.setTextColor(getResources().getColor(res));
        }
    }

    public void setRightTVDrawable(int res){
        if (rightTextView != null) {
            // This puts the drawable to the left of the text with a 20 px gap;
            // setRightExtraTVDrawable puts its drawable above the text instead.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(res,0,0,0);
            rightTextView.setCompoundDrawablePadding(20);
        }
    }

    public void setRightExtraTVDrawable(int res){
        if (rightExtraTextView != null) {
            rightExtraTextView.setCompoundDrawablesWithIntrinsicBounds(0, res,0,0);
            // The padding is in pixels and replaces the view's existing padding on all four sides.
            rightExtraTextView.setPadding(20, 14, 20, 10);
        }
    }

    public void setRightTvListener(OnClickListener listener) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    public void setRightExtraTvListener(OnClickListener listener) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setOnClickListener(listener);
        }
    }

    public void setLeftListener(OnClickListener listener) {
        // This replaces the TitleBar as the left icon's click listener, so onClick, and with it
        // the OnBackListener, no longer receives that icon's clicks.
        if (leftAction != null) {
            leftAction.setOnClickListener(listener);
        }
    }

    public void setLeftCancelListener(OnClickListener listener) {
        if (leftCancelView != null) {
            leftCancelView.setOnClickListener(listener);
        }
    }

    public interface OnBackListener {
        void onBackClick();
    }

    /**
     * Receives left-icon clicks forwarded by onClick; while it is null, those clicks do nothing.
     */
    private OnBackListener backListener;

    public void setOnBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    public void setBottomLineVisibility(int visibility) {
        if (bottomLine != null) {
            bottomLine.setVisibility(visibility);
        }
    }

    public void setBottomLineColor(int color) {
        // Unlike setBottomLineVisibility, this method has no null check.
        bottomLine.setBackgroundColor(color);
    }

    public TextView getRightTv() {
        return rightTextView;
    }

    /**
     * Takes a color resource id, whereas setBackgroundColor takes a color value; both paint the
     * inner title_bar_view layout.
     */
    public void setBackgroudRes(int color) {
        if (titleBarLayout != null) {
            int c = context.getResources().getColor(color);
            titleBarLayout.setBackgroundColor(c);
        }
    }

    /**
     * Overrides the View method so that the inner layout, not this LinearLayout, gets the color.
     */
    @Override
    public void setBackgroundColor(int rgb) {
        titleBarLayout.setBackgroundColor(rgb);
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public void setLeftActionRes(int resId) {
        if (leftAction != null) {
            leftAction.setImageResource(resId);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left icon is registered with this listener, so the test on v matters only if
        // another view is pointed at it; a hidden icon never triggers the back callback.
        if (v == leftAction && backListener != null && leftAction != null
                && leftAction.getVisibility() == View.VISIBLE) {
            backListener.onBackClick();
        }
    }
}

/*
 * Builds a title bar by inflating one layout into this LinearLayout, caching its child views in
 * fields, and exposing setters that change text, color, icon, visibility and click handling on
 * those children. Setters go through the cached fields, and most of them do nothing when their
 * field is null. The bar handles only one click itself: initViews makes this object the left
 * action icon's listener, and onClick then forwards to the registered OnBackListener. Calling
 * setLeftListener replaces that listener, after which the back callback no longer fires.
 */
package com.example.kwmodulesearch.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.component.util.DensityUtil;

import com.example.kwmodulesearch.R;

/**
 * 自定义标题栏
 * 更换标题 更换右侧图标 更换右侧文字  更换背景颜色
 */
public class SearchTitleBar extends LinearLayout implements View.OnClickListener {

    public ImageView leftActionView;
    private ImageView leftCancelView;
    public ImageView rightActionView;

    private TextView rightTextView;

    private TextView titleView;
    private TextView subTitleView;
    private TextView leftTextView;
    private TextView rightExtraTextView;

    /**
     * Kept so the int overloads can resolve string resources, and so initViews can convert the bar
     * height through this.context.
     */
    private Context context;

    private RelativeLayout titleBarView;

    /**
     * Stays null until setOnBackListener is called; onClick checks it before each use.
     */
    private OnBackListener backListener;
    private View bottomLineView;
    private View contentLayoutView;

    public SearchTitleBar(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before initViews, because initViews reads this.context when it computes
        // the 46dp height.
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // With no context nothing is inflated, so every view field stays null and the null-guarded
        // setters do nothing.
        if (context == null) {
            return;
        }
        // Inflated with a null root, so the layout's own root params are not applied; addView
        // supplies full width and the fixed height.
        View rootView = inflate(context, R.layout.kwsearch_title_bar, null);
        // 标题栏高度 46dp
        addView(rootView, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this.context, 46.0F));
        // findViewById searches the subtree just added, so each field points into the inflated
        // layout.
        titleBarView = this.findViewById(R.id.title_bar_view);
        titleView = this.findViewById(R.id.title);
        subTitleView = this.findViewById(R.id.second_title);
        leftActionView = this.findViewById(R.id.title_left_action);
        leftCancelView = this.findViewById(R.id.title_left_cancel);
        // Only the left action icon gets this object as its listener, which is what makes onClick
        // and OnBackListener work.
        leftActionView.setOnClickListener(this);
        leftTextView = this.findViewById(R.id.title_left_textview);
        rightActionView = this.findViewById(R.id.title_right_action);
        rightTextView = this.findViewById(R.id.title_right_textview);
        rightExtraTextView = this.findViewById(R.id.title_right_textview1);
        bottomLineView = this.findViewById(R.id.title_bottom_line);
        contentLayoutView = findViewById(R.id.title_content_layout);
    }

    /**
     * Resolves the resource and then goes through the String overload, so an empty resource string
     * leaves the current title unchanged.
     */
    public void setTitleText(int titleId) {
        setTitleText(context.getString(titleId));
    }

    public void setSubTitleText(int titleId) {
        setSubTitleText(context.getString(titleId));
    }

    /**
     * 设置标题icon
     *
     * @param drawable 动态调用，需要使用drawable
     */
    public void setTitleLeftDraw(Drawable drawable) {
        if (titleView != null && drawable != null) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(String title) {
        // A null or empty title is ignored and the previous text stays, unlike setTitleStr, which
        // writes whatever it is given.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置二级标题文字
     */
    public void setSubTitleText(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
            // The subtitle shows only when it has text, so passing null or "" both clears it and
            // hides it.
            subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        }
    }

    /**
     * 设置subTitle文字颜色
     */
    public void setSubTextColor(int colorId) {
        if (subTitleView != null) {
            // colorId is a color resource id that getColor resolves, not a packed color value.
            subTitleView.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置标题文字
     */
    public void setTitleStr(int titleId) {
        setTitleStr(context.getString(titleId));
    }

    public void setTitleStr(String title) {
        titleView.setText(title);
    }

    /**
     * 设置标题文字颜色
     */
    public void setTitleTextColor(int colorId) {
        if (titleView != null) {
            // Only positive ids are applied, so passing 0 leaves the current title color.
            if (colorId > 0) {
                titleView.setTextColor(getResources().getColor(colorId));
            }
        }
    }

    /**
     * 设置左边文字是否可见
     *
     * @param visibility 可见性
     */
    public void setLeftTvVisibility(int visibility) {
        if (leftTextView != null) {
            leftTextView.setVisibility(visibility);
        }
    }

    /**
     * 设置左侧文字
     */
    public void setLeftTvText(int strId) {
        if (leftTextView != null) {
            leftTextView.setText(strId);
        }
    }

    /**
     * 获取左侧文字
     */
    public TextView getLeftTv() {
        return leftTextView;
    }

    /**
     * 设置左侧文字
     */
    public void setLeftTvText(String str) {
        if (leftTextView != null) {
            leftTextView.setText(str);
        }
    }

    /**
     * 设置左侧文字事件
     */
    public void setLeftTvListener(OnClickListener listener) {
        // A null listener is skipped, so this cannot clear a listener that is already set.
        if (listener != null) {
            leftTextView.setOnClickListener(listener);
        }
    }

    /**
     * 设置左侧图标是否可见
     *
     * @param visibility 可见性
     */
    public void setLeftVisibility(int visibility) {
        if (leftActionView != null) {
            leftActionView.setVisibility(visibility);
        }
    }

    public void setLeftCancleVisibility(int visibility) {
        if (leftCancelView != null) {
            leftCancelView.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧图标是否可见
     *
     * @param visibility 可见性
     */
    public void setRightActionVisibility(int visibility) {
        if (rightActionView != null) {
            rightActionView.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧图标是否可点击
     *
     * @param flag 可点击
     */
    public void setRightActionEnable(boolean flag) {
        if (rightActionView != null) {
            rightActionView.setEnabled(flag);
        }
    }

    /**
     * 设置右侧图标
     *
     * @param resId ，图标id
     */
    public void setRightActionRes(int resId) {
        if (rightActionView != null) {
            rightActionView.setImageResource(resId);
        }
    }

    /**
     * 设置右侧图标事件
     */
    public void setRightActionListener(OnClickListener listener) {
        if (rightActionView != null) {
            // Unlike setLeftTvListener, this passes null through, which removes the right icon's
            // listener.
            rightActionView.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧文字是否可见
     *
     * @param visibility 可见性
     */
    public void setRightTvVisibility(int visibility) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧额外文字是否可见
     *
     * @param visibility 可见性
     */
    public void setRightExtraTvVisibility(int visibility) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧文字
     *
     * @param strId 资源文字id
     */
    public void setRightTvText(int strId) {
        // Checks the view before resolving the string; the String overload then ignores empty
        // text.
        if (null != rightTextView) {
            setRightTvText(context.getString(strId));
        }
    }

    /**
     * 设置右侧额外文字
     *
     * @param strId 资源文字id
     */
    public void setRightExtraTvText(int strId) {
        if (null != rightExtraTextView) {
            setRightExtraTvText(context.getString(strId));
        }
    }

    /**
     * @param size 右侧文字大小
     */
    public void setRightTextSize(float size) {
        // One size is applied to both right-side texts, so they cannot be sized separately here.
        if (null != rightTextView) {
            rightTextView.setTextSize(size);
        }
        if (null != rightExtraTextView) {
            rightExtraTextView.setTextSize(size);
        }
    }

    /**
     * 设置右侧额外文字
     *
     * @param str 资源文字内容
     */
    public void setRightExtraTvText(String str) {
        // Empty text is ignored, so this cannot clear the extra text once it has been set.
        if (null != rightExtraTextView && !TextUtils.isEmpty(str)) {
            rightExtraTextView.setText(str);
        }
    }

    /**
     * 设置右侧文字
     *
     * @param str 资源文字内容
     */
    public void setRightTvText(String str) {
        if (null != rightTextView && !TextUtils.isEmpty(str)) {
            rightTextView.setText(str);
        }
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color 右侧文字颜色
     */
    public void setRightTvColor(int color) {
        if (null != rightTextView) {
            rightTextView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 设置右侧额外文字颜色
     *
     * @param color 右侧文字颜色
     */
    public void setRightExtraTvColor(int color) {
        if (null != rightExtraTextView) {
            rightExtraTextView.setTextColor(getResources().getColor(color));
        }
    }

    public void setRightTVDrawable(int resource) {
        if (rightTextView != null) {
            // Places the drawable on the left of the right text; the zeros mean no drawable on the
            // other sides.
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
            // The gap between drawable and text is 20 raw pixels, not dp, so it looks different on
            // different screen densities.
            rightTextView.setCompoundDrawablePadding(20);
        }
    }

    public void setRightExtraTVDrawable(int resource) {
        if (rightExtraTextView != null) {
            // The drawable goes on top of the extra text, unlike setRightTVDrawable, which puts
            // its drawable on the left.
            rightExtraTextView.setCompoundDrawablesWithIntrinsicBounds(0, resource, 0, 0);
            // Padding is in raw pixels: 20 left, 14 top, 20 right, 10 bottom.
            rightExtraTextView.setPadding(20, 14, 20, 10);
        }
    }

    /**
     * 设置右侧文字事件
     */
    public void setRightTvListener(View.OnClickListener listener) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧额外文字事件
     */
    public void setRightExtraTvListener(View.OnClickListener listener) {
        if (rightExtraTextView != null) {
            rightExtraTextView.setOnClickListener(listener);
        }
    }

    /**
     * 设置左侧事件
     */
    public void setLeftListener(OnClickListener listener) {
        if (leftActionView != null) {
            // Replaces the listener set in initViews, so onClick is no longer called for this icon
            // and any OnBackListener stops receiving onBack.
            leftActionView.setOnClickListener(listener);
        }
    }

    /**
     * 设置左侧取消事件
     */
    public void setLeftCancelListener(OnClickListener listener) {
        if (leftCancelView != null) {
            leftCancelView.setOnClickListener(listener);
        }
    }

    /**
     * 设置返回事件
     */
    public void setOnBackListener(OnBackListener listener) {
        // Only stored here; it is used only when the left action icon is clicked while this object
        // is still its listener.
        backListener = listener;
    }

    /**
     * 设置左侧图片
     */
    public void setLeftActionRes(int res) {
        if (leftActionView != null) {
            leftActionView.setImageResource(res);
        }

    }

    /**
     * 设置底线是否为GONE
     */
    public void setBottomLineVisibility(int visibility) {
        if (bottomLineView != null) {
            bottomLineView.setVisibility(visibility);
        }

    }

    public void setBottomLineColor(int res) {
        // res is passed straight through as a color value, with no resource lookup.
        bottomLineView.setBackgroundColor(res);
    }

    /**
     * Description : 点击事件
     */
    @Override
    public void onClick(View v) {
        // onBack fires only when the clicked view is the left icon, a listener is registered, and
        // the icon is VISIBLE; for example, an icon hidden with setLeftVisibility(GONE) does not
        // fire it.
        if (v == leftActionView && backListener != null && leftActionView != null && leftActionView.getVisibility() == VISIBLE) {
            backListener.onBack();
        }
    }

    public TextView getRightTv() {
        return rightTextView;
    }

    /**
     * Description : 设置背景颜色
     */
    public void setBackgroudRes(int resId) {
        if (null != titleBarView) {
            // resId is a color resource id, resolved through the stored context before it is
            // applied to the inner bar layout.
            titleBarView.setBackgroundColor(context.getResources().getColor(resId));
        }
    }

    /**
     * set backg color.
     * colorId: 非资源Id，实际颜色值。
     * <p>
     * 例如：
     * titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
     */
    @Override
    public void setBackgroundColor(int colorId) {
        // Colors only the inner bar layout, not this LinearLayout's own background, and takes a
        // packed color value as in the example above.
        titleBarView.setBackgroundColor(colorId);
    }

    /**
     * The callback for a click on the visible left action icon; register it with
     * setOnBackListener.
     */
    public interface OnBackListener {
        void onBack();
    }

    public View getContentLayout() {
        // Returns the view cached from title_content_layout, or null if initViews returned early.
        return contentLayoutView;
    }

}

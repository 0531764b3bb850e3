/*
 * Arranges its children left to right and wraps to a new row when the next child, plus the group's
 * left and right padding, would be wider than the available width. onMeasure walks the children
 * once to add up row widths and heights and report the wrapped size. onLayout repeats the same
 * wrapping walk to give each child its position. Both methods cast each child's layout params to
 * MarginLayoutParams, so every child must carry margin-aware params.
 */
package com.quarinex.applogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultW = 0;
        int resultH = 0;
        int EXACTLY = MeasureSpec.EXACTLY;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 测量所有子控件的大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = this.getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            // Margins count toward a child's width. For example, with widthSize 300, padding
            // 10+10, lineWidth 200 and childW 90, the check is 320 > 300, so the child starts a
            // new row. A child wider than the whole row also wraps, even on an empty first row;
            // resultH then gains 0 and the child sits alone on its row.
            if (lineWidth + childW + this.getPaddingLeft() + this.getPaddingRight() > widthSize) {
                //另起一行
                resultW = Math.max(lineWidth, resultW);
                resultH += lineHeight;
                lineHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                lineWidth = childW;
            } else {
                lineWidth += childW;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }
            //最后一个子控件:计入最后一行
            if (i == childCount - 1) {
                resultW = Math.max(lineWidth, resultW);
                resultH += lineHeight;
            }
        }

        int finalW = resultW + getPaddingLeft() + getPaddingRight();
        int finalH = resultH + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the size the parent asked for. AT_MOST and UNSPECIFIED report the wrapped
        // content size, which is not clamped to the spec size.
        this.setMeasuredDimension(widthMode != EXACTLY ? finalW : widthSize, heightMode != EXACTLY ? finalH : heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 布局部分:
        //     1.确定第一个点的开始位置
        //     2.确认每个子View的位置,超出宽度时换行
        int childCount = this.getChildCount();
        int curL = this.getPaddingLeft();
        int curT = this.getPaddingTop();
        View child;
        int lineHeight = 0;
        int lineWidth;
        MarginLayoutParams layoutParams;
        for (int i = 0; i < childCount; i++) {
            child = this.getChildAt(i);
            layoutParams = (MarginLayoutParams) child.getLayoutParams();
            // This is the child's right edge, including margins and right padding, measured from
            // the left of the view. It is compared to the actual width r - l, so rows match
            // onMeasure only when that width equals the measured widthSize.
            lineWidth = curL + child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin + getPaddingRight();
            if (lineWidth > r - l) {
                //另起一行
                curL = this.getPaddingLeft();
                curT = curT + lineHeight;
                child = this.getChildAt(i);
                layoutParams = (MarginLayoutParams) child.getLayoutParams();
                lineHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            }
            else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }
            int cL = curL + layoutParams.leftMargin;
            int cT = curT + layoutParams.topMargin;
            int cR = cL + child.getMeasuredWidth();
            int cB = cT + child.getMeasuredHeight();
            child.layout(cL, cT, cR, cB);
            // Advance the cursor by the child's full margin box, so the next child's left margin
            // starts after this child's right margin.
            curL += child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        }
    }
}

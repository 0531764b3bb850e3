/*
 * A ScrollView that reads an optional maxHeight attribute from layout XML and, when it is
 * positive, caps its measured height at that value; otherwise it measures exactly like a plain
 * ScrollView.
 */
package com.quarinex.moduleupdate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.quarinex.moduleupdate.R;

public class LimitScrollView extends ScrollView {

    /**
     * Stays zero unless set from XML; zero or the negative MATCH_PARENT and WRAP_CONTENT values
     * leave measurement unchanged.
     */
    private int maxHeight;

    public LimitScrollView(Context context) {
        super(context);
    }

    public LimitScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LimitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LimitScrollView);

        maxHeight = a.getLayoutDimension(R.styleable.LimitScrollView_maxHeight, maxHeight);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        // 设置了最大高度时，限制高度不超过maxHeight
        if (maxHeight > 0){
            // AT_MOST replaces the parent's height spec, so with maxHeight 300 the view may grow
            // up to 300 px whether the parent offered 800 or no limit at all.
            height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, height);
    }
}

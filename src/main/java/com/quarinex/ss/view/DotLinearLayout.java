/*
 * A LinearLayout that draws a badge over the top-right corner of its first child, after the
 * children are drawn. The badge is either a filled circle with a count and an optional border, or
 * a plain dot. setNumber and setBadgeType store the type, turn the count into text and ask for a
 * redraw. Style attributes are read once in the constructor, and the first child is taken as the
 * anchor once inflation finishes.
 */
package com.quarinex.ss.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quarinex.appshell.R;
import com.quarinex.component.util.DensityUtil;

public class DotLinearLayout extends LinearLayout {

    public enum BadgeType {
         DOT,NUMBER,NONE
    }


    /**
     * Counts above this are drawn as "99+" in the smaller 9sp text size.
     */
    private static final int MAX_COUNT = 99;

    private String text;
    /**
     * Null until setBadgeType runs, so dispatchDraw matches neither branch before that.
     */
    private BadgeType badgeType;

    private Paint paint;
    /**
     * Defaults to 8dp, while the dotRadius default of 10 is taken as raw pixels with no density
     * scaling.
     */
    private float radius;
    private int color;
    private int bgColor;
    private float textSize;


    private int dotRadius;
    private boolean drawOuter;
    // 偏移量
    private int xOffset, yOffset;

    private View anchorView;
    private Rect textBounds;

    public DotLinearLayout(Context context) {
        this(context, null);
    }


    public DotLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MsgBoxView);
        radius = typedArray.getDimension(R.styleable.MsgBoxView_msg_radius, DensityUtil.dip2px(getContext(), 8.0F));
        color = typedArray.getColor(R.styleable.MsgBoxView_msg_color, ContextCompat.getColor(getContext(), R.color.white));
        bgColor = typedArray.getColor(R.styleable.MsgBoxView_msg_bg_color, ContextCompat.getColor(getContext(), R.color._FF397E));
        // updateCount replaces this value with the 9sp or 10sp dimension on every positive count.
        textSize = (int) typedArray.getDimension(R.styleable.MsgBoxView_msg_text_size, getResources().getDimensionPixelOffset(R.dimen.text_size_10sp));
        xOffset = (int) typedArray.getDimension(R.styleable.MsgBoxView_msg_x_offset, 0);
        yOffset = (int) typedArray.getDimension(R.styleable.MsgBoxView_msg_y_offset, 0);
        dotRadius = (int) typedArray.getDimension(R.styleable.MsgBoxView_msg_dot_radius, 10);
        drawOuter = typedArray.getBoolean(R.styleable.MsgBoxView_msg_draw_outer,true);
        typedArray.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        textBounds = new Rect();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The anchor is captured only here, so a layout that is never inflated, or a child added
        // later, leaves it unchanged.
        anchorView = getChildAt(0);
    }


    public void setNumber(int number){
        setBadgeType(BadgeType.NUMBER,number);
    }


    public void setBadgeType(BadgeType badgeType,int number) {
        this.badgeType = badgeType;
        // DOT forces 1 so the text is non-empty and the dot draws; NONE forces -1, which clears
        // the text and hides the badge.
        if(badgeType == BadgeType.DOT){
            number = 1;
        }else if(badgeType == BadgeType.NONE){
            number = -1;
        }
        updateCount(number);
    }

    private void updateCount(int count) {
        // A zero or negative count clears the text; postInvalidate lets callers on any thread
        // trigger the redraw.
        if (count <= 0) {
            text = null;
            postInvalidate();
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (count > MAX_COUNT) {
            builder.append("99+");
            textSize = getResources().getDimensionPixelOffset(R.dimen.text_size_9sp);
        } else {
            builder.append(count);
            textSize = getResources().getDimensionPixelOffset(R.dimen.text_size_10sp);
        }
        text = builder.toString();
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after super puts the badge on top of the children.
        if (!TextUtils.isEmpty(text)&&anchorView!=null) {
            // Example: an anchor right edge of 100 with xOffset 10 gives cx 90; a top of 0 with
            // yOffset 5 gives cy 5.
            int cx = anchorView.getRight() - xOffset;
            int cy = anchorView.getTop() + yOffset;
            if (badgeType == BadgeType.NUMBER) {
                // 绘制背景圆
                paint.setColor(bgColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, radius, paint);
                if (drawOuter) {
                    // 绘制边框
                    paint.setColor(color);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cx, cy, radius, paint);
                }
                // 绘制文本
                paint.setColor(color);
                paint.setTextSize(textSize);
                paint.setStrokeWidth(1);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.getTextBounds(text, 0, text.length(), textBounds);
                // drawText takes the baseline, so half the text height is added to y and half the
                // width is taken from x; a 12 by 10 text at (90, 5) starts at x 82 and y 10.
                canvas.drawText(text, cx - textBounds.width() / 2 - 2, cy + textBounds.height() / 2, paint);
            }else if(badgeType == BadgeType.DOT ){
                // 绘制背景圆
                paint.setColor(bgColor);
                paint.setStyle(Paint.Style.FILL);
                // The dot uses dotRadius with no text or border, and the border setting is ignored
                // here.
                canvas.drawCircle(cx, cy, dotRadius, paint);
            }
        }
    }
}

/*
 * Clips a ConstraintLayout's drawing to a rectangle whose four corners are rounded separately, and
 * can paint a coloured, shadowed shape behind it. The constructors read sizes from XML attributes
 * in initAttributes, and onLayout caches the laid-out width and height. onDraw builds the corner
 * path from those cached values before the superclass draws, so nothing is clipped until a layout
 * pass has run.
 */
package com.quarinex.materiallibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quarinex.materiallibrary.R;

public class CornerConstraintLayout extends ConstraintLayout {

    // 控件宽、高
    float viewWidth, viewHeight;
    /**
     * Zero is both the default for unset corner attributes and the marker for a corner that
     * inherits radius.
     */
    private int defaultRadius = 0;// 默认半径
    private int radius;// 原始图（正方形）圆角角度
    private int leftTopRadius;// 左上圆角角度
    private int rightTopRadius;// 右上圆角角度
    private int rightBottomRadius;// 右下圆角角度
    private int leftBottomRadius;// 左下圆角角度
    private int shadowRadius;// 阴影圆角
    private int shadowColor;// 阴影颜色
    private int shadowX;// 阴影x偏移
    private int shadowY;// 阴影y偏移

    public CornerConstraintLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CornerConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet set) {
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw, and with it the
        // clip, run.
        setWillNotDraw(false);
        // clipPath is hardware-accelerated only from API 18, so on older devices this view is
        // drawn in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 关闭硬件加速
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.Custom_Round_View);
        radius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_left_bottom_radius, defaultRadius);

        shadowRadius = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_shadow_radius, 0);
        shadowX = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_shadow_x, 0);
        shadowY = typedArray.getDimensionPixelOffset(R.styleable.Custom_Round_View_shadow_y, 0);
        shadowColor = typedArray.getColor(R.styleable.Custom_Round_View_shadow_color, ContextCompat.getColor(getContext(), R.color.white));

        // Any corner equal to 0, whether unset or set to 0 explicitly, takes the shared radius.
        // For example, radius 16 with only right_top_radius 4 gives left-top 16, right-top 4,
        // right-bottom 16 and left-bottom 16.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached because onDraw reads these fields rather than calling getWidth and getHeight.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is applied only when the corners fit. Width must be at least the larger left
        // radius plus the larger right radius. Height must be strictly greater than the larger top
        // radius plus the larger bottom radius. For example, all radii 20 on a 30-pixel-wide view
        // need 40 > 30, so nothing is clipped.
        int maxPaddingHor = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int maxPaddingVer = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        if (viewWidth >= maxPaddingHor && viewHeight > maxPaddingVer) {
            // Each corner is a quadratic curve with its control point on the rectangle's corner,
            // which approximates a circular arc without matching one.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // With a shadow, the path is first filled in shadowColor with a shadow layer, offset
            // by shadowX and shadowY and blurred by shadowRadius, and then used as the clip. The
            // clip is never restored, so it limits super.onDraw and anything drawn later on this
            // canvas in this pass.
            if (shadowRadius > 0) {
                Paint paint = new Paint();
                paint.setColor(shadowColor);
                paint.setShadowLayer(shadowRadius, shadowX, shadowY, shadowColor);
                canvas.drawPath(path, paint);
                canvas.clipPath(path);
            } else {
                canvas.clipPath(path);
            }
        }
        super.onDraw(canvas);
    }
}

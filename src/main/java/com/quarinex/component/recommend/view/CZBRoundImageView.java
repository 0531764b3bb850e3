/*
 * Draws an image clipped to a circle or a rounded rectangle, with optional stroked borders and an
 * optional colour filled over the shape. Shape settings come from XML attributes in the
 * constructor or from the setters, which convert dp to px and then rebuild the corner arrays and
 * rectangles. onSizeChanged recomputes the rectangles from the view size. onDraw renders the image
 * into an offscreen layer, removes pixels outside the shape with a PorterDuff mode chosen by API
 * level, and then strokes the borders on top. The paint and path objects are shared and reset
 * between each drawing step.
 */
package com.quarinex.component.recommend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarinex.component.R;

/**
 * Image view clipped to a circle or a rounded rectangle, with optional borders and a mask colour.
 */
public class CZBRoundImageView extends AppCompatImageView {
    /**
     * Rebuilt on each onDraw and only used above API 27, where it holds the content rectangle
     * minus the shape.
     */
    private Path clipPath;
    private Path path;
    private Paint paint;
    /**
     * With coverSrc in rectangle mode, contentRect is the same object as borderRect rather than a
     * copy, so writing to one changes both.
     */
    private RectF borderRect, contentRect;
    /**
     * Eight values, an x/y pair per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects; innerRadii are the clip radii and radii are the
     * border radii.
     */
    private float[] radii, innerRadii;
    private Context context;

    /**
     * When coverSrc is false, onDraw shrinks the image so the borders sit around it instead of
     * over it.
     */
    private boolean coverSrc, circle;
    private float circleRadius;
    private int viewWidth, viewHeight;
    private int borderWidth, innerBorderWidth, cornerRadius;
    private int cornerTopLeftRadius, cornerTopRightRadius;
    private int cornerBottomLeftRadius, cornerBottomRightRadius;
    private int borderColor = 0xFFFFFFFF, innerBorderColor = 0xFFFFFFFF;
    private int maskColor;
    private Xfermode xfermode;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        // Border rectangle first: with coverSrc, updateContentRect makes contentRect point at
        // borderRect, so borderRect must already hold the new size.
        updateBorderRect();
        updateContentRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //在图层上下文中绘制，以便使用Xfermode
        clipPath = new Path();
        // An offscreen layer limits the Xfermode to the image pixels drawn into it; without it,
        // the erase would also hit whatever lies behind the view.
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);
        if (!coverSrc) {
            // Scale factor that fits the image inside both borders, e.g. width 200, border 4,
            // inner border 2 gives (200 - 8 - 4) / 200 = 0.94, centred on the view.
            float sx = (viewWidth - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / viewWidth;
            float sy = (viewHeight - borderWidth * 2 - innerBorderWidth * 2) * 1.0f / viewHeight;
            canvas.scale(sx, sy, viewWidth / 2.0f, viewHeight / 2.0f);
        }
        super.onDraw(canvas);

        // Clears the stroke style and colour left from the last drawBorder before the fill pass.
        paint.reset();
        path.reset();

        if (circle) {
            path.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, circleRadius, Path.Direction.CCW);
        } else {
            path.addRoundRect(contentRect, innerRadii, Path.Direction.CCW);
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        // Above API 27 the area outside the shape is cleared with DST_OUT
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // DST_IN keeps only the layer pixels inside the filled shape.
            canvas.drawPath(path, paint);
        } else {
            // DST_OUT erases what this path covers, so the path is the rectangle with the shape
            // cut out, leaving the shape visible.
            clipPath.addRect(contentRect, Path.Direction.CCW);
            clipPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(clipPath, paint);
        }
        // The Xfermode is removed so the mask colour paints normally over the shape; a mask colour
        // of 0 skips this pass.
        paint.setXfermode(null);
        if (maskColor != 0) {
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }

        // Composites the clipped layer onto the canvas; borders are drawn after this so the erase
        // does not touch them.
        canvas.restore();
        drawBorder(canvas);
    }

    /**
     * In rectangle mode only the outer border is drawn, since resetInnerBorderWidth keeps
     * innerBorderWidth at 0 there.
     */
    private void drawBorder(Canvas canvas) {
        if (circle) {
            if (borderWidth > 0) {
                // A stroke is centred on its path, so the radius is pulled in by half the width,
                // e.g. radius 100 and border 4 give r = 98, covering 96 to 100.
                float r = circleRadius - borderWidth / 2.0f;
                drawCircleBorder(canvas, borderWidth, borderColor, r);
            }
            if (innerBorderWidth > 0) {
                // Sits just inside the outer border, e.g. radius 100, border 4, inner border 2
                // give r = 95, covering 94 to 96.
                float r = circleRadius - borderWidth - innerBorderWidth / 2.0f;
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, r);
            }
        } else {
            if (borderWidth > 0) {
                drawRoundRectBorder(canvas, borderWidth, borderColor, borderRect, radii);
            }
        }
    }

    private void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor, float r) {
        setupStrokePaint(borderWidth, borderColor);
        path.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, r, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void drawRoundRectBorder(Canvas canvas, int borderWidth, int borderColor, RectF rect, float[] radii) {
        setupStrokePaint(borderWidth, borderColor);
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * Resets the shared path so each border is drawn alone, and switches the shared paint to
     * stroke mode.
     */
    private void setupStrokePaint(int borderWidth, int borderColor) {
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Inset by half the border width so the centred stroke stays inside the view; circle mode
     * leaves this rectangle unchanged.
     */
    private void updateBorderRect() {
        if (!circle) {
            borderRect.set(borderWidth / 2.0f, borderWidth / 2.0f,
                    viewWidth - borderWidth / 2.0f,
                    viewHeight - borderWidth / 2.0f);
        }
    }

    /**
     * In circle mode the radius is half the shorter side, e.g. 300x200 gives 100 and a 200x200
     * square centred at (150, 100).
     */
    private void updateContentRect() {
        if (circle) {
            circleRadius = Math.min(viewWidth, viewHeight) / 2.0f;
            contentRect.set(viewWidth / 2.0f - circleRadius, viewHeight / 2.0f - circleRadius,
                    viewWidth / 2.0f + circleRadius, viewHeight / 2.0f + circleRadius);
        } else {
            // Breaks any sharing with borderRect before writing, so the full-view bounds are not
            // written into the border rectangle.
            if (contentRect == borderRect) {
                contentRect = new RectF();
            }
            contentRect.set(0, 0, viewWidth, viewHeight);
            if (coverSrc) {
                contentRect = borderRect;
            }
        }
    }

    /**
     * Does nothing in circle mode, which uses circleRadius instead.
     */
    private void updateRadii() {
        if (circle) {
            return;
        }

        // A positive uniform radius wins over the four per-corner values; clip radii are reduced
        // by half the border, e.g. 20 with border 4 gives 18.
        if (cornerRadius > 0) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = cornerRadius;
                innerRadii[i] = cornerRadius - borderWidth / 2.0f;
            }
            return;
        }

        // Both values of a pair are equal, so each corner is a quarter circle rather than an
        // ellipse.
        radii[0] = radii[1] = cornerTopLeftRadius;
        radii[2] = radii[3] = cornerTopRightRadius;
        radii[4] = radii[5] = cornerBottomRightRadius;
        radii[6] = radii[7] = cornerBottomLeftRadius;

        innerRadii[0] = innerRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
        innerRadii[2] = innerRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
        innerRadii[4] = innerRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
        innerRadii[6] = innerRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
    }

    /**
     * The per-corner setters pass true to zero the uniform radius, since otherwise updateRadii
     * would ignore their values.
     */
    private void refreshCorners(boolean setTopCorners) {
        if (setTopCorners) {
            cornerRadius = 0;
        }

        updateRadii();
        updateBorderRect();
        invalidate();
    }

    /**
     * An inner border is only supported for circles, so in rectangle mode any width set by XML or
     * the setter is dropped.
     */
    private void resetInnerBorderWidth() {
        if (circle) {
            return;
        }
        innerBorderWidth = 0;
    }

    public CZBRoundImageView(Context context) {
        this(context, null);
    }

    public CZBRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CZBRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The attributes are read first because the loop only assigns fields; the arrays,
        // rectangles and paint are created after it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComNiceImageView, 0, 0);
        for (int i = 0, cnt = typedArray.getIndexCount(); i < cnt; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ComNiceImageView_com_is_cover_src) {
                coverSrc = typedArray.getBoolean(attr, coverSrc);
            } else if (attr == R.styleable.ComNiceImageView_com_is_circle) {
                circle = typedArray.getBoolean(attr, circle);

            } else if (attr == R.styleable.ComNiceImageView_com_border_width) {
                this.borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.ComNiceImageView_com_border_color) {
                this.borderColor = typedArray.getColor(attr, borderColor);
            } else if (attr == R.styleable.ComNiceImageView_com_inner_border_width) {
                this.innerBorderWidth = typedArray.getDimensionPixelSize(attr, innerBorderWidth);
            } else if (attr == R.styleable.ComNiceImageView_com_inner_border_color) {
                this.innerBorderColor = typedArray.getColor(attr, innerBorderColor);

            } else if (attr == R.styleable.ComNiceImageView_com_corner_radius) {
                this.cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.ComNiceImageView_com_corner_top_left_radius) {
                this.cornerTopLeftRadius = typedArray.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.ComNiceImageView_com_corner_top_right_radius) {
                this.cornerTopRightRadius = typedArray.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.ComNiceImageView_com_corner_bottom_left_radius) {
                this.cornerBottomLeftRadius = typedArray.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.ComNiceImageView_com_corner_bottom_right_radius) {
                this.cornerBottomRightRadius = typedArray.getDimensionPixelSize(attr, cornerBottomRightRadius);

            } else if (attr == R.styleable.ComNiceImageView_com_mask_color) {
                this.maskColor = typedArray.getColor(attr, maskColor);
            }
        }
        typedArray.recycle();

        radii = new float[8];
        innerRadii = new float[8];
        borderRect = new RectF();
        contentRect = new RectF();
        paint = new Paint();
        path = new Path();

        // The mode must match the branch in onDraw: DST_IN pairs with drawing the shape, DST_OUT
        // with drawing the area outside it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1)
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        else
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        // Needs the radii arrays created above; the rectangles stay empty until onSizeChanged
        // gives the view a size.
        updateRadii();
        resetInnerBorderWidth();
    }

    public void setCoverSrc(boolean coverSrc) {
        this.coverSrc = coverSrc;
        updateContentRect();
        invalidate();
    }

    /**
     * Changing the shape changes which of the radii, border rectangle and content rectangle apply,
     * so all are recomputed.
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
        resetInnerBorderWidth();
        updateRadii();
        updateBorderRect();
        updateContentRect();
        invalidate();
    }

    /**
     * Values passed to the size and radius setters are in dp and are stored in px.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = dpToPx(context, borderWidth);
        refreshCorners(false);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * In rectangle mode resetInnerBorderWidth sets the value straight back to 0.
     */
    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = dpToPx(context, innerBorderWidth);
        resetInnerBorderWidth();
        invalidate();
    }

    public void setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dpToPx(context, cornerRadius);
        refreshCorners(false);
    }

    /**
     * Setting one corner also turns off the uniform radius; corners not yet set stay at their
     * previous values.
     */
    public void setCornerTopLeftRadius(int cornerTopLeftRadius) {
        this.cornerTopLeftRadius = dpToPx(context, cornerTopLeftRadius);
        refreshCorners(true);
    }

    public void setCornerTopRightRadius(int cornerTopRightRadius) {
        this.cornerTopRightRadius = dpToPx(context, cornerTopRightRadius);
        refreshCorners(true);
    }

    public void setCornerBottomLeftRadius(int cornerBottomLeftRadius) {
        this.cornerBottomLeftRadius = dpToPx(context, cornerBottomLeftRadius);
        refreshCorners(true);
    }

    public void setCornerBottomRightRadius(int cornerBottomRightRadius) {
        this.cornerBottomRightRadius = dpToPx(context, cornerBottomRightRadius);
        refreshCorners(true);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    /**
     * dp to px
     *
     * @param context are used for get display metrics {@link Resources#getDisplayMetrics()}
     * @param dpVal   value int dp
     * @return value in px
     */
    public int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        int dpi = (int) ((dpVal * context.getResources().getDisplayMetrics().density) + .5f);
        return dpi;
    }
}

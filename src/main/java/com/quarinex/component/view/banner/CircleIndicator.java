/*
 * Draws one row of dots for the pages of a ViewPager, with a separate selected dot that slides
 * across them. setViewPager registers a page listener and rebuilds the dot list only when the
 * adapter count changes. The listener stores the current position and offset and requests a new
 * layout. onLayout places every dot from the view width, gravity, radius and margin, then places
 * the selected dot relative to the dot at the current position. onDraw paints the row and then the
 * selected dot on top, as a filled circle when the dot's drawable is a ColorDrawable and through
 * the drawable otherwise.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、支持根据 viewPager 的数目适配圆点个数。
 * 2、支持滚动模式和普通模式。
 * 3、支持对齐模式。(LEFT, CENTER, RIGHT)
 * 4、支持选中状态图片和未选中状态的图片。
 */
public class CircleIndicator extends View {

    /**
     * Defaults are kept as ordinals so they can serve as XML fallbacks and be indexed back into
     * the enum arrays.
     */
    private final int defaultMode = IndicatorMode.NORMAL.ordinal();
    private IndicatorMode mode;
    private final int defaultGravity = IndicatorGravity.CENTER.ordinal();
    private IndicatorGravity gravity;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    /**
     * radius and margin are in pixels and are even after construction, because roundSizesToEven
     * runs then.
     */
    private float radius;
    private float margin;
    // 未选中圆点集合
    private List<IndicatorDot> dots;
    // 选中圆点
    private IndicatorDot selectedDot;
    private float density;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    // 默认圆点大小
    private final int defaultDotSize = 4;
    // 默认圆点之间的距离
    private final int defaultDotSpacing = 4;
    /**
     * currentPosition and positionOffset are written by updatePosition and only applied to the
     * selected dot in the next onLayout.
     */
    private int currentPosition;
    private float positionOffset;
    // 记录当前 viewPager 的数目，用于判断重建圆点
    private int adapterCount = 0;

    public enum IndicatorMode {
        SCROLL, NORMAL
    }

    public enum IndicatorGravity {
        LEFT, CENTER, RIGHT
    }

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int s) {
        super(context, attrs, s);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // density must be ready before readAttributes, whose default radius and margin are dp
        // values multiplied by it.
        density = getResources().getDisplayMetrics().density;
        dots = new ArrayList<>();

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attrs every field stays null or zero, and loadDefaultDrawables fills all of
        // them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

            normalDrawable = a.getDrawable(R.styleable.CircleIndicator_circle_background);
            selectedDrawable = a.getDrawable(R.styleable.CircleIndicator_circle_selected_background);
            radius = a.getDimensionPixelSize(R.styleable.CircleIndicator_radius, 0);
            margin = a.getDimensionPixelSize(R.styleable.CircleIndicator_margin, 0);

            // XML integers index the enums directly, so the attribute values must follow the
            // declaration orders LEFT, CENTER, RIGHT and SCROLL, NORMAL.
            int gravityIdx = a.getInt(R.styleable.CircleIndicator_gravity, defaultGravity);
            gravity = IndicatorGravity.values()[gravityIdx];

            int modeIdx = a.getInt(R.styleable.CircleIndicator_mode, defaultMode);
            mode = IndicatorMode.values()[modeIdx];

            a.recycle();
        }

        // Defaults are loaded before rounding so the dp-based defaults are rounded too; for
        // example, 4dp at density 1.5 is 6 px and stays 6.
        loadDefaultDrawables();
        roundSizesToEven();
    }

    /**
     * Looks a drawable up by name in the app's own package at runtime and returns 0 when none
     * exists, so an app can supply dot images by defining drawables with these names.
     */
    private int getDrawableId(String drawableName) {
        return getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName());
    }

    private void loadDefaultDrawables() {
        if (normalDrawable == null) {
            int resId = getDrawableId("indicator_circle_dot_normal");
            // A named app drawable is preferred; if it is missing or fails to load, the library's
            // own banner_dot drawable is used.
            if (resId > 0) {
                try {
                    normalDrawable = getResources().getDrawable(resId);
                } catch (Exception e) {
                    normalDrawable = getResources().getDrawable(R.drawable.banner_dot_normal);
                }
            } else {
                normalDrawable = getResources().getDrawable(R.drawable.banner_dot_normal);
            }
        }

        if (selectedDrawable == null) {
            int resId = getDrawableId("indicator_circle_dot_focused");
            if (resId > 0) {
                try {
                    selectedDrawable = getResources().getDrawable(resId);
                } catch (Exception e) {
                    selectedDrawable = getResources().getDrawable(R.drawable.banner_dot_focused);
                }
            } else {
                selectedDrawable = getResources().getDrawable(R.drawable.banner_dot_focused);
            }
        }

        // A zero radius or margin from XML counts as unset and falls back to 4dp; at density 2.0
        // both become 8 px.
        if (radius == 0) {
            radius = defaultDotSize * density;
        }
        if (margin == 0) {
            margin = defaultDotSpacing * density;
        }

        if (gravity == null) {
            gravity = IndicatorGravity.values()[defaultGravity];
        }

        if (mode == null) {
            mode = IndicatorMode.values()[defaultMode];
        }
    }

    /**
     * Odd values, fractional ones included, are rounded up to an even integer: 5 becomes (2 + 1) *
     * 2 = 6, 4.5 becomes (4 / 2 + 1) * 2 = 6, and 4.0 is kept.
     */
    private void roundSizesToEven() {
        if (radius % 2 != 0) {
            radius = ((int) radius / 2 + 1) * 2;
        }
        if (margin % 2 != 0) {
            margin = ((int) margin / 2 + 1) * 2;
        }
    }

    /**
     * ColorDrawable dots get this paint so they are drawn as anti-aliased circles of that colour
     * instead of as a filled drawable.
     */
    private Paint createPaint(ColorDrawable drawable) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(drawable.getColor());
        return paint;
    }

    /**
     * 绑定 viewPager
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the listener from the previously bound pager so rebinding does not leave
        // position updates arriving from two pagers.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            addPageChangeListener();
        }
        // Dots are rebuilt only when the page count differs from the last bound count; rebinding
        // with the same count keeps the existing dots and the drawables and sizes captured when
        // they were made.
        if (!checkAdapterCountChanged()) {
            return;
        }
        dots = new ArrayList<>();
        selectedDot = null;

        // No pager, or one page or fewer, hides the indicator and leaves the dot list empty.
        if (!shouldShowIndicator()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        createDots();
        createSelectedDot();

        requestLayout();
    }

    /**
     * Rounds odd values up by one, so 37 becomes 38; even values are returned unchanged.
     */
    public static int makeEven(int value) {
        return value % 2 == 0 ? value : (value + 1);
    }

    private boolean checkAdapterCountChanged() {
        // A null pager counts as zero pages, so unbinding after a bound pager counts as a change.
        int count = viewPager == null ? 0 : viewPager.getAdapter().getCount();
        if (count == adapterCount) {
            return false;
        }
        adapterCount = count;
        return true;
    }

    private void addPageChangeListener() {
        // SCROLL mode follows the finger through onPageScrolled with its fractional offset; NORMAL
        // mode only moves on onPageSelected, with offset 0, so the selected dot jumps once a page
        // is chosen.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (mode != IndicatorMode.NORMAL) {
                    updatePosition(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mode == IndicatorMode.NORMAL) {
                    updatePosition(position, 0f);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public void updatePosition(int position, float positionOffset) {
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        // The position is applied in onLayout, hence requestLayout; invalidate then repaints with
        // the selected dot moved.
        requestLayout();
        invalidate();
    }

    private void createDots() {
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; ++i) {
            IndicatorDot dot = new IndicatorDot(normalDrawable);
            if (normalDrawable instanceof ColorDrawable) {
                dot.setPaint(createPaint((ColorDrawable) normalDrawable));
            }
            dots.add(dot);

            // Every dot gets a square of side 2 × radius, using the radius current at creation
            // time.
            dot.setSize(radius * 2, radius * 2);
        }
    }

    private void createSelectedDot() {
        selectedDot = new IndicatorDot(selectedDrawable);
        if (selectedDrawable instanceof ColorDrawable) {
            selectedDot.setPaint(createPaint((ColorDrawable) selectedDrawable));
        }
        selectedDot.setSize(radius * 2, radius * 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // With no dots to show, layout stops here, so moveSelectedDot is never reached with an
        // empty list.
        if (!shouldShowIndicator()) {
            return;
        }

        int width = getWidth();   // get view width
        int height = getHeight();   // get view height
        layoutDots(width, height);
        moveSelectedDot(currentPosition, positionOffset);
    }

    /**
     * 布置圆点位置
     *
     * @param width
     * @param height
     */
    private void layoutDots(int width, int height) {
        if (dots == null) {
            throw new IllegalStateException("forget to create indicators?");
        }

        // y is the dot's top edge, chosen so its centre falls on the view's vertical middle;
        // height 38 with radius 8 gives 11.
        float y = 0.5f * height - radius;
        float startX = computeStartX(width);

        for (int i = 0; i < dots.size(); ++i) {
            IndicatorDot dot = dots.get(i);
            dot.setY(y);
            // Dots are spaced one diameter plus margin apart; with radius 8 and margin 8 each step
            // is 24 px.
            dot.setX(startX + i * (radius * 2 + margin));
        }
    }

    /**
     * Returns the left edge of the first dot. With 3 dots, radius 8 and margin 8, the row is 3 *
     * 24 - 8 = 64 px wide; in a 400 px view CENTER gives 168, and RIGHT with 20 px right padding
     * gives 400 - 84 = 316.
     */
    private float computeStartX(int width) {
        if (gravity == IndicatorGravity.LEFT) {
            return getPaddingLeft();
        }

        float totalWidth = dots.size() * (2 * radius + margin) - margin;
        if (gravity == IndicatorGravity.RIGHT) {
            totalWidth += getPaddingRight();
        }

        // If the row, plus right padding for RIGHT, doesn't fit, it starts at the left edge and
        // runs past the right.
        if (width < totalWidth) {
            return 0;
        }

        if (gravity == IndicatorGravity.CENTER) {
            return (width - totalWidth) / 2f;
        }

        return width - totalWidth;
    }

    /**
     * 移动选中圆点的位置
     *
     * @param position
     * @param positionOffset
     */
    private void moveSelectedDot(int position, float positionOffset) {
        if (selectedDot == null) {
            throw new IllegalStateException("forget to create moveIndicator?");
        }

        int count = dots.size();
        // Positions past the last dot are clamped to it.
        if (position > count - 1) {
            position = count - 1;
        }

        IndicatorDot dot = dots.get(position);
        // The offset moves the selected dot that fraction of one step toward the next dot; at
        // position 1 with offset 0.5 and a 24 px step it sits 12 px right of dot 1.
        float deltaX = positionOffset * (radius * 2 + margin);
        float x = dot.getX() + deltaX;
        selectedDot.setX(x);
        selectedDot.setY(dot.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All dots are drawn into one offscreen layer the size of the view, which is restored once
        // at the end.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        for (IndicatorDot dot : dots) {
            canvas.save();
            if (dot.getPaint() != null) {
                // Circle centres are shifted by radius because a dot's x and y hold its top-left
                // corner.
                canvas.drawCircle(dot.getX() + radius, dot.getY() + radius, radius, dot.getPaint());
            } else {
                canvas.translate(dot.getX(), dot.getY());
                // Without a paint, the drawable is drawn at the translated origin and relies on
                // the bounds it already holds.
                dot.getDrawable().draw(canvas);
            }
            canvas.restore();
        }

        // Drawn last so it covers the unselected dot beneath it.
        if (selectedDot != null) {
            canvas.save();

            if (selectedDot.getPaint() != null) {
                canvas.drawCircle(selectedDot.getX() + radius, selectedDot.getY() + radius, radius, selectedDot.getPaint());
            } else {
                canvas.translate(selectedDot.getX(), selectedDot.getY());
                selectedDot.getDrawable().draw(canvas);
            }

            canvas.restore();
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        // Height fits one dot plus vertical padding plus 1 px, then is made even; radius 8 with 10
        // px top and bottom padding gives 37, rounded to 38.
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        height = makeEven(height);
        setMeasuredDimension(width, height);
    }

    /**
     * 是否显示指示器，当 viewPager 的数目不大于1时，不显示。
     */
    private boolean shouldShowIndicator() {
        return viewPager != null && viewPager.getAdapter().getCount() > 1;
    }

    /**
     * 更新参数方法
     */
    public void setIndicatorRadius(float radius) {
        // These setters only store the value and request no relayout. Existing dots keep their
        // size and drawable until a count change rebuilds them, while the next layout and draw
        // pass uses the new radius, margin and gravity.
        this.radius = radius;
    }

    public void setIndicatorMargin(float margin) {
        this.margin = margin;
    }

    public void setIndicatorBackground(int resid) {
        normalDrawable = getResources().getDrawable(resid);
    }

    public void setIndicatorSelectedBackground(int resid) {
        selectedDrawable = getResources().getDrawable(resid);
    }

    public void setIndicatorLayoutGravity(IndicatorGravity gravity) {
        this.gravity = gravity;
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
    }
}

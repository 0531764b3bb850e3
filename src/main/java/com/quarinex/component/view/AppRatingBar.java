/*
 * Draws a row or column of stars from one drawable and fills them in proportion to progress out of
 * maxProgress. The constructor decodes a separate mutable bitmap for each star, paints every
 * opaque pixel grey and records an opaque-pixel mask. On each draw, getProgressBitmap turns
 * progress into a fill fraction for each star, and calculateBitmap recolours only the rows or
 * columns that changed since the last draw. onMeasure lays out equally spaced star rectangles.
 * When seeking is enabled, touch events rewrite progress from the touch position and request a
 * redraw.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.component.R;

import java.util.ArrayList;

/**
 * 客户端评分控件
 */
public final class AppRatingBar extends View implements View.OnTouchListener {
    private final int starCount;
    /**
     * Not clamped when set; getProgressBitmap caps it at maxProgress before use.
     */
    private int progress;
    private final int maxProgress;
    private final int progressColor;
    private final int normalStarColor;
    private final float starSize;
    private final int orientation;
    /**
     * Per star, how far the bitmap is currently filled with progressColor, so the next draw
     * repaints only the difference.
     */
    private final int[] bitmapDrawLengthArray;
    private final Paint paint = new Paint();
    private final Rect srcRect = new Rect();
    private final ArrayList<RectF> dstRectList = new ArrayList<RectF>();
    /**
     * One bitmap per star index, because each star can be filled to a different fraction at the
     * same time.
     */
    private final SparseArray<Bitmap> starBitmapArray;
    private boolean enableSeek;
    /**
     * Mask indexed [x][y], holding 1 where the star drawable is opaque and 0 where it is
     * transparent; only masked pixels are ever recoloured.
     */
    private int[][] bitmapPixelArray;

    public AppRatingBar(Context context) {
        this(context, null);
    }

    public AppRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppRatingBar);
        starCount = array.getInteger(R.styleable.AppRatingBar_rating_star_count, 5);
        progress = array.getInteger(R.styleable.AppRatingBar_rating_progress, 0);
        maxProgress = array.getInteger(R.styleable.AppRatingBar_rating_max_progress, 100);
        progressColor = array.getColor(R.styleable.AppRatingBar_rating_progress_color, Color.parseColor("#FF074C"));
        normalStarColor = array.getColor(R.styleable.AppRatingBar_rating_star_color, Color.parseColor("#CCCCCC"));
        starSize = array.getDimension(R.styleable.AppRatingBar_rating_star_size, 40);
        orientation = array.getInteger(R.styleable.AppRatingBar_rating_orientation, 0); // 0 ,横向星；1，竖向星
        enableSeek = array.getBoolean(R.styleable.AppRatingBar_rating_seek, false);
        array.recycle();

        // inMutable is required because setPixel is later called on the decoded bitmaps.
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inMutable = true;
        starBitmapArray = new SparseArray<Bitmap>();
        bitmapDrawLengthArray = new int[starCount];
        for (int i = 0; i < starCount; i++) {
            starBitmapArray.put(i, BitmapFactory.decodeResource(getResources(), R.drawable.icon_app_rating_bar_star, factoryOptions));
            bitmapDrawLengthArray[i] = 0;
        }
        // The whole star bitmap is the source rectangle, scaled into each destination RectF when
        // drawn.
        srcRect.set(0, 0, starBitmapArray.get(0).getWidth(), starBitmapArray.get(0).getHeight());
        paint.setDither(true);
        paint.setAntiAlias(true);
        bitmapPixelArray = new int[starBitmapArray.get(0).getWidth()][starBitmapArray.get(0).getHeight()];
        for (int i = 0; i < starBitmapArray.get(0).getWidth(); i++) {
            for (int j = 0; j < starBitmapArray.get(0).getHeight(); j++) {
                // Transparent pixels keep their value; every other pixel of every star starts as
                // normalStarColor, so the drawable's own colours never show.
                if (starBitmapArray.get(0).getPixel(i, j) == Color.TRANSPARENT) {
                    bitmapPixelArray[i][j] = 0;
                } else {
                    for (int k = 0; k < starCount; k++) {
                        starBitmapArray.get(k).setPixel(i, j, normalStarColor);
                    }
                    bitmapPixelArray[i][j] = 1;
                }
            }
        }

        // Seeking is only wired up when the XML attribute enables it; setEnableSeek can switch it
        // later.
        if (enableSeek) {
            setOnTouchListener(this);
        }
    }

    /**
     * 动态设置进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setEnableSeek(boolean enableSeek) {
        if (enableSeek) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    private Bitmap getProgressBitmap(int index) {
        // Converts progress into a number of stars. Example: progress 50, max 100, 5 stars gives
        // 2.5, so stars 0 and 1 are full (index < 1.5), star 2 gets bias 0.5 and stars 3 and 4 are
        // empty (index > 2.5).
        float progressStar = Math.min(progress, maxProgress) * starCount * 1.0f / maxProgress;
        if (index < progressStar - 1) {  // 单个星星对应的进度满足条件1，整个圆点填充
            return calculateBitmap(index, 1.0f);
        } else if (index > progressStar) { // 单个星星对应的进度不满足条件1和条件2，直接返回还未着色的bitmap
            return calculateBitmap(index, 0);
        } else { // 单个星星对应的进度满足条件2，圆点按照一定比例进行填充
            float bias = progressStar - index;
            return calculateBitmap(index, bias);
        }
    }

    /**
     * bias runs from 0 to 1 and is turned into a pixel length along the fill axis. Shrinking
     * paints the excess back to normalStarColor, and growing paints the new range with
     * progressColor. Both work from the length stored in bitmapDrawLengthArray.
     */
    private Bitmap calculateBitmap(int index, float bias) {
        if (orientation == 0) { // 横向视图
            // The length is bias times the mask's second dimension, the bitmap height. Example: a
            // 40-pixel star at bias 0.5 gives 20.
            int currentDrawLength = (int) (bitmapPixelArray[0].length * bias);
            if (bitmapDrawLengthArray[index] > currentDrawLength) {
                for (int x = currentDrawLength; x <= bitmapDrawLengthArray[index];
                     x = x + 1) {
                    for (int y = 0; y <= bitmapPixelArray[0].length - 1; y++) {
                        if (bitmapPixelArray[x][y] != 0) {
                            starBitmapArray.get(index).setPixel(x, y, normalStarColor);
                        }
                    }
                }
            } else {
                for (int x = currentDrawLength - 1; x >= bitmapDrawLengthArray[index];
                     x = x - 1) {
                    for (int y = 0; y <= bitmapPixelArray[0].length - 1; y++) {
                        if (bitmapPixelArray[x][y] != 0) {
                            starBitmapArray.get(index).setPixel(x, y, progressColor);
                        }
                    }
                }
            }
            // Stored clamped to the last index, so a full star (bias 1.0) is saved as length − 1
            // rather than length.
            bitmapDrawLengthArray[index] = Math.min(currentDrawLength, bitmapPixelArray[0].length - 1);
        } else { // 纵向视图
            // In vertical mode the length is bias times the mask's first dimension, the bitmap
            // width, and whole rows y are filled.
            int currentDrawLength = (int) (bitmapPixelArray.length * bias);
            if (bitmapDrawLengthArray[index] > currentDrawLength) {
                for (int y = currentDrawLength; y <= bitmapDrawLengthArray[index];
                     y = y + 1) {
                    for (int x = 0; x <= bitmapPixelArray.length - 1; x++) {
                        if (bitmapPixelArray[x][y] != 0) {
                            starBitmapArray.get(index).setPixel(x, y, normalStarColor);
                        }
                    }
                }
            } else {
                for (int y = currentDrawLength - 1; y >= bitmapDrawLengthArray[index];
                     y = y - 1) {
                    for (int x = 0; x <= bitmapPixelArray.length - 1; x++) {
                        if (bitmapPixelArray[x][y] != 0) {
                            starBitmapArray.get(index).setPixel(x, y, progressColor);
                        }
                    }
                }
            }
            bitmapDrawLengthArray[index] = Math.min(currentDrawLength, bitmapPixelArray.length - 1);
        }
        return starBitmapArray.get(index);
    }

    /**
     * Recomputes star rectangles from the measured size. Stars are spaced so that the starCount +
     * 1 gaps are equal. Example: width 300, 5 stars of 40 leave 100, which gives gaps of about
     * 16.7 and puts star i at left + 16.7 + 56.7·i.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onMeasure 可能被多次调用，重新计算目标区域
        dstRectList.clear();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int width = getMeasuredWidth() - left - right;
        int height = getMeasuredHeight() - top - bottom;
        float padding = 0.0f;
        float starSumLength = starCount * starSize;
        // 横向、纵向均为间隔一致
        if (orientation == 0) {
            padding = (width - starSumLength) / (starCount + 1);
            float startTop = (height - starSize) / 2;
            for (int i = 0; i < starCount; i++) {
                float startLeft = left + padding + (starSize + padding) * i;
                dstRectList.add(new RectF(startLeft, startTop, startLeft + starSize, startTop + starSize));
            }
        } else {
            // In vertical mode stars are centred horizontally and spaced along the height.
            float startLeft = (width - starSize) / 2;
            padding = (height - starSumLength) / (starCount + 1);
            top = getPaddingTop();
            for (int i = 0; i < starCount; i++) {
                float startTop = top + padding + (starSize + padding) * i;
                dstRectList.add(new RectF(startLeft, startTop, startLeft + starSize, startTop + starSize));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getProgressBitmap mutates the star bitmaps as a side effect, so recolouring happens
        // lazily during drawing. It relies on onMeasure having filled dstRectList first.
        for (int i = 0; i < starCount; i++) {
            if (null != canvas) {
                canvas.drawBitmap(getProgressBitmap(i), srcRect, dstRectList.get(i), paint);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for a down event inside the view keeps the following move and up events
        // coming to this listener; a down event outside returns false.
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            return x >= 0 && x <= getMeasuredWidth() && y >= 0 && y <= getMeasuredHeight();
        } else if (event != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            return calculateProgress(event.getX(), event.getY());
        } else if (event != null && event.getAction() == MotionEvent.ACTION_UP || event != null && event.getAction() == MotionEvent.ACTION_CANCEL) {
            return calculateProgress(event.getX(), event.getY());
        }
        return false;
    }

    private boolean calculateProgress(float x, float y) {
        if (x >= 0 && x <= getMeasuredWidth() && y >= 0 && y <= getMeasuredHeight()) {
            // Maps x over the whole measured width (y over the height for vertical stars), padding
            // included. Example: width 300, x 150, max 100 gives progress 50.
            progress = orientation == 0 ? (int) (maxProgress * x / getMeasuredWidth()) : (int) (maxProgress * y / getMeasuredHeight());
            postInvalidate();
            return true;
        }
        return false;
    }
}

package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\u001b\u001a\u00020\u000b2\u0006\u0010\u001c\u001a\u00020\u0007H\u0002J\u0018\u0010\u001d\u001a\u00020\u00102\u0006\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020\u0010H\u0002J\u0012\u0010 \u001a\u0004\u0018\u00010\f2\u0006\u0010\u001e\u001a\u00020\u000bH\u0002J\u0012\u0010!\u001a\u00020\"2\b\u0010#\u001a\u0004\u0018\u00010$H\u0014J\u0018\u0010%\u001a\u00020\"2\u0006\u0010&\u001a\u00020\u00072\u0006\u0010'\u001a\u00020\u0007H\u0015J\u0010\u0010(\u001a\u00020\"2\b\b\u0001\u0010\u0014\u001a\u00020\u000bR*\u0010\t\u001a\u001e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f0\nj\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u00020\f`\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0007X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006)", d2 = {"Lcom/quarinex/component/view/KwRatingBar;",
        "Landroid/view/View;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;",
        "defaultAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "drawBitmapCache",
        "Ljava/util/HashMap;", "", "Landroid/graphics/Bitmap;", "Lkotlin/collections/HashMap;", "dstRectList",
        "Ljava/util/ArrayList;", "Landroid/graphics/RectF;", "Lkotlin/collections/ArrayList;", "mPaint",
        "Landroid/graphics/Paint;", "progress", "srcRect", "Landroid/graphics/Rect;", "starCount", "starDark",
        "starRed", "starSize", "getDrawPercent", "index", "getDrawRect", "drawPercent", "dst", "getRedBitmap", "onDraw",
        "", "canvas", "Landroid/graphics/Canvas;", "onMeasure", "widthMeasureSpec", "heightMeasureSpec", "setProgress",
        "component_release"}, xi = 48)
public final class KwRatingBar extends View {

    private final int starCount = 5;
    private float progress;
    private final float starSize;
    private final Bitmap starRed;
    private final Bitmap starDark;
    private final Paint mPaint = new Paint();
    private final Rect srcRect;
    private final ArrayList<RectF> dstRectList = new ArrayList<>();
    private final HashMap<Float, Bitmap> drawBitmapCache = new HashMap<>();

    public final void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public KwRatingBar(Context context, AttributeSet attributeSet, int defaultAttr) {
        super(context, attributeSet, defaultAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KwRatingBar);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026 R.styleable.KwRatingBar)");
        this.starSize = typedArray.getDimension(R.styleable.KwRatingBar_rating_per_star_size, 40.0f);
        int foreStarRes = typedArray.getResourceId(R.styleable.KwRatingBar_rating_foreground_star, 0);
        int backStarRes = typedArray.getResourceId(R.styleable.KwRatingBar_rating_background_star, 0);
        Bitmap foreBitmap = BitmapFactory.decodeResource(getResources(), foreStarRes);
        if (foreBitmap == null) {
            foreBitmap = emptyStar();
        }
        this.starRed = foreBitmap;
        Bitmap backBitmap = BitmapFactory.decodeResource(getResources(), backStarRes);
        if (backBitmap == null) {
            backBitmap = emptyStar();
        }
        this.starDark = backBitmap;
        typedArray.recycle();
        this.srcRect = new Rect(0, 0, this.starRed.getWidth(), this.starRed.getHeight());
        this.mPaint.setDither(true);
        this.mPaint.setAntiAlias(true);
    }

    public KwRatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private Bitmap emptyStar() {
        int size = Math.max(1, (int) this.starSize);
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    public KwRatingBar(Context context, AttributeSet attributeSet, int defaultAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defaultAttr);
    }

    public KwRatingBar(Context context) {
        this(context, null, 0, 6, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        int mh = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();
        float perDistance = (((float) w) - (this.starSize * ((float) this.starCount))) / ((float) (this.starCount + 1));
        float startLeft = (float) getPaddingLeft();
        float startTop = (float) ((mh - this.starSize) / 2);
        int repeatCount = this.starCount;
        int column = 0;
        // a view may be measured more than once, so the star rects are rebuilt each pass
        this.dstRectList.clear();
        if (repeatCount > 0) {
            int index = 0;
            do {
                index++;
                float startLeft2 = perDistance + startLeft + (((float) column) * (perDistance + this.starSize));
                this.dstRectList.add(new RectF(startLeft2, startTop, this.starSize + startLeft2, this.starSize + startTop));
                column++;
            } while (index < repeatCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int repeatCount = this.starCount;
        if (repeatCount > 0) {
            int i = 0;
            do {
                int curIndex = i;
                i++;
                Canvas target = canvas;
                if (target != null) {
                    target.drawBitmap(this.starDark, this.srcRect, this.dstRectList.get(curIndex), this.mPaint);
                }
                float drawPercent = getDrawPercent(curIndex);
                Bitmap bitmapRed = getRedBitmap(drawPercent);
                if (!(bitmapRed == null || target == null)) {
                    Rect rect = this.srcRect;
                    RectF rectF = this.dstRectList.get(curIndex);
                    Intrinsics.checkNotNullExpressionValue(rectF, "dstRectList[index]");
                    target.drawBitmap(bitmapRed, rect, getDrawRect(drawPercent, rectF), this.mPaint);
                }
            } while (i < repeatCount);
        }
    }

    private final RectF getDrawRect(float drawPercent, RectF dst) {
        if (drawPercent <= 0.0f || drawPercent >= 1.0f) {
            return dst;
        }
        return new RectF(dst.left, dst.top, dst.left + (dst.width() * drawPercent), dst.bottom);
    }

    private final Bitmap getRedBitmap(float drawPercent) {
        if (drawPercent == 1.0f) {
            return this.starRed;
        }
        if (drawPercent == 0.0f) {
            return null;
        }
        Bitmap cached = this.drawBitmapCache.get(Float.valueOf(drawPercent));
        if (cached != null) {
            return cached;
        }
        int width = (int) (((float) this.starRed.getWidth()) * drawPercent);
        // less than one pixel of the star is filled, nothing to draw
        if (width <= 0) {
            return null;
        }
        Bitmap b = Bitmap.createBitmap(this.starRed, 0, 0, width, this.starRed.getHeight());
        HashMap<Float, Bitmap> hashMap = this.drawBitmapCache;
        Float valueOf = Float.valueOf(drawPercent);
        Intrinsics.checkNotNullExpressionValue(b, "b");
        hashMap.put(valueOf, b);
        return b;
    }

    private final float getDrawPercent(int index) {
        if (this.progress > ((float) index + 1.0f)) {
            return 1.0f;
        }
        float value = 1 - ((((float) index) + 1.0f) - this.progress);
        if (value < 0.0f) {
            return 0.0f;
        }
        return value;
    }

    public void reset() {
    }
}

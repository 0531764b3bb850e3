/*
 * Draws a progress bar made of equal white blocks on a black background, filling the first
 * filledCount of segmentCount slots from the left. setProgress stores the two counts and asks for
 * a redraw, and onDraw works out each block's width from the view width. Blocks are separated by
 * gaps of 1.5dp, and the same gap is left at the top, the bottom and both ends.
 */
package com.quarinex.album.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 照片调节进度条view
 */

public class AlbumRegulateView extends View {

  public static final float STROKE_WIDTH_DP = 1.5F;
  private Paint paint;
  private int filledCount;
  private int segmentCount;
  private float strokeWidthPx;

  public AlbumRegulateView(Context context) {
    this(context, null);
  }

  public AlbumRegulateView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AlbumRegulateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  private void initPaint() {
    setBackgroundColor(Color.BLACK);
    setPadding(0, 0, 0, 0);
    // The dp value becomes pixels for this screen, so the gaps look the same size on every
    // density.
    strokeWidthPx = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics());
    paint = new Paint();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(0);
  }

  public void setProgress(int filled, int segment) {
    // An unchanged pair returns early, so repeated calls with the same values cost no redraw.
    if (filled == this.filledCount && segment == this.segmentCount) {
      return;
    }
    this.filledCount = filled;
    this.segmentCount = segment;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // A zero or negative segment count would divide by zero below, and more filled blocks than
    // slots would run past the right edge, so both cases draw nothing.
    if (segmentCount <= 0 || filledCount > segmentCount) {
      return;
    }
    int height = getHeight();
    float width = getWidth();

    // One gap per slot boundary, segmentCount + 1 in all, comes off the width before it is split;
    // for example, width 100px, gap 3px and 4 segments give (100 - 15) / 4 = 21.25px per block.
    float totalInterval = (width - strokeWidthPx * (segmentCount + 1)) * 1.0f / segmentCount;

    for (int i = 0; i < filledCount; i++) {
      // With the numbers above, block 1 starts at 2 * 3 + 21.25 = 27.25px.
      float left = (i + 1) * strokeWidthPx + i * totalInterval;
      canvas.drawRect(new RectF(left, strokeWidthPx, left + totalInterval, height - strokeWidthPx), paint);
    }
  }

}

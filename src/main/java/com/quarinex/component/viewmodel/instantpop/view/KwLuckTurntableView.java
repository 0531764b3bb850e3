/*
 * Draws a square prize wheel split into equal wedges, one per title, and spins it to a chosen
 * wedge. Each wedge gets a colour, a title bent along an inner arc and an optional icon. setData
 * derives the span count and per-span angle from the titles; onMeasure squares the view and
 * computes the padding, wheel size and text arc; onDraw then walks the spans clockwise from the
 * top. startRotate animates the view's own rotation and keeps the reached angle and target so the
 * next spin continues from there, and a RotationEndListener reports the position and its title
 * when the spin ends.
 */
package com.quarinex.component.viewmodel.instantpop.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

public final class KwLuckTurntableView extends View {
   private final float CIRCLE_ANGLE = 360.0F;
   private List<String> mTitles;
   private int mSpanCount;
   private float mAngle;
   private Paint mTextPaint;
   private final int[] mSpanColor;
   private final Bitmap mSpanBackground;
   private List<Bitmap> mImgIconBitmap;
   private Paint mSpanPaint;
   private Paint mIconPaint;
   private final int mMinTimes;
   private float mPadding;
   /**
    * Despite its name, this is the wheel's full width: the square side minus padding on both
    * sides.
    */
   private float mRadius;
   private float mCenter;
   /**
    * Inset in pixels from the wheel edge to the arc the titles are drawn on; it depends on the
    * span count.
    */
   private float mVOval;
   private RectF mRectRange;
   private RectF mRectCircleRange;
   /**
    * Rotation in degrees that the last startRotate animates to; 0 means the wheel has not been
    * spun yet.
    */
   private float currAngle;
   private int lastPosition;
   private final long animDuration;

   public static final List<String> getTitles(KwLuckTurntableView view) {
      return view.mTitles;
   }

   public KwLuckTurntableView(Context context) {
      super(context);
      this.mTitles = new ArrayList<>();
      this.mSpanColor = new int[]{Color.parseColor("#8125FF"), Color.parseColor("#9746FF"), Color.parseColor("#A76EFF")};
      this.mSpanBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_luck_bg);
      this.mImgIconBitmap = new ArrayList<>();
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.mSpanPaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.mIconPaint = paint;
      this.mMinTimes = 5;
      this.animDuration = 3000L;
   }

   public KwLuckTurntableView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mTitles = new ArrayList<>();
      this.mSpanColor = new int[]{Color.parseColor("#8125FF"), Color.parseColor("#9746FF"), Color.parseColor("#A76EFF")};
      this.mSpanBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_luck_bg);
      this.mImgIconBitmap = new ArrayList<>();
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.mSpanPaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.mIconPaint = paint;
      this.mMinTimes = 5;
      this.animDuration = 3000L;
   }

   public KwLuckTurntableView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.mTitles = new ArrayList<>();
      this.mSpanColor = new int[]{Color.parseColor("#8125FF"), Color.parseColor("#9746FF"), Color.parseColor("#A76EFF")};
      this.mSpanBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_luck_bg);
      this.mImgIconBitmap = new ArrayList<>();
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.mSpanPaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      this.mIconPaint = paint;
      this.mMinTimes = 5;
      this.animDuration = 3000L;
   }

   /**
    * Called from onMeasure, so mVOval and the text size reflect mSpanCount as it was at the last
    * measure pass; setData only invalidates.
    */
   private final void initMeasuredData() {
      this.mVOval = this.getTextVOval();
      // Text arc rectangle: the wheel square shrunk by mVOval on every side.
      this.mRectRange = new RectF(this.mPadding + this.mVOval, this.mPadding + this.mVOval, this.mPadding + this.mRadius - this.mVOval, this.mPadding + this.mRadius - this.mVOval);
      this.mRectCircleRange = new RectF(this.mPadding, this.mPadding, (float)this.getMeasuredWidth() - this.mPadding, (float)this.getMeasuredWidth() - this.mPadding);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setDither(true);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(this.getItemTextSize());
      paint.setColor(Color.parseColor("#ffffff"));
      this.mTextPaint = paint;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Squares the view to its smaller side. Example: w = 732 gives padding 61.2, mRadius 609.6
      // and mCenter 366.
      int w = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
      this.mPadding = 0.083606556F * (float)w;
      this.mRadius = (float)w - this.mPadding * (float)2;
      this.mCenter = (float)(w / 2);
      this.setMeasuredDimension(w, w);
      this.initMeasuredData();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // Nothing is drawn until setData supplies at least one title.
      if (this.mSpanCount != 0) {
         this.drawSpan(canvas);
      }
   }

   private final void drawSpan(Canvas canvas) {
      // Canvas angles run clockwise from 3 o'clock, so -90 is the top, and starting one span
      // earlier makes span 0 end there. With 6 spans, span 0 covers -150 to -90 and span 1 covers
      // -90 to -30.
      float tempAngle = -this.mAngle - (float)90;
      int count = this.mSpanCount;
      if (0 < count) {
         int next = 0;

         do {
            int i = next++;
            if (this.mSpanPaint != null) {
               int color = this.getColor(i);
               Paint spanPaint = this.mSpanPaint;
               spanPaint.setColor(color);
            }

            if (this.mRectCircleRange != null && this.mSpanPaint != null && canvas != null) {
               RectF circleRange = this.mRectCircleRange;
               float sweepAngle = this.mAngle;
               Paint spanPaint = this.mSpanPaint;
               canvas.drawArc(circleRange, tempAngle, sweepAngle, true, spanPaint);
            }

            // getOrNull yields null past the list end and the draw helpers then skip, so fewer
            // icons than titles leaves some spans without an icon.
            this.drawText(tempAngle, this.mAngle, CollectionsKt.getOrNull(this.mTitles, i), canvas);
            Bitmap icon = CollectionsKt.getOrNull(this.mImgIconBitmap, i);
            this.drawIcon(tempAngle, icon, i, canvas);
            tempAngle += this.mAngle;
         } while(next < count);
      }

   }

   private final void drawText(float tempAngle, float sweepAngle, String text, Canvas canvas) {
      if (text != null) {
         Path path = new Path();
         RectF textRange = this.mRectRange;
         path.addArc(textRange, tempAngle, sweepAngle);
         // arc length of one span along the text circle
         double maxWidth = ((this.mRadius - (float)2 * this.mVOval) * 3.141592653589793) / (double)this.mSpanCount;
         // Titles longer than one span's arc are cut with an ellipsis. Example: mRadius 600 and 6
         // spans give mVOval about 47.2 and maxWidth about 265 px.
         String ellipsized = TextUtils.ellipsize((CharSequence)text, new TextPaint(this.mTextPaint), (float)maxWidth, TextUtils.TruncateAt.END).toString();
         if (canvas != null) {
            Paint textPaint = this.mTextPaint;
            canvas.drawTextOnPath(ellipsized, path, 0.0F, 0.0F, textPaint);
         }

      }
   }

   private final void drawIcon(float tempAngle, Bitmap bitmap, int index, Canvas canvas) {
      if (bitmap != null) {
         float mImgW = this.getImgWidth();
         // imgW and imgH come out equal: the side of a box that holds a square of side mImgW
         // turned by this angle. With 6 spans, index 0 gives 210 degrees, and |cos| 0.866 plus
         // |sin| 0.5 makes the box 1.366 times mImgW; the bitmap is only stretched into it, not
         // rotated.
         float angle = 180 - this.mAngle * (float)index + this.mAngle / (float)2;
         double cos = Math.abs(Math.cos(Math.toRadians((double)Math.abs(angle))));
         double sin = Math.abs(Math.sin(Math.toRadians((double)Math.abs(angle))));
         double imgSize = (double)mImgW;
         int imgW = (int)(cos * imgSize + sin * imgSize);
         int imgH = (int)(Math.abs(Math.sin(Math.toRadians((double)Math.abs(angle)))) * imgSize + imgSize * Math.abs(Math.cos(Math.toRadians((double)Math.abs(angle)))));
         // Middle of the span; the icon centre sits on it at getImgOval times the wheel's true
         // radius, mRadius / 2.
         float radians = (float)Math.toRadians((double)(tempAngle + this.mAngle / (float)2));
         float cx = (float)((double)this.mCenter + (double)(this.mRadius / (float)2 * this.getImgOval()) * Math.cos((double)radians));
         float cy = (float)((double)this.mCenter + (double)(this.mRadius / (float)2 * this.getImgOval()) * Math.sin((double)radians));
         RectF rectRange = new RectF(cx - (float)(imgW / 2), cy - (float)(imgH / 2), cx + (float)(imgW / 2), cy + (float)(imgH / 2));
         if (canvas != null) {
            canvas.drawBitmap(bitmap, null, rectRange, this.mIconPaint);
         }

      }
   }

   /**
    * Icon side as a fraction of mRadius, chosen by span count; counts outside 2 to 9 use the
    * default.
    */
   private final float getImgWidth() {
      float width;
      switch(this.mSpanCount) {
      case 2:
      case 3:
         width = this.mRadius * 0.17716536F;
         break;
      case 4:
      case 5:
         width = this.mRadius * 0.17716536F;
         break;
      case 6:
      case 7:
         width = this.mRadius * 0.15748031F;
         break;
      case 8:
      case 9:
         width = this.mRadius * 0.13779527F;
         break;
      default:
         width = this.mRadius * 0.15748031F;
      }

      return width;
   }

   /**
    * Icon distance from the centre as a fraction of the true radius; more spans push icons
    * outward, where wedges are wider.
    */
   private final float getImgOval() {
      float oval;
      switch(this.mSpanCount) {
      case 2:
      case 3:
         oval = 0.5905512F;
         break;
      case 4:
      case 5:
         oval = 0.5984252F;
         break;
      case 6:
      case 7:
         oval = 0.62204725F;
         break;
      case 8:
      case 9:
         oval = 0.6574803F;
         break;
      default:
         oval = 0.5984252F;
      }

      return oval;
   }

   private final float getTextVOval() {
      float oval;
      switch(this.mSpanCount) {
      case 2:
      case 3:
         oval = 0.07480315F * this.mRadius;
         break;
      case 4:
      case 5:
         oval = 0.07480315F * this.mRadius;
         break;
      case 6:
      case 7:
         oval = 0.07874016F * this.mRadius;
         break;
      case 8:
      case 9:
         oval = 0.076771654F * this.mRadius;
         break;
      default:
         oval = 0.076771654F * this.mRadius;
      }

      return oval;
   }

   /**
    * Before the first measure mRadius is 0, so 1 px is returned instead of a zero size.
    */
   private final float getItemTextSize() {
      float size;
      if (this.mRadius == 0.0F) {
         size = 1.0F;
         return size;
      } else {
         switch(this.mSpanCount) {
         case 2:
         case 3:
            size = 0.05511811F * this.mRadius;
            break;
         case 4:
         case 5:
            size = 0.047244094F * this.mRadius;
            break;
         case 6:
         case 7:
            size = 0.047244094F * this.mRadius;
            break;
         case 8:
         case 9:
            size = 0.03937008F * this.mRadius;
            break;
         default:
            size = 0.047244094F * this.mRadius;
         }

         return size;
      }
   }

   /**
    * Colours cycle by index mod 3. With 4 or 7 spans the last span would get colour 0 like span 0,
    * which it touches, so its index is bumped. Example: with 4 spans, index 3 becomes 4 and gets
    * colour 1, while its neighbours have 2 and 0.
    */
   private final int getColor(int index) {
      if (this.mSpanCount == 4 && index == 3) {
         index = index + 1;
      }

      if (this.mSpanCount == 7 && index == 6) {
         index = index + 1;
      }

      return index >= this.mSpanColor.length ? this.mSpanColor[index % this.mSpanColor.length] : this.mSpanColor[index];
   }

   /**
    * Spins so that the span at position ends centred at the top. The target mirrors position: with
    * 6 spans, position 2 gives target 5, and position 0 maps to 1, which equals 7 modulo 6.
    */
   public final void startRotate(int position, Function2<? super Integer, ? super String, Unit> callback) {
      int targetPosition;
      if (position == 0) {
         targetPosition = 1;
      } else {
         targetPosition = this.mSpanCount - position + 1;
      }

      // at least mMinTimes full turns, then move on from the last target to the new one
      float rotateAngle = (float)(this.mMinTimes * 360);
      float angle = this.mAngle;
      rotateAngle = rotateAngle + (float)(targetPosition - 1) * angle + this.currAngle;
      // Subtracting the previous target's offset makes this spin relative to where the last one
      // stopped.
      float endAngle = rotateAngle - (this.lastPosition == 0 ? 0.0F : (float)(this.lastPosition - 1) * angle);
      // Only the first spin adds half a span, which brings a wedge's midpoint rather than its edge
      // to the top; later spins inherit it through currAngle. Example: 6 spans, position 2: 1800 +
      // 240 + 30 = 2070, that is 270 clockwise, moving span 2's centre from 0 to -90.
      if (this.currAngle == 0.0F) {
         endAngle += this.mAngle / (float)2;
      }

      // Animates the View rotation property, so the whole view turns, text and icons included;
      // positive values turn clockwise.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", new float[]{this.currAngle, endAngle});
      // Stored before the animation runs, so a call made during a spin starts from this end angle
      // rather than the angle on screen.
      this.currAngle = endAngle;
      this.lastPosition = targetPosition;
      animator.setDuration(this.animDuration);
      Animator.AnimatorListener listener = new RotationEndListener(callback, position, this);
      animator.addListener(listener);
      animator.start();
   }

   /**
    * Keeps the given lists themselves; the span count comes from titles alone.
    */
   public final void setData(List<Bitmap> icons, List<String> titles) {
      this.mImgIconBitmap = icons;
      this.mTitles = titles;
      this.mSpanCount = titles.size();
      this.mAngle = this.CIRCLE_ANGLE / (float)this.mSpanCount;
      this.invalidate();
   }

   public void reset() {
   }
}

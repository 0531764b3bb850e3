package com.quarinex.kwmoduleopenness.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quarinex.component.base.exts.ViewExtsKt;

import kotlin.Metadata;

@Metadata(
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0012\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0014J\u000e\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u00020\fR\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"},
        d2 = {"Lcom/quarinex/kwmoduleopenness/fragment/OpenHomeChannelLinearLayoutView;", "Landroid/widget/LinearLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "paint2", "Landroid/graphics/Paint;", "showCover", "", "dispatchDraw", "", "c", "Landroid/graphics/Canvas;", "updateCover", "show", "kwmoduleopenness_release"},
        xi = 48
)
public final class OpenHomeChannelLinearLayoutView extends LinearLayout {
   private final Paint paint2 = new Paint();
   private boolean showCover = true;

   public final void updateCover(boolean show) {
      this.showCover = show;
      this.postInvalidate();
   }

   @Override
   protected void dispatchDraw(Canvas c) {
      if (this.showCover) {
         if (c != null) {
            c.saveLayer(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight(), (Paint)null, 31);
         }

         super.dispatchDraw(c);
         // fade the right edge of the children with the gradient mask
         if (c != null) {
            c.translate((float)this.getMeasuredWidth() - ViewExtsKt.dpToPx(40.0F), 0.0F);
         }

         if (c != null) {
            c.drawRect(0.0F, 0.0F, ViewExtsKt.dpToPx(40.0F), (float)this.getMeasuredHeight(), this.paint2);
         }

         if (c != null) {
            c.restore();
         }
      } else {
         super.dispatchDraw(c);
      }

   }

   public OpenHomeChannelLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.paint2.setAntiAlias(true);
      this.paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      float gradientWidth = ViewExtsKt.dpToPx(40.0F);
      this.paint2.setShader(new LinearGradient(0.0F, 0.0F, gradientWidth, 0.0F, new int[]{Color.BLACK, Color.TRANSPARENT}, (float[])null, Shader.TileMode.CLAMP));
   }

   public OpenHomeChannelLinearLayoutView(Context context) {
      this(context, (AttributeSet)null, 0);
   }

   public OpenHomeChannelLinearLayoutView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }
}

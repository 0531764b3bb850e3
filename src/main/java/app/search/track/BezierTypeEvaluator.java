package app.search.track;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0007\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0004J$\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\u00022\b\u0010\t\u001a\u0004\u0018\u00010\u0002H\u0016R\u000e\u0010\u0003\u001a\u00020\u0002X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/example/kwmodulesearch/util/BezierTypeEvaluator;", "Landroid/animation/TypeEvaluator;", "Landroid/graphics/PointF;", "controlPointF", "(Landroid/graphics/PointF;)V", "evaluate", "fraction", "", "startValue", "endValue", "kwmodulesearch_release"}, xi = 48)
public final class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private final PointF controlPoint;

    public BezierTypeEvaluator(PointF controlPointF) {
        Intrinsics.checkNotNullParameter(controlPointF, "controlPointF");
        this.controlPoint = controlPointF;
    }

    // Quadratic Bezier curve through the control point
    @Override // android.animation.TypeEvaluator
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();
        if (startValue != null) {
            if (endValue != null) {
                float f = 1 - fraction;
                pointF.x = (startValue.x * (f * f)) + (this.controlPoint.x * (2 * fraction * f)) + (endValue.x * (fraction * fraction));
                pointF.y = (f * f * startValue.y) + (2 * fraction * f * this.controlPoint.y) + (fraction * fraction * endValue.y);
            }
        }
        return pointF;
    }
}

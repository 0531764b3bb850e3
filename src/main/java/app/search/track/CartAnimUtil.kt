/*
 * Flies a product picture across the current window. An ImageView is added to the window's decor
 * view, loaded through GlideImageLoader and moved by a 500 ms ValueAnimator whose
 * BezierTypeEvaluator gets a third point built from both ends. On end the picture is removed and
 * onEnd runs. A missing start view, end view or ViewGroup decor view skips the flight and calls
 * onEnd at once.
 */
package app.search.track

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarinex.component.glide.GlideImageLoader

/** The "into the cart" animation: the product's picture flies on a curve from its card to the cart entry. */
object CartAnimUtil {

    fun startAnim(activity: Activity, startView: View?, endView: View?, imageUrl: String?, onEnd: () -> Unit) {
        val root = activity.window.decorView as? ViewGroup
        // Callers get onEnd whether or not anything is animated.
        if (startView == null || endView == null || root == null) {
            onEnd()
            return
        }
        // Window coordinates match the decor view's own, so image.x and image.y can take them as
        // they are.
        val start = IntArray(2).also { startView.getLocationInWindow(it) }
        val end = IntArray(2).also { endView.getLocationInWindow(it) }
        // Half the shorter side: a 300x200 card gives 100 px. The floor of 1 comes before halving,
        // so an unmeasured view gives 1 / 2 = 0.
        val size = startView.width.coerceAtMost(startView.height).coerceAtLeast(1) / 2
        val image = ImageView(activity)
        root.addView(image, FrameLayout.LayoutParams(size, size))
        GlideImageLoader.loadImage(activity, imageUrl, image)
        val from = PointF(start[0].toFloat(), start[1].toFloat())
        val to = PointF(end[0].toFloat(), end[1].toFloat())
        // the curve rises above the higher of the two points
        val animator = ValueAnimator.ofObject(BezierTypeEvaluator(PointF(to.x, minOf(from.y, to.y) - size)), from, to)
        animator.duration = 500
        animator.addUpdateListener {
            val point = it.animatedValue as PointF
            // The point sets the picture's top-left corner, not its centre.
            image.x = point.x
            image.y = point.y
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The overlay is removed before onEnd, so it never outlives the flight.
                root.removeView(image)
                onEnd()
            }
        })
        animator.start()
    }
}

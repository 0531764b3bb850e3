/*
 * Extension helpers for views and numbers. They cover dp and sp conversion at the system density
 * and visibility toggles with many aliases. They also size views from image dimensions found in a
 * URL or a drawable, wrap clicks with or without throttling, animate a ViewPager2 page change by
 * fake dragging, and launch coroutines that print their exceptions. Most helpers are stateless;
 * only throttleClick and the pager animation keep state, each in its own closure.
 */
package com.quarinex.component.base.exts

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.OverScroller
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * Uses the system display metrics rather than any activity's resources.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Treats the value as hundredths. For example, 1500f gives 15.0, which is whole and returns "15",
 * while 1550f returns "15.5".
 */
fun Float.getYuan(): String {
    val big = this / 100.0
    if (floor(big) - big == 0.0) {
        return big.toInt().toString()
    }
    return big.toString()
}

fun View.afterShow(callback: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself first, so the callback runs only once, at the next
            // pre-draw, and returning true lets that frame draw.
            viewTreeObserver?.removeOnPreDrawListener(this)
            callback.invoke()
            return true
        }

    })
}

fun OverScroller.computeSafeScrollOffset(): Boolean {
    return try {
        // If computeScrollOffset throws, the exception is printed and false is returned, as if
        // scrolling had finished.
        computeScrollOffset()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Null, blank or non-digit text gives the default, so "42" gives 42 while "-3" and "abc" give 10.
 * A digits-only string beyond the Int range still reaches parseInt, which throws
 * NumberFormatException.
 */
fun String?.toDigital(default: Int = 10): Int =
        Integer.parseInt(
                if (isNullOrBlank() || !TextUtils.isDigitsOnly(this)) default.toString()
                else this)
/**
 * 解析图片的尺寸，根据宽度等比计算高度
 */
fun View.setFitScale(url: String, width: Float) {
    // Takes the first "NxM" pair in the URL. For example, "a_750x500.jpg" at width 300 gives a
    // height of 300*500/750 = 200. Without a match the layout params are left unchanged.
    val pattern = Pattern.compile("[0-9]+x[0-9]+")
    val matcher = pattern.matcher(url)
    if (matcher.find()) {
        val wh = matcher.group()
        val dimension = wh.split("x")
        if (dimension.size == 2 && TextUtils.isDigitsOnly(dimension[0]) && TextUtils.isDigitsOnly(dimension[1])) {
            val w = dimension[0].toFloat()
            val h = dimension[1].toFloat()
            val height = (width * h / w)
            val params = layoutParams
            params.width = width.toInt()
            params.height = height.toInt()
            layoutParams = params
        }
    }
}

/**
 * 解析图片的尺寸，根据高度等比计算宽度
 */
fun View.fixHeightScaleWidth(url: String, height: Float) {
    // Mirrors setFitScale. For example, "750x500" at height 200 gives a width of 200*750/500 =
    // 300.
    val pattern = Pattern.compile("[0-9]+x[0-9]+")
    val matcher = pattern.matcher(url)
    if (matcher.find()) {
        val wh = matcher.group()
        val dimension = wh.split("x")
        if (dimension.size == 2 && TextUtils.isDigitsOnly(dimension[0]) && TextUtils.isDigitsOnly(dimension[1])) {
            val w = dimension[0].toFloat()
            val h = dimension[1].toFloat()
            val width = (height * w / h)
            val params = layoutParams
            params.width = width.toInt()
            params.height = height.toInt()
            layoutParams = params
        }
    }
}

/**
 * 根据高度等比压缩
 */
fun ImageView.setFitScaleDrawableHeight(drawable: Drawable?, height: Float) {
    if (drawable != null) {
        // A 40x20 drawable at height 30 gives a width of 60. A null drawable leaves the params
        // untouched.
        val width = drawable.intrinsicWidth * height / drawable.intrinsicHeight
        val params = layoutParams
        params.width = width.toInt()
        params.height = height.toInt()
        layoutParams = params
    }
}

fun ImageView.setFitWrapSize(width: Float, height: Float) {
    val params = layoutParams
    params.width = width.toInt()
    params.height = height.toInt()
    layoutParams = params
}

fun ViewGroup.kwInflate(@LayoutRes layoutId: Int, attach: Boolean = false): View {
    // Passing this group as the parent lets the XML root's layout params apply. With attach false
    // the inflated view is returned unattached.
    return LayoutInflater.from(context).inflate(layoutId, this, attach)
}

inline fun ConstraintLayout.newCSet(transform: ConstraintSet.() -> Unit) {
    // Clones the layout's current constraints, lets transform edit the copy, and then applies it
    // back.
    ConstraintSet().apply {
        clone(this@newCSet)
        transform()
        applyTo(this@newCSet)
    }
}

fun View.setSize(width: Float, height: Float) {
    val params = layoutParams
    params.width = width.toInt()
    params.height = height.toInt()
    // Reassigning the same params object through setLayoutParams is what requests a new layout.
    setLayoutParams(layoutParams)
}

/**
 * 防止连续点击多次
 */
fun View.safeClick(clickAction: (View) -> Unit) {
    // throttleFirst passes the first click in each one-second window and drops the rest. Stream
    // errors go to handleError, which ignores them, and the returned Disposable is not kept.
    RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS)
        .subscribe({
            clickAction.invoke(this)
        }, ::handleError)
}

// 忽略点击事件流中的错误
private fun handleError(e: Throwable) {

}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.safeActivity(): FragmentActivity? {
    // Checks the context and one level of ContextWrapper base only. Deeper wrapping gives null,
    // unlike getActivityContext, which walks the whole chain.
    return (this.context as? FragmentActivity) ?: (this.context as? ContextWrapper)?.baseContext as? FragmentActivity
}

fun View.isShow() = visibility == View.VISIBLE

fun View.isGone() = visibility == View.GONE


/**
 * 根据showPredicate 判断显示或隐藏
 */
inline fun View.showOrGone(showPredicate: () -> Boolean) {
    visibility = if (showPredicate.invoke()) View.VISIBLE else View.GONE
}

/**
 * 依赖show变量，显示隐藏
 */
fun View.setVisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun ImageView.setImageDrawableExt(@DrawableRes drawable: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, drawable))
}

/**
 * 支持自定义动画时长的viewpager
 * @param item  位置
 * @param duration 时长
 * @param interpolator 插值器
 * @param pagePxWidth  页面宽度(px)
 */
fun ViewPager2.setCurrentItem(
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = width
) {
    // This is the page width times the pages to move; for example, a width of 1080 moving from
    // page 0 to page 2 gives 2160.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // Each frame drags by only the change since the previous frame, negated because dragging
        // left moves the pager forward.
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    // The fake drag begins when the animation starts and ends in onAnimationEnd, which
    // ValueAnimator also calls after a cancel, so the pager always settles.
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animator: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

fun TextView.setContent(content: String?, method: (() -> Unit)? = null) {
    // Null or empty content hides the view and skips method. Otherwise the view is shown, the text
    // is set, and then method runs.
    if (content.isNullOrEmpty()) {
        this.gone()
    } else {
        this.show()
        text = content
        method?.invoke()
    }
}

/**
 * hide and visible do the same as gone and show; the aliases below all route to these.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.showView() = show()

fun View.hideView() = hide()

fun View.isViewVisible() = visibility == View.VISIBLE

fun setVisible(view: View) = view.show()

fun setGone(view: View) = view.gone()

fun setInvisible(view: View) = view.invisible()

/**
 * A distinct JVM name is needed because this extension and the top-level setInvisible(view) would
 * both compile to a static setInvisible(View) in this file's class.
 */
@JvmName("setInvisibleExt")
fun View.setInvisible() = invisible()

fun makeVisible(view: View) = view.show()

fun makeGone(view: View) = view.gone()

/** dp to px at the system density, like [dp]. */
fun dp(value: Float): Float = value.dp

fun dpToPx(value: Float): Float = value.dp

/**
 * Renamed on the JVM for the same reason, since it clashes with dpToPx(Float).
 */
@JvmName("dpToPxExt")
fun Float.dpToPx(): Float = dp

fun Float.dp2px(): Float = dp

fun Float.toPx(): Float = dp

fun Float.spToPx(): Float = sp

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }

/** The icon view sized to [height] px, its width following the drawable's proportions. */
fun ImageView.setIconDrawable(drawable: Drawable?, height: Float) {
    // The ratio falls back to 1, giving a square, when there is no drawable or its height is not
    // positive. For example, a 48x24 drawable at height 20 gives a width of 40.
    val ratio = if (drawable == null || drawable.intrinsicHeight <= 0) 1f else drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
    setIconSize(height * ratio, height)
}

fun ImageView.setIconSize(width: Float, height: Float) {
    // A view with no layout params yet is left unchanged.
    val params = layoutParams ?: return
    params.width = width.toInt()
    params.height = height.toInt()
    layoutParams = params
}

/** The whole number this text holds, else [fallback]. */
fun String?.parseIntOr(fallback: Int): Int = this?.toIntOrNull() ?: fallback

fun View.setOnClick(action: (View) -> Unit) = onClick(action)

fun View.setClickListener(action: (View) -> Unit) = onClick(action)

fun View.setClickAction(action: (View) -> Unit) = onClick(action)

fun View.setOnClickAction(action: (View) -> Unit) = onClick(action)

/** Runs [action] for the first click in each [interval] ms and drops the clicks in between. */
fun View.throttleClick(interval: Long = 1000, action: (View) -> Unit) {
    // last lives in this listener's closure and starts at 0, so the first click passes. Unlike
    // clickWithTrigger, only accepted clicks update it. With 1000, clicks at t, t+600 and t+1100
    // fire the first and the third.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}

/** The activity the view's context wraps, or null. */
fun getActivityContext(view: View): Activity? {
    var context: Context? = view.context
    // Unwraps the base contexts until an Activity turns up or the context is no longer a wrapper.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun ImageView.setImageRes(@DrawableRes res: Int) = setImageResource(res)

fun TextView.setTextColorExt(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

fun getColorsExt(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

fun View.setViewSize(width: Float, height: Float) = setSize(width, height)

/** Sets the adapter unless the pager already has it (setting it again resets the pages). */
fun ViewPager2.setSafeAdapter(adapter: RecyclerView.Adapter<*>?) {
    // Compares by reference, so only the very same adapter instance is skipped.
    if (this.adapter !== adapter) this.adapter = adapter
}

/** Launches [block]; an exception in it is printed, not thrown. */
fun CoroutineScope.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch {
    // Catching Exception also catches CancellationException, so a cancellation inside block is
    // printed rather than rethrown.
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Renamed because it clashes with the top-level setGone(view) on the JVM; the same holds for
 * setVisible below.
 */
@JvmName("setGoneView")
fun View.setGone() = hide()

@JvmName("setVisibleView")
fun View.setVisible() = visible()

/** Hides the image when there is no drawable, else sizes it to the drawable's shape at [height]. */
fun ImageView.gone_or_set(drawable: Drawable?, height: Int) {
    // A non-null drawable only resizes the view and does not change its visibility, so a view
    // hidden earlier stays gone.
    if (drawable == null) gone() else setFitScaleDrawableHeight(drawable, height.toFloat())
}

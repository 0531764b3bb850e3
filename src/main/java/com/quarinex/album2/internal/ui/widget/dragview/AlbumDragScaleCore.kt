/*
 * Turns a single-finger vertical drag into a move that follows the finger, shrinks the view and
 * fades the background, then on release either animates back or fades out and exits. A host view
 * forwards its intercept and touch events here. onInterceptTouchEvent claims vertical drags, and
 * onTouchEvent turns each move into a clamped translation. onActionMove derives scale and alpha
 * from that translation, and updateView pushes them to the view and the listener. Both entry
 * points share the down point and the raw-to-local offset.
 */
package com.quarinex.album2.internal.ui.widget.dragview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class AlbumDragScaleCore(dragScaleView: AlbumDragScaleView?,
                         var actionListener: ActionListener?) {
    private var dragScaleView: AlbumDragScaleView? = dragScaleView

    //拖动距离
    private var translationY = 0f
    private var translationX = 0f

    //缩放比例
    private var scaleX = 1f
    private var scaleY = 1f

    //开始的xy,这个会作为需要跟view的偏移
    private var downX = 0f
    private var downY = 0f

    //按下时view在屏幕上的偏移，用于把raw坐标换算为view坐标
    private var rawOffsetX = 0f
    private var rawOffsetY = 0f

    //背景透明度
    private var alpha = 0

    //当前视图大小
    private var currentWidth = 0
    private var currentHeight = 0

    /**
     * Returns false for a move more horizontal than vertical and true for any other single-pointer
     * move with vertical offset. In every other case it returns the caller's value, and up and
     * cancel zero the down point.
     */
    fun onInterceptTouchEvent(event: MotionEvent?, intercept: Boolean): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                rawOffsetX = event.rawX - event.x
                rawOffsetY = event.rawY - event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    val x = event.x
                    val y = event.y
                    val dx = x - downX //当前的xy减去开始的xy
                    val dy = y - downY
                    if (abs(dx) > abs(dy)) {
                        return false
                    }
                    if (abs(dy) > 0) {
                        return true
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                downX = 0f
                downY = 0f
            }
        }
        return intercept
    }

    fun onTouchEvent(event: MotionEvent?) {
        event ?: return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                rawOffsetX = event.rawX - event.x
                rawOffsetY = event.rawY - event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val containerWidth = actionListener?.getContainerWidth() ?: 0
                val containerHeight = actionListener?.getContainerHeight() ?: 0
                if (downX == 0f && downY == 0f) {
                    downX = event.x
                    downY = event.y
                    rawOffsetX = event.rawX - event.x
                    rawOffsetY = event.rawY - event.y
                }
                val localX = event.rawX - rawOffsetX
                val localY = event.rawY - rawOffsetY
                //向左拖动（containerWidth，0）右移（0，containerWidth）
                val translationX = when {
                    localX < 0 -> {
                        -downX
                    }
                    localX > containerWidth -> {
                        containerWidth - downX
                    }
                    else -> {
                        localX - downX
                    }
                }
                //向下拖动（0，containerHeight）上移（-downY,0）
                //擦除可能存在的负数值
                val translationY = when {
                    localY < 0 -> {
                        -downY
                    }
                    localY > containerHeight -> {
                        containerHeight - downY
                    }
                    else -> {
                        localY - downY
                    }
                }
                onActionMove(translationX, translationY)
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel never exits; it only animates back when the view is scaled.
                if (scaleY != 1f) {
                    restoreStatusWithAnimator()
                }
            }
            MotionEvent.ACTION_UP -> {
                //处理结束的动画
                if (event.pointerCount == 1 && scaleY != 1f) {
                    // scaleY below 0.85 means a drag ratio above 0.15, for example more than 292.5
                    // px down with height 2000 and downY 500.
                    if (scaleY < 0.85) {//退出
                        exitWithAnimator()
                    } else {//还原
                        restoreStatusWithAnimator()
                    }
                }
            }
        }
    }

    /**
     * 移动
     */
    private fun onActionMove(x: Float, y: Float) {
        // Downward moves divide by 1.3 times the space below the press point and upward moves by
        // 1.3 times downY, so both shrink the view, with the ratio clamped to 0..1. For height
        // 2000, downY 500 and y 300 the ratio is 300/1950 ≈ 0.154, giving scale ≈ 0.846 and alpha
        // 215.
        val containerHeight = actionListener?.getContainerHeight() ?: 1
        var dragDistance: Float
        //计算滑动距离（下滑比例）
        dragDistance = when {
            y < 0 -> {//向上滑动
                abs(y) / (1.3f * downY)//上滑需要把坐标修正为正值后再计算
            }
            else -> {
                y / (1.3f * (containerHeight - downY))
            }
        }
        //滑动距离大于显示高度调整到与containViewHeight一致
        if (dragDistance > 1f) {
            dragDistance = 1f
        }
        if (dragDistance < 0) {//不处理向上拖动（向上拖动scale变化超过1）的情况
            dragDistance = 0f
        }
        //修正偏移大小
        this.translationX = x
        this.translationY = y
        //缩放尺寸做相应改版 1-[0,1]
        scaleX = 1 - dragDistance
        scaleY = scaleX
        currentWidth = ((actionListener?.getContainerWidth() ?: 0) * scaleX).toInt()
        currentHeight = ((actionListener?.getContainerHeight() ?: 0) * scaleY).toInt()
        //背景透明度
        alpha = (255 - 255 * dragDistance).toInt()
        updateView()
    }

    private fun updateView() {
        // Inside run the bare names resolve to the view's own properties, so the core's values are
        // reached through the qualified this.
        dragScaleView?.run {
            translationX = this@AlbumDragScaleCore.translationX
            translationY = this@AlbumDragScaleCore.translationY
            scaleX = this@AlbumDragScaleCore.scaleX
            scaleY = this@AlbumDragScaleCore.scaleY
        }
        actionListener?.currentAlphaValue(alpha)
    }

    /**
     * 下滑到一定距离 松手后退出
     */
    private fun exitWithAnimator() {
        dragScaleView?.let {
            // Only the view's alpha is animated; translation, scale and the stored fields are left
            // as they are, and onExit fires once the 300 ms fade ends.
            val objectAnimator = ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f)
            objectAnimator.duration = 300
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    actionListener?.onExit()
                }
            })
            objectAnimator.start()
        }
    }

    /**
     * 下滑未到一定距离 松手后恢复
     */
    private fun restoreStatusWithAnimator() {
        //初始值 开始值和结束值
        val initAlpha = alpha
        // Each end value is the delta to the resting state (scale 1, translation 0, alpha 255), so
        // the 0..1 animated value interpolates linearly; from alpha 215 the delta is 40 and
        // halfway gives 235.
        val endAlpha = 255 - initAlpha
        val initScaleX = scaleX
        val endScaleX = 1f - initScaleX
        val initScaleY = scaleY
        val endScaleY = 1f - initScaleY
        val initTranslationX = translationX
        val endTranslationX = 0 - translationX
        val initTranslationY = translationY
        val endTranslationY = -translationY
        val objectAnimator = ValueAnimator.ofFloat(0f, 1f)
        objectAnimator.duration = 200
        objectAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            translationY = initTranslationY + endTranslationY * value
            translationX = initTranslationX + endTranslationX * value
            scaleY = initScaleY + endScaleY * value
            scaleX = initScaleX + endScaleX * value
            alpha = initAlpha + (endAlpha * value).toInt()
            updateView()
        }
        objectAnimator.start()
    }


    /**
     * Supplies the container size used for clamping and scaling, and receives the background alpha
     * and the exit signal.
     */
    interface ActionListener {
        fun getContainerWidth(): Int
        fun getContainerHeight(): Int

        /**
         * 退出动画结束时触发
         */
        fun onExit()

        /**
         * @param alpha
         * 随之变化的透明度
         */
        fun currentAlphaValue(alpha: Int)
    }
}

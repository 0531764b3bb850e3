/*
 * Lays out and recycles scrolling danmaku rows. groupDanmakuList clears the shared item list. Once
 * the owner is started, it fills the list with repeated copies of the input on an IO thread,
 * measures up to 50 contents into a size cache, and gives views to the first lineCount × 10 items.
 * Each placed item starts right after the last positioned item on its line. removeFirstDanmakuView
 * moves a finished item to the end and hands its view to the first item without one, so views are
 * reused.
 */
package danmaku.util

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.view.danmaku.model.AnimatorDanmaku
import com.quarinex.component.view.danmaku.model.Danmaku
import com.quarinex.component.view.danmaku.view.DanmakuItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class DanmakuSurfaceManager {

    companion object{
        /**
         * Items wanted per line: lineCount × this sets both the minimum item count and how many
         * items get views at start.
         */
        private const val DANMAKU_PER_LINE_ITEM_SIZE = 10
    }

    /**
     * 所有的弹幕数据
     */
    private val danmakuItemList = mutableListOf<AnimatorDanmaku>()

    /**
     *  获取用户所有弹幕列表
     */
    fun getAllDanmakuList(): MutableList<AnimatorDanmaku> {
        // Returns the live list itself, so callers see and can change the manager's state.
        return danmakuItemList
    }
    /**
     * Measured (width, height) per content string, filled by the prefill and by buildDanmakuItem
     * so repeated text is measured once.
     */
    private val contentLengthCache = mutableMapOf<String, Pair<Int, Int>>()
    private val calPaint = Paint()

    fun groupDanmakuList(
            context: Context?,
            lifecycleOwner: LifecycleOwner?,
            danmakuList: List<Danmaku>?,
            containerWidth: Int,
            lineCount: Int,
            callback: (() -> Unit)?
    ) {
        // Cleared at once, before the coroutine below runs.
        danmakuItemList.clear()

        val owner = lifecycleOwner ?:
                if (context is KidBaseActivity) context else null

        // Work starts only when the owner reaches STARTED. With no owner nothing runs, the list
        // stays empty and callback is never invoked.
        owner?.lifecycleScope?.launchWhenStarted {
            // Only the data expansion runs on IO; measuring and view creation resume on the
            // scope's dispatcher afterwards.
            withContext(Dispatchers.IO) {
                initDanmakuData(danmakuList, containerWidth, lineCount)
            }
            context?.let {
                initContentLengthCache(it)
                initDanmakuView(it, lineCount)
            }
            callback?.invoke()
        }

    }

    private fun initDanmakuData(
            danmakuList: List<Danmaku>?,
            containerWidth: Int,
            lineCount: Int
    ) {
        val allSize = lineCount * DANMAKU_PER_LINE_ITEM_SIZE
        // Example with 3 lines and 7 danmaku: allSize 30, ceil(30/7) = 5 copies, 35 items. An
        // empty list divides by 1, but the loop adds nothing.
        val expectSize = if ((danmakuList?.size ?: 0) < allSize) ceil(allSize * 1.0F / (danmakuList?.size?.takeIf { it > 0 }
                        ?: 1)).toInt() else 1
        for (i in 0 until expectSize) {
            danmakuList?.forEachIndexed { index, danmaku ->
                AnimatorDanmaku().let {
                    // Uses the index within the input list, so every copy of a danmaku lands on
                    // the same line.
                    it.lineIndex = index % lineCount
                    it.danmaku = danmaku
                    it.containerWidth = containerWidth
                    danmakuItemList.add(it)
                }
            }
        }
    }


    private fun initContentLengthCache(context: Context) {
        // Identical contents share one cache key, so later entries overwrite earlier ones.
        danmakuItemList.filter {
            !it.danmaku?.content.isNullOrBlank()
        }.take(50).forEach { animatorDanmaku ->
            val pair = calSize(context, animatorDanmaku)
            animatorDanmaku.danmaku?.content?.run {
                contentLengthCache[this] = Pair(pair.first, pair.second)
            }
        }
    }

    private fun initDanmakuView(context: Context, lineCount: Int) {
        // Items past this count keep a null view, which removeFirstDanmakuView uses to find the
        // next item to show.
        danmakuItemList.take(lineCount * DANMAKU_PER_LINE_ITEM_SIZE).forEach {
            fillItemView(context, it)
        }
    }

    private fun fillItemView(context: Context?, animatorDanmaku: AnimatorDanmaku): AnimatorDanmaku {
        val pair = buildDanmakuItem(context, animatorDanmaku)
        animatorDanmaku.let {
            it.itemWidth = pair.second
            it.itemHeight = pair.third
            it.translateX = findLastTransX(it)
            it.danmakuItemView = pair.first
        }
        return animatorDanmaku
    }

    /**
     * 找到当前弹幕所在指定行弹幕列表的X
     */
    private fun findLastTransX(animatorDanmaku: AnimatorDanmaku): Float {
        // Takes the last item on the same line with a positive offset, and the new item starts at
        // its right edge, e.g. 1080 + 200 = 1280. With none, the item starts at container width,
        // just off the right side.
        val lastCompleteDanmaku = danmakuItemList.filter {
            it.lineIndex == animatorDanmaku.lineIndex && it.translateX > 0
        }.lastOrNull()

        return lastCompleteDanmaku?.run {
            translateX + itemWidth
        } ?: animatorDanmaku.containerWidth * 1.0F
    }


    private fun buildDanmakuItem(
            context: Context?,
            animatorDanmaku: AnimatorDanmaku
    ): Triple<DanmakuItemView, Int, Int> {
        // Reuses the view handed over by removeFirstDanmakuView when one is set.
        val danmakuItemView = animatorDanmaku.danmakuItemView ?: DanmakuItemView(context)
        contentLengthCache[animatorDanmaku.danmaku?.content]?.let {
            return Triple(danmakuItemView, it.first, it.second)
        } ?: run {
            // Content that is null is measured but not cached.
            val pair = calSize(context, animatorDanmaku)
            animatorDanmaku.danmaku?.content?.let {
                contentLengthCache[it] = pair
            }
            return Triple(danmakuItemView, pair.first, pair.second)
        }
    }

    private fun calSize(context: Context?, animatorDanmaku: AnimatorDanmaku): Pair<Int, Int> {
        if (context == null) return Pair(0, 0)

        val item = animatorDanmaku.danmaku ?: return Pair(0, 0)
        calPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                item.textSize,
                context.resources.displayMetrics
        )
        // With maxCharLength 10 and 15 characters, the first 10 plus "..." are measured. Null
        // content is measured as empty text.
        val contentLength = if (item.content?.length ?: 0 > item.maxCharLength)
            item.content?.take(item.maxCharLength)?.plus("...") else item.content
        val textWidth = calPaint.measureText(contentLength ?: "") + item.paddingStart + item.paddingEnd + item.iconWidth + dpToPx(4F) + item.hMargin
        // Height is the diameter from radius and does not depend on the text.
        return Pair(textWidth.toInt(), (2 * item.radius).toInt())
    }

    fun removeFirstDanmakuView(context: Context?, danmaku: AnimatorDanmaku?) {
        val oldDanmakuView = danmaku?.danmakuItemView
        danmaku?.cancelAnimator()
        //1. 从动画中移除
        //2. 移动到列表末尾
        danmaku?.run {
            // Remove then add moves the item to the end of the queue, and clearing its view marks
            // it as unassigned.
            danmakuItemList.remove(this)
            danmakuItemList.add(this)
            danmakuItemView = null
        }
        //3. 去未分配View的弹幕数据中找到第一个指定View
        danmakuItemList.firstOrNull {
            it.danmakuItemView == null
        }?.apply {
            danmakuItemView = oldDanmakuView
            fillItemView(context, this)
        }

    }

    /**
     * 销毁缓存
     */
    fun onDestroy() {
        // calPaint is kept; only data and measurements are dropped.
        danmakuItemList.clear()
        contentLengthCache.clear()
    }

    /**
     * 找到所有playing状态的弹幕
     */
    fun getPlayDanmakuView(): MutableList<AnimatorDanmaku> {
        // Kept if any part overlaps the container: translateX -50 with width 200 gives a right
        // edge of 150, still visible.
        return danmakuItemList.filter {
            it.let { item ->
                item.translateX + item.itemWidth >= 0 && item.translateX <= item.containerWidth
            }
        }.toMutableList()
    }

}

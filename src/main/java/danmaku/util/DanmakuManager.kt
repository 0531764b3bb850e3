/*
 * Turns a Danmaku list into AnimatorDanmaku entries spread over lineCount lines, then binds
 * measured DanmakuItemView instances to the first lineCount * DANMAKU_PER_LINE_ITEM_SIZE of them.
 * groupDanmakuList builds the data on the IO dispatcher, then measures and creates views in the
 * lifecycle scope, then runs the callback. Callers read bound entries through getPlayDanmakuView
 * and pass each finished one to removeFirstDanmakuView, which moves it to the tail and gives its
 * view to the first unbound entry.
 */
package danmaku.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.view.danmaku.model.AnimatorDanmaku
import com.quarinex.component.view.danmaku.model.Danmaku
import com.quarinex.component.view.danmaku.view.DanmakuItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.ceil

class DanmakuManager {

    /**
     * Ordered queue; entries holding a view are what getPlayDanmakuView returns, the rest wait for
     * a recycled view.
     */
    private val danmakuItemList = mutableListOf<AnimatorDanmaku?>()

    /**
     * Measured size per content string, keyed by text, so equal texts are measured once.
     */
    private val contentLengthCache = mutableMapOf<String, Pair<Int, Int>>()

    /**
     * Serializes rebuilds so two groupDanmakuList calls cannot interleave their fill and measure
     * steps.
     */
    private val loadMutex = Mutex()

    /**
     *  弹幕分成多行
     *  danmakuList 弹幕数据列表
     *  containerWidth 容器宽
     *  lineCount 设置行数
     */
    fun groupDanmakuList(
        context: Context?,  lifecycleOwner: LifecycleOwner?,
        danmakuList: List<Danmaku>?,
        containerWidth: Int,
        lineCount: Int,
        callback: (() -> Unit)?
    ) {
        // Empties the list at once, so getPlayDanmakuView returns nothing while the coroutine is
        // pending.
        synchronized(danmakuItemList) { danmakuItemList.clear() }
        getLifecycleOwner(context, lifecycleOwner)?.lifecycleScope?.launchWhenCreated {
            loadMutex.withLock {
                withContext(Dispatchers.IO) {
                    synchronized(danmakuItemList) {
                        danmakuItemList.clear()
                        initDanmakuData(danmakuList, containerWidth, lineCount)
                    }
                }
                // With a null context no views are built, yet the callback still runs.
                context?.let {
                    initContentLengthCache(context)
                    initDanmakuView(it, lineCount)
                }
                callback?.invoke()
            }
        }
    }

    private fun getLifecycleOwner(
        context: Context?,
        lifecycleOwner: LifecycleOwner?): LifecycleOwner? {
        // Uses the context only when it is a KidBaseActivity; otherwise nothing is launched and
        // the callback never runs.
        return lifecycleOwner ?: (context as? KidBaseActivity)
    }

    private fun initDanmakuData(
        danmakuList: List<Danmaku>?, containerWidth: Int, lineCount: Int
    ) {
        // Repeats the input until every line gets at least DANMAKU_PER_LINE_ITEM_SIZE entries:
        // lineCount 3 and 7 items give ceil(30 / 7) = 5 copies, 35 entries; a null or empty list
        // adds nothing.
        var multiple = ceil(DANMAKU_PER_LINE_ITEM_SIZE * lineCount * 1.0f / (danmakuList?.size?.takeIf { it > 0 } ?: 1)).toInt()
        if ((danmakuList?.size ?: 0) >= DANMAKU_PER_LINE_ITEM_SIZE * lineCount) multiple = 1
        repeat(multiple) {
            danmakuList?.forEachIndexed { index, item ->
                val animatorDanmaku = AnimatorDanmaku()
                animatorDanmaku.lineIndex = index % lineCount // 第几行 从0开始
                var colIndex = index / lineCount
                if (colIndex > 0) colIndex += 1
                animatorDanmaku.cellIndex = colIndex // 第几个 从0开始
                item.positionId = "${animatorDanmaku.lineIndex}_${animatorDanmaku.cellIndex}"
                animatorDanmaku.danmaku = item
                animatorDanmaku.containerWidth = containerWidth
                danmakuItemList.add(animatorDanmaku)
            }
        }
    }

    private fun initContentLengthCache(context: Context) {
        val danmakuItemView = DanmakuItemView(context)
        danmakuItemList.filter {
            it?.danmaku?.content?.isNotBlank() == true
        }.take(50).forEach {
            danmakuItemView.bindData(it?.danmaku)
            val contentLength = danmakuItemView.calSize()
            it?.danmaku?.content?.run {
                contentLengthCache[this] = contentLength
            }
        }
    }

    /**
     *  初始化弹幕视图
     *  lineCount 行数，每行初始加载 DANMAKU_PER_LINE_ITEM_SIZE 条弹幕
     */
    private fun initDanmakuView(context: Context?, lineCount: Int) {
        danmakuItemList.take(lineCount * DANMAKU_PER_LINE_ITEM_SIZE).forEach {
            fillItemView(context, it)
        }
    }

    private fun fillItemView(context: Context?, animatorDanmaku: AnimatorDanmaku?): AnimatorDanmaku? {
        animatorDanmaku?.let {
            val root = buildDanmakuItem(context, it)
            animatorDanmaku.itemWidth = root.second
            animatorDanmaku.itemHeight = root.third
            // Starts after the last entry on the same line with a positive translateX: one at 100
            // with width 80 gives 180; the first on a line starts at 1.
            animatorDanmaku.translateX = findLastTransX(it)
            animatorDanmaku.danmakuItemView = root.first
        }
        return animatorDanmaku
    }

    private fun findLastTransX(danmaku: AnimatorDanmaku): Float {
        return danmakuItemList.lastOrNull {
            it != null && it.lineIndex == danmaku.lineIndex && it.translateX > 0
        }?.run {
            translateX + itemWidth
        } ?: 1f
    }

    private fun buildDanmakuItem(context: Context?, animatorDanmaku: AnimatorDanmaku): Triple<DanmakuItemView, Int, Int> {
        // Reuses a view handed over by removeFirstDanmakuView instead of creating one.
        val danmakuItemView = animatorDanmaku.danmakuItemView ?: DanmakuItemView(context)
        danmakuItemView.bindData(animatorDanmaku.danmaku)
        val lengthValue = contentLengthCache[animatorDanmaku.danmaku?.content]
        return if (lengthValue == null) {
            val contentLength = danmakuItemView.calSize()
            animatorDanmaku.danmaku?.content?.run {
                contentLengthCache[this] = contentLength
            }
            // calSize's first value becomes itemWidth, its second itemHeight.
            Triple(danmakuItemView, contentLength.first, contentLength.second)
        } else {
            Triple(danmakuItemView, lengthValue.first, lengthValue.second)
        }
    }

    fun getPlayDanmakuView(): List<AnimatorDanmaku?> {
        val playList = danmakuItemList.filter {
            it?.danmakuItemView != null
        }
        return playList.toMutableList()
    }

    fun removeFirstDanmakuView(context: Context?, danmaku: AnimatorDanmaku?): AnimatorDanmaku? {
        val tempDanmakuItemView = danmaku?.danmakuItemView
        danmaku?.reset()
        if (danmaku != null) {
            // Moving the finished entry to the tail queues it behind all others.
            danmakuItemList.remove(danmaku)
            danmakuItemList.add(danmaku)
        }
        // 取第一个还没有绑定视图的弹幕，复用移除弹幕的视图
        val targetItemView = danmakuItemList.firstOrNull {
            it?.danmakuItemView == null
        }
        targetItemView?.run {
            targetItemView.danmakuItemView = tempDanmakuItemView
            return fillItemView(context, targetItemView)
        }
        // Null when no entry lacks a view.
        return null
    }

    fun onDestroy() {
        danmakuItemList.clear()
        contentLengthCache.clear()
    }

    companion object {
        private const val DANMAKU_PER_LINE_ITEM_SIZE = 10
    }

}

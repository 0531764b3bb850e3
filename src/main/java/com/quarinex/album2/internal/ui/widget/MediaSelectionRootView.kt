/*
 * Keeps a date locator view and a three-column media grid scrolling together in proportion. Each
 * grid scroll adds to a running offset, which is mapped onto the locator's travel range and
 * applied by re-laying out the locator; scrollRecyclerByLocator maps locator movement back onto
 * the grid. Both mappings share the estimated grid content height, the page height from the
 * listener and the locator's measured height. The first visible position is resolved to a date off
 * the main thread and pushed to the locator; the listener should be bound before scrolling, since
 * the height estimate is cached once positive.
 */
package com.quarinex.album2.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.util.DateUtils
import com.quarinex.component.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 *  des:联动滚动组装
 */
class MediaSelectionRootView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defaultAttr) {

    private var recyclerView: RecyclerView? = null
    /**
     * Sum of every dy reported since binding and never reset here, so it equals the grid's offset
     * only if the grid starts at the top.
     */
    private var scrollDistance = 0
    private var dateLocatorView: MediaDateLocatorView? = null

    private var listener: MediaSelectionListener? = null
    private var dateJob: Job? = null
    fun bindRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistance += dy
                val locatorView = dateLocatorView
                locatorView?.let {
                    val distance = calLocatorScrollDistance(scrollDistance)
                    // Only the vertical position changes; left and right are kept, and the
                    // locator's travel starts at the top margin.
                    it.layout(
                        it.left,
                        getLocatorStartY() + distance.toInt(),
                        it.right,
                        getLocatorStartY() + it.measuredHeight + distance.toInt()
                    )
                }
                val layoutManager = recyclerView.layoutManager
                val manager = layoutManager as? GridLayoutManager
                // A layout manager that is not a GridLayoutManager gives a null position, which
                // clears the locator text to an empty string.
                findDateByPosition(manager?.findFirstVisibleItemPosition()) { date ->
                    dateLocatorView?.setLocatorDate(date ?: "")
                }

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Expand and collapse only happen when the estimated content is taller than the
                // page.
                if(needShowLocator()){
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            dateLocatorView?.locatorCollapse()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            dateLocatorView?.locatorExpand()
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            dateLocatorView?.locatorExpand()
                        }
                    }
                }
            }
        })
    }

    fun bindDateLocatorView(locatorView: MediaDateLocatorView?) {
        this.dateLocatorView = locatorView

    }

    fun bindDateIndexList(listener: MediaSelectionListener?) {
        this.listener = listener
    }

    //根据recycleView的运动距离算出locator距离
    private fun calLocatorScrollDistance(scrollDistance: Int): Float {
        //日期D的运动范围
        val locatorTotalScrollDistance = getLocatorTotalScrollDistance()
        //recycleView的总内容高度
        val recyclerHeight = getAlbumTotalHeight()
        //scrollView的高度
        val svHeight = listener?.pageHeight ?: 0

        // Example: travel 500, content 3000, page 1000; a grid offset of 400 gives 400 * 500 /
        // 2000 = 100 px of locator movement.
        return 1.0f * scrollDistance * locatorTotalScrollDistance / (recyclerHeight - svHeight)
    }

    //根据locator的运动距离算出recyleView的距离
    private fun calRecyclerScrollDistance(dy: Int): Float {
        //locator运动距离
        val yDistance = dy
        //日期D的运动范围
        val locatorTotalScrollDistance = getLocatorTotalScrollDistance()
        //recycleView的总内容高度
        val recyclerHeight = getAlbumTotalHeight()
        //scrollView的高度
        val svHeight = listener?.pageHeight ?: 0

        // Inverse of calLocatorScrollDistance: with the same numbers, 100 px of locator movement
        // asks the grid for 400 px.
        return 1.0f * yDistance * (recyclerHeight - svHeight) / locatorTotalScrollDistance
    }

    /**
     * 点击日期E后recycleView也滚动到对应位置
     */
    fun scrollRecyclerByLocator(dy: Int) {
        val distance = calRecyclerScrollDistance(dy)
        recyclerView?.scrollBy(0, distance.roundToInt())
    }

    private fun getLocatorStartY(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.album_locator_top_margin)
    }

    private fun getLocatorTotalScrollDistance(): Float {
        // Travel range is page height minus the top margin twice minus the locator's height, e.g.
        // 1200 - 2 * 50 - 100 = 1000.
        return (listener?.pageHeight
            ?: 0) - resources.getDimensionPixelSize(R.dimen.album_locator_top_margin) * 2f - (dateLocatorView?.measuredHeight
            ?: 0)
    }

    private var albumTotalHeight: Float = 0f
    private fun getAlbumTotalHeight(): Float {
        // Once positive, the value is reused, so later changes to dateIndexList or screen width
        // are not reflected.
        if (albumTotalHeight > 0) {
            return albumTotalHeight
        }
        val padding =
            resources.getDimensionPixelSize(R.dimen.album_media_grid_spacing)//recycleView的padding
        var totalHeight = 0f
        // Screen width minus padding on both sides, split into three square cells, e.g. (1080 - 2
        // * 12) / 3 = 352.
        val cellHeight = (NetworkUtils.getScreenWidth() - padding * 2) / 3f
        val grids = 3
        listener?.dateIndexList?.forEach {
            // 不满一行也按一行计算
            val line = if (it.second % grids > 0) it.second / grids + 1 else it.second / grids
            totalHeight += cellHeight * line + padding * (line - 1)

        }
        // Each date group also gets a header scaled as 40/375 of the screen width, e.g. 115.2 px
        // on a 1080 px screen.
        albumTotalHeight =
            totalHeight + (listener?.dateIndexList?.size
                ?: 0) * (NetworkUtils.getScreenWidth() * 40f / 375f)//加上日期占位
        return albumTotalHeight
    }

    private fun needShowLocator(): Boolean{
        return getAlbumTotalHeight() > (listener?.pageHeight ?: 0)
    }

    /**
     * 根据图片在当前列表的索引，来确定当前滑动到了哪天
     */
    private fun findDateByPosition(position: Int?, dateCallback: (String?) -> Unit) {
        if (position == null) {
            dateCallback(null)
            return
        }
        // Without a KidBaseActivity context the callback is never called.
        val kidBaseActivity = context as? KidBaseActivity ?: return
        // Cancelling the previous lookup lets only the latest position update the locator.
        dateJob?.cancel()
        dateJob = kidBaseActivity.lifecycleScope.launchWhenResumed {
            val date = withContext(Dispatchers.IO) {
                // Groups are checked in list order with an inclusive upper end, so a position
                // equal to first + second matches the earlier group.
                listener?.dateIndexList?.firstOrNull {
                    position >= it.first && position <= it.first + it.second
                }?.let {
                    //从前往后，第一个端点为切换点
                    DateUtils.INSTANCE.getDateStringChinese(it.third * 1000L)
                }
            }
            // Runs back on the lifecycle scope's main dispatcher after the IO lookup, so the
            // callback may touch views.
            dateCallback(date)
        }
    }

}

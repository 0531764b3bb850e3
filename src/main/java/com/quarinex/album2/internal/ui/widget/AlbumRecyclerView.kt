/*
 * Adds drag-to-select to a media grid: a mostly horizontal drag, or any drag once a range has
 * started, checks every position between the first item touched and the item under the finger, and
 * a finger held near the top or bottom edge auto-scrolls. dispatchTouchEvent passes each event to
 * handleTouchEvent before normal dispatch, so the selection state updates even when a child takes
 * the touch. curPositionSet holds the current gesture's range. totalPositionSet holds positions
 * from earlier gestures or from handleItem, and these are never toggled. On up or cancel, the
 * current range is merged into the total.
 */
package com.quarinex.album2.internal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quarinex.album2.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.dpToPx
import album.media.adapter.MediaGridHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AlbumRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultAttr: Int = 0
) : RecyclerView(context, attributeSet, defaultAttr) {

    /**
     * Told whether the selection hint layer is shown, and told to hide the locator view on each
     * auto-scroll step.
     */
    var multiSelectListener: OnAlbumRecyclerListener? = null

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var lastMoveX: Float = 0f
    private var lastMoveY: Float = 0f
    /**
     * A value of -1 means no item has been handled in this gesture yet, so the first item found
     * always counts as a change.
     */
    private var lastPosition: Int = -1

    /**
     * Set while an auto-scroll coroutine runs, so repeated moves near an edge don't start a second
     * loop.
     */
    private var autoScrollFlag=false

    /**
     * The anchor of the range, which is the first position hit during the gesture; -1 until then.
     */
    private var startPosition: Int = -1


    /**
     * Positions already checked outside the current gesture; calPositionRange skips them so it
     * never unchecks them.
     */
    private var totalPositionSet = mutableSetOf<Int>()

    private var curPositionSet = mutableSetOf<Int>()

    public fun bindListener(listener: OnAlbumRecyclerListener?) {
        this.multiSelectListener = listener
    }

    private var canDispatchTouch = true//用于控制手势是否拦截，不进行item的手势点击事件






    /**
     * While auto-scrolling, returning false stops the list from taking the gesture as its own
     * scroll.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (!canDispatchTouch) {//拦截手势，自己处理,这个只在滑动的手势是拦截的
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (!canDispatchTouch) {//拦截手势，自己处理,这个只在滑动的手势是拦截的
            return false
        }
        return super.onTouchEvent(e)
    }

    private fun handleTouchEvent(ev: MotionEvent?) {
        if (ev == null) {
            return
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                exitAutoScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                // Compared against the down point; once curPositionSet is non-empty, vertical
                // drags keep selecting.
                if (abs(moveX - downX) > abs(moveY - downY) || curPositionSet.size > 0) {
                    //竖直方向不能小于左右方向,否则不拦截
                    val slideX = abs(lastMoveX - moveX)< 50f && abs(lastMoveY - moveY) < 50f//每次移动间隔都不能太大
                    // Within 100 px of either edge. For example, with a height of 2000, y=1950
                    // scrolls down and y=60 scrolls up.
                    val slideY =       abs(measuredHeight-moveY) < 100f || moveY<100f //每次都离底部太近才触发

                    if ( slideX && slideY) {//自动
                        multiSelectListener?.multiSelectState(true)
                        canDispatchTouch = false
                        enterAutoScroll(  abs(measuredHeight-moveY) < 100f )
                    } else {//不自动了
                        multiSelectListener?.multiSelectState(false)
                        canDispatchTouch = true
                        exitAutoScroll()

                    }

                    // Runs whether or not auto-scroll started, so the item under the finger is
                    // always included.
                    handleMultiSelect(moveX,moveY)

                }

                // Stored on every move, for the next step check and for the auto-scroll loop,
                // which has no events of its own.
                lastMoveX = moveX
                lastMoveY = moveY

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Keeps this gesture's checked items safe from being toggled by the next drag.
                totalPositionSet.addAll(curPositionSet)
                lastPosition = -1
                startPosition = -1
                downX = 0f
                downY = 0f
                curPositionSet.clear()
                multiSelectListener?.multiSelectState(true)
                canDispatchTouch =true
                exitAutoScroll()
            }
        }

    }

    /**
     * Reads the adapter position from the child's tag; with no child or a non-numeric tag it
     * returns and does nothing.
     */
    private fun handleMultiSelect(moveX:Float,moveY:Float) {
        val child = findChildViewUnder(moveX, moveY)
        val curPosition: Int = child?.getTag(R.id.album_tag_media_item)?.toString()?.toIntOrNull()
            ?: return
        if (lastPosition != curPosition) {

            if (startPosition == -1) {
                //第一次响应，设置初始摁的位置
                startPosition = curPosition
            }

            //拿到tag就是拿到对应的item,item不是Item1的Item,直接跳过，利于性能
            if (findViewHolderForLayoutPosition(curPosition) is MediaGridHolder) {
                //因为curPosition改变了，所以这里需要结合总的set来处理item的显示
                calPositionRange(
                    curPosition
                )
            }
            lastPosition = curPosition
        }
    }

    /**
     * Runs only if the context is a KidBaseActivity. Each step scrolls 4dp, waits 10 ms and
     * re-checks the item under the last touch point, because the content moves under a still
     * finger. The loop is capped at 10000 steps.
     */
    private fun enterAutoScroll(direction:Boolean){
        if(autoScrollFlag){
            return
        }
        autoScrollFlag = true
        autoScrollMode =true
        (context as? KidBaseActivity)?.lifecycleScope?.launch {
            for (i in 0 until 10000){
                if(!autoScrollMode){
                    return@launch
                }
                multiSelectListener?.hideLocatorView()
                //结合[此时的手势位置],{手势与底部的距离}，判断是否自动滑动,自动滑动定时发送[滑动后的事件]
                var scrollY = dpToPx(4f).toInt()
                if(!direction){
                    scrollY = -scrollY
                }
                this@AlbumRecyclerView.scrollBy(0, scrollY)
                handleMultiSelect(lastMoveX,lastMoveY)
                delay(10)
            }
        }
    }

    private var autoScrollMode =true
    /**
     * The loop sees the cleared autoScrollMode on its next iteration, after its current delay
     * ends.
     */
    private fun exitAutoScroll(){

        autoScrollFlag = false
        autoScrollMode =false//要结束可能持有的
    }

    interface OnAlbumRecyclerListener {
        //调节多选提示层的状态
        fun multiSelectState(state: Boolean)

        fun hideLocatorView()
    }


    /**
     * Toggles positions that enter or leave the range min..max. For example, with start 5 and a
     * current range of {5..8}, moving to 6 gives the range {5,6}, so 7 and 8 are toggled back;
     * moving to 9 toggles only 9.
     */
    private fun calPositionRange(endPosition: Int) {
        var loopSet = mutableSetOf<Int>()
        val min = min(startPosition, endPosition)
        val max = max(startPosition, endPosition)

        for (i in min..max) {
            loopSet.add(i)
        }

        //loop的集合 - current的集合 得到新进入范围的Item

        val disMinusSet = loopSet - curPositionSet
        //这里可能会出现遍历了一部分看不到的空白Childview,虽然很少,

        for (dis in disMinusSet) {//先进行选中
            //本身不是被选中了,需要选中
            val findViewHolderForLayoutPosition = findViewHolderForLayoutPosition(dis)
            if (findViewHolderForLayoutPosition is MediaGridHolder) {
                if (!totalPositionSet.contains(dis)) {
                    //反正循环不多，不考虑优化了
                    findViewHolderForLayoutPosition.mMediaGrid.performCheckClick()
                }
            }
        }

        val disPlusSet = curPositionSet - loopSet

        for (dis in disPlusSet) {
            val disHolder = findViewHolderForLayoutPosition(dis)
            if (disHolder is MediaGridHolder && !totalPositionSet.contains(dis)) {
                //取消选中
                disHolder.mMediaGrid.performCheckClick()
            }
        }

        curPositionSet = loopSet
    }

    /**
     * Lets outside code keep totalPositionSet in step with selections made elsewhere; adding a
     * position already present changes nothing.
     */
    public fun handleItem(position:Int,remove:Boolean){
        if(remove){
            totalPositionSet.remove(position)
        }else{
            totalPositionSet.add(position)//直接add进去，不用管有没有，因为默认这些对应的item就是被选中的
        }
    }
}

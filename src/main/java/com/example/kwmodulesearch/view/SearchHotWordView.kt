/*
 * Shows a two-row strip of hot search words and pages through them with a refresh icon.
 * setHotWordView keeps the non-hidden words as the full list and draws the first page. refresh
 * measures each word's tag width to find how many fit in two rows, hands that slice to the adapter
 * and keeps the rest in hotNewList. Tapping the refresh icon redraws from that rest, and from the
 * full list once it runs out, so pages cycle. Word taps reach onClickCallback through the adapter.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean.HotKeyBean
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.visible
import kotlin.math.ceil

class SearchHotWordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context,attrs,defStyleAttr),LifecycleObserver {
    private var flex: MaxHeightRecyclerView ? = null
    private var ivRefresh: ImageView ? = null
    private var root: ConstraintLayout ? = null

    /**
     * Full filtered list; refresh compares against its size to decide whether paging is possible.
     */
    var initHotNewList: List<HotKeyBean> ? = null
    /**
     * Words not yet shown; the next refresh tap starts from here.
     */
    var hotNewList: List<HotKeyBean> ? = null

    // Usable width of a single row of hot words
    private val lineMeasureWidth by lazy { resources.displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen._32dp) }

    var onClickCallback : ((word:String? ,index:String? ) -> Unit)? = null

    var onRefreshCallback : (() -> Unit)? = null

    val adapter by lazy {
        HotAdapter(null) { keyWord, cnt ->
            onClickCallback?.invoke(keyWord,cnt)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.search_hotword_view,this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        flex = findViewById(R.id.flex_hot_word_tag)
        ivRefresh = findViewById(R.id.iv_refresh)
        root = findViewById(R.id.hot_view)
        // Redraws from the remaining words before notifying the listener.
        ivRefresh?.setOnClickListener {
            refresh(hotNewList)
            onRefreshCallback?.invoke()
        }
    }

    /**
     * Returns the index of the last item that still fits before the second line break,
     * or the last index of the list when everything fits.
     */
    private fun calculateEndIndex(list: List<HotKeyBean>, textView: TextView): Int {
        var end = 0
        var lineCounter = 0
        var lineWidth = 0
        list.forEachIndexed { index, it ->
            val tagWidth = ceil(textView.paint.measureText(it.name ?: "")).toInt() + resources.getDimensionPixelOffset(R.dimen._30dp)
            // A tag that would overflow the row starts a new row, and reaching a third row stops
            // the scan. With a row width of 1000 and tags of 400 each, indexes 2 and 4 overflow,
            // so 3 is returned and four tags show.
            if (lineWidth + tagWidth > lineMeasureWidth) {
                ++lineCounter
                if (lineCounter == 2) {
                    end = index-1
                    return end
                }
                lineWidth = 0
            }
            lineWidth += (ceil(textView.paint.measureText(it.name ?: "")).toInt() + resources.getDimensionPixelOffset(R.dimen._30dp))
        }

        return list.size - 1
    }

    fun setHotWordView(list: List<HotKeyBean?>?) {
        // Must be set before refresh runs, because refresh reads it to decide on the refresh icon.
        initHotNewList = (list?.filterNotNull()?.filter { it.hide != "1" } ?: arrayListOf()).toMutableList()
        val temp = list?.filterNotNull()?.filter { it.hide != "1" } ?: arrayListOf()
        refresh(temp)
    }

    fun refresh(list: List<HotKeyBean?>?) {
        val hotList = list?.filterNotNull()?.filter { it.hide != "1" } ?: arrayListOf()

        if (hotList.isNullOrEmpty()) {
            root?.visibility = View.GONE
            return
        }

        root?.visibility = View.VISIBLE

        // The item layout is inflated without a parent only so its text paint measures words at
        // the size the adapter's items use.
        val textView = LayoutInflater.from(context).inflate(R.layout.kwsearch_item_hotword, null) as TextView
        val end = calculateEndIndex(hotList,textView)

        // The whole full list fits in two rows, so there is nothing to page to.
        if (end == (initHotNewList?.size ?: 0) - 1) {
            ivRefresh?.gone()
        } else{
            ivRefresh?.visible()
        }

        flex?.layoutManager = MaxRecycleLinearManager(context, RecyclerView.HORIZONTAL,1).apply {
            setScrollEnabled(false)
        }

        flex?.adapter = adapter
        adapter.setHotList(hotList.subList(0, end + 1))
        adapter.notifyDataSetChanged()

        // When the shown slice reaches the end of the list, the next page restarts from the full
        // list.
        hotNewList = if (end +1 < 0 || end +1 > hotList.size -1) {
            initHotNewList
        } else {
            hotList.subList(end + 1, hotList.size)
        }
    }

}

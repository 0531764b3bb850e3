/*
 * Shows a block of saved search-history tags that collapses to two lines with a toggle item. It
 * reads a HistoryWordsModel from ConfigManager under "${tagKey}_history_$type", reverses its
 * words, drops empty names and keeps at most 20. It measures the tags against the screen width to
 * find how many fit, then hands the tags plus an optional ToggleItem to the adapter. tagKey and
 * type must be set before setHistoryView runs, because they form the cache key. Clicks, clearing
 * and toggling go back out through onClickCallback, onClearCallback and the adapter's callbacks.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import cache2.ConfigManager
import com.example.kwmodulesearch.R
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import kotlin.math.ceil

class SearchHistoryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    var onClickCallback: Function1<String?, Unit>? = null

    var onClearCallback: Function0<Unit>? = null

    private var tvClear: TextView? = null

    private var historyView: MaxHeightRecyclerView? = null

    var type = 0

    var tagKey: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_history_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvClear = findViewById(R.id.tv_clearHistory)
        historyView = findViewById(R.id.flex_history_tag)
        allView = findViewById(R.id.history_allView)
        // Scrolling is turned off so the list only shows the rows it is laid out with.
        val maxRecyclerLayoutManager = MaxRecycleLinearManager(context, RecyclerView.HORIZONTAL, 1).apply {
            scrollEnabled = false
        }
        historyView?.layoutManager = maxRecyclerLayoutManager
        historyView?.adapter = adapter
        tvClear?.setOnClickListener {
            // With the cache now null, the following setHistoryView finds no tags and hides the
            // whole block.
            ConfigManager.setCache("${tagKey}_history_$type", null)
            setHistoryView(true)
            onClearCallback?.invoke()
        }
    }

    // Index of the last tag that fits into two lines, leaving room for the "more" item on the second line.
    private fun calculateEndIndex(allTags: List<HistoryDefaultBean>, textView: TextView): Int {
        // Stays at the last index when every tag fits in two lines.
        var index = allTags.size - 1
        var lineTotal = 0
        var line = 1
        for ((i, tag) in allTags.withIndex()) {
            // Each tag's width is its measured text width rounded up, plus 30dp of padding.
            val singleTotal = ceil(textView.paint.measureText(tag.name ?: "")).toInt() +
                    resources.getDimensionPixelOffset(R.dimen._30dp)
            if (lineTotal + singleTotal > lineMeasureWidth) {
                line++
                if (line == 3) {
                    val moreTotal = lineTotal +
                            resources.getDimensionPixelOffset(R.dimen._24dp)
                    // For example, with a line width of 1000px, 900px already used on line two and
                    // a 60px "more" item, the total is 960px, which fits, so i - 1 is returned.
                    // With 980px used the total is 1040px, so i - 2 gives up one more tag to make
                    // room.
                    index = if (moreTotal > lineMeasureWidth) {
                        i - 2
                    } else {
                        i - 1
                    }
                    break
                }
                lineTotal = 0
            }
            lineTotal += singleTotal
        }
        return index
    }

    private var allView: ConstraintLayout? = null

    fun setHistoryView(warp: Boolean = true) {
        val model = ConfigManager
                .getCache("${tagKey}_history_$type", HistoryWordsModel::class.java)
        val fullHistory = model?.words?.reversed()
        val allTags = fullHistory?.filter {
            !TextUtils.isEmpty(it.name)
        }?.toMutableList() ?: mutableListOf()
        val maxSizeTags = allTags.subList(
                0, allTags.size.coerceAtMost(20)).toList()
        // An empty list hides the whole block, including the clear button.
        if (maxSizeTags.isNullOrEmpty()) {
            allView?.hide()
            return
        }
        allView?.show()

        // The inflated item is never attached; only its paint is used to measure tag text as the
        // adapter draws it.
        val textView = LayoutInflater.from(context).inflate(
                R.layout.kwsearch_item_hotword, null) as TextView

        val end = calculateEndIndex(maxSizeTags, textView)
        val tags = mutableListOf<Any>()
        val allTagSize = end + 1

        // For example, with 12 tags and end = 7, allTagSize is 8: the collapsed view shows 8 tags
        // plus the toggle, and the expanded view shows all 12 plus the toggle. When everything
        // fits, no toggle is added.
        if (allTagSize < maxSizeTags.size) {
            if (warp) {
                tags.addAll(maxSizeTags.subList(0, allTagSize))
                tags.add(ToggleItem(warp))
            } else {
                tags.addAll(maxSizeTags)
                tags.add(ToggleItem(warp))
            }
        } else {
            tags.addAll(maxSizeTags)
        }

        adapter.itemList = tags
        adapter.notifyDataSetChanged()
    }

    /**
     * The third callback redraws the block with warp set to the opposite of the flag it receives.
     */
    val adapter: HistoryAdapter by lazy {
        HistoryAdapter(null, {
            onClickCallback?.invoke(it)
        }, { repeat ->
            setHistoryView(!repeat)
        })
    }

    /**
     * This value is computed once from the screen width minus 32dp, not from this view's own
     * width, so later size changes are not taken into account.
     */
    private val lineMeasureWidth by lazy {
        resources.displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen._32dp)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each resume reloads from the cache and falls back to the collapsed two-line layout.
        setHistoryView()
    }

}

/*
 * A tab strip for mixed search results: it inflates a TabLayout and builds one custom tab per row,
 * with each tab's text width set from its measured title. setData clears the old tabs, stores the
 * rows, theme flag and callback, then adds the tabs. Once the strip is laid out, it selects the
 * first row flagged isSelect. Any selection, whether by click, selectTab or addTab, runs
 * selectCallback and then restyles every tab through setTabView. Only the selected tab gets the
 * larger text, the select colour and a visible underline.
 */
package com.example.kwmodulesearch.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.MixedSearchResponseBean
import com.google.android.material.tabs.TabLayout
import androidx.core.view.doOnLayout

open class SearchTabView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tabLayout: TabLayout by lazy { findViewById(R.id.tabLayout) }

    var rows: List<MixedSearchResponseBean.RowsBean>? = null
    var selectCallback: ((tab: TabLayout.Tab) -> Unit)? = null
    var themeLightColor: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.search_result_tab_view, this)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectCallback?.invoke(tab)
                updateTabTextView(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    fun setData(rows: List<MixedSearchResponseBean.RowsBean>, themeLightColor: Boolean, selectCallback: ((tab: TabLayout.Tab) -> Unit)? = null) {

        tabLayout.removeAllTabs()

        this.rows = rows
        this.themeLightColor = themeLightColor
        this.selectCallback = selectCallback
        val normalLength = measureWidth(rows)
        // Total width if each tab had a 20dp gap, used only to decide whether the tabs overflow
        // the screen.
        val needWidth = rows.size * context.resources.getDimensionPixelOffset(R.dimen._20dp) + normalLength
        // Fixed padding when the tabs overflow the screen, otherwise share the free width evenly
        val startEnd = if (needWidth > (context.resources.displayMetrics.widthPixels)) {
            // The trailing / 2 applies to the whole if-expression, so overflowing tabs get half of
            // 20dp on each side. Otherwise, for a 1080px screen, 600px of text and 4 rows, each
            // side gets (1080 - 600) / 4 / 2 = 60px.
            context.resources.getDimensionPixelOffset(R.dimen._20dp).toFloat()
        } else {
            ((context.resources.displayMetrics.widthPixels) - normalLength).toFloat() / rows.size
        } / 2
        rows.forEachIndexed { index, item ->
            addTabView(startEnd, index, item)
            // Treats the TabLayout's first child as the strip that holds the tab views. Zeroing
            // each tab's padding leaves only the width set in addTabView.
            val viewGroup = tabLayout.getChildAt(0) as? LinearLayout
            val firstItem = viewGroup?.getChildAt(index)
            firstItem?.setPadding(0, 0, 0, 0)
        }

        // Selection waits until layout. If no row is flagged, indexOfFirst gives -1, getTabAt
        // returns null and nothing is selected.
        tabLayout.doOnLayout {
            tabLayout.apply {

                val selectIndex = rows.indexOfFirst {
                    it.isSelect
                }
                getTabAt(selectIndex)?.select()
            }

        }
    }


    open fun tabNormalColor() = Color.parseColor(if (themeLightColor) "#FFFFFF" else "#121212")
    open fun tabSelectColor() = Color.parseColor(if (themeLightColor) "#FFFFFF" else "#FF397E")
    private fun tabLineBg() = if (themeLightColor) R.drawable.search_tab_botton_line2 else R.drawable.search_tab_botton_line


    open fun release() {

    }

    private fun addTabView(padding: Float, index: Int, row: MixedSearchResponseBean.RowsBean) {

        val tab = tabLayout.newTab()
        val tabItemView = View.inflate(context, R.layout.search_tab_item1, null)
        val tabItemTextView = tabItemView.findViewById<TextView>(R.id.tab_item_textview)
        tabItemTextView.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            // Title text width plus the computed padding on both sides. A null title counts as
            // zero width.
            params.width = paint.measureText(row.title ?: "").toInt() + padding.toInt() * 2
            params.height = this@SearchTabView.resources.getDimensionPixelOffset(R.dimen.search_50dp)
            setLayoutParams(params)
            text = row.title
            setTextColor(tabNormalColor())
        }
        tab.customView = tabItemView
        tab.customView?.apply {
            // Clicks on the custom view are routed to select(), so onTabSelected runs for them.
            setOnClickListener {
                tab.select()
            }
        }

        // Passing isSelect selects the tab at once, which fires onTabSelected and selectCallback
        // while later tabs are still being added.
        tabLayout.addTab(tab, row.isSelect)

        // Styles the new tab now, because unselected tabs never pass through onTabSelected.
        setTabView(index, row.isSelect)

    }

    private fun updateTabTextView(pos: Int) {

        // Restyles every row by position, so the previously selected tab loses its highlight.
        rows?.forEachIndexed { i, item ->
            setTabView(i, pos == i)
        }
    }

    private fun setTabView(index: Int, isSelect: Boolean) {
        val tabItem = tabLayout.getTabAt(index)
        tabItem?.apply {

            this.customView?.apply {
                val tabItemTextView = findViewById<TextView>(R.id.tab_item_textview)
                val tabItemLineView = findViewById<View>(R.id.view_line)
                tabItemTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelect) 16f else 14f)
                tabItemTextView.setTextColor(if (isSelect) tabSelectColor() else tabNormalColor())
                tabItemTextView?.isSelected = isSelect
                tabItemLineView?.isVisible = isSelect
                tabItemLineView?.setBackgroundResource(tabLineBg())
            }
        }
    }

    private fun measureWidth(rowsBeans: List<MixedSearchResponseBean.RowsBean>): Int {
        var tabWidth = 0
        rowsBeans.forEach {
            // A throwaway TextView is inflated per row only for its paint. Only measureText is
            // used, so the padding plays no part in the width.
            val measureSubTagTextView = LayoutInflater.from(context).inflate(R.layout.search_tab_item, null) as TextView
            measureSubTagTextView.setPadding(0, 0, 0, 0)
            val tabItemTextViewWidth = measureSubTagTextView.paint.measureText(it.title ?: "").toInt()
            tabWidth = tabWidth.plus(tabItemTextViewWidth)
        }
        return tabWidth
    }


    /**
     * True when any row has this type; false when rows is null or empty.
     */
    fun hasSelectTab(type: Int): Boolean {
        val selectIndex = rows?.indexOfFirst {
            type == it.type
        } ?: -1
        return selectIndex > -1

    }

    /**
     * Selects the first row with a matching type and does nothing if none matches. Selecting the
     * tab that is already selected only reaches onTabReselected, which is empty.
     */
    fun selectTab(type: Int) {
        val selectIndex = rows?.indexOfFirst {
            type == it.type
        } ?: -1
        if (selectIndex > -1) {
            tabLayout.getTabAt(selectIndex)?.select()
        }
    }

}

package com.example.kwmodulesearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.RowObject
import com.google.gson.Gson

/**
 * The hot list of the product tab: rank, topic and heat a row; a tap reports the topic and the row
 * as JSON (the result page's "search_hot_search_info").
 */
class SearchTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var clickCallback: ((key: String, hotInfo: String) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setClickCallback(callback: (key: String, hotInfo: String) -> Unit) {
        clickCallback = callback
    }

    fun setTopView(rows: List<RowObject>) {
        removeAllViews()
        rows.forEachIndexed { index, row ->
            val item = LayoutInflater.from(context).inflate(R.layout.search_top_item, this, false)
            item.findViewById<TextView>(R.id.tv_num).text = (index + 1).toString()
            item.findViewById<TextView>(R.id.tv_name).text = row.topic
            item.findViewById<TextView>(R.id.tv_heat).text = row.heat.toString()
            item.setOnClickListener { clickCallback?.invoke(row.topic ?: "", Gson().toJson(row)) }
            addView(item)
        }
    }
}

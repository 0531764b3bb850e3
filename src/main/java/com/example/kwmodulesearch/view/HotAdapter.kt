/*
 * Binds each HotKeyBean's name into a word tag and reports taps with a rank counted from 1.
 * setHotList only swaps the list, so the caller must notify the adapter for the tags to change.
 */
package com.example.kwmodulesearch.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean.HotKeyBean

/**
 * The hot-word tags: a tap reports the word and its place (from 1) in the list shown.
 */
class HotAdapter(
    private var hotList: List<HotKeyBean>?,
    private val onClick: (keyWord: String?, cnt: String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setHotList(list: List<HotKeyBean>?) {
        hotList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.kwsearch_item_hotword, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val word = hotList?.get(position)?.name
        (holder.itemView as TextView).text = word
        // The rank is the bound position plus one, so the first tag reports "1" and the fifth "5".
        holder.itemView.setOnClickListener { onClick(word, (position + 1).toString()) }
    }

    override fun getItemCount() = hotList?.size ?: 0
}

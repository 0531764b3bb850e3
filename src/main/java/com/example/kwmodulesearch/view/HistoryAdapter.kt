/*
 * Shows history words mixed with a ToggleItem, each kind with its own holder. View type 1 is the
 * toggle, whose holder forwards its Boolean to onToggle; type 0 is a plain word tag. itemList is
 * read afresh on every call and may be null, which counts as zero items; assigning it does not
 * notify the adapter.
 */
package com.example.kwmodulesearch.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R

/**
 * The history tags: a tap on a word reports it; the toggle item reports its warp state.
 */
class HistoryAdapter(
    var itemList: List<Any>?,
    private val onWordClick: (String?) -> Unit,
    private val onToggle: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only a ToggleItem is type 1; words, other objects and null entries are all type 0.
     */
    override fun getItemViewType(position: Int) = if (itemList?.get(position) is ToggleItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            ItemMoreViewHolder(inflater.inflate(R.layout.kwsearch_item_history_more, parent, false)) {
                onToggle(it)
            }
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.kwsearch_item_hotword, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList?.get(position)
        if (holder is ItemMoreViewHolder) {
            holder.bindView(item)
            return
        }
        // An entry that is not a HistoryDefaultBean shows no text and reports null when tapped.
        val name = (item as? HistoryDefaultBean)?.name
        (holder.itemView as TextView).text = name
        holder.itemView.setOnClickListener { onWordClick(name) }
    }

    override fun getItemCount() = itemList?.size ?: 0
}

/*
 * Lists SubCategoryNode names, with each title's selected state following the node's isSelect
 * flag. Taps are handed back with the node and its current adapter position. setItems replaces the
 * list and redraws every row. Selection is not changed here: the callback's owner must update
 * isSelect and refresh for the mark to move.
 */
package com.example.kwmodulesearch.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.NavSuperMarket

/** The nodes in the channel category page's pop-up, the selected one marked; a tap reports it with its position. */
class KwChannelCategoryAdapter(
    private var items: List<NavSuperMarket.SubCategoryNode>?,
    private val callback: (NavSuperMarket.SubCategoryNode?, Int) -> Unit
) : RecyclerView.Adapter<KwChannelCategoryAdapter.NodeHolder>() {

    fun setItems(items: List<NavSuperMarket.SubCategoryNode>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NodeHolder(LayoutInflater.from(parent.context).inflate(R.layout.kwsearch_store_hot_rank_nav_item, parent, false))

    override fun onBindViewHolder(holder: NodeHolder, position: Int) {
        val item = items?.get(position)
        holder.title.text = item?.name
        // A null node or a null isSelect both show as unselected.
        holder.title.isSelected = item?.isSelect == true
        // The position is read when the tap happens, not at bind time, so it follows moves; for a
        // holder no longer bound it is RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { callback(item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items?.size ?: 0

    class NodeHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * tv_title must exist in the item layout, as a missing view fails this non-null property.
         */
        val title: TextView = view.findViewById(R.id.tv_title)
    }
}

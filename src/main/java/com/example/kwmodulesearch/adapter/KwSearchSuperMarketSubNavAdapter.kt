/*
 * Lists sub-category titles and marks those whose isSelect is true. Assigning items redraws every
 * row. A tap hands the listener the row's current adapter position and the item bound to it. The
 * adapter never changes isSelect itself, so the highlight only moves if the listener updates it
 * and assigns items again.
 */
package com.example.kwmodulesearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.NavSuperMarket

/** The supermarket's sub-category strip: one tab a sub-category, the selected one marked; a tap reports it. */
class KwSearchSuperMarketSubNavAdapter(private val listener: INavSubCategoryItemClick) :
    RecyclerView.Adapter<KwSearchSuperMarketSubNavAdapter.NavHolder>() {

    interface INavSubCategoryItemClick {
        fun onItemClick(position: Int, item: NavSuperMarket.SubCategory?)
    }

    var items: List<NavSuperMarket.SubCategory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NavHolder(LayoutInflater.from(parent.context).inflate(R.layout.kwsearch_store_hot_rank_nav_item, parent, false))

    override fun onBindViewHolder(holder: NavHolder, position: Int) {
        val item = items?.get(position)
        holder.title.text = item?.title
        // A null item or a null isSelect counts as not selected.
        holder.title.isSelected = item?.isSelect == true
        // The position is read at tap time, and it is -1 (NO_POSITION) if the row has left the
        // adapter.
        holder.itemView.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition, item) }
    }

    override fun getItemCount() = items?.size ?: 0

    class NavHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
    }
}

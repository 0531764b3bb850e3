/*
 * Binds each PregnantToolItem's title and icon into the tools item layout and opens the item's
 * link through the app router on tap. itemList is a plain property, so assigning it needs a
 * separate notify call before the rows change.
 */
package com.example.kwmodulesearch.view

import app.component.core.AppContainer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.quarinex.component.glide.GlideImageLoader

/**
 * The pregnancy tools: icon and title a tool; a tap opens its link.
 */
class SearchToolsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemList: List<CMSHotDefaultKeyBean.PregnantToolItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_tools_item, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry returns early, so a recycled holder keeps whatever the previous item bound
        // to it.
        val item = itemList?.get(position) ?: return
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_tool_title).text = item.title
        // The icon is loaded through GlideImageLoader from the item's image value.
        GlideImageLoader.loadImage(view.context, item.image, view.findViewById<ImageView>(R.id.iv_tool_icon))
        // When the container has no router, the tap does nothing.
        view.setOnClickListener { AppContainer.getInstance().router?.kwOpenRouter(it.context, item.link, 0) }
    }

    override fun getItemCount() = itemList?.size ?: 0
}

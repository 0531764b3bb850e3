/*
 * Renders a flat list of mixed objects, picking each row's kind from the object's runtime class.
 * Adverts get a single image row. Every other object shares one group layout, whose title and node
 * box are filled by bindGroup. setItems swaps the whole list and redraws every row, and binding
 * reads the list by position, so it should not change between setItems calls. Every tap, whether
 * on an advert or on a node, ends in open.
 */
package com.example.kwmodulesearch.adapter

import app.component.core.AppContainer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.CategoryItems
import com.example.kwmodulesearch.model.NavNodeBean
import com.google.android.flexbox.FlexboxLayout

/**
 * The right side of the category page: the entry's advert, the rank / like / brand blocks and the
 * sub-category groups with their nodes. A tap opens the item's link, or, without one, the product
 * search for its name. type is the navigation's map id.
 */
class KwSearchSubNavAdapter(private val type: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * An object of any other class also lands on TYPE_GROUP, but onBindViewHolder has no branch
     * for it.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is NavNodeBean.AdObject -> TYPE_AD
        is CategoryItems -> TYPE_BLOCK
        else -> TYPE_GROUP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_BLOCK and TYPE_GROUP inflate the same layout, so their views look alike and differ
        // only in the type the recycler sorts them by.
        val layout = when (viewType) {
            TYPE_AD -> R.layout.search_category_ad_item
            else -> R.layout.search_category_group_item
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is NavNodeBean.AdObject -> {
                // The advert layout's root view is cast straight to ImageView, so that layout's
                // root must be an ImageView.
                Glide.with(view).load(item.image).into(view as ImageView)
                view.setOnClickListener { open(it, item.link, item.name) }
            }
            is CategoryItems.RankItems -> bindGroup(view, R.string.search_category_rank,
                item.items.filterNotNull().map { Triple(it.name, it.image, it.link) })
            is CategoryItems.LikeItems -> bindGroup(view, R.string.search_category_like,
                item.items.filterNotNull().map { Triple(it.name, it.image, it.link) })
            is CategoryItems.BrandItems -> bindGroup(view, R.string.search_category_brand,
                item.items.filterNotNull().map { Triple(it.name, it.image, it.link) })
            is NavNodeBean.SubCategory -> bindGroup(view, 0,
                item.nodeList.orEmpty().map { Triple(it.name, it.image, it.link) }, item.name)
        }
    }

    /**
     * A nonzero titleRes wins over title. Rank, like and brand blocks pass a string resource,
     * while sub-categories pass 0 and their own name.
     */
    private fun bindGroup(view: View, titleRes: Int, nodes: List<Triple<String?, String?, String?>>, title: String? = null) {
        view.findViewById<TextView>(R.id.tv_group_title).text =
            if (titleRes != 0) view.context.getString(titleRes) else title
        val box = view.findViewById<FlexboxLayout>(R.id.flex_nodes)
        // A recycled group view still holds the previous group's node views, so they are cleared
        // before adding; otherwise nodes would pile up.
        box.removeAllViews()
        nodes.forEach { (name, image, link) ->
            val node = LayoutInflater.from(view.context).inflate(R.layout.search_category_node_item, box, false) as LinearLayout
            node.findViewById<TextView>(R.id.tv_node_name).text = name
            Glide.with(node).load(image).into(node.findViewById<ImageView>(R.id.iv_node))
            node.setOnClickListener { open(it, link, name) }
            box.addView(node)
        }
    }

    private fun open(view: View, link: String?, name: String?) {
        // An empty or null link falls back to a search URL. For example, the name "milk & eggs"
        // becomes keyword=milk%20%26%20eggs, and a null name gives an empty keyword.
        val url = if (!link.isNullOrEmpty()) link
        else "https://w.mall.example?cmd=velletro&keyword=${Uri.encode(name ?: "")}&search_page_source=fenlei"
        // When the container has no router, the tap does nothing.
        AppContainer.getInstance().router?.kwOpenRouter(view.context, url, 0)
    }

    override fun getItemCount() = items.size

    companion object {
        private const val TYPE_AD = 0
        private const val TYPE_BLOCK = 1
        private const val TYPE_GROUP = 2
    }
}

package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.Product
import recommend.util.AdapterPositionHelper

/**
 * A page of the flash-sale pager: two sale products side by side (in the high-group pair's cells); a tap and each
 * product shown go to the listener with the product's place on the page.
 */
class StaggerMarketSecKillItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnSecKillListener {
        fun onClickSecKill(product: Product, pos: Int)

        fun onExposureEvent(product: Product, pos: Int, itemView: View)
    }

    private var listener: OnSecKillListener? = null
    private var index = 0

    init {
        View.inflate(context, R.layout.layout_item_recommend_high_group_item_view, this)
    }

    fun setListener(listener: OnSecKillListener?) {
        this.listener = listener
    }

    /** [index]: the page's first product in the sale's list, which picks the placeholder picture. */
    fun setIndex(index: Int, adapterPos: Int) {
        this.index = index
    }

    fun setSecKillModels(list: List<Product>) {
        bindCell(list.getOrNull(0), 0, findViewById(R.id.iv_image), findViewById(R.id.tv_price))
        bindCell(list.getOrNull(1), 1, findViewById(R.id.iv_image_one), findViewById(R.id.tv_price_one))
    }

    private fun bindCell(product: Product?, pos: Int, image: ImageView, price: TextView) {
        if (product == null) {
            image.setImageDrawable(null)
            price.text = null
            image.setOnClickListener(null)
            return
        }
        GlideImageLoader.loadImage(context, product.picurl, image, 0, 0, 0, AdapterPositionHelper.getPlaceholder(index))
        price.text = product.price?.let { context.getString(R.string.price_no_space, it) }
        image.setOnClickListener { listener?.onClickSecKill(product, pos) }
        listener?.onExposureEvent(product, pos, image)
    }
}

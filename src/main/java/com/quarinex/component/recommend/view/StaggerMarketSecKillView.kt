/*
 * Copies a Flashlist's sku id, name, picture and price into a new Product, fills the views from
 * that Product, and passes the same Product to the listener on a tap.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.Flashlist
import com.quarinex.component.recommend.model.Product

/** The waterfall's flash-sale card: the sale's product (picture, name, price); a tap hands it to the listener. */
class StaggerMarketSecKillView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnSecKillListener {
        fun onClickSecKill(product: Product, position: Int, itemPOS: Int)

        fun replaySecKill()
    }

    fun setData(flash: Flashlist?, position: Int, listener: OnSecKillListener?) {
        // A null flash still yields a Product, with all four fields null, so the title and price
        // get null text.
        val product = Product().apply {
            skuid = flash?.skuid
            skuname = flash?.skuname
            picurl = flash?.picurl
            price = flash?.price
        }
        GlideImageLoader.loadImage(context, product.picurl, findViewById<ImageView>(R.id.iv_image), false)
        findViewById<TextView>(R.id.tv_title)?.text = product.skuname
        // Price text is set only when price is non-null, formatted through
        // recommend_price_no_space; otherwise it is null.
        findViewById<TextView>(R.id.tv_price)?.text = product.price?.let { context.getString(R.string.recommend_price_no_space, it) }
        // itemPOS is always 0. The position given to setData is passed through unchanged.
        setOnClickListener { listener?.onClickSecKill(product, position, 0) }
    }
}

package com.quarinex.kwmoduleshare.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.gson.Gson
import com.quarinex.component.share.ShareBuilder
import com.quarinex.kwmoduleshare.model.KwShareMMzHotRankProductModel
import com.quarinex.kwmoduleshare.model.ShareEntity

/**
 * The hot-list poster: like the hall poster, with the ranked products (the extra
 * ShareBuilder.MMZ_HOT_RANK_KEY, a JSON list) as product lines by rank; style 2 is the dark variant.
 */
class KwShareMMzPosterHotRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KwShareMMzPosterHallView(context, attrs, defStyleAttr) {

    var mStyle: Int = 1
        set(value) {
            field = value
            setBackgroundColor(if (value == 2) Color.BLACK else Color.WHITE)
            titleView.setTextColor(if (value == 2) Color.WHITE else Color.BLACK)
        }

    override fun bindProducts(shareEntity: ShareEntity) {
        val json = shareEntity.extras?.getString(ShareBuilder.MMZ_HOT_RANK_KEY) ?: return
        val products = Gson().fromJson(json, Array<KwShareMMzHotRankProductModel>::class.java) ?: return
        products.forEachIndexed { index, product ->
            val row = KwMMzShareHotRankProductLineView(context)
            row.bindData(product, index + 1)
            rows.addView(row)
        }
    }
}

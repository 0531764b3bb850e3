package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.Flashlist
import com.quarinex.component.recommend.model.PolymerizationItemNew
import com.quarinex.component.recommend.model.PolymerizationPromotionInfo

/**
 * The polymerization card's flash-sale floor: the floor plus its first sale product. A floor that
 * comes without its products asks for them ([requestFlash]); one with no sale pool to ask is no
 * longer valid ([onInvalid]).
 */
class HomePolymerizationTwoSecKillView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomePolymerizationTwoChannelView(context, attrs) {

    fun setData(config: PolymerizationItemNew, promotionInfo: PolymerizationPromotionInfo?, inStagger: Boolean, index: Int, x: Int,
                onInvalid: () -> Unit, requestFlash: (PolymerizationItemNew, (List<Flashlist>) -> Unit) -> Unit) {
        setData(config, promotionInfo, inStagger, index, x)
        val flashList = config.flashlist
        when {
            !flashList.isNullOrEmpty() -> showFlash(flashList.first())
            config.poolid.isNullOrEmpty() -> onInvalid()
            else -> requestFlash(config) { showFlash(it.first()) }
        }
    }

    private fun showFlash(flash: Flashlist) {
        val image = findViewById<ImageView>(R.id.iv_image)
        image.visibility = View.VISIBLE
        GlideImageLoader.load(context, flash.picurl, image)
        val price = findViewById<TextView>(R.id.tv_price)
        price.visibility = View.VISIBLE
        price.text = flash.price?.let { context.getString(R.string.recommend_price_no_space, it) }
    }
}

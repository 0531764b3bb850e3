package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import com.quarinex.component.recommend.model.HomePolymerizationPicInfo
import com.quarinex.component.recommend.model.PolymerizationItemNew

/** The polymerization card's promotion-picture floor: the first picture and its link, else the floor's own. */
class HomePolymerizationTwoBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomePolymerizationTwoChannelView(context, attrs) {

    fun setData(config: PolymerizationItemNew, picList: List<HomePolymerizationPicInfo>?, inStagger: Boolean, index: Int, x: Int) {
        val pic = picList?.firstOrNull()
        bind(pic?.pic ?: config.background, config.title, pic?.link ?: config.link)
    }
}

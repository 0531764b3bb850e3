/*
 * Inflates the channel layout into a rounded container and fills it from a floor. setData picks
 * the picture, and bind then loads it, sets the title and points taps at the router. Subclasses
 * call bind with their own choice of picture and link.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.quarinex.component.R
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.PolymerizationItemNew
import com.quarinex.component.recommend.model.PolymerizationPromotionInfo
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.view.xlinearlayout.CornerLinearLayout

/** A channel floor of the waterfall's polymerization card: its picture and title; a tap opens its link. */
open class HomePolymerizationTwoChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CornerLinearLayout(context, attrs) {

    /**
     * The 10 dp radius is converted to pixels. The layout is inflated into this view so that
     * bind's findViewById calls find iv_background and tv_title.
     */
    init {
        setCornerRadius(dpToPx(10f))
        LayoutInflater.from(context).inflate(R.layout.layout_home_polymerization_channel_view, this)
    }

    /** A promotion's background, when there is one, stands in for the floor's own. */
    fun setData(config: PolymerizationItemNew, promotionInfo: PolymerizationPromotionInfo?, inStagger: Boolean, index: Int, x: Int) {
        // An empty bg counts as absent: a bg of "" falls back to config.background, as does a null
        // promotionInfo.
        bind(promotionInfo?.bg?.takeIf { it.isNotEmpty() } ?: config.background, config.title, config.link)
    }

    protected fun bind(picture: String?, title: String?, link: String?) {
        GlideImageLoader.load(context, picture, findViewById<ImageView>(R.id.iv_background))
        findViewById<TextView>(R.id.tv_title).text = title
        // Each bind replaces the click listener, so a reused view opens only the most recent link.
        setOnClickListener { RouterLauncher.openUrl(context, link) }
    }
}

/*
 * Builds a fixed-size card for one recommendation channel with two product slots, sized from a
 * 750-unit-wide design. The constructor inflates the layout into this view and caches its
 * children. setData must then be called to bind the promotion overlay, title image, background and
 * tip chip. It finishes with initNormalChannel, which fills both product slots and installs the
 * click listeners. Every click goes through onChannelClick, which adds the chosen sku id to the
 * channel link and opens it with RouterLauncher; each setData call replaces the earlier listeners
 * and the data they capture.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.quarinex.component.R
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.setTextSpanColorAndSize
import com.quarinex.component.glide.GlideImageLoader
import com.bumptech.glide.Glide
import com.quarinex.component.recommend.model.PolymerizationItemNew
import com.quarinex.component.recommend.model.PolymerizationPromotionInfo
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.xlinearlayout.CornerLinearLayout
import java.net.URI
import java.net.URISyntaxException

/**
 * 描   述：双商品聚合频道容器
 */
class HomePolymerizationTwoProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CornerLinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Converts design units to pixels: on a 1080 px wide screen scale is 1.44, so the card is 342
     * × 1.44 = 492.48 px wide and 272 × 1.44 = 391.68 px tall, cut to 492 and 391 by toInt below.
     */
    private val scale = context.resources.displayMetrics.widthPixels / 750f
    private val itemWidth = 342 * scale

    private val itemHeight = scale * 272

    private val itemBackground: ImageView
    private val promotionBackground: ImageView
    private val promotionTag: ImageView
    private val titleImage: ImageView
    private val subTitleView: TextView
    private val product1ContainerView: View
    private val productImage1View: ImageView
    private val productTitle1View: TextView
    private val productPrice1View: TextView
    private val product2ContainerView: View
    private val productImage2View: ImageView
    private val productTitle2View: TextView
    private val productPrice2View: TextView

    init {
        //设置圆角
        setCornerRadius(dpToPx(10f))
        orientation = LinearLayout.VERTICAL
        // Because a non-null root is passed, the layout is attached to this view and inflate
        // returns this view, so the lookups below search the inflated children.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_home_polymerization_two_product_view, this)
        // This outer view only matches its parent's width and wraps its content; the fixed card
        // size is set on the inner root view next.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView.findViewById<ViewGroup>(R.id.id_root_view).apply {
            layoutParams.width = itemWidth.toInt()
            layoutParams.height = itemHeight.toInt()
        }

        itemBackground = rootView.findViewById(R.id.iv_background)
        promotionBackground = rootView.findViewById(R.id.iv_promotion_image)
        promotionTag = rootView.findViewById(R.id.id_polymerization_promotion_tag)
        titleImage = rootView.findViewById(R.id.id_polymerization_channel_title_image)
        subTitleView = rootView.findViewById(R.id.id_polymerization_subtitle)
        product1ContainerView = rootView.findViewById(R.id.id_product_layout_1)
        productImage1View = rootView.findViewById(R.id.id_polymerization_channel_product_image_1)
        productTitle1View = rootView.findViewById(R.id.id_product_title_1)
        productPrice1View = rootView.findViewById(R.id.id_product_price_1)
        product2ContainerView = rootView.findViewById(R.id.id_product_layout_2)
        productImage2View = rootView.findViewById(R.id.id_polymerization_channel_product_image_2)
        productTitle2View = rootView.findViewById(R.id.id_product_title_2)
        productPrice2View = rootView.findViewById(R.id.id_product_price_2)
    }

    fun setData(data: PolymerizationItemNew, promotionInfo: PolymerizationPromotionInfo?){
        // A null promotionInfo counts as empty, so both promotion views are hidden and nothing is
        // loaded into them.
        promotionTag.visibility = if(promotionInfo?.promotionTag.isNullOrEmpty())  View.GONE else View.VISIBLE
        promotionBackground.visibility = if(promotionInfo?.bg.isNullOrEmpty())  View.GONE else View.VISIBLE
        promotionInfo?.promotionTag?.let {
            if (it.isNotEmpty())
                Glide.with(context).load(it).into(promotionTag)
        }
        promotionInfo?.bg?.let {
            if (it.isNotEmpty())
                Glide.with(context).load(it).into(promotionBackground)
        }
        // Without a promotion tag the plain imageTitle is used, and with one the hotImageTitle is
        // used. If the chosen URL is empty, nothing is loaded, so titleImage keeps whatever it
        // showed before.
        var imageTitle = if(promotionInfo?.promotionTag.isNullOrEmpty() ) data.imageTitle else data.hotImageTitle
        if(!imageTitle.isNullOrEmpty()){
            Glide.with(context).load(imageTitle).into(titleImage)
        }
        if(!data.background.isNullOrEmpty()) {
            Glide.with(context).load(data.background).into(itemBackground)
        }
        // The chip is hidden when tips is null or empty, but its colors are still applied below.
        subTitleView.text = data.tips ?: ""
        subTitleView.visibility = if (data.tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        setTipsBackground(subTitleView, data)
        initNormalChannel(data)
    }

    /**
     * 设置tips背景
     */
    private fun setTipsBackground(tipsView: TextView?, data: PolymerizationItemNew) {
        // Color.parseColor throws on a null or malformed color string, so any bad color falls
        // through to the default drawable. A text color set before the failing call stays in
        // place.
        try {
            tipsView?.setTextColor(Color.parseColor(data.tipsTitleColor))
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor(data.tipsStartColor),
                    Color.parseColor(data.tipsEndColor)
                )
            )
            // The 0.5 dp stroke is optional; with no line color the gradient has no border.
            if (!data.tipsLineColor.isNullOrEmpty()) {
                drawable.setStroke(dpToPx(0.5f).toInt(), Color.parseColor(data.tipsLineColor))
            }
            val rightDp = dpToPx(9f)
            val bottomDp = dpToPx(6f)
            // The radii come in x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. That gives 3 dp at top-left, 9 dp at top-right and bottom-right, and 6
            // dp at bottom-left.
            drawable.cornerRadii = floatArrayOf(
                dpToPx(3f),
                dpToPx(3f),
                rightDp,
                rightDp,
                rightDp,
                rightDp,
                bottomDp,
                bottomDp
            )

            tipsView?.background = drawable

        } catch (e: Exception) {
            e.printStackTrace()
            tipsView?.setBackgroundResource(R.drawable.bg_home_polymerization_default_shape)
        }
    }

    private fun initNormalChannel(data: PolymerizationItemNew) {
        // The first slot prefers the first recommended item's picurl and falls back to pic1 when
        // the list is empty or that URL is empty.
        GlideImageLoader.load(
            context, if (data.rmdList.firstOrNull()?.picurl.isNullOrEmpty())
                data.pic1 else data.rmdList.firstOrNull()?.picurl,
            productImage1View
        )
        productTitle1View.text = data.rmdList.firstOrNull()?.skuname ?: ""


        // Prices are in cents, and a missing first item is shown as a formatted 0. The helper gets
        // the whole price string and the bare number, plus a color and text size for each.
        StringUtil.formatCents(data.rmdList.firstOrNull()?.resultPrice ?: 0).let {
            val price = resources.getString(R.string.recommend_price_no_space, it)
            setTextSpanColorAndSize(
                productPrice1View,
                price,
                it,
                R.color._FF397E,
                R.dimen.text_size_10sp,
                R.color._FF397E,
                R.dimen.text_size_14sp
            )
        }


        // The second slot uses rmdList[1] only when the list has at least two items. Otherwise it
        // shows pic2 with an empty title and a price formatted from 0.
        if (data.rmdList.size > 1) {
            GlideImageLoader.load(
                context,
                if (data.rmdList[1].picurl.isNullOrEmpty()) data.pic2 else data.rmdList[1].picurl,
                productImage2View
            )
            productTitle2View.text = data.rmdList[1].skuname ?: ""
            StringUtil.formatCents(data.rmdList[1].resultPrice).let {
                val price = resources.getString(R.string.recommend_price_no_space, it)
                setTextSpanColorAndSize(
                    productPrice2View,
                    price,
                    it,
                    R.color._FF397E,
                    R.dimen.text_size_10sp,
                    R.color._FF397E,
                    R.dimen.text_size_14sp
                )
            }
        } else {
            GlideImageLoader.load(context, data.pic2, productImage2View)
            productTitle2View.text = ""
            StringUtil.formatCents(0).let {
                val price = resources.getString(R.string.recommend_price_no_space, it)
                setTextSpanColorAndSize(
                    productPrice2View,
                    price,
                    it,
                    R.color._FF397E,
                    R.dimen.text_size_10sp,
                    R.color._FF397E,
                    R.dimen.text_size_14sp
                )
            }
        }
        // The first slot sends the first sku id, or null when the list is empty, which opens the
        // bare link.
        product1ContainerView.setOnClickListener {
            onChannelClick(data, data.rmdList.firstOrNull()?.skuId)
        }
        product2ContainerView.setOnClickListener {
            if (data.rmdList.size > 1) {
                onChannelClick(data, data.rmdList[1].skuId)
            } else {
                onChannelClick(data, null)
            }
        }
        // A tap on the card outside the two product containers sends whatever getSkuIds returns as
        // the sku parameter.
        setOnClickListener {
            onChannelClick(data, data.getSkuIds())
        }
    }

    private fun onChannelClick(data: PolymerizationItemNew, skuId: String?) {
        // A null or blank link ends the click with no navigation.
        data.link?.let {
            if (it.isBlank()) {
                return
            }
        } ?: return

        //链接没有query参数时追加"?type=recommend&skuid="，否则追加"&type=recommend&skuid="
        val queryParam = try {
            URI(data.link).query
        } catch (e: URISyntaxException) {
            // If the link is not a valid URI, the text after the first '?' is used, or "" when
            // there is none.
            data.link?.substringAfter('?', "")
        }
        if (queryParam.isNullOrBlank()) {
            RouterLauncher.openUrl(
                context,
                "${data.link}${if (skuId.isNullOrBlank()) "" else "?type=recommend&skuid=$skuId"}"
            )
        } else {
            RouterLauncher.openUrl(
                context,
                "${data.link}${if (skuId.isNullOrBlank()) "" else "&type=recommend&skuid=$skuId"}"
            )
        }
    }
}

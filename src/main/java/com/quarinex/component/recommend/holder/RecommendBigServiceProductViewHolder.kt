/*
 * Binds a recommended service product into a card roughly half the screen wide, and reports its
 * exposure and clicks through EventTracker. The holder keeps the last bound product, and the item
 * click listener reads it later to choose where to navigate. bindView first rebuilds the promotion
 * tags and the price, then picks one media mode: inline video when a video URL exists and is4G is
 * false, a cover picture with a play icon, a recommend image, or the plain product image. Each
 * mode sizes the image to the same width with a clamped height ratio. The title label, rating,
 * promotion price and store location are then shown or hidden field by field.
 */
package com.quarinex.component.recommend.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.R
import app.track.AddressService
import com.quarinex.component.base.exts.dpToPx
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.invisible
import com.quarinex.component.base.exts.setViewSize
import com.quarinex.component.base.exts.show
import com.quarinex.component.base.exts.setTextImageSpanFitScale
import com.quarinex.component.base.exts.setTextSpanColorAndSize
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.recommend.model.RecommendServiceProduct
import com.quarinex.component.recommend.model.RecommendVideoParams
import recommend.util.AdapterPositionHelper
import recommend.holder.RecommendBaseViewHolder
import recommend.util.EventTracker
import com.quarinex.component.recommend.util.videomanager.KwRmdVideoSharePlayerManager
import com.quarinex.component.recommend.view.IRecommendListener
import com.quarinex.component.recommend.view.KwCustomRatingbar
import com.quarinex.component.recommend.view.RecommendNormalProductVideoView
import com.quarinex.component.router.RouterLauncher
import com.quarinex.component.util.KwGlobalAddressCenter
import com.quarinex.component.util.NetworkUtils
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.truncate

/**
 * is4G is mutable and is read on each bind and copied into the video parameters, so changing it
 * affects only later binds.
 */
class RecommendBigServiceProductViewHolder(val view: View, var is4G: Boolean = false, val listener: IRecommendListener?) : RecommendBaseViewHolder(view) {
    private val image = view.findViewById<ImageView>(R.id.iv_image)
    private val priceLabelIcon = view.findViewById<ImageView>(R.id.iv_price_label)
    private val locationIcon = view.findViewById<ImageView>(R.id.iv_location)
    private val dividerIcon = view.findViewById<ImageView>(R.id.iv_divider)
    private val locationBgIcon = view.findViewById<ImageView>(R.id.iv_location_bg)
    private val locationDistanceText = view.findViewById<TextView>(R.id.tv_location_distance)
    private val locationAddressText = view.findViewById<TextView>(R.id.tv_location_address)
    private val titleText = view.findViewById<TextView>(R.id.tv_title)
    private val priceText = view.findViewById<TextView>(R.id.tv_price)
    private val originalPriceText = view.findViewById<TextView>(R.id.tv_original)
    private val promotionPriceText = view.findViewById<TextView>(R.id.tv_price_promotion)
    private val tagContainer = view.findViewById<FlexboxLayout>(R.id.tag_container)
    private val videoIcon = view.findViewById<ImageView>(R.id.iv_video_icon)

    private val recommendSpotText = view.findViewById<TextView>(R.id.tv_recommend_spot)
    private val recommendDescText = view.findViewById<TextView>(R.id.tv_recommend_desc)
    private val scoreRatingBar = view.findViewById<KwCustomRatingbar>(R.id.comment_score)
    private val scoreText = view.findViewById<TextView>(R.id.scoreTv)
    /**
     * Written in bindView and read by the click listener at click time, so a click reports and
     * opens the product bound most recently; it is null before the first bind.
     */
    var recommendServiceProduct: RecommendServiceProduct? = null
    var moduleId: String? = null

    init {
        view.setOnClickListener {
            val skuId = recommendServiceProduct?.spuId
            val popId = recommendServiceProduct?.businessId
            // The click is tracked before navigating, using the ids of whichever product is bound
            // when the click happens.
            postClickEvent(skuId, popId, recommendServiceProduct?._datasource)
            // A non-blank linkUrl wins; otherwise the URL is built from getSkuId(), with jump type
            // "601" choosing the second base and any other value, including null, the first.
            if (recommendServiceProduct?.linkUrl.isNullOrBlank().not()) {
                RouterLauncher.openUrl(itemView.context, recommendServiceProduct?.linkUrl ?: "")
            } else {
                if (recommendServiceProduct?.getJumpType() != "601") {
                    RouterLauncher.openUrl(itemView.context, "https://life.shop.example/v/product/" + recommendServiceProduct?.getSkuId())
                } else {
                    RouterLauncher.openUrl(itemView.context, "https://m.ticket.example/details/ticket/" + recommendServiceProduct?.getSkuId())
                }
            }
        }
        // The stub is inflated once per holder, so on every bind getRmdVideoView can find the
        // inflated view by its own id.
        view.findViewById<ViewStub>(R.id.rmd_video_view_stub).inflate()
    }

    fun getRmdVideoView(): RecommendNormalProductVideoView? {
        return itemView.findViewById(R.id.rmd_video_view)
    }

    /**
     * Returns the video view only on Wi-Fi and only when a video URL has already been bound into
     * it; otherwise it returns null even though the view exists.
     */
    fun getPlayRmdVideoView(): RecommendNormalProductVideoView? {
        return if (NetworkUtils.isWifi(itemView.context) && getRmdVideoView()?.getVideoUrl().isNullOrEmpty().not()) {
            return getRmdVideoView()
        } else null
    }

    override fun bindView(item: Any) {
        super.bindView(item)
        val product = item as? RecommendServiceProduct ?: return
        // reported with the product bound now
        postExposureEvent(product.spuId, product.businessId, product._datasource)
        // The exposure call above reads the new product directly, so its order relative to this
        // assignment does not matter.
        recommendServiceProduct = product
        // Tags go into a new list, so the product's promotion2 list is left unchanged;
        // level4Category, when present, goes first, e.g. "Swim" with ["A","B"] gives
        // ["Swim","A","B"].
        val tags = product.promotion2?.toMutableList() ?: mutableListOf()
        product.level4Category?.let { tags.add(0, it) }
        setPromotionTags(tags)
        bindPrice(product)

        // The reset runs on every bind, before the media branch is chosen, so each branch starts
        // from a reset video view whatever item the holder showed before.
        getRmdVideoView()?.resetModel()

        // Inline video needs both a URL and is4G false; on 4G the cover-picture branch is tried
        // next.
        if (product.cmmdtyVideoUrl.isNullOrEmpty().not() && !is4G) {
            initVideo(product)

        } else if (product.cmmdtyVideoPicture.isNullOrEmpty().not()) {
            image.show()
            videoIcon.show()
            getRmdVideoView()?.hide()
            // Missing dimensions default to 1, and height/width is clamped into [1, 16/9]: a
            // 1080x1920 portrait video gives 1.78, while a 1920x1080 landscape one gives 0.56,
            // which is raised to 1.
            val videoHeight = (product.cmmdtyVideoHeight ?: 1) * 1.0F
            val videoWidth: Int = product.cmmdtyVideoWidth ?: 1
            val f = max(min(videoHeight / videoWidth, 16F / 9F), 1F)
            val screenWidth = view.resources.displayMetrics.widthPixels
            // The width is half of the screen width minus 33dp, rounded up: on a 1080px screen
            // where 33dp is 99px, ceil(490.5) = 491px, and the height is 490.5 times the ratio,
            // rounded up.
            image?.setViewSize(
                width = ceil((screenWidth - dpToPx(33f)) / 2f),
                height = ceil((screenWidth - dpToPx(33f)) / 2f * f)
            )
            GlideImageLoader.load(view.context, product.cmmdtyVideoPicture, image)
            // Tapping the play icon binds the video, then hands the view to the shared player
            // manager; if the video view is missing, nothing happens.
            videoIcon.setOnClickListener {
                getRmdVideoView()?.let {
                    initVideo(product)
                    KwRmdVideoSharePlayerManager.playRmdVideo(arrayOf(it))
                }
            }
        } else {
            if (product.recommendImage.isNullOrEmpty().not()) {
                image.show()
                videoIcon.hide()
                getRmdVideoView()?.hide()
                val recommendHeight = (product.recommendHeight ?: 1) * 1.0F
                val recommendWidth: Int = product.recommendWidth ?: 1
                // Same sizing as the cover picture, but with the ratio capped at 4/3, so a
                // 490.5px-wide image is at most 654px high.
                val f = max(min(recommendHeight / recommendWidth, 4F / 3F), 1F)
                val screenWidth = view.resources.displayMetrics.widthPixels
                image?.setViewSize(
                    width = ceil((screenWidth - dpToPx(33f)) / 2f),
                    height = ceil((screenWidth - dpToPx(33f)) / 2f * f)
                )
                GlideImageLoader.load(view.context, product.recommendImage, image)
            } else {
                image.show()
                videoIcon.hide()
                getRmdVideoView()?.hide()
                val screenWidth = view.resources.displayMetrics.widthPixels
                image?.setViewSize(
                    width = ceil((screenWidth - dpToPx(33f)) / 2f),
                    height = ceil((screenWidth - dpToPx(33f)) / 2f * (3 / 4f))
                )
                GlideImageLoader.load(view.context, product.cmmdtyImage, image)
            }
        }


        // Self and direct products get a label drawable added to the title through a span scaled
        // to the title's text size; the drawable is loaded with the context from the
        // AddressService that ServiceLocator returns.
        if (product.isSelf()) {
            titleText.setTextImageSpanFitScale(product.spuName
                    ?: "",
                drawable = ContextCompat.getDrawable(ServiceLocator.get(AddressService::class.java).context, R.drawable.stagger_kids_want_label),
                textSize = titleText.textSize)
        } else if (product.isDirect()) {
            titleText.setTextImageSpanFitScale(product.spuName
                    ?: "",
                drawable = ContextCompat.getDrawable(ServiceLocator.get(AddressService::class.java).context, R.drawable.stagger_kids_direct_label),
                textSize = titleText.textSize)
        } else {
            titleText.text = product.spuName
        }

        val recommendSpotName = product.spotLevel
        // The spot level and the description are each hidden when absent; the description is also
        // hidden when it is only whitespace.
        if (recommendSpotName.isNullOrEmpty().not()) {
            recommendSpotText?.show()
            recommendSpotText?.text = recommendSpotName ?: ""
        } else {
            recommendSpotText?.hide()
        }

        val recommendDesc = product.pMRecommand
        if (recommendDesc.isNullOrBlank().not()) {
            recommendDescText?.show()
            recommendDescText?.text = recommendDesc
        } else {
            recommendDescText?.hide()
        }


        // A missing or unparsable score counts as 0 and hides the rating; for "4.5" the bar gets a
        // count of 4, because toInt truncates, and the text shows "4.5" with one decimal plus a
        // suffix.
        val spotScoreValue = product.spotScore?.toFloatOrNull() ?: 0F
        if (spotScoreValue >= 3f) {
            scoreRatingBar?.show()
            scoreText?.show()
            scoreRatingBar.setCount(product.spotScore?.toFloatOrNull()?.toInt() ?: 0)

            scoreText?.text = String.format("%.1f", product.spotScore?.toFloatOrNull() ?: 0F) + "分"
        } else {
            scoreRatingBar?.hide()
            scoreText?.hide()
        }


        val tag = product.promotion1
        // Only the first promotion1 entry is shown, and only when it is not blank; the label icon
        // shares its visibility.
        if (tag.isNullOrEmpty().not() && product.promotion1?.get(0).isNullOrBlank().not()) {
            priceLabelIcon?.show()
            promotionPriceText?.show()
            promotionPriceText?.text = product.promotion1?.get(0)
        } else {
            priceLabelIcon?.hide()
            promotionPriceText?.hide()
        }


        // A blank store name hides all five location views; otherwise the distance and the divider
        // are decided separately below.
        if (product.storeName.isNullOrBlank()) {
            locationBgIcon?.hide()
            locationDistanceText?.hide()
            locationAddressText?.hide()
            locationIcon?.hide()
            dividerIcon?.hide()
        } else {
            locationBgIcon?.show()
            locationAddressText?.show()
            locationIcon?.show()
            dividerIcon?.show()
            locationAddressText.text = product.storeName
            // Template and city values are parsed through Float, so "602.0" counts as 602, and a
            // city of "12.0" becomes "12" before it is compared with the cached address city code.
            val isTwoCategory = product.templateType2Id?.toFloatOrNull()?.toInt() == 602 || product.templateType2Id?.toFloatOrNull()?.toInt() == 601
            val cityCode = product.spotCity?.toFloatOrNull()?.toInt()?.toString()
            // for these categories the distance is shown only inside the user's own city
            if (product.distanceNum > 0F && ((!isTwoCategory) || (isTwoCategory && KwGlobalAddressCenter.getCacheAddr().cityCode == cityCode))) {
                locationDistanceText?.show()
                locationDistanceText.text = "${product.distanceNum}km"
            } else {
                // The divider is hidden together with the distance, so the address is not followed
                // by a bare divider.
                dividerIcon?.hide()
                locationDistanceText?.hide()
            }
        }
        // The original price is hidden on every bind; nothing in this holder shows it.
        originalPriceText?.hide()
    }

    override fun isFull(): Boolean {
        return false
    }


    /**
     * Sizes both the video view and the image to the same box, binds the video parameters, then
     * shows the video; the ratio follows the cover-picture rule, with missing sizes defaulting to
     * 1 and height/width clamped into [1, 16/9].
     */
    private fun initVideo(product: RecommendServiceProduct) {
        val videoHeight = product.cmmdtyVideoHeight ?: 1
        val videoWidth: Int = product.cmmdtyVideoWidth ?: 1
        val f = (max(min(videoHeight * 1.0F / videoWidth, 16F / 9F), 1F))
        // An empty cover URL is passed as null rather than as an empty string.
        val photoUrl = if (product.cmmdtyVideoPicture.isNullOrEmpty()) null else product.cmmdtyVideoPicture
        val ratio = max(min(f, 16F / 9F), 1F)

        val screenWidth = view.context.resources.displayMetrics.widthPixels
        val width = ceil((screenWidth - dpToPx(33f)) / 2f)
        val height = ceil((screenWidth - dpToPx(33f)) / 2f * ratio)
        getRmdVideoView()?.setViewSize(width, height)
        image?.setViewSize(width, height)
        getRmdVideoView()?.bindData(RecommendVideoParams().also { params ->
            params.url = product.cmmdtyVideoUrl
            params.screenShot = photoUrl
            params.defaultColor = AdapterPositionHelper.getPlaceholder(adapterPosition)
            params.videoWidth = product.cmmdtyVideoWidth?.toFloat() ?: 1F
            params.videoHeight = product.cmmdtyVideoHeight?.toFloat() ?: 1F
            params.is4g = this.is4G
            params.enableClickPlay = true
        }, width.toInt(), height.toInt())
        // The image is made invisible rather than hidden, so it keeps the space of the size just
        // set.
        image?.invisible()
        videoIcon?.hide()
        getRmdVideoView()?.show()

    }

    private fun bindPrice(content: RecommendServiceProduct?) {
        if (content != null) {
            setPriceText(priceText, content.price)
        }
    }

    /**
     * Prices come in hundredths: 1990 becomes "19.9", and its integer part "19" is the span key,
     * while 2000 becomes "20", which splits into just ["20"]; the full text is the price_no_space
     * string with the formatted price inserted.
     */
    private fun setPriceText(view: TextView?, price: Float) {
        val arrays = formatPrice(price).split(".")
        if (arrays.isEmpty()) {
            return
        }
        val priceInteger = arrays[0]
        val fullText = view?.context?.getString(R.string.price_no_space, formatPrice(price))
        if (view != null) {
            setTextSpanColorAndSize(view = view,
                fullText = fullText,
                key = priceInteger,
                integerColor = R.color._FF397E,
                integerSize = R.dimen.text_size_12sp,
                decimalColor = R.color._FF397E,
                decimalSize = R.dimen.text_size_16sp)
        }
    }

    private fun formatPrice(price: Float): String {
        return formatNumber(price / 100.0)
    }

    /**
     * Whole values drop the decimal part, so 20.0 gives "20"; other values use Double.toString,
     * e.g. 19.9 gives "19.9".
     */
    private fun formatNumber(value: Double): String {
        return if (truncate(value) - value == 0.0) {
            value.toInt().toString()
        } else {
            value.toString()
        }
    }

    private fun setPromotionTags(promotions: List<String>?) {
        // The container is cleared first, so tags left by an item this holder showed earlier do
        // not remain.
        tagContainer.removeAllViews()
        val context: Context = tagContainer.context
        promotions?.forEach { it ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_promotion, null)
            val textView = view.findViewById<TextView>(R.id.tv_desc)
            textView?.text = it
            textView?.setBackgroundResource(R.drawable.recommend_red_shape)
            textView?.setTextColor(ContextCompat.getColor(context, R.color._FF397E))
            // Layout params are read after addView, because the view was inflated without a parent
            // and gets FlexboxLayout params only when it is added; the 5dp end margin is then
            // applied and set back.
            tagContainer.addView(view)
            (view.layoutParams as FlexboxLayout.LayoutParams).apply {
                setMargins(0, 0, dpToPx(5f).toInt(), 0)
            }.let {
                view.layoutParams = it
            }
        }
        // The container collapses with GONE when the tag list is null or empty.
        tagContainer.visibility = if (tagContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Ids may arrive as decimal strings, so they are parsed through Float and truncated ("123.0"
     * is sent as "123"), and null or unparsable values become empty strings.
     */
    private fun postClickEvent(skuId: String?, popId: String?, datasource: String?) {
        val map = HashMap<String, String>(3)
        map["skuid"] = skuId?.toFloatOrNull()?.toInt()?.toString() ?: ""
        map["popid"] = popId?.toFloatOrNull()?.toInt()?.toString() ?: ""
        map["datasource"] = datasource ?: ""
        EventTracker.trackClick("200009", adapterPosition, map, listener = listener)
    }

    /**
     * Builds the same payload as the click event, but reports it through trackExposure and also
     * passes the item view.
     */
    private fun postExposureEvent(skuId: String?, popId: String?, datasource: String?) {
        val map = HashMap<String, String>(3)
        map["skuid"] = skuId?.toFloatOrNull()?.toInt()?.toString() ?: ""
        map["popid"] = popId?.toFloatOrNull()?.toInt()?.toString() ?: ""
        map["datasource"] = datasource ?: ""
        EventTracker.trackExposure("200009", adapterPosition, map, listener = listener, view = itemView)
    }

}

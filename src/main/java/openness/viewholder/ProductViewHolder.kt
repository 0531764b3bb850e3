/*
 * Binds one product card in a RecyclerView from one of three product models: hot-sale,
 * recommended, or share-earn pool. bindView picks a binder by the runtime type of the data. Each
 * binder fills the title badge, price, image, stock, video and main markers, the two tag rows and
 * the share area, then bindView stores position and data for the click listeners set up in init.
 * Both tag rows are rebuilt on every bind and trimmed after layout, removing any tag whose right
 * edge reaches the row width. Views are found lazily on first use and then reused across binds.
 */
package openness.viewholder

import adapter.ProductAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.openness.product.OpenHomeViewModel
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.setGone
import com.quarinex.component.base.exts.setInvisible
import com.quarinex.component.base.exts.setVisible
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel
import com.quarinex.kwmoduleopenness.model.OpenHotSalePromotion
import com.quarinex.kwmoduleopenness.model.OpenRecommendLabelObj
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel
import com.quarinex.kwmoduleopenness.model.ShareEarnProduct
import com.quarinex.kwmoduleopenness.util.ColorHelper

/**
 * clickCallback gets a mode constant from ProductAdapter, the bound adapter position and the bound
 * model object unchanged; when it is null, clicks do nothing.
 */
class ProductViewHolder(
        view: View,
        private val lifecycleOwner: LifecycleOwner,
        private val clickCallback: ((mode: Int, position: Int, data: Any?) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    /**
     * Keeps the constructor view in a public property; the lazy lookups below search inside it.
     */
    val view = view
    /**
     * Null until the first bindView; every click listener checks it before calling back.
     */
    private var position: Int? = null

    /**
     * The last model passed to bindView, of whatever type; clicks hand it to clickCallback as-is.
     */
    private var data: Any? = null

    /**
     * Every lookup is used with a safe call, so a layout without one of these ids skips that part
     * of the binding instead of failing.
     */
    private val ivIcon by lazy { view.findViewById<SquareImageView>(R.id.open_iv_icon) }
    private val ivMain by lazy { view.findViewById<ImageView>(R.id.open_iv_main) }
    private val ivStock by lazy { view.findViewById<ImageView>(R.id.open_iv_stock) }
    private val ivVideo by lazy { view.findViewById<ImageView>(R.id.open_iv_video) }
    private val tvTitle by lazy { view.findViewById<TextView>(R.id.open_tv_title) }
    private val tvPrice by lazy { view.findViewById<TextView>(R.id.open_tv_price) }
    private val viewShareEarn by lazy { view.findViewById<View>(R.id.view_share_earn) }
    private val ivShare by lazy { view.findViewById<View>(R.id.iv_share) }
    private val tvShare by lazy { view.findViewById<TextView>(R.id.open_tv_share) }
    private val tvSell by lazy { view.findViewById<TextView>(R.id.open_tv_sell) }
    private val ivSellHelp by lazy { view.findViewById<ImageView>(R.id.open_iv_sell_help) }
    private val llTags0 by lazy { view.findViewById<LinearLayout>(R.id.open_ll_tags0) }
    private val llTags by lazy { view.findViewById<LinearLayout>(R.id.open_ll_tags) }
    private val recommendationsRL by lazy { view.findViewById<View>(R.id.recommendationsRL) }
    private val recommendationsTv by lazy { view.findViewById<TextView>(R.id.recommendationsTv) }

    init {
        (view.context as FragmentActivity).let {
            // The cast requires the item view's context to be a FragmentActivity; any other
            // context throws ClassCastException. The view model is shared across the activity, and
            // the observer is tied to lifecycleOwner. So every holder keeps hiding its sell-help
            // icon on each scroll event until lifecycleOwner is destroyed.
            ViewModelProvider(it).get(OpenHomeViewModel::class.java).scrollLiveData.observe(lifecycleOwner, Observer<Boolean> { hasScrolling ->
                ivSellHelp?.takeIf { it.visibility == View.VISIBLE }?.setGone()
            })
        }
        // VIEW_TYPE_ROOT is a tap on the whole item. Taps before the first bind are ignored
        // because position and data are still null.
        view.setOnClickListener {
            position?.let { position ->
                data?.let {
                    clickCallback?.invoke(ProductAdapter.VIEW_TYPE_ROOT, position, it)
                }
            }
        }
        // VIEW_TYPE_SHARE means share. The earn view and the share icon report the same mode.
        viewShareEarn?.setOnClickListener {
            position?.let { position ->
                data?.let {
                    clickCallback?.invoke(ProductAdapter.VIEW_TYPE_SHARE, position, it)
                }
            }
        }

        ivShare?.setOnClickListener {
            position?.let { position ->
                data?.let {
                    clickCallback?.invoke(ProductAdapter.VIEW_TYPE_SHARE, position, it)
                }
            }
        }

        // Tapping the sell text toggles the help icon. Every binder, and each scroll event, sets
        // it back to gone.
        tvSell?.setOnClickListener {
            ivSellHelp?.let {
                if (it.visibility == View.VISIBLE) {
                    it.setGone()
                } else {
                    it.setVisible()
                }
            }
        }
    }

    /**
     * A model of any other type matches no branch: the views keep the previous content, but
     * position and data are still replaced, so later clicks report the new object.
     */
    fun bindView(position: Int, data: Any?) {
        when (data) {
            is OpenHotSaleModel -> bindHotData(data)
            is OpenRecommendProductModel -> bindRecommendProductData(data)
            is ShareEarnProduct -> bindCommodityPoolData(data)
        }
        // Stored after binding, so the listeners always see the model that the views now show.
        this.position = position
        this.data = data
    }

    private fun bindHotData(data: OpenHotSaleModel) {
        val title = data.skuTitle
        // The three badge flags come from two fields. For example, skuIsGlobal "1" with
        // skuOperationModel "5" makes the third flag true, and bindTitleView checks it first. "1"
        // with "8" picks the global badge, and "0" with "6" picks the remaining badge.
        bindTitleView(
                title,
                data.skuIsGlobal == "1" && (data.skuOperationModel == "2" || data.skuOperationModel == "8"),
                data.skuIsGlobal == "0" && (data.skuOperationModel == "1" || data.skuOperationModel == "5" || data.skuOperationModel == "6"),
                data.skuIsGlobal == "1" && (data.skuOperationModel == "1" || data.skuOperationModel == "5" || data.skuOperationModel == "6")
        )
        // A null pmprice is shown as 0.
        ColorHelper.formatPriceText(view.context, tvPrice, data.pmprice?.toFloat() ?: 0f, R.color.open_FF233E)
        ivSellHelp?.setGone()
        GlideImageLoader.load(view.context, data.skuPicCdnUrl, ivIcon)
        // The out-of-stock marker shows when hasStock is false or null. The video and main markers
        // can appear only when hasStock is true.
        ivStock?.visibility = if (data.hasStock == true) View.GONE else View.VISIBLE
        ivVideo?.visibility = if (data.hasStock == true) {
            if (data.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else View.GONE
        ivMain?.visibility = if (data.hasStock == true) {
            if (data.flag == "0") View.VISIBLE else View.GONE
        } else View.GONE
        // Hot-sale items have no first-row tags, so the first row is cleared and hidden. Their
        // pminfoList promotions go to the second row.
        bindTagLayout(null)
        bindTagLayout0(null, null, null, null, data.pminfoList?.toList())
        bindShareLayout(data)
    }

    private fun bindRecommendProductData(data: OpenRecommendProductModel) {
        // For example, global "1" with cooperator "30" gets the global-and-self badge, and global
        // "1" with any other cooperator gets the global badge. Cooperator "3" with global "0" gets
        // the label badge; every other case gets a plain title.
        bindTitleView(
                data.skuname,
                data.global == "1" && data.skuCooperatorid != "30",
                data.skuCooperatorid == "3" && data.global == "0",
                data.global == "1" && data.skuCooperatorid == "30"
        )
        ColorHelper.formatPriceText(view.context, tvPrice, data.sellprice?.toFloat() ?: 0f, R.color.open_FF233E)
        tvSell?.text = null
        ivSellHelp?.setGone()
        // The image is requested at 100dp square, converted to pixels.
        GlideImageLoader.load(view.context, data.picurl, ivIcon, 100f.dp.toInt(), 100f.dp.toInt())
        if (data.video.isNullOrBlank()) {
            ivVideo?.setGone()
        } else {
            ivVideo?.setVisible()
        }
        ivStock?.setGone()
        ivMain?.setGone()
        bindTagLayout(null)
        bindRecommendLabels(data)
        bindRecommendShareLayout(data)
        // This runs after bindRecommendShareLayout because that method hides recommendationsRL.
        // Done earlier, the comment box would always end up hidden. Only the first comment with
        // non-blank content is shown.
        val comment = data.recDescInfo?.comments?.firstOrNull { !it.content.isNullOrBlank() }
        if (comment != null) {
            recommendationsRL?.setVisible()
            recommendationsTv?.text = comment.content
        } else {
            recommendationsRL?.setGone()
        }
    }

    /**
     * Precedence is global-and-self, then global, then the label badge. A null flag counts as
     * false, and with no flag set the title is shown as plain text.
     */
    private fun bindTitleView(title: String?, isGlobal: Boolean?, isQuariNex: Boolean?, isGlobalAndSelf: Boolean?) {
        if (isGlobalAndSelf == true) {
            tvTitle?.text = OpenConstants.formatTextWithDrawable(view.context, title, R.drawable.open_icon_global_and_self)
        } else if (isGlobal == true) {
            tvTitle?.text = OpenConstants.formatTextWithDrawable(view.context, title, R.drawable.open_icon_global)
        } else if (isQuariNex == true) {
            tvTitle?.text = OpenConstants.formatTextWithDrawable(view.context, title, R.drawable.open_kids_want_label)
        } else {
            tvTitle?.text = title
        }
    }

    /**
     * Fills the first tag row with at most three tags. Entries with both p1 and pmdesc blank are
     * dropped first, and a null list leaves the row cleared and gone.
     */
    private fun bindTagLayout(promotions: List<OpenHotSalePromotion>?) {
        llTags0?.removeAllViews()
        llTags0?.setGone()
        val infos = (promotions ?: arrayListOf()).filter { info -> (!info.p1.isNullOrBlank() || !info.pmdesc.isNullOrBlank()) }
        for (i in infos.indices) {
            if (i < 3) {
                val info = infos[i]
                val itemView = LayoutInflater.from(view.context).inflate(R.layout.open_item_product_yx_tag, llTags, false)
                val line = itemView.findViewById<View>(R.id.lineView)
                // The divider is hidden on the last shown tag. With five entries, indices 0 to 2
                // are shown and index 2 has no divider. With two entries, index 1 has none.
                if (i == infos.size - 1 || i == 2) {
                    line.setGone()
                } else {
                    line.setVisible()
                }
                // p1 is shown when it is not blank; otherwise pmdesc is shown.
                itemView.findViewById<TextView>(R.id.open_tv_tag).text = if (info.p1.isNullOrBlank()) info.pmdesc else info.p1
                // Once laid out, drop a tag that reaches past the row width
                itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the width check runs once per tag.
                        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val right = itemView.right
                        // A tag ending exactly at the row's measured width is removed as well. If
                        // llTags0 is null the width falls back to 0, but removeView then does
                        // nothing.
                        if (right >= llTags0?.measuredWidth ?: 0) {
                            llTags0?.removeView(itemView)
                        }
                    }
                })
                llTags0?.addView(itemView)
                // The row becomes visible only once at least one tag is added.
                llTags0?.setVisible()
            }
        }
    }

    /**
     * Fills the second tag row with no count limit; tags that overflow are removed after layout.
     * Fixed tags come first, in this order: duty, same-store sale, new arrival, designed tag. The
     * dynamic tags follow.
     */
    private fun bindTagLayout0(isDuty: String?, isSameStoreSale: String?, isNewArrival: String?, designedSkuTag: String?, dynamicTags: List<OpenHotSalePromotion>?) {
        llTags?.removeAllViews()
        val infos = arrayListOf<OpenHotSalePromotion>()
        // Any non-null isDuty adds the duty tag, even "0". The two flags below need exactly "1".
        if (isDuty != null) {
            val info = OpenHotSalePromotion()
            info.p1 = view.context.resources.getString(R.string.open_text_gb)
            infos.add(info)
        }
        if (isSameStoreSale == "1") {
            val info = OpenHotSalePromotion()
            info.p1 = view.context.resources.getString(R.string.open_text_same_store_sale)
            infos.add(info)
        }
        if (isNewArrival == "1") {
            val info = OpenHotSalePromotion()
            info.p1 = view.context.resources.getString(R.string.open_text_sku_is_new)
            infos.add(info)
        }
        if (designedSkuTag != null) {
            val info = OpenHotSalePromotion()
            info.p1 = designedSkuTag
            infos.add(info)
        }
        infos.addAll(dynamicTags.orEmpty())
        // A designed tag or dynamic tag with both p1 and pmdesc blank is dropped here.
        val list = infos.filter { info -> (!info.p1.isNullOrBlank() || !info.pmdesc.isNullOrBlank()) }
        for (i in list.indices) {
            val info = list[i]
            val itemView = LayoutInflater.from(view.context).inflate(R.layout.open_item_product_tag, llTags, false)
            itemView.findViewById<TextView>(R.id.open_tv_tag).text = if (info.p1.isNullOrBlank()) info.pmdesc else info.p1
            // Once laid out, drop a tag that reaches past the row width
            itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val right = itemView.right
                    // A tag whose right edge equals the row's measured width is also removed. The
                    // same rule applies in both tag rows.
                    if (right >= llTags?.measuredWidth ?: 0) {
                        llTags?.removeView(itemView)
                    }
                }
            })
            llTags?.addView(itemView)
        }
    }


    /**
     * Puts the recommended product's labels into the second tag row, skipping labels with a blank
     * desc. The order is kept.
     */
    private fun bindRecommendLabels(data: OpenRecommendProductModel) {
        val infos = arrayListOf<OpenRecommendLabelObj>()
        data.labelList?.forEach { info ->
            info.takeIf { item ->
                !item.desc.isNullOrBlank()
            }?.let { infos.add(it) }
        }

        llTags?.removeAllViews()
        infos.forEachIndexed { index, info ->
            val itemView = LayoutInflater.from(view.context).inflate(R.layout.open_item_product_tag, llTags, false)
            itemView.findViewById<TextView>(R.id.open_tv_tag).apply {
                text = info.desc
                // Labels with code "6" get a left icon, a dark background and dark text, and
                // tighter padding so the icon fits.
                if (info.code == "6") {
                    setPadding(2f.dp.toInt(), 0, 4f.dp.toInt(), 0)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.open_recommend_item_black, 0, 0, 0)
                    compoundDrawablePadding = itemView.context.resources.getDimensionPixelOffset(R.dimen._2dp)
                    setBackgroundResource(R.drawable.open_promotion_black_gold_return_shape)
                    setTextColor(ContextCompat.getColor(itemView.context, R.color._453F3F))
                }
            }
            // Before drawing, drop a tag that reaches past the row width
            itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                    val right = itemView.right
                    if (right >= llTags?.measuredWidth ?: 0) {
                        llTags?.removeView(itemView)
                    }
                    // Returning true lets the current frame draw.
                    return true
                }
            })
            llTags?.addView(itemView)
        }
    }

    /**
     * The earn text is first reset to a zero amount, then replaced when the commission is above
     * zero. A positive commission shows the earn view and hides the plain share icon. Otherwise
     * the share icon shows and the earn view becomes invisible, so it still takes up space. The
     * comment box is hidden because hot-sale items have none.
     */
    private fun bindShareLayout(data: OpenHotSaleModel) {
        recommendationsRL?.setGone()
        tvShare?.text = view.context.getString(R.string.open_text_earn_money_v3, StringUtil.formatPrice(0))
        if ((data.skuCommission?.commissionAmount ?: 0) > 0) {
            tvShare?.text = view.context.getString(R.string.open_text_earn_money_v3, StringUtil.formatPriceTrimmed(data.skuCommission?.commissionAmount ?: 0))
            ivShare?.setGone()
            viewShareEarn?.setVisible()
        } else {
            ivShare?.setVisible()
            viewShareEarn?.setInvisible()
        }
    }

    private fun bindRecommendShareLayout(data: OpenRecommendProductModel) {
        recommendationsRL?.setGone()
        // A null sharePlusInfo or amount counts as 0, so only the share icon shows. The earn text
        // is not reset in that branch, but the earn view is invisible then.
        if ((data.sharePlusInfo?.commissionAmount ?: 0) > 0) {
            tvShare?.text = view.context.getString(R.string.open_text_earn_money_v3, StringUtil.formatPriceTrimmed(data.sharePlusInfo?.commissionAmount ?: 0))
            ivShare?.setGone()
            viewShareEarn?.setVisible()
        } else {
            ivShare?.setVisible()
            viewShareEarn?.setInvisible()
        }
    }

    private fun bindCommodityPoolData(data: ShareEarnProduct) {
        val title = data.name
        bindTitleView(
                title,
                data.is_global == "1" && data.cooperator_id != "30",
                data.cooperator_id == "3" && data.is_global == "0",
                data.is_global == "1" && data.cooperator_id == "30"
        )
        // multiprice is parsed with toFloatOrNull, so a non-numeric or null price is shown as 0
        // instead of throwing.
        ColorHelper.formatPriceText(view.context, tvPrice, data.multiprice?.toFloatOrNull() ?: 0f, R.color.open_FF233E)
        tvSell?.text = null
        ivSellHelp?.setGone()
        GlideImageLoader.load(view.context, data.picurl, ivIcon, 100f.dp.toInt(), 100f.dp.toInt())
        if (data.videoUrl.isNullOrBlank()) {
            ivVideo?.setGone()
        } else {
            ivVideo?.setVisible()
        }
        // The out-of-stock marker shows only when stock_num is exactly 0.
        ivStock?.visibility = if (data.stock_num == 0) View.VISIBLE else View.GONE
        bindPromotions(data)
        bindCommodityShareLayout(data)
        bindRecommendationsText(data)
    }

    private fun bindCommodityShareLayout(data: ShareEarnProduct) {
        // commission is parsed as a whole number. "12" shows the earn view, but "12.5" parses to
        // null, counts as 0 and shows the share icon.
        if ((data.commission?.toIntOrNull() ?: 0) > 0) {
            tvShare?.text = view.context.getString(R.string.open_text_earn_money_v3, StringUtil.formatPriceTrimmed(data.commission?.toIntOrNull() ?: 0))
            ivShare?.setGone()
            viewShareEarn?.setVisible()
        } else {
            ivShare?.setVisible()
            viewShareEarn?.setInvisible()
        }
    }

    /**
     * Shows the recommendations box only for non-blank text; the text is used unchanged.
     */
    private fun bindRecommendationsText(data: ShareEarnProduct) {
        if (data.recommendations.isNullOrBlank()) {
            recommendationsRL?.setGone()
        } else {
            recommendationsRL?.setVisible()
            recommendationsTv?.text = data.recommendations
        }
    }

    /**
     * Splits marketSlogan on ";" into first-row tags. pm_list entries become second-row tags.
     */
    private fun bindPromotions(data: ShareEarnProduct) {
        val promotionInfos = arrayListOf<OpenHotSalePromotion>()
        val slogans = data.marketSlogan
        slogans?.let {
            // For example, "A;;B" splits into "A", "" and "B". bindTagLayout then drops the empty
            // entry and shows two tags, at most three in any case.
            val slogans = it.split(";")
            slogans.forEach {
                val promotion = OpenHotSalePromotion()
                promotion.p1 = it
                promotionInfos.add(promotion)
            }
        }

        bindTagLayout(promotionInfos.toList())

        val promotionTags = arrayListOf<OpenHotSalePromotion>()
        data.pm_list?.also { promotions ->
            promotions.forEach { promotion ->
                val openPromotion = OpenHotSalePromotion()
                // The mini slogan is preferred, with a fallback to the label. If both are blank,
                // bindTagLayout0 drops the entry.
                openPromotion.p1 = if (promotion.pm_minislogan.isNullOrBlank()) promotion.pm_label else promotion.pm_minislogan
                promotionTags.add(openPromotion)
            }
        }

        bindTagLayout0(null, null, null, null, promotionTags.toList())
    }
}

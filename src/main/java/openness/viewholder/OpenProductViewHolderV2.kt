/*
 * Binds one product card in a RecyclerView from any of four product model types, filling the
 * title, price, icon, stock/video/main badges, a row of tag chips and a share-earnings label.
 * bindView picks a bind*Data method by the runtime type of the item. Each of these calls
 * bindTitleView, one bindTagLayout overload and one bindShareLayout overload. The position and
 * item are then stored, so the click listeners set up in init can report them through
 * clickCallback. Tapping tvSell toggles the help-tip image, and any emission of the
 * activity-scoped scroll LiveData hides it.
 */
package openness.viewholder

import adapter.OpenProductAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.openness.product.OpenHomeViewModel
import com.quarinex.component.base.exts.setGone
import com.quarinex.component.base.exts.setVisible
import com.quarinex.component.glide.GlideImageLoader
import com.quarinex.component.util.QuariNexLabelUtil
import com.quarinex.component.util.StringUtil
import com.quarinex.component.view.squareview.SquareImageView
import com.quarinex.kwmoduleopenness.OpenConstants
import com.quarinex.kwmoduleopenness.R
import com.quarinex.kwmoduleopenness.model.OpenHotSaleModel
import com.quarinex.kwmoduleopenness.model.OpenHotSalePromotion
import com.quarinex.kwmoduleopenness.model.OpenProductForShareModel
import com.quarinex.kwmoduleopenness.model.OpenProductModel
import com.quarinex.kwmoduleopenness.model.OpenRecommendProductModel

/**
 * clickCallback receives (click kind, position, bound item). When it is null, clicks are consumed
 * and nothing is reported.
 */
class OpenProductViewHolderV2(val view: View, private val lifecycleOwner: LifecycleOwner, private val clickCallback: ((Int, Int, Any?) -> Unit)? = null) : RecyclerView.ViewHolder(view) {

    /**
     * One pixel size, read once per holder, is passed as both width and height to the image loader
     * for the square icon.
     */
    private val dp115 = view.context.resources.getDimensionPixelOffset(R.dimen.open_115dp)

    /**
     * Each view is looked up on first access and then cached. The types are nullable, so every use
     * goes through ?. and a layout without a given id simply skips that view.
     */
    private val ivIcon: SquareImageView? by lazy { view.findViewById<SquareImageView>(R.id.open_iv_icon) }
    private val ivMain: ImageView? by lazy { view.findViewById<ImageView>(R.id.open_iv_main) }
    private val ivStock: ImageView? by lazy { view.findViewById<ImageView>(R.id.open_iv_stock) }
    private val ivVideo: ImageView? by lazy { view.findViewById<ImageView>(R.id.open_iv_video) }
    private val tvTitle: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_title) }
    private val tvPrice: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_price) }
    private val tvShare: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_share) }
    private val tvSell: TextView? by lazy { view.findViewById<TextView>(R.id.open_tv_sell) }
    private val imgTip: ImageView? by lazy { view.findViewById<ImageView>(R.id.open_iv_sell_help) }
    private val llTag: LinearLayout? by lazy { view.findViewById<LinearLayout>(R.id.open_ll_tags) }

    /**
     * Both fields stay null until the first bindView. The click handlers return early while either
     * is null, so clicks before binding, or on a null item, produce no callback.
     */
    private var position: Int? = null
    private var data: Any? = null

    init {
        // The cast throws if the item view's context is not a FragmentActivity. The ViewModel is
        // scoped to the activity, so every holder observes the same scrollLiveData, and each
        // holder's observer stays registered until the given lifecycle owner is destroyed.
        val liveData = ViewModelProvider(view.context as FragmentActivity).get(OpenHomeViewModel::class.java).scrollLiveData
        // The emitted value is not examined: both true and false hide the tip.
        liveData.observe(lifecycleOwner, Observer<Boolean> { hideImgTipIfVisible(it) })
        view.setOnClickListener { onItemClick(it) }
        tvShare?.setOnClickListener { onActionClick(it) }
        tvSell?.setOnClickListener { toggleImgTip(it) }
    }

    /**
     * An item matching none of the four types changes no view, yet it is still stored below, so
     * clicks report it.
     */
    fun bindView(position: Int, data: Any?) {
        when (data) {
            is OpenHotSaleModel -> bindHotData(data)
            is OpenProductModel -> bindStoreData(data)
            is OpenRecommendProductModel -> bindRecommendProductData(data)
            is OpenProductForShareModel -> bindCommodityPoolData(data)
        }
        // These are stored after the bind call, so they always describe the item whose views were
        // just filled.
        this.position = position
        this.data = data
    }

    private fun hideImgTipIfVisible(b: Boolean?) {
        if (imgTip?.visibility == View.VISIBLE) {
            imgTip?.setGone()
        }
    }

    private fun toggleImgTip(view: View) {
        if (imgTip?.visibility == View.VISIBLE) {
            imgTip?.setGone()
        } else {
            imgTip?.setVisible()
        }
    }

    private fun onItemClick(view: View) {
        val position = this.position ?: return
        val data = this.data ?: return
        // VIEW_TYPE_ROOT marks a click on the whole item; onActionClick sends VIEW_TYPE_SHARE for
        // the share button.
        clickCallback?.invoke(OpenProductAdapter.VIEW_TYPE_ROOT, position, data)
    }

    private fun onActionClick(view: View) {
        val position = this.position ?: return
        val data = this.data ?: return
        clickCallback?.invoke(OpenProductAdapter.VIEW_TYPE_SHARE, position, data)
    }

    // region 热销推荐
    private fun bindHotData(data: OpenHotSaleModel) {
        // Here the title counts as self-operated for operation model "1" or "5". bindTitleView
        // lets the global mark win when both apply.
        bindTitleView(data.skuTitle, data.skuIsGlobal == "1", data.skuOperationModel == "1" || data.skuOperationModel == "5")
        // A null price is formatted as 0.
        tvPrice?.text = StringUtil.formatCents(data.pmprice ?: 0)
        // The tip is hidden on every bind, so a tip opened on an earlier item does not show on a
        // recycled holder.
        imgTip?.setGone()
        GlideImageLoader.loadImage(view.context, data.skuPicCdnUrl, ivIcon, dp115, dp115)
        // A null hasStock counts as out of stock. The stock badge then shows, and the video and
        // main badges are both hidden.
        ivStock?.visibility = if (data.hasStock == true) View.GONE else View.VISIBLE
        ivVideo?.visibility = if (data.hasStock == true) {
            // In stock with an empty or null videoUrl hides the video badge. For example,
            // hasStock=true and videoUrl="" gives GONE.
            if (data.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else View.GONE
        // The main badge needs both stock and flag "0".
        ivMain?.visibility = if (data.hasStock == true && data.flag == "0") View.VISIBLE else View.GONE
        // Only the promotions are passed, so none of the fixed group-buy, same-store, new or
        // pre-sale chips appear for this type.
        bindTagLayout(pmModels = data.pminfoList)
        bindShareLayout(data)
    }

    private fun bindStoreData(data: OpenProductModel) {
        bindTitleView(data.skuTitle, data.skuIsGlobal == "1", data.skuOperationModel == "1" || data.skuOperationModel == "5")
        tvPrice?.text = StringUtil.formatCents(data.promotion?.pmprice ?: 0);
        tvSell?.text = null
        imgTip?.setGone()
        GlideImageLoader.loadImage(view.context, data.skuPicCdnUrl, ivIcon, dp115, dp115)
        ivStock?.visibility = if (data.hasStock == true) View.GONE else View.VISIBLE
        ivVideo?.visibility = if (data.hasStock == true) {
            if (data.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else View.GONE
        // For store items the main badge depends on opt == 1 instead of a flag string.
        ivMain?.visibility = if (data.hasStock == true && data.opt == 1) View.VISIBLE else View.GONE
        bindTagLayout(data.bgprice, data.sameStoreSale, data.skuIsNew, data.preSaleLabel, data.promotion?.pminfo)
        bindShareLayout(data)
    }

    /**
     * Chips are built in a fixed order: group-buy (for any non-null bgprice, even an empty one),
     * same-store sale, new, pre-sale, then the promotions. Entries survive only if p1 or pmmark is
     * non-blank, and the chip text prefers p1. Example: bgprice="", skuIsNew="1", pmModels=[{p1="
     * ", pmmark="X"}] gives three chips: the group-buy text, the new text and "X".
     */
    private fun bindTagLayout(bgprice: String? = null, sameStoreSale: String? = null, skuIsNew: String? = null, preSaleLabel: String? = null, pmModels: List<OpenHotSalePromotion>?) {
        // Old chips are removed first because the holder is reused across items.
        llTag?.removeAllViews()
        val pmList = arrayListOf<OpenHotSalePromotion>()
        if (bgprice != null) {
            val model = OpenHotSalePromotion()
            model.p1 = view.context.resources.getString(R.string.open_text_gb)
            pmList.add(model)
        }
        if (sameStoreSale == "1") {
            val model = OpenHotSalePromotion()
            model.p1 = view.context.resources.getString(R.string.open_text_same_store_sale)
            pmList.add(model)
        }
        if (skuIsNew == "1") {
            val model = OpenHotSalePromotion()
            model.p1 = view.context.resources.getString(R.string.open_text_sku_is_new)
            pmList.add(model)
        }
        if (preSaleLabel != null) {
            val model = OpenHotSalePromotion()
            model.p1 = preSaleLabel
            pmList.add(model)
        }
        pmList += pmModels ?: listOf()
        val tagDataList = pmList.filter {
            !it.p1.isNullOrBlank() || !it.pmmark.isNullOrBlank()
        }
        // A single chip skips the overflow check and may get a description view after it. With two
        // or more chips, descriptions are never shown.
        val isOneTag = tagDataList.size == 1
        tagDataList.forEach {
            val tagLayout = LayoutInflater.from(view.context).inflate(R.layout.open_item_product_tag, llTag, false)
            val tvTag = tagLayout.findViewById<TextView>(R.id.open_tv_tag)
            tvTag.text = if (it.p1.isNullOrBlank()) it.pmmark else it.p1
            if (!isOneTag) {
                // drop a tag that does not fit into the row
                tagLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener unregisters itself before checking, so each chip is checked
                        // at most once.
                        tagLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // A chip whose right edge reaches or passes the container's measured width
                        // is removed. If llTag is null, the width falls back to 0 and removeView
                        // is skipped by ?.
                        if (tagLayout.right >= (llTag?.measuredWidth ?: 0)) {
                            llTag?.removeView(tagLayout)
                        }
                    }
                })
            }
            // The listener is registered before the chip is added, so it fires on the first layout
            // pass that includes this chip.
            llTag?.addView(tagLayout)
            // The description is inflated into the same row, directly after the single chip.
            if (isOneTag && !it.pmdesc.isNullOrEmpty()) {
                val descView = LayoutInflater.from(tagLayout.context).inflate(R.layout.open_item_product_tag_desc, llTag, false)
                descView.findViewById<TextView>(R.id.open_tv_desc).text = it.pmdesc
                llTag?.addView(descView)
            }
        }
    }

    /**
     * The zero-earnings text is set first, so every branch leaves a value. With no plan id,
     * sharePrice replaces it only when above 0. With a plan id, a ladder plan type shows the gift
     * text, and any other type shows sharePlusPrice, with null treated as 0.
     */
    private fun bindShareLayout(data: OpenProductModel) {
        tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(0))
        when (data.sharePlusPlanId) {
            null -> {
                if ((data.sharePrice ?: 0) > 0) {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(data.sharePrice ?: 0))
                }
            }
            else -> {
                if (OpenConstants.isLadderSharePlus(data.sharePlusPlanType)) {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_gift)
                } else {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(data.sharePlusPrice ?: 0))
                }
            }
        }
    }

    private fun bindShareLayout(data: OpenHotSaleModel) {
        tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(0))
        val model = data.skuCommission
        when {
            // A plan counts as present only when planId is non-empty and not "0". For example,
            // planId "0" with sharePrice 250 falls to the else branch and shows formatPrice(250).
            model != null && !model.planId.isNullOrEmpty() && model.planId != "0" -> {
                if (OpenConstants.isLadderSharePlus(model.strategyType)) {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_gift)
                } else {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(model.commissionAmount ?: 0))
                }
            }
            else -> {
                if ((data.sharePrice ?: 0) > 0) {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(data.sharePrice ?: 0))
                }
            }
        }
    }
    // endregion

    // region 推荐商品
    private fun bindRecommendProductData(data: OpenRecommendProductModel) {
        // Only operation "1" counts as self-operated for recommended products.
        bindTitleView(data.skuname, data.global == "1", data.operation == "1")
        tvPrice?.text = StringUtil.formatCents(data.sellprice ?: 0)
        tvSell?.text = null
        imgTip?.setGone()
        GlideImageLoader.loadImage(view.context, data.picurl, ivIcon, dp115, dp115)
        // A null or blank video hides the badge, and any non-blank value shows it, with no stock
        // condition here.
        if (data.video.isNullOrBlank()) {
            ivVideo?.setGone()
        } else {
            ivVideo?.setVisible()
        }
        bindTagLayout(data)
        bindShareLayout(data)
    }

    /**
     * Tag strings are collected as the cash-back text first, then itemPriceName, then every
     * ruleTypeDesc entry. Empty strings are dropped before inflating. The index counts the
     * filtered list, so when showCashBack is true, chip 0 is the cash-back chip as long as that
     * string is non-empty.
     */
    private fun bindTagLayout(data: OpenRecommendProductModel) {
        val list = arrayListOf<String>()
        val showCashBack = data.cashbackFlag == "1"
        if (showCashBack) {
            list.add(view.context.getString(R.string.open_text_cash_back))
        }
        data.itemPriceName?.let { list.add(it) }
        data.ruleTypeDesc?.let { list.addAll(it) }
        llTag?.removeAllViews()
        list.filter { it.isNotEmpty() }.forEachIndexed { index, value ->
            val tagLayout = LayoutInflater.from(view.context).inflate(R.layout.open_item_product_tag, llTag, false)
            val tvTag = tagLayout.findViewById<TextView>(R.id.open_tv_tag)
            tvTag.text = value
            // Only that first chip gets the dark background and gold text. Chips are inflated
            // fresh on each bind, so the others keep the layout's default style.
            if (showCashBack && index == 0) {
                tvTag.setBackgroundResource(R.drawable.shape_open_black_7dp)
                tvTag.setTextColor(ContextCompat.getColor(tagLayout.context, R.color.open_FFD588))
            }
            // drop a tag that does not fit into the row
            tagLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    tagLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    if (tagLayout.right >= (llTag?.measuredWidth ?: 0)) {
                        llTag?.removeView(tagLayout)
                    }
                    return true
                }
            })
            llTag?.addView(tagLayout)
        }
    }

    private fun bindShareLayout(data: OpenRecommendProductModel) {
        tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(0))
        // Whether sharePlus is present decides the branch. Without it, shareMoney replaces the
        // zero text only when above 0. With it, a ladder strategy shows the gift text, and any
        // other strategy shows commissionAmount, with null treated as 0.
        when (val model = data.sharePlus) {
            null -> {
                if ((data.shareMoney ?: 0) > 0) {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(data.shareMoney ?: 0)) ;
                }
            }
            else -> {
                if (OpenConstants.isLadderSharePlus(model.strategyType)) {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_gift)
                } else {
                    tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(model.commissionAmount ?: 0))
                }
            }
        }
    }

    // endregion

    // region 商品池
    private fun bindCommodityPoolData(data: OpenProductForShareModel) {
        // Pool items are never marked self-operated. Only the global mark or plain text applies.
        bindTitleView(data.name, data.is_global == "1", false)
        tvPrice?.text = StringUtil.formatCents(data.multiprice ?: 0)
        tvSell?.text = null
        imgTip?.setGone()
        GlideImageLoader.loadImage(view.context, data.picurl, ivIcon, dp115, dp115)
        bindTagLayout(data)
        bindShareLayout(data)
    }

    /**
     * Pool data is converted to OpenHotSalePromotion so the shared chip renderer can draw it.
     * gb_label comes first, with gb_slogan as its description. Each pm entry uses pm_minislogan,
     * or pm_label when that is blank, with pm_slogan as its description. A description shows only
     * if exactly one chip survives filtering.
     */
    private fun bindTagLayout(data: OpenProductForShareModel) {
        val list = arrayListOf<OpenHotSalePromotion>()
        data.gb_label?.let {
            val model = OpenHotSalePromotion()
            model.p1 = it
            model.pmdesc = data.gb_slogan
            list.add(model)
        }
        data.pm_list?.forEach {
            val model = OpenHotSalePromotion()
            model.p1 = if (it.pm_minislogan.isNullOrBlank()) it.pm_label else it.pm_minislogan
            model.pmdesc = it.pm_slogan
            list.add(model)
        }
        // The named argument leaves all fixed-tag parameters null, so only the converted list is
        // rendered.
        bindTagLayout(pmModels = list)
    }

    private fun bindShareLayout(data: OpenProductForShareModel) {
        tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(0))
        // A null or non-positive commission keeps the zero-earnings text.
        if ((data.commission ?: 0) > 0) {
            tvShare?.text = view.context.getString(R.string.open_text_earn_money, StringUtil.formatPrice(data.commission ?: 0))
        }
    }
    // endregion

    private fun bindTitleView(title: String?, isGlobal: Boolean?, isSelf: Boolean?) {
        // Only a true value counts for either flag. The global check runs first, so a global item
        // never gets the self-operated label, even when isSelf is true. When neither is true, the
        // title is set as plain text, and a null title clears it.
        when {
            isGlobal == true -> {
                tvTitle?.text = OpenConstants.formatTextWithDrawable(view.context, title, R.drawable.open_icon_global)
            }
            isSelf == true -> {
                QuariNexLabelUtil.setQuariNexLabelImage(tvTitle, title)
            }
            else -> {
                tvTitle?.text = title
            }
        }
    }
}

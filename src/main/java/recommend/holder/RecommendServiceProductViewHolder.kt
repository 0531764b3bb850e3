/*
 * Binds one recommended service product into a grid card: its title, a single price or a price
 * range, the sold count, the image, promotion tags, a video marker and an optional nearest-store
 * row. bindView casts the item and stores the module id, product and tab id in fields. The click
 * handlers and the two exposure-tracking methods read those fields later, so they always reflect
 * the item bound most recently. Clicks on the card and on the store row go to the optional
 * listener along with the current adapter position. Every successful bind ends by posting exposure
 * events.
 */
package recommend.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.component.core.AppContainer
import com.google.android.flexbox.FlexboxLayout
import com.quarinex.component.R
import com.quarinex.component.base.exts.dp2px
import com.quarinex.component.base.exts.gone
import com.quarinex.component.base.exts.visible
import com.quarinex.component.recommend.model.RecommendInnerServiceProduct
import com.quarinex.component.recommend.view.IRecommendListener
import com.quarinex.component.util.StringUtil
import recommend.util.AdapterPositionHelper

/**
 * 推荐 服务商品
 */
class RecommendServiceProductViewHolder(var view: View, val listener: IRecommendListener?) : RecommendBaseViewHolder(view) {

    private val rootView: View = view.findViewById(R.id.root_view)
    private val ivImage: ImageView = view.findViewById(R.id.iv_image)
    private val tvTitle: TextView = view.findViewById(R.id.tv_title)
    private val tagContainer: FlexboxLayout = view.findViewById(R.id.tag_container)

    private val tvPrice: TextView = view.findViewById(R.id.tv_price)
    private val tvDollar: TextView = view.findViewById(R.id.tv_dollar)
    private val tvPriceOne: TextView = view.findViewById(R.id.tv_price_one)
    private val tvDollarOne: TextView = view.findViewById(R.id.tv_dollar_one)
    private val tvPriceSection: TextView = view.findViewById(R.id.tv_price_section)

    private val tvSoldNum: TextView = view.findViewById(R.id.tv_sold_num)
    private val clNearStore: ViewGroup = view.findViewById(R.id.near_store_cl)
    private val tvNearStoreName: TextView = view.findViewById(R.id.near_store_name)
    private val tvNearStoreDistance: TextView = view.findViewById(R.id.near_store_distance)
    /**
     * Looked up as nullable, so a layout without this view gives null, and every use goes through
     * ?. This view is shown exactly when the store row is hidden.
     */
    private val bottomSpace = view.findViewById<View?>(R.id.bottom_space)
    private var ivVideo: ImageView = view.findViewById(R.id.iv_video)

    /**
     * Half of the screen width after 16.5dp is taken off, cut down to an Int. For example, 1080px
     * minus 49.5px gives 1030.5, and half of that is 515. It is the target width passed to image
     * loading.
     */
    val itemWidth = ((view.resources.displayMetrics.widthPixels -
            16.5f.dp2px()) / 2f).toInt()
    /**
     * Stays null until the first successful bindView, and is overwritten on each later one.
     */
    private var moduleId: String? = null
    private var serviceProduct: RecommendInnerServiceProduct? = null
    private var tabId: String? = null

    init {
        // Registered only once. Because the handler reads the fields at click time, it reports
        // whichever item is bound at that moment.
        rootView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener?.onProductClick(moduleId, serviceProduct, adapterPosition)
    }

    override fun bindView(item: Any, tabId: String?) {

        // An item of another type returns at once, leaving the previous content and fields as they
        // were.
        val product = item as? RecommendInnerServiceProduct ?: return

        moduleId = product.moduleId
        serviceProduct = product
        this.tabId = tabId

        tvTitle.text = product.skuName

        val priceMin = product.price_min
        val priceMax = product.price_max
        // One of three cases applies. If either bound is null or empty, all five price views are
        // hidden. If both are the same string, one price is shown at 16sp. Otherwise the min and
        // max are shown at 13sp with the section view between them. The test compares strings, so
        // "990"/"990" gives a single price and "990"/"1990" gives a range.
        if (priceMin.isNullOrEmpty() || priceMax.isNullOrEmpty()) {
            tvPrice.visibility = View.GONE
            tvDollar.visibility = View.GONE
            tvPriceOne.visibility = View.GONE
            tvDollarOne.visibility = View.GONE
            tvPriceSection.visibility = View.GONE
        } else if (priceMin == priceMax) {
            tvPrice.visibility = View.VISIBLE
            tvDollar.visibility = View.VISIBLE
            // The price string must parse as an Int, or toInt throws.
            tvPrice.text = StringUtil.formatCents(product.price_max?.toInt() ?: 0)
            // The size is set on every bind because a recycled holder may still have the 13sp size
            // from the range case.
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tvPriceOne.visibility = View.GONE
            tvDollarOne.visibility = View.GONE
            tvPriceSection.visibility = View.GONE
        } else {
            tvPrice.visibility = View.VISIBLE
            tvDollar.visibility = View.VISIBLE
            tvPrice.text = StringUtil.formatCents(product.price_min?.toInt() ?: 0)
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tvPriceOne.visibility = View.VISIBLE
            tvPriceOne.text = StringUtil.formatCents(product.price_max?.toInt() ?: 0)
            tvPriceOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tvDollarOne.visibility = View.VISIBLE
            tvPriceSection.visibility = View.VISIBLE
        }

        // A count of zero or less hides the sold label.
        if (product.orderNum > 0) {
            tvSoldNum.visibility = View.VISIBLE
            tvSoldNum.text = tvSoldNum.context.getString(R.string.home_sold_num,
                    AdapterPositionHelper.formatSoldNum(product.orderNum))
        } else {
            tvSoldNum.visibility = View.GONE
        }

        // A missing height/width rate is passed on as an empty string.
        AdapterPositionHelper.loadImage(ivImage, product.picUrl,
                product.heightWidthRate ?: "",
                2,
                itemWidth,
                adapterPosition)

        val ruleTypeDesc: List<String>? = product.ruleTypeDesc
        // toMutableList makes a new list, so inserting a tag never changes the product's own list.
        val promotion = ruleTypeDesc?.toMutableList() ?: mutableListOf()
        // The cashback label is put first only when cashbackFlag is 1 and the label is not already
        // in the list, which keeps it from appearing twice.
        if (product.cashbackFlag == 1 && !promotion.contains(itemView.context.getString(R.string.recommend_black_desc))) {
            promotion.add(0, itemView.context.getString(R.string.recommend_black_desc))
        }
        kwSetPromotionType(tagContainer, promotion)

        ivVideo.visibility = if (product.spuVideoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

        val storeName = serviceProduct?.storeName
        // A null, empty or whitespace-only store name hides the store row and shows the bottom
        // space instead.
        if (storeName.isNullOrBlank()) {
            clNearStore.gone()
            bottomSpace?.visible()
        } else {
            clNearStore.visible()
            bottomSpace?.gone()

            tvNearStoreName.text = storeName
            tvNearStoreDistance.text =
                    AdapterPositionHelper.formatDistance(serviceProduct?.distanceNum ?: -1)
        }

        // Set on every bind whether the row is visible or not.
        clNearStore.setOnClickListener(::onStoreClick)

        // Two exposure events are sent for the same root view, the store one only when the store
        // row is shown. They differ only in keyword: 200060
        // for the product and 200022 for the nearest store.
        postEvent(moduleId, serviceProduct)
        if (!storeName.isNullOrBlank()) {
            postStoreEvent(moduleId, serviceProduct)
        }
    }

    private fun onStoreClick(view: View) {
        // The sixth argument is always null here.
        listener?.onNearStoreClick(itemView.context, moduleId, serviceProduct?.skuId,
                serviceProduct?.storeCode, adapterPosition, null, serviceProduct?._datasource)
    }

    private fun kwSetPromotionType(layout: FlexboxLayout, list: List<String>?) {
        // Clearing first matters because the holder is reused; without it, tags from earlier items
        // would pile up.
        layout.removeAllViews()
        val context = layout.context
        if (list != null) {
            list.forEach {
                // Inflated with a null parent, so the view has no layout params until addView
                // assigns the container's default params. That is why the
                // FlexboxLayout.LayoutParams cast comes after addView.
                val tagView = LayoutInflater.from(context).inflate(R.layout.item_recommend_promotion, null)
                val tvDesc = tagView.findViewById<TextView>(R.id.tv_desc)
                tvDesc.text = it
                // The style is picked by comparing the tag text with localized strings. The
                // cashback label gets the black-gold style, the other named label gets its own
                // style, and every other tag gets the default style.
                if (it == context.getString(R.string.recommend_black_desc)) {
                    tvDesc.setBackgroundResource(R.drawable.recommend_promotion_black_gold_shape)
                    tvDesc.setTextColor(ContextCompat.getColor(context, R.color._FFD588))
                } else if (it == context.getString(R.string.fenqiyouhui)) {
                    tvDesc.setBackgroundResource(R.drawable.recommend_promotion_price_fenqi_shape)
                    tvDesc.setTextColor(ContextCompat.getColor(context, R.color._4F74F5))
                } else {
                    tvDesc.setBackgroundResource(R.drawable.cart_promotion_type_background_indicator_corner)
                    tvDesc.setTextColor(ContextCompat.getColor(context, R.color._FF074C))
                }
                layout.addView(tagView)
                tagView.layoutParams = (tagView.layoutParams as FlexboxLayout.LayoutParams).apply {
                    // A 5dp right margin separates tags from one another.
                    setMargins(0, 0, 5f.dp2px().toInt(), 0)
                }
            }
        }
        // Hidden when the list was null or empty, so an empty container takes up no space.
        layout.visibility = if (layout.childCount <= 0) View.GONE else View.VISIBLE
    }

    override fun isFull(): Boolean {
        return false
    }

    /**
     * 埋点
     */
    private fun postEvent(rectype: String?, item: RecommendInnerServiceProduct?) {
        if (item == null) {
            return
        }

        // Each key is added only when it has a value. skuid and tabid are skipped when null or
        // empty, datasource is skipped when blank, and rectype is added whenever it is non-null,
        // even if empty.
        val sourceParam = HashMap<String, String>(2)
        val skuId = item.skuId
        if (!skuId.isNullOrEmpty()) {
            sourceParam.put("skuid", skuId)
        }
        if (!tabId.isNullOrEmpty()) {
            sourceParam.put("tabid", tabId ?: "")
        }
        rectype?.run { sourceParam.put("rectype", this) }
        val dataSource = item._datasource
        if (dataSource != null && dataSource.isNotBlank()) {
            sourceParam.put("datasource", dataSource)
        }

        // Each step is a safe call, so if the container, the proxy or the tracker is null, nothing
        // is posted. The page id is the adapter position written as a string.
        AppContainer.getInstance()?.getTrackProxy()?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("288888")
                ?.setKeyword("200060")
                ?.setPageId(adapterPosition.toString())
                ?.setSourceParam(sourceParam)
                ?.postExposureEvent(rootView, adapterPosition)
    }

    /**
     * 埋点
     * 离你最近的店铺
     * 200022
     */
    private fun postStoreEvent(rectype: String?, item: RecommendInnerServiceProduct?) {
        // bindView passes serviceProduct right after assigning it, so this early return only
        // matters for other callers.
        if (item == null) {
            return
        }

        val sourceParam = HashMap<String, String>(2)
        val skuId = item.skuId
        if (!skuId.isNullOrEmpty()) {
            sourceParam.put("skuid", skuId)
        }
        if (!tabId.isNullOrEmpty()) {
            sourceParam.put("tabid", tabId ?: "")
        }
        rectype?.run { sourceParam.put("rectype", this) }
        val dataSource = item._datasource
        if (dataSource != null && dataSource.isNotBlank()) {
            sourceParam.put("datasource", dataSource)
        }

        AppContainer.getInstance()?.getTrackProxy()?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("288888")
                ?.setKeyword("200022")
                ?.setPageId(adapterPosition.toString())
                ?.setSourceParam(sourceParam)
                ?.postExposureEvent(rootView, adapterPosition)
    }
}

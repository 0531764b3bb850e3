/*
 * Renders supermarket search results as product rows, showing title, image, sales label, price or
 * an out-of-stock state, core-word chips and promotion flags. Each row holder tracks row taps and
 * add-to-cart taps, and opens the product on a row tap. On an add-to-cart tap it gets the region
 * id and posts the cart request in the fragment's lifecycleScope. `sendRequest` then calls
 * `getMiniCartData`, which fetches the cart count and hands it, with the cart icon, to the
 * adapter's callback. The click handlers read `skuId` and `mStoreId` at click time, so they act on
 * whichever item was bound last.
 */
package com.example.kwmodulesearch.adapter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader
import app.search.track.SearchUtils
import app.search.track.SearchUtils2
import app.component.core.AppContainer
import app.track.AddressService
import app.remote.CartApi
import app.remote.KwSearchApi
import com.quarinex.component.function.net.ApiClient
import com.example.kwmodulesearch.model.CartMiniData
import com.jakewharton.rxbinding2.view.RxView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.SearchResponseBean
import com.google.android.flexbox.FlexboxLayout
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.util.KwCommonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * `callback` receives the cart count and the cart icon view; `isCategorySearch` only chooses the
 * tracking block id.
 */
class KwSearchSuperMarketSubProductAdapter(
    private val fragment: Fragment,
    private val isCategorySearch: Boolean = false,
    private val callback: (num: Int, imageView: View) -> Unit
) : ItemAdapter<ItemPlaceHolder>() {
    /**
     * Every item uses the same layout, so `viewType` is ignored.
     */
    override fun createItemViewHolder(viewType: Int, parent: ViewGroup?): ItemAdapter.ItemViewHolder {
        val v: View = LayoutInflater.from(parent?.context)
            .inflate(R.layout.kwsearch_supermarket_sub_product_item, parent, false)
        return SubTitleViewHolder(v, fragment, isCategorySearch, callback)
    }

    /**
     * Holders of another type are skipped; `bindView` also returns early for any item that is not
     * a `ProductRow`.
     */
    override fun bindItem(position: Int, holder: ItemAdapter.ItemViewHolder?) {
        val viewHolder: SubTitleViewHolder? = holder as? SubTitleViewHolder
        viewHolder?.bindView(getItem(position))
    }


    class SubTitleViewHolder(view: View,
                             private val fragment: Fragment,
                             private val isCategorySearch: Boolean = false,
                             private val callback: (num: Int, imageView: View) -> Unit) :
        ItemAdapter.ItemViewHolder(view) {
        private val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        private val mFlexPromotion: FlexboxLayout = itemView.findViewById(R.id.search_promotion_flag)
        private val mFlexCoreWord: FlexboxLayout = itemView.findViewById(R.id.search_core_word)
        private val mIvProduct: ImageView = itemView.findViewById(R.id.iv_product)
        private val mTvPrice: TextView = itemView.findViewById(R.id.tv_price)
        private val mIvEmpty = itemView.findViewById<ImageView>(R.id.iv_stock_empty)
        private val mIvLabel = itemView.findViewById<ImageView>(R.id.iv_label)
        private val mIvAdd2Cart = itemView.findViewById<ImageView>(R.id.iv_add2cart)
        private val mIvPre = itemView.findViewById<ImageView>(R.id.iv_pre)
        /**
         * Both fields are rewritten on each bind and stay null until the first bind, so a click
         * before binding sends an empty sku id.
         */
        private var skuId: String? = null
        private var mStoreId: String? = null
        private var context: Context? = null

        init {
            context = view.context
            view.setOnClickListener {
                SearchUtils.openProduct(context, skuId, null)
                val blockId: String = if (isCategorySearch) "121012689" else "289127"
                AppContainer.getInstance()?.trackProxy
                    ?.beginTracker()
                    ?.setBizType("001")
                    ?.setBlockId(blockId)
                    ?.setKeyword("200007")
                    ?.setPageId("0")
                    ?.setSourceParam(mapOf("skuid" to (skuId ?: "")))
                    ?.postPageEvent()
            }
            // `throttleFirst` passes the first tap in each 500 ms window and drops the rest, so
            // fast repeat taps add only once.
            RxView.clicks(mIvAdd2Cart)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val blockId = if (isCategorySearch) "121012689" else "289127"
                    //加车上报
                    AppContainer.getInstance()?.trackProxy
                        ?.beginTracker()
                        ?.setBizType("001")
                        ?.setBlockId(blockId)
                        ?.setKeyword("200008")
                        ?.setPageId("0")
                        ?.setSourceParam(mapOf("skuid" to (skuId ?: "")))
                        ?.postPageEvent()
                    // If the region lookup fails, `onErrorReturn` gives an empty region and the
                    // add still goes ahead; if `regionId` is null, nothing is added, but the
                    // tracking event above has already been posted.
                    ServiceLocator.get(AddressService::class.java).regionId?.onErrorReturn { "" }
                        ?.subscribe { region ->
                            val shareKey =
                                ServiceLocator.get(AddressService::class.java).shareKey.orEmpty()
                            // The sku id is followed by fixed fields and then the share key, or
                            // "0" when it is empty. For example, sku "123" with no share key gives
                            // "123|1|0|1|1|1|0".
                            add2Cart(
                                "${skuId ?: ""}|1|0|1|1|1|${if (TextUtils.isEmpty(shareKey)) "0" else shareKey}",
                                region,
                                SearchUtils.isLogin()
                            )
                        }
                }
        }

        /**
         * `uid` and `skey` are sent only for a signed-in user; `entityid` falls back to "8000"
         * when the bound row had no store id.
         */
        private fun add2Cart(p: String?, prid: String?, isLogin: Boolean) {
            val mapStr: MutableMap<String, String> = HashMap()
            if (isLogin) {
                mapStr["uid"] = AppContainer.getInstance()?.authAccount?.uid ?: ""
                mapStr["skey"] = AppContainer.getInstance()?.authAccount?.skey ?: ""
            }
            mapStr["prid"] = prid ?: ""
            mapStr["visitkey"] = ServiceLocator.get(AddressService::class.java).visitkey ?: ""
            mapStr["p"] = p ?: ""
            mapStr["sourceid"] = "1"
            mapStr["entityid"] = mStoreId ?: "8000"
            mapStr["channelid"] = "1"
            mapStr["platformid"] = "1"
            mapStr["version"] = "6"
            // The empty exception handler swallows any failure of the request, so a failed add
            // ends with no count refresh and no error shown. The job is tied to the fragment's
            // lifecycle and is cancelled with it.
            fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                sendRequest(isLogin, mapStr,this@SubTitleViewHolder)
            }
        }

        /**
         * Public because `sendRequest` calls it after an add finishes; it looks up the region
         * again for the count query.
         */
        fun getMiniCartData() {
            ServiceLocator.get(AddressService::class.java).regionId?.onErrorReturn { "" }
                ?.subscribe { prid ->
                    val map = HashMap<String, String>(16)
                    map["uid"] = KwCommonUtils.kwConvertNull(SearchUtils.getUid())
                    map["skey"] = KwCommonUtils.kwConvertNull(SearchUtils.getSkey())
                    map["prid"] = prid
                    map["visitkey"] = ServiceLocator.get(AddressService::class.java).visitkey ?: ""
                    map["platformid"] = "1"
                    map["version"] = "1"
                    fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                        val data = withContext(Dispatchers.IO) {
                            fetchMiniCart(map)
                        }
                        // The count stays 0 when no entry has type 1. If several do, the last one
                        // wins: [{type 2, num 5}, {type 1, num 3}] gives 3.
                        var count = 0
                        data?.data?.cartNum?.forEach {
                            if (it.type == 1) {
                                count = it.num
                            }
                        }
                        // This runs back on the lifecycleScope dispatcher (main) after the IO
                        // fetch returns.
                        callback.invoke(count, mIvAdd2Cart)
                    }
                }
        }

        fun bindView(item: ItemPlaceHolder?) {
            if (item !is SearchResponseBean.ProductRow) {
                return
            }
            val context = context ?: return
            tvTitle.text = item.skuTitle
            ImageLoader.display(item.skuPicCdnUrl, mIvProduct)
            if (!TextUtils.isEmpty(item.salesLabelUrl)) {
                mIvLabel.visibility = View.VISIBLE
                ImageLoader.display(item.salesLabelUrl, mIvLabel)
            } else {
                mIvLabel.visibility = View.GONE
            }

            skuId = item.skuId
            mStoreId = item.storeId
            // An out-of-stock row replaces the price with fixed text, a 14sp size and a fixed
            // colour; the in-stock branch resets the price only through `setPriceZb`.
            if (item.isHasStock) {
                mIvEmpty.visibility = View.GONE
                SearchUtils2.setPriceZb(context, mTvPrice, item.itemPmPrice.toFloat())
            } else {
                mIvEmpty.visibility = View.VISIBLE
                mTvPrice.text = "无货"
                mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.text_size_14sp).toFloat())
                mTvPrice.setTextColor(context.resources.getColor(R.color._262626))
            }

            // When core-word chips are shown, the title is held to one line to leave room;
            // otherwise it may use two lines.
            if (!item.coreAttrs.isNullOrEmpty()) {
                mFlexCoreWord.visibility = View.VISIBLE
                tvTitle.maxLines = 1
                SearchUtils2.onCoreWordMeasure(context, mFlexCoreWord, item.coreAttrs)
            } else {
                mFlexCoreWord.visibility = View.GONE
                tvTitle.maxLines = 2
            }
            // The pre-price icon needs both a non-empty theme and price type 2.
            if (!item.promotion?.prePriceTheme.isNullOrEmpty() && item.promotion?.prePriceType == 2) {
                mIvPre.visibility = View.VISIBLE
            } else {
                mIvPre.visibility = View.GONE
            }
            // `toMutableList` copies the labels, so the inserts below leave the item's own list
            // unchanged.
            val pminfos = item.promotion?.pmInfoLabels?.toMutableList() ?: mutableListOf()
            // Each marker is inserted at index 0, so later inserts land in front. A global sku
            // with `bgprice` 5 and labels [A] becomes [style -1, style -4, A].
            if ((item.promotion?.bgprice ?: 0) > 0){
                val pminfo = SearchResponseBean.Pminfo()
                pminfo.style = -4
                pminfos.add(0,pminfo)
            }
            if (item.skuIsGlobal == 1) {
                val pminfo = SearchResponseBean.Pminfo()
                pminfo.style = -1
                pminfos.add(0,pminfo)
            } else if (item.isSelf && TextUtils.isEmpty(item.storeId)) {
                val pminfo = SearchResponseBean.Pminfo()
                pminfo.style = -2
                pminfos.add(0,pminfo)
            }
            setPromotionFlags(pminfos)
        }

        /**
         * Visibility is decided on the list before `filterTags` runs.
         */
        private fun setPromotionFlags(list: List<SearchResponseBean.Pminfo>?) {
            if (!list.isNullOrEmpty()) {
                mFlexPromotion.visibility = View.VISIBLE
                context?.let { context ->
                    SearchUtils2.onPromotionMeasure(
                            context,
                            mFlexPromotion,
                            filterTags(context, list)
                    )
                }
            } else {
                mFlexPromotion.visibility = View.GONE
            }
        }

        /**
         * Drops any tag whose `pmmark` equals either of two string resources; both strings are
         * read again for each element.
         */
        private fun filterTags(context: Context, list: List<SearchResponseBean.Pminfo>): List<SearchResponseBean.Pminfo> {
            if (list.isEmpty()) {
                return list
            }
            return list.filter {
                it.pmmark != context.resources.getString(R.string.search_tag_good_product)
                        && it.pmmark != context.resources.getString(R.string.search_tag_home_product)
            }
        }



    }
}

/** Adds the line to the signed-in or the guest cart, then refreshes the cart count through the row. */
private suspend fun sendRequest(isLogin: Boolean, params: Map<String, String>,
                                holder: KwSearchSuperMarketSubProductAdapter.SubTitleViewHolder) {
    // `blockingFirst` waits on the IO thread for the first emission and rethrows an error, which
    // the launch's empty handler then swallows.
    withContext(Dispatchers.IO) {
        val api = ApiClient.create(CartApi::class.java)
        (if (isLogin) api.addProductOnLine(params) else api.addProductOffLine(params)).blockingFirst()
    }
    // This is reached only after the add call returns without error.
    holder.getMiniCartData()
}

/**
 * Called from `getMiniCartData` inside `withContext(Dispatchers.IO)`; a null result leaves the
 * count at 0.
 */
private suspend fun fetchMiniCart(params: HashMap<String, String>): CartMiniData? =
    ApiClient.create(KwSearchApi::class.java).kwGetCartNum(params)

/*
 * Drives the product result list of a mixed search screen: pages of products are fetched through
 * the shared search view model, turned into one flat list of header, product and promo items, and
 * handed to a paged adapter on a two-column staggered grid. The host KwMixedSearchResultActivity
 * owns the request bean, filter panel, cart badge and page indicator, and most clicks here edit
 * that request, call reLoad or refresh, then post a tracking event. After each load, finishLoading
 * splices extra blocks (knowledge, service, DTC, outlet goods, advert) into the adapter by product
 * position, so those steps rely on the positions assigned while the page was built. Grid or list
 * mode lives in isGrid and is pushed into every item that draws differently. Cart additions come
 * back through an event bus subscription that is registered in onCreate and removed in onDestroy,
 * and they refresh the mini cart or the promotion info.
 */
package com.example.kwmodulesearch.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.kwmodulesearch.adapter.KwSearchBaseAdapter
import app.search.track.CartAnimUtil
import app.search.track.SearchPrefs
import app.search.track.SearchUtils
import app.search.track.TrackUtil
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.activity.result.KwMixedSearchResultActivity
import com.example.kwmodulesearch.activity.result.KwProductSearchResultActivity
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.model.SearchActiveResModel
import com.example.kwmodulesearch.model.SearchAoLaiResModel
import com.example.kwmodulesearch.model.SearchBaiKeResModel
import com.example.kwmodulesearch.model.SearchDtcModel
import com.example.kwmodulesearch.model.SearchRecommendModel
import com.example.kwmodulesearch.model.SearchRequestBean
import com.example.kwmodulesearch.model.SearchResponseBean
import com.example.kwmodulesearch.model.SearchServeResModel
import com.example.kwmodulesearch.view.StaggeredSpacesDecoration
import com.example.kwmodulesearch.view.StaggerLayoutManager
import com.google.gson.Gson
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.ItemAdapter
import com.quarinex.component.base.ItemPlaceHolder
import com.quarinex.component.base.PageLoader
import com.quarinex.component.base.RefreshCallback
import com.quarinex.component.base.exts.dp
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.ProductAddToCartEvent
import com.quarinex.component.feedback.KidFeedBackProcessor
import com.quarinex.component.function.net.KidException
import com.quarinex.component.recommend.model.RecommendItem
import com.quarinex.component.util.AppLogger
import com.quarinex.component.util.KwCommonUtils
import cache2.ConfigManager
import app.component.core.AppContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.track.AddressService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Product tab of the mixed search result screen; its state is split between the fields below and
 * the host activity's mixSearchViewModel, which the base fragment exposes and every handler reads.
 */
open class KwProductSearchResultFragment : KwSearchResultBaseFragment() {
    /**
     * Running zero-based position given to each main product row; it is reset to 0 only when a
     * page arrives with request start 0, so later pages keep counting (a second page of 10 starts
     * at 10). showSearchAdvert and the insert helpers look rows up by this value.
     */
    private var mPosition = 0
    /**
     * Copied from the view model in initData and passed to openLogin when a store add-to-cart
     * finds no signed-in account.
     */
    private var mProvideId = 0
    /**
     * Set once the channel tip has been shown, so showChannel displays it at most once per
     * fragment instance.
     */
    private var channelTipShown = false
    /**
     * Total product count from the first page of a search; showServe and showDtcInfo compare
     * configured positions against it to decide whether to anchor on the last product row instead.
     */
    private var mTotalProductCount = 0

    /**
     * Hot category ids taken from the first page of a fresh search; onDataLoaded and
     * showAoLaiProducts intersect them with CMS id lists to force grid mode or allow outlet goods.
     */
    private var hotCategoryIds: MutableList<String>? = null

    /**
     * View of the product last passed to onAddCartClick; miniCallback animates from it to the cart
     * icon.
     */
    private var productIconView: View? = null

    /**
     * Image url of that same product, drawn by the fly-to-cart animation.
     */
    private var productIconUrl: String? = null

    /**
     * Set during an empty-result load when recommendations are allowed; refresh clears it before
     * each new load.
     */
    private var mIsShowRecommend = false

    /**
     * True for the two-column grid, false for list mode; set from preferences in initData or by
     * setFormat, and copied into every item built here so they lay out to match.
     */
    private var isGrid = false

    /**
     * Root content view of the host activity, looked up in onViewCreated.
     */
    private var rootLayout: ViewGroup? = null

    /**
     * Top attribute row built on the first page when at least eight attributes come back;
     * getProductData inserts it at the head of a later page.
     */
    private var topAttrs: SearchRecommendModel.TopAttrListItem? = null

    /**
     * Label row built on the first page when at least three labels come back; it goes to the head
     * of the second page and pushes the attribute row to the third.
     */
    private var topLabels: SearchRecommendModel.LabelAttrListItem? = null

    /**
     * Number of result pages, recomputed on every load and shown as the total in the page
     * indicator.
     */
    private var totalPages = 0

    /**
     * Reset to 0 by refresh; nothing else in this class reads it.
     */
    private var index = 0

    /**
     * Kept so setFormat can change the spacing of the one decoration added in onViewCreated
     * instead of adding another.
     */
    private var searchSpacesItemDecoration: StaggeredSpacesDecoration? = null

    /**
     * Holds the feedback prompt job that onResume posts and onPause removes.
     */
    private val kidFeedBackProcessor: KidFeedBackProcessor = KidFeedBackProcessor.getNewProcessor()

    /**
     * Two spans, vertical; created on first use when onViewCreated attaches it to the list.
     */
    private val staggeredGridLayoutManager: StaggerLayoutManager by lazy {
        StaggerLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Read while inserting outlet goods and while choosing grid mode after a load.
     */
    fun getHotCategoryIds(): MutableList<String>? {
        return hotCategoryIds
    }

    /**
     * Called with the response's hot category ids on the first load of a search, before
     * loadHotCategory uses them.
     */
    fun setHotCategoryIds(hotCategoryIds: MutableList<String>?) {
        this.hotCategoryIds = hotCategoryIds
    }

    // Refreshes the cart badge; for promotion suits the product image flies into the cart first
    private val miniCallback: (Boolean, Int) -> Unit = { isPromotionSuit, cartCount ->
        val kwSearchResultActivity = (activity as? KwMixedSearchResultActivity)
        kwSearchResultActivity?.apply {
            if (isPromotionSuit) {
                CartAnimUtil.startAnim(
                    this,
                    productIconView,
                    rl_cart,
                    imageUrl = productIconUrl
                ) {
                    // Inside the animation's end callback the badge changes only after the image
                    // lands; a count of 0 hides the badge but keeps its layout space (INVISIBLE
                    // rather than GONE).
                    cartFlagView()?.visibility = if (cartCount > 0) View.VISIBLE else View.INVISIBLE
                    cartFlagView()?.text = cartCount.toString()
                }
            } else {
                // Non-suit additions update the badge at once, with the same rule that a zero
                // count hides it.
                cartFlagView()?.visibility = if (cartCount > 0) View.VISIBLE else View.INVISIBLE
                cartFlagView()?.text = cartCount.toString()
            }
        }
    }

    companion object {

        /**
         * Builds a fragment with the search type (null becomes an empty string), type id and tab
         * position; setSearchParams and setPos belong to the base fragment.
         */
        @JvmStatic
        fun getInstance(
            searchType: String?,
            typeId: Int,
            pos: Int
        ): KwProductSearchResultFragment {
            val fragment = KwProductSearchResultFragment()
            fragment.setSearchParams(searchType ?: "", typeId)
            fragment.setPos(pos)
            return fragment
        }
    }

    /**
     * Opens the store product page through the address service, passing an empty store code when
     * none is given.
     */
    override fun onProductForStoreInnerClick(storeCode: String?, skuId: String?) {
        ServiceLocator.getService(AddressService::class.java)
            .openStoreProduct(context, skuId, storeCode ?: "")
    }

    override fun onProductForStoreInnerClick(storeCode: String?, productRow: SearchResponseBean.ProductRow?) {
        // Jump type 3 marks a group-buy item: it opens the group-buy detail page with sku and rule
        // id and appends the store code as entityid. Any other type, including a null row or null
        // promotion, opens the store product page with empty strings for missing ids.
        if (productRow?.promotion?.skuMainJumpType != 3) {
            ServiceLocator.getService(AddressService::class.java)
                .openStoreProduct(context, productRow?.skuId ?: "", storeCode ?: "")
        } else {
            val url = String.format(
                "https://w.mall.example/group-buy/group-detail.html?id=%s&ruleid=%s",
                productRow.skuId ?: "",
                productRow.promotion?.groupBuyRuleId ?: ""
            )
            val buffer = StringBuffer(url).append("&entityid").append("=").append(storeCode ?: "")
            SearchUtils.openUrl(context, buffer.toString())
        }
    }

    /**
     * Exposure tracking runs only for the page ids listed in the two when blocks below; on any
     * other page nothing is posted.
     */
    override fun onExposureProductEvent(view: View, productRow: SearchResponseBean.ProductRow?) {
        productRow?.let {
            // Search result pages: the block id is 200001 on page id 121012519 and 200143
            // otherwise, and positions are reported one-based, so a row at position 0 is exposed
            // as 1.
            when (mixSearchViewModel.pageLevelId) {
                "280136", "121012519" -> {
                    val kvs = linkedMapOf<String, String>(
                        "keyword" to (KwSearchManager.getInstance().kewWord ?: "")
                    )

                    kvs["skuid"] = it.skuId ?: ""
                    kvs["_datasource"] = it._datasource ?: ""
                    // Store code is attached only when the corrected entity id has text and is not
                    // 8000.
                    if (it.correctEntityId != "8000" && !TextUtils.isEmpty(it.correctEntityId)) {
                        kvs["storecode"] = it.correctEntityId
                    }
                    // Only the first corrected-word tag is reported, and only when its name is not
                    // blank.
                    if (!it.correctWordsTag.isNullOrEmpty()) {
                        if (!it.correctWordsTag?.get(0)?.name.isNullOrBlank()) {
                            kvs["relateword"] = it.correctWordsTag?.get(0)?.name ?: ""
                        }
                    }

                    // The row's ad info goes into the CPM map as _cntvalue, empty when absent.
                    val kps = mapOf("_cntvalue" to (it.adInfo ?: ""))
                    val map = linkedMapOf<String, String>()
                    map["searchtype"] = KwSearchManager.getInstance().searchType ?: ""
                    map["stypeid"] = KwSearchManager.getInstance().typeId.toString()
                    map["keyword"] = KwSearchManager.getInstance().kewWord ?: ""
                    AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType("001")
                        ?.setPageId(mixSearchViewModel.pageLevelId ?: "")
                        ?.setPageParam(map)
                        ?.setBlockId(if (mixSearchViewModel.pageLevelId == "121012519") "200001" else "200143")
                        ?.setPositionId((it.position + 1).toString())?.setPositionParam(kvs)
                        ?.setCpm(kps)?.postExposureEvent(view, (it.position + 1))
                }
            }

            // Shop pages: the page parameter is shopid when the cooperator id is 3 and otherwise
            // the cooperator id itself as popid, the same split getPageParam makes.
            when (mixSearchViewModel.pageLevelId) {
                "121011701", "288915" -> {
                    val pageParams = if (getSearchRequest()?.skuCooperatorId == "3") {
                        mapOf("shopid" to (getSearchRequest()?.selfShopId ?: ""))
                    } else {
                        mapOf("popid" to (getSearchRequest()?.skuCooperatorId ?: ""))
                    }
                    AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType("001")
                        ?.setPageId(mixSearchViewModel.pageLevelId ?: "")?.setPageParam(pageParams)
                        ?.setBlockId("200007")?.setPositionId((it.position + 1).toString())?.setPositionParam(
                            mapOf(
                                "skuid" to (it.skuId ?: ""),
                                "_datasource" to (it._datasource ?: ""),
                            )
                        )?.postExposureEvent(view, (it.position + 1))
                }
                else -> {}
            }
        }
    }

    /**
     * Posts a click event first and then navigates by the row's promotion jump type; a null row
     * does neither.
     */
    override fun onProductClick(storeCode: String?, productRow: SearchResponseBean.ProductRow?) {
        productRow?.apply {
            // isEmpty() yields false only for a non-empty cooperator id, which takes the shop-page
            // tracking; a null request, null id or empty id all fall to the search-result tracking
            // in else.
            when (getSearchRequest()?.skuCooperatorId?.isEmpty()) {
                false -> {
                    AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType("001")
                        ?.setPageId(mixSearchViewModel.pageLevelId ?: "")
                        ?.setPageParam(getPageParam())?.setBlockId("200007")?.setPositionParam(
                            mapOf(
                                "skuid" to (skuId ?: ""),
                                "_datasource" to (_datasource ?: "")
                            )
                        )
                        ?.postClickEvent()
                }
                else -> {
                    val kvs = hashMapOf(
                        "skuid" to (skuId ?: ""),
                        "keyword" to (mixSearchViewModel.searchWordKey ?: ""),
                        "storecode" to (storeCode ?: "")
                    )
                    kvs["_datasource"] = _datasource ?: ""
                    // relateword and rectype are added only when the first corrected-word tag has
                    // a non-blank name.
                    if ((correctWordsTag?.size ?: 0) > 0 && !correctWordsTag?.get(0)?.name.isNullOrBlank()) {
                        kvs["relateword"] = correctWordsTag?.get(0)?.name ?: ""
                        // rectype is 2 when the last first page had no extend rows
                        // (isEmptyCorrect) and 1 otherwise.
                        val recType = if (mixSearchViewModel.isEmptyCorrect) "2" else "1"
                        kvs["rectype"] = recType
                    }
                    TrackUtil.postResultClickEventId(
                        "200143",
                        kvs,
                        mixSearchViewModel.pageLevelId,
                        position + 1,
                        hashMapOf(
                            "_cntvalue" to (adInfo ?: "")
                        )
                    )
                }
            }

            // 1 opens the presale page, 2 the store product page, 3 the group-buy page with the
            // rule id (empty when missing), and any other value or a null promotion the plain
            // product page.
            when (promotion?.skuMainJumpType) {
                1 -> {
                    SearchUtils.openUrl(
                        context,
                        String.format("https://w.mall.example/presale/item/%s.html", skuId)
                    )
                }
                2 -> {
                    ServiceLocator.getService(AddressService::class.java)
                        .openStoreProduct(context, skuId, storeCode)
                }
                3 -> {
                    val ruleId = promotion.groupBuyRuleId ?: ""
                    SearchUtils.openUrl(
                        context,
                        String.format(
                            "https://w.mall.example/group-buy/group-detail.html?id=%s&ruleid=%s",
                            skuId,
                            ruleId
                        )
                    )
                }
                else -> {
                    SearchUtils.openProduct(context, skuId, null)
                }
            }
        }
    }

    /**
     * Tracked under page id 280136 whatever page is current, then opens the share-earn detail url
     * for the sku; a null row does nothing.
     */
    override fun onShareEranProductClick(productRow: SearchResponseBean.ProductRow?) {
        productRow?.apply {
            val kvs = hashMapOf(
                "skuid" to (skuId ?: ""),
                "keyword" to (mixSearchViewModel.searchWordKey ?: "")
            )
            TrackUtil.postResultClickEventId(
                "200143",
                kvs,
                "280136",
                position + 1,
                hashMapOf(
                    "_cntvalue" to (adInfo ?: "")
                )
            )
            SearchUtils.openUrl(
                context,
                String.format("https://w.mall.example?cmd=zbproductdetail&skuid=%s", skuId)
            )
        }
    }

    /**
     * Setting spell to 1 before reloading makes the next search run with that flag; the event code
     * is 280198 without a store id and 200011 with one.
     */
    override fun onSpellWordClick(correctWord: String?) {
        mixSearchViewModel.mSearchRequestBean.spell = 1
        reLoad()
        val kvs = hashMapOf(
            "keyword" to (mixSearchViewModel.searchWordKey ?: ""),
            "infotitle" to (correctWord ?: "")
        )

        val code = if (mixSearchViewModel.storeId.isNullOrBlank()) {
            "280198"
        } else {
            "200011"
        }
        TrackUtil.postResultClickEventId(code, kvs, mixSearchViewModel?.pageLevelId)
    }

    override fun onCategoryWallItemClick(item: SearchResponseBean.CategoryItem?) {
        val list = (getSearchRequest()?.categoryIds ?: arrayOf<String>()).toMutableList()
        list.clear()
        list.add(item?.navId ?: "")

        // Net effect of the list edits: categoryIds become just this item's navId when the item
        // was not selected, or empty when it was, so a second tap on a selected category clears
        // that filter; a null item also clears it.
        list.clear()
        if (item != null) {
            if (!item.isSelected) {
                list.add(item.navId ?: "")
            }
        }
        getSearchRequest()?.categoryIds = list.toTypedArray()
        // categoryWallType 1 goes with a chosen category and is set back to null when none
        // remains.
        if (!getSearchRequest()?.categoryIds.isNullOrEmpty()) {
            getSearchRequest()?.categoryWallType = "1"
        } else {
            getSearchRequest()?.categoryWallType = null
        }
        // reLoad runs before tracking, so the event reports the tapped item rather than the new
        // result.
        reLoad()

        val kvs = hashMapOf(
            "keyword" to (mixSearchViewModel.searchWordKey ?: ""),
            "name" to (item?.navName ?: ""),
            "categoryid" to (item?.navId ?: "")
        )
        val code = if (mixSearchViewModel.storeId.isNullOrBlank()) {
            "280187"
        } else "200010"
        TrackUtil.postResultClickEventId(code, kvs, mixSearchViewModel?.pageLevelId, item?.position)
    }

    /**
     * Puts the search back to its initial request and re-runs it from the first page.
     */
    override fun cancelFilter() {
        val initSearchRequestBean = mixSearchViewModel.initSearchRequestBean
        // Without a stored initial request only the channel source and isFirst are reset below;
        // meta selections and the filter panel stay as they are.
        if (initSearchRequestBean != null) {
            mixSearchViewModel.mSearchRequestBean = initSearchRequestBean
            mixSearchViewModel.metaSelected = linkedMapOf()

            (activity as? KwMixedSearchResultActivity)?.getFilterFragment()?.reset()
            (activity as? KwMixedSearchResultActivity)?.refreshFilterView()
        }

        // Clearing the channel source and setting isFirst makes the next first page read filter
        // content, meta attributes and hot categories from the response again.
        mixSearchViewModel.mSearchRequestBean.channelsource = null
        mixSearchViewModel.isFirst = true

        (activity as? KwMixedSearchResultActivity)?.switchTab(mixSearchViewModel.mType)

        val kvs = hashMapOf(
            "keyword" to (mixSearchViewModel?.searchWordKey ?: "")
        )
        TrackUtil.postResultClickEventId("280192", kvs, mixSearchViewModel?.pageLevelId)

        reLoad()
        // initSearchType runs after reLoad, with keyword and sourceType from the base fragment.
        mixSearchViewModel.initSearchType(keyword, sourceType)
    }

    override fun openFilterClick() {
        (activity as? KwMixedSearchResultActivity)?.openFilter()
    }

    /**
     * Opens a new mixed search screen for the corrected word, carrying over search type, store,
     * inventory flag and page source; with no activity nothing is opened or tracked.
     */
    override fun correctWordsClick(tag: SearchResponseBean.CorrectWordTag?) {
        val activity = activity

        activity?.let {
            val args = Bundle().apply {
                putString("key", tag?.name)
                putString("searchtype", mixSearchViewModel.mType.toString())
                putString("shopid", mixSearchViewModel.storeId)
                putString("shopname", mixSearchViewModel.storeName)
                putString("inventoryFlag", mixSearchViewModel.inventoryFlag)
                putString("search_page_source", mixSearchViewModel.pageSource)
            }
            KwMixedSearchResultActivity.start(it, args)

            // Four event codes: without a store id it is 280201 when the page had no extend rows
            // and 280202 otherwise; with a store id the same test picks 200039 or 200040.
            val code = if (mixSearchViewModel.storeId.isNullOrBlank()) {
                if (mixSearchViewModel.isEmptyCorrect) "280201" else "280202"
            } else {
                if (mixSearchViewModel.isEmptyCorrect) "200039" else "200040"
            }

            val kv = hashMapOf(
                "keyword" to (mixSearchViewModel.searchWordKey ?: ""),
                "relateword" to (tag?.name ?: "")
            )
            // The tag's abInfo is sent as cntValue, empty when the tag or its value is null.
            var cntValue = ""
            tag?.let {
                cntValue = tag.abInfo ?: ""
            }
            TrackUtil.postResultClickEventId(
                code,
                kv,
                mixSearchViewModel.pageLevelId,
                0,
                hashMapOf("cntValue" to cntValue)
            )
        }
    }

    /**
     * Opens a new search for the same keyword limited to the given store.
     */
    override fun mixProductMoreClick(storeCode: String?, storeName: String?) {
        activity?.let {
            val args = Bundle().apply {
                putString("key", mixSearchViewModel.searchWordKey)
                putString("shopid", storeCode)
                putString("shopname", storeName)
            }
            KwMixedSearchResultActivity.start(it, args)
        }
    }

    override fun onCouponLabelClick(couponViewModel: SearchRecommendModel.SalesLabelItem?, select: Boolean) {
        // select is the label's current state: a selected coupon label clears couponId to null, an
        // unselected one sets it to the batch id, or to an empty string when the item is null.
        // refresh reloads without telling the activity, unlike reLoad.
        mixSearchViewModel.mSearchRequestBean.couponId = if (select) null else couponViewModel?.batchId ?: ""
        refresh()

        val kvs = hashMapOf(
            "keyword" to (mixSearchViewModel.searchWordKey ?: "")
        )

        TrackUtil.postResultClickEventId("280191", kvs, mixSearchViewModel.pageLevelId)
    }

    override fun onHotLabel(hotLabelModel: SearchResponseBean.SalesLabelObj?, select: Boolean, position: String) {
        val searchRequest = mixSearchViewModel.mSearchRequestBean
        // Sales labels behave as a single choice: tapping a selected label removes it, tapping
        // another replaces the list with only that id. When the list is null and the label counted
        // as selected, nothing changes.
        when (select) {
            true -> {
                searchRequest.salesLabelIds?.remove(hotLabelModel?.salesLabelId)
            }
            else -> {
                if (searchRequest.salesLabelIds.isNullOrEmpty()) {
                    searchRequest.salesLabelIds = arrayListOf(hotLabelModel?.salesLabelId ?: "")
                } else {
                    searchRequest.salesLabelIds?.clear()
                    searchRequest.salesLabelIds?.add(hotLabelModel?.salesLabelId ?: "")
                }
            }
        }

        // refresh runs before tracking; the label id list is already updated by then.
        refresh()
        val kvs = hashMapOf(
            "keyword" to (mixSearchViewModel.searchWordKey ?: "")
        )

        // position arrives as text; a non-numeric value is tracked as a null position.
        TrackUtil.postResultClickEventId(
            "200715",
            kvs,
            mixSearchViewModel.pageLevelId,
            position.toIntOrNull()
        )
    }

    /**
     * Appends the chosen word after a space to both the request keyword and the view model
     * keyword, shows the result in the search box and reloads; for example keyStr "shoes" and key
     * "red" become "shoes red". The tracked position is finalI plus one.
     */
    override fun choiceClick(finalI: Int, key: String?) {
        getSearchRequest()?.let {
            it.keyStr = "${getSearchRequest()?.keyStr} $key"
        }
        mixSearchViewModel?.let {
            it.searchWordKey = "${mixSearchViewModel?.searchWordKey} $key"
        }
        (activity as? KwMixedSearchResultActivity)?.edtSearch?.setText(getSearchRequest()?.keyStr)
        reLoad()

        val kvs = hashMapOf(
            "keyword" to KwCommonUtils.kwConvertNull(mixSearchViewModel.searchWordKey),
            "infotitle" to KwCommonUtils.kwConvertNull(key)
        )
        val code = if (mixSearchViewModel.storeId.isNullOrBlank()) {
            "280189"
        } else {
            "200013"
        }
        TrackUtil.postResultClickEventId(code, kvs, mixSearchViewModel.pageLevelId, finalI + 1)
    }

    /**
     * Opens the advert url, then tracks with the request keyword.
     */
    override fun advertiseClick(url: String?) {
        SearchUtils.openUrl(context, url)

        val kvs = hashMapOf(
            "keyword" to (getSearchRequest()?.keyStr ?: "")
        )
        TrackUtil.postResultClickEventId("280137", kvs, mixSearchViewModel.pageLevelId)
    }

    /**
     * Returns null when the fragment is detached or hosted by any other activity type, which is
     * why callers use safe calls; mixSearchViewModel used elsewhere comes from the base fragment.
     */
    private fun getSearchRequest(): SearchRequestBean? {
        return (activity as? KwMixedSearchResultActivity)?.mixSearchViewModel?.mSearchRequestBean
    }

    /**
     * initData reads the request before any view exists; registering with the event bus here pairs
     * with unregistering in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        EventBusHelper.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the view's context is a FragmentActivity; the cast throws otherwise.
        rootLayout = (view.context as FragmentActivity).findViewById(android.R.id.content)
        recyclerView?.let {
            // Grid mode gets 4.5dp and 12dp spacing from dimens and list mode none; setFormat
            // later adjusts the same decoration.
            it.layoutManager = staggeredGridLayoutManager
            val decoration = StaggeredSpacesDecoration()
            this.searchSpacesItemDecoration = decoration
            recyclerView?.addItemDecoration(decoration)
            decoration.setSpaces(
                if (isGrid) it.resources.getDimension(R.dimen.search_4_5dp) else 0f,
                if (isGrid) it.resources.getDimension(R.dimen.search_12dp) else 0f
            )
            // Keeps up to five off-screen item views for reuse.
            it.setItemViewCacheSize(5)
        }

        // With a promotion rule id the list keeps 54dp of padding at its bottom.
        if (!mixSearchViewModel.mSearchRequestBean.pmRuleId.isNullOrBlank()) {
            recyclerView?.setPadding(0, 0, 0, 54f.dp.toInt())
        }
    }

    override fun onPause() {
        super.onPause()
        (activity as? KwMixedSearchResultActivity)?.let {
            // Stops the activity's running job and collapses the search out view before leaving.
            it.job?.cancel()
            it.searchOutView?.wrap()
        }

        // Drops a queued feedback prompt so it cannot appear while the screen is paused.
        kidFeedBackProcessor.removeFeedBackJob()
    }

    override fun onResume() {
        super.onResume()
        // Promotion pages refresh promotion info instead of the mini cart; loadMiniCart gets false
        // here, while cart additions pass true.
        if (!getSearchRequest()?.pmRuleId.isNullOrBlank()) {
            getPromotionInfo()
        } else {
            mixSearchViewModel.loadMiniCart(false, miniCallback)
        }

        // The coupon view is shown again only after finishLoading has cleared isFirst.
        if (!mixSearchViewModel.isFirst) {
            (activity as? KwMixedSearchResultActivity)?.couponView?.showCouponView(mixSearchViewModel)
        }
        (activity as? KwMixedSearchResultActivity)?.searchOutView?.let {
            // Whether the search out view may expand follows the activity's expand flag, false
            // when the host differs.
            it.canExpand = (activity as? KwMixedSearchResultActivity)?.expand ?: false
        }

        // The feedback prompt is queued only for online searches outside inventory mode
        // (inventoryFlag "1"), and the display check lets it show only when no coupon view is up
        // and the coupon request has finished.
        if (mixSearchViewModel.inventoryFlag != "1") {
            if (getSearchRequest()?.isOnlineSearch == true) {
                kidFeedBackProcessor.postFeedBackJob(this, listOf("1001"),
                    mapOf(), object : KidFeedBackProcessor.FeedBackDisplay {
                        override fun canShowFeedBackDialog(): Boolean {
                            return ((activity as? KwMixedSearchResultActivity)?.couponView
                                ?.isCouponShow() == false
                                    && mixSearchViewModel?.couponRequestFinished == true)
                        }
                    }) { _, _ ->
                }
            }
        }
    }

    /**
     * Starts the coupon animation and may switch the list to grid mode once a page of data has
     * arrived.
     */
    override fun onDataLoaded() {
        super.onDataLoaded()
        lifecycleScope.launchWhenCreated {
            // A 500 ms pause before the coupon animation; launchWhenCreated suspends the block
            // while the lifecycle is below CREATED.
            delay(500)
            (activity as? KwMixedSearchResultActivity)?.couponView?.let {
                it.startCouponAnimate(this@KwProductSearchResultFragment, mixSearchViewModel)
            }
        }
        // cmsMap entry 1 is cast to the CMS hot/default key data; a missing entry leaves dataBean
        // null and nothing changes.
        val dataBean = mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?

        val waterfall = dataBean?.defaultDisplayWaterfall?.filter {
            getHotCategoryIds()?.contains(it) == true
        }
        // Grid mode is forced when any configured waterfall id appears among this search's hot
        // category ids; this method never sets it back to false.
        if (waterfall.isNullOrEmpty().not()) {
            mixSearchViewModel.grid.value = true
        }
    }

    /**
     * Cooperator id 3 tracks the self shop id as shopid; any other value, including null, is sent
     * as popid.
     */
    private fun getPageParam(): Map<String, String> {
        return if (TextUtils.equals(getSearchRequest()?.skuCooperatorId, "3")) {
            mapOf(
                "shopid" to (getSearchRequest()?.selfShopId ?: "")
            )
        } else {
            mapOf(
                "popid" to (getSearchRequest()?.skuCooperatorId ?: "")
            )
        }
    }

    /**
     * Chooses between the back-to-top button and the page indicator from the type of the last
     * visible item; without a back-to-top view it does nothing.
     */
    override fun onScrollOffset(distance: Int) {
        super.onScrollOffset(distance)
        if (backTopView == null) {
            return
        }
        adapter?.items?.let {
            val count = it.size - 1
            var cur: String? = null
            // A last visible position outside the item list leaves every view as it was.
            if (lastVisiblePosition in 0..count) {
                when (val v = it[lastVisiblePosition]) {
                    is RecommendItem -> {
                        pageView()?.visibility = View.GONE
                        // Back-to-top appears once scrolled past 1.5 screen heights, e.g. 3600 px
                        // on a 2400 px tall display, and hides below that.
                        if (distance > resources.displayMetrics.heightPixels * 1.5) {
                            backTopView?.visibility = View.VISIBLE
                        } else {
                            backTopView?.visibility = View.GONE
                        }
                    }
                    is SearchResponseBean.ProductRow -> {
                        backTopView?.visibility = View.GONE
                        pageView()?.visibility = View.VISIBLE
                        // Product rows carry their own page number; only this branch sets cur,
                        // which drives the knowledge bubble below.
                        cur = v.currentPageIndex
                        currentView()?.text = v.currentPageIndex
                        (activity as? KwMixedSearchResultActivity)?.tvTotalView?.text = totalPages.toString()
                    }
                    is SearchRecommendModel.ExtendInfoItem, is CMSHotDefaultKeyBean.SearchAdvertBean -> {
                        backTopView?.visibility = View.GONE
                        pageView()?.visibility = View.VISIBLE
                        // Extend-info and advert items show a fixed page number of 1 in the
                        // indicator rather than reading one from the item.
                        currentView()?.text = "1"
                        (activity as? KwMixedSearchResultActivity)?.tvTotalView?.text = totalPages.toString()
                    }
                    is SearchRecommendModel.TopAttrListItem -> {
                        backTopView?.visibility = View.GONE
                        pageView()?.visibility = View.VISIBLE
                        // The top attribute row shows a fixed page number of 2.
                        currentView()?.text = "2"
                        (activity as? KwMixedSearchResultActivity)?.tvTotalView?.text = totalPages.toString()
                    }
                    is SearchRecommendModel.ChoiceMetaItem -> {
                        backTopView?.visibility = View.GONE
                        pageView()?.visibility = View.VISIBLE
                        // The choice meta item stores its one-based page number when it is built.
                        currentView()?.text = v.index.toString()
                        (activity as? KwMixedSearchResultActivity)?.tvTotalView?.text = totalPages.toString()
                    }
                }
            }
            // The bubble shows from page 3 on and hides on pages 1 and 2; a non-numeric page, or a
            // last item that is not a product row, leaves it unchanged.
            cur?.toIntOrNull()?.let {
                when (it > 2) {
                    true -> getBaiKeBubbleView()?.kwShow()
                    false -> getBaiKeBubbleView()?.kwHide()
                }
            }
        }
    }

    override fun onFlingOffset(distance: Int) {
        super.onFlingOffset(distance)
        // Any fling hides the page indicator until the next scroll offset sets it again.
        pageView()?.visibility = View.GONE
    }

    /**
     * The three helpers below return null when the host is not KwMixedSearchResultActivity.
     */
    private fun currentView(): TextView? {
        return (activity as? KwMixedSearchResultActivity)?.tvCurrentView
    }

    private fun cartFlagView(): TextView? {
        return (activity as? KwMixedSearchResultActivity)?.tvCartView
    }

    private fun pageView(): RelativeLayout? {
        return (activity as? KwMixedSearchResultActivity)?.indexView
    }

    /**
     * Store searches fetch store promotion info only with a rule id and promotion type 22;
     * searches without a store fetch postal promotion info. The results go to
     * KwProductSearchResultActivity, so with any other host the callbacks do nothing.
     */
    private fun getPromotionInfo() {
        if (!mixSearchViewModel.storeId.isNullOrBlank()) {
            if (!mixSearchViewModel.mSearchRequestBean.pmRuleId.isNullOrBlank() && mixSearchViewModel.mPmType == "22") {
                mixSearchViewModel?.getStorePromotionInfo {
                    (activity as? KwProductSearchResultActivity)?.setStorePromotionInfo(it)
                }
            }
        } else {
            mixSearchViewModel?.getPostalPromotionInfo {
                (activity as? KwProductSearchResultActivity)?.setPromotionInfo(it)
            }
        }
    }

    /**
     * Runs after each page is applied: refreshes the activity's header parts, inserts the extra
     * blocks and marks the first load as done.
     */
    override fun finishLoading() {
        super.finishLoading()
        (activity as? KwMixedSearchResultActivity)?.let {
            // Header, tabs and filter tags are rebuilt only when the request start offset is 0.
            if (it.mixSearchViewModel.mSearchRequestBean.start == 0) {
                it.updateHeaderView()
                it.updateTabView()
                it.updateFilterTags()
            }
            // These three run after every load; each checks the adapter for an existing block of
            // its type before inserting.
            showBaiKe()
            showServe()
            showDtcInfo()
            // currentPage 0 adds the guide, cart and feedback entries and the outlet goods; the
            // advert is skipped when corrected words exist, and that return also skips the isFirst
            // reset below.
            if (currentPage == 0) {
                it.showFirstPageGuide()
                it.showCartEntry()
                it.showFeedbackEntry()
                showAoLaiProducts()
                if (!it.mixSearchViewModel.correctWords.isNullOrEmpty()) {
                    return
                }
                showSearchAdvert()
            }
        }
        mixSearchViewModel.isFirst = false
    }

    /**
     * Takes the provide id from the view model and picks the stored grid or list format.
     */
    private fun initData() {
        mProvideId = mixSearchViewModel?.provideId ?: 0
        val cardId = getSearchRequest()?.cardId ?: ""
        val entityId = getSearchRequest()?.entityId ?: ""
        val couponId = getSearchRequest()?.couponId ?: ""
        val pmRuleId = getSearchRequest()?.pmRuleId ?: ""
        // The saved format applies only to searches with no card, entity, coupon or promotion
        // rule; those scoped searches stay in list mode.
        if (cardId.isEmpty() && entityId.isEmpty() && couponId.isEmpty() && pmRuleId.isEmpty()) {
            isGrid = SearchPrefs.getSearchFormat(context?.applicationContext)
        }
    }

    /**
     * refresh reloads the list, and the activity is then told through onReload.
     */
    fun reLoad() {
        refresh()
        (activity as? KwMixedSearchResultActivity)?.onReload()
    }

    /**
     * Clears the recommendation flag and index before the base class starts a new load.
     */
    override fun refresh() {
        index = 0
        mIsShowRecommend = false
        super.refresh()
    }

    /**
     * Replaces the whole list; it returns early when the fragment is destroyed or detached so late
     * results are dropped.
     */
    override fun applyItems(items: List<ItemPlaceHolder>?) {
        if (isDestroyed() || !isAdded) {
            return
        }
        val adapter = adapter ?: return

        // Existing items are cleared before adding; the range notify then covers only the new item
        // count.
        if (adapter.itemCount > 0) {
            adapter.clear()
        }
        if (!items.isNullOrEmpty()) {
            adapter.addItems(items)
        }

        // The footer is updated before the adapter redraws.
        notifyAdapter(items)
        adapter.notifyItemRangeChanged(0, items?.size ?: 0)
    }

    /**
     * Each page request starts a coroutine tied to the fragment's lifecycle and hands off to
     * getProductData, which reports back through callback.
     */
    override fun createDataLoader(): PageLoader<ItemPlaceHolder> {
        return object : PageLoader<ItemPlaceHolder>() {
            override fun loadPage(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
                lifecycleScope.launchWhenCreated {
                    getProductData(page, pageSize, callback)
                }
            }
        }
    }

    /**
     * The adapter gets the shared view model and this fragment as its click and exposure listener.
     */
    override fun createAdapter(): ItemAdapter<ItemPlaceHolder> {
        return KwSearchBaseAdapter(mixSearchViewModel, this)
    }

    /**
     * Adds a loaded page after the items already shown.
     */
    override fun appendItems(items: List<ItemPlaceHolder>?) {
        val adapter = adapter ?: return

        // A copy of the old items is taken before adding, so its size marks where the new range
        // begins.
        val olds = ArrayList(adapter.items)
        if (!items.isNullOrEmpty()) {
            adapter.addItems(items)
        }

        notifyAdapter(items)

        if (!items.isNullOrEmpty()) {
            // With 12 items shown and 10 new ones the inserted range is (12, 10).
            val start = if (olds.isEmpty()) 0 else olds.size
            adapter.notifyItemRangeInserted(start, items.size)
        } else {
            // An empty page re-binds all current items instead, so the footer change is drawn.
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }
    }

    override fun replaceItems(items: List<ItemPlaceHolder>?) {
        applyItems(items)
    }

    /**
     * Receives ProductAddToCartEvent from the event bus and reacts only to events whose id equals
     * this fragment's provideId, so additions from other screens are ignored.
     */
    fun onEventMainThread(event: ProductAddToCartEvent?) {
        event?.apply {
            if (eventid == provideId()) {
                // Promotion pages refresh promotion info; otherwise the mini cart reloads with the
                // badge callback.
                if (!getSearchRequest()?.pmRuleId.isNullOrBlank()) {
                    getPromotionInfo()
                } else {
                    mixSearchViewModel.loadMiniCart(true, miniCallback)
                }
                // The default success toast appears only when the event carries no message.
                if (message.isNullOrBlank()) {
                    SearchUtils.showToast(context, getString(R.string.search_add2cart_successs))
                }
                val kv = linkedMapOf<String, String>()
                kv["skuid"] = skuInfo?.skuid ?: ""
                kv["price"] = price.toString()
                kv["keyword"] = mixSearchViewModel.searchWordKey ?: ""
                // Store code is tracked only for store searches.
                if (!mixSearchViewModel.storeId.isNullOrBlank()) {
                    kv["storecode"] = mixSearchViewModel.storeId ?: ""
                }
                TrackUtil.postResultClickEventId("200391", kv, mixSearchViewModel.pageLevelId)
            }
        }
    }

    /**
     * Asks for unrelated results too (setShowUnRelative(1)) and reloads, then tracks the request
     * keyword.
     */
    override fun onChannelMoreClick() {
        getSearchRequest()?.setShowUnRelative(1)
        reLoad()

        val searchWordKey = getSearchRequest()?.keyStr ?: ""
        val kvs = hashMapOf("keyword" to searchWordKey)

        TrackUtil.postResultClickEventId("280180", kvs, mixSearchViewModel.pageLevelId)
    }

    /**
     * Feeds knowledge data to the bubble and, for result types other than 1, also inserts it once
     * into the list; any exception is caught and ignored.
     */
    private fun showBaiKe() {
        try {
            val resultType = mixSearchViewModel?.searchBaiKeResModel?.data?.result_type
            val icon = mixSearchViewModel?.searchBaiKeResModel?.data?.result?.icon
            val coverPath = mixSearchViewModel?.searchBaiKeResModel?.data?.result?.cover_path
            // Type 1 needs an icon and every other type a cover path; without it nothing is shown
            // at all.
            if (resultType == 1 && icon.isNullOrBlank()) {
                return
            }
            if (resultType != 1 && coverPath.isNullOrBlank()) {
                return
            }
            getBaiKeBubbleView()?.setData(mixSearchViewModel?.searchBaiKeResModel)

            // Type 1 goes only to the bubble and never into the list.
            if (resultType == 1) {
                return
            }

            // A knowledge block already in the list stops a second insertion on later loads.
            if (adapter?.items?.firstOrNull { it is SearchBaiKeResModel } != null) {
                return
            }

            mixSearchViewModel?.searchBaiKeResModel?.let { baiKe ->
                baiKe.isGrid = isGrid
                val dataBean = mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?
                val outletsPosition = dataBean?.outletsPosition?.toIntOrNull() ?: -1
                // Insertion needs outletsPosition to be set, while the anchor is the product whose
                // position equals breedingKnowledgePosition; when no product has that position
                // indexOf gives -1 and nothing is inserted.
                if (outletsPosition >= 0) {
                    // inserted in front of the product at the configured knowledge position
                    val target = adapter?.items?.firstOrNull {
                        it is SearchResponseBean.ProductRow && it.position ==
                                (mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?)
                                    ?.breedingKnowledgePosition?.toIntOrNull()
                    }
                    val index = adapter?.items?.indexOf(target) ?: -1
                    if (index >= 0 && index < (adapter?.items?.size ?: 0)) {
                        adapter?.items?.add(index, baiKe)
                        // The whole range is re-bound so every item after the insertion is
                        // redrawn.
                        adapter?.notifyItemRangeChanged(0, adapter?.items?.size ?: 0)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Inserts the service block once, after the product at the configured display position; any
     * exception is caught and ignored.
     */
    private fun showServe() {
        try {
            if (adapter?.items?.firstOrNull { it is SearchServeResModel } != null) {
                return
            }
            mixSearchViewModel?.searchServeResModel?.let { serve ->
                serve.isGrid = isGrid
                // A service model with no list entries is not shown.
                if (serve.data?.list.isNullOrEmpty()) {
                    return
                }
                val dataBean = mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?
                val position = dataBean?.serviceCommodityDisplayPosition?.toIntOrNull() ?: -1
                // A missing or non-numeric display position parses to -1 and nothing is inserted.
                if (position >= 0) {
                    val displayPosition = (mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?)
                        ?.serviceCommodityDisplayPosition?.toIntOrNull() ?: Int.MAX_VALUE
                    // past the last product: append after the last product row
                    val target = if (displayPosition > mTotalProductCount - 1) {
                        adapter?.items?.lastOrNull { it is SearchResponseBean.ProductRow }
                    } else {
                        adapter?.items?.firstOrNull {
                            it is SearchResponseBean.ProductRow && it.position >= displayPosition
                        }
                    }
                    // The index moves one past the target so the block lands after it; e.g. a
                    // target at index 7 inserts at 8. A target at index 0 is not moved, and a
                    // target that is the last item gives index equal to size, which the bound
                    // check rejects.
                    var index = adapter?.items?.indexOf(target) ?: -1
                    if (index > 0) {
                        index++
                    }
                    if (index >= 0 && index < (adapter?.items?.size ?: 0)) {
                        (adapter?.items?.getOrNull(index) as? SearchResponseBean.ProductRow)?.setShowLine(false)
                        adapter?.items?.add(index, serve)
                        adapter?.notifyItemRangeChanged(0, adapter?.items?.size ?: 0)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each DTC model is placed before the first product row whose position is at least its
     * lineData index, or before the last product row when the index is past the product count;
     * e.g. with 20 products an index of 25 anchors to the last row.
     */
    private fun showDtcInfo() {
        try {
            // The duplicate check runs once per call, so all models are inserted together and
            // later calls add none.
            if (adapter?.items?.firstOrNull { it is SearchDtcModel } != null) {
                return
            }
            val dtcArray = mixSearchViewModel?.mDtcModel ?: return
            for (dtcModel in dtcArray) {
                dtcModel.isGrid = isGrid
                // Models without a lineData index are skipped.
                val lineIndex = dtcModel.lineData?.index ?: continue
                val target = if (lineIndex > mTotalProductCount - 1) {
                    adapter?.items?.lastOrNull { it is SearchResponseBean.ProductRow }
                } else {
                    adapter?.items?.firstOrNull {
                        it is SearchResponseBean.ProductRow && it.position >= lineIndex
                    }
                }
                val index = adapter?.items?.indexOf(target) ?: -1
                if (index >= 0 && index < (adapter?.items?.size ?: 0)) {
                    (adapter?.items?.getOrNull(index) as? SearchResponseBean.ProductRow)?.setShowLine(false)
                    adapter?.items?.add(index, dtcModel)
                    adapter?.let {
                        it.notifyItemRangeChanged(0, adapter?.items?.size ?: 0)
                    }
                }
            }
        } catch (e: Exception) {
            // Unlike the other insert helpers, failures here are logged.
            AppLogger.error("showDtcInfo error", e)
        }
    }

    /**
     * Outlet goods appear only when no sales label, dispatch style, meta attribute or category
     * filter is set, and only with at least three goods.
     */
    private fun showAoLaiProducts() {
        val hasFilter = !(mixSearchViewModel?.mSearchRequestBean?.salesLabelIds.isNullOrEmpty()
                && mixSearchViewModel?.mSearchRequestBean?.dispatchStyle.isNullOrBlank()
                && mixSearchViewModel?.mSearchRequestBean?.skuMetaAttrs.isNullOrEmpty()
                && mixSearchViewModel?.mSearchRequestBean?.categoryIds.isNullOrEmpty())
        if (hasFilter) {
            return
        }
        try {
            mixSearchViewModel?.searchAoLaiResModel?.let { aoLai ->
                if ((aoLai.datas?.goods_list?.size ?: 0) < 3) {
                    return
                }
                aoLai.isGrid = isGrid
                // With a corrected-words header in the list, the block goes just before it if that
                // header sits past index 1; at index 0 or 1 nothing is inserted.
                val correctWordsItem = adapter?.items?.firstOrNull { it is SearchRecommendModel.CorrectWordsItem }
                if (correctWordsItem != null) {
                    val index = adapter?.items?.indexOf(correctWordsItem) ?: -1
                    if (index > 1) {
                        adapter?.items?.add(index, aoLai)
                        adapter?.notifyItemRangeChanged(0, adapter?.items?.size ?: 0)
                        return
                    }
                } else {
                    // Configured outlet category ids are comma separated and must overlap this
                    // search's hot category ids.
                    val hotIds = (mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?)
                        ?.outletsHotCategoryIds?.split(",")?.filter {
                            getHotCategoryIds()?.contains(it) == true
                        }
                    if (!hotIds.isNullOrEmpty()) {
                        val outletsPosition = (mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?)
                            ?.outletsPosition?.toIntOrNull() ?: -1
                        if (outletsPosition >= 0) {
                            val target = adapter?.items?.firstOrNull {
                                it is SearchResponseBean.ProductRow && it.position ==
                                        (mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?)
                                            ?.outletsPosition?.toIntOrNull()
                            }
                            val lastRow = adapter?.items?.lastOrNull { it is SearchResponseBean.ProductRow }
                            val targetIndex = adapter?.items?.indexOf(target) ?: -1
                            val lastIndex = adapter?.items?.indexOf(lastRow) ?: -1
                            val size = adapter?.items?.size ?: 0
                            // The anchor is the product whose position equals outletsPosition;
                            // when none matches, the block is placed right after the last product
                            // row.
                            if (targetIndex in 0 until size) {
                                adapter?.items?.add(targetIndex, aoLai)
                                adapter?.notifyItemRangeChanged(0, adapter?.items?.size ?: 0)
                            } else if (lastIndex in 0 until size) {
                                adapter?.items?.add(lastIndex + 1, aoLai)
                                adapter?.notifyItemRangeChanged(0, adapter?.items?.size ?: 0)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Inserts one CMS search advert for the current keyword into the first page.
     */
    private fun showSearchAdvert() {
        if (mixSearchViewModel.inventoryFlag == "1") {
            return
        }
        // Searches scoped by promotion rule, coupon or card never get the advert, and neither does
        // inventory mode.
        if (!getSearchRequest()?.pmRuleId.isNullOrEmpty()
            || !getSearchRequest()?.couponId.isNullOrEmpty()
            || !getSearchRequest()?.cardId.isNullOrEmpty()
        ) {
            return
        }
        val dataBean = mixSearchViewModel.cmsMap[1] as CMSHotDefaultKeyBean.DataBean?
        // the advert applies when one of its comma separated keywords equals the current keyword
        val advert = dataBean?.searchAdvertList?.firstOrNull { searchAdvertBean ->
            !searchAdvertBean.keyword.isNullOrEmpty() && !searchAdvertBean.image.isNullOrEmpty()
                    && !searchAdvertBean.verticalImage.isNullOrEmpty()
                    && !searchAdvertBean.keyword.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray().firstOrNull {
                    // For keyword "milk,formula" and keyStr "formula" the second entry matches;
                    // keyword, image and vertical image must all be non-empty.
                    TextUtils.equals(getSearchRequest()?.keyStr, it)
                }.isNullOrBlank()
        } ?: return
        this.run {
            val items = adapter?.items ?: return
            // The advert goes before the product whose position is 6, the seventh main row since
            // positions start at 0; without such a row nothing is added. The return after
            // inserting stops the loop.
            items.forEachIndexed { index, item ->
                if ((item as? SearchResponseBean.ProductRow)?.position == 6) {
                    advert.setGrid(isGrid)
                    adapter?.items?.add(index, advert)
                    adapter!!.notifyItemInserted(index)
                    return
                }
            }
        }
    }

    /**
     * Builds one page of list items from the view model's search and reports it through callback,
     * headers included when the request starts at 0.
     */
    private fun getProductData(page: Int, pageSize: Int, callback: RefreshCallback<ItemPlaceHolder>) {
        // Page 0 clears the option-close flag and signals onStart; later pages set the flag and
        // skip onStart.
        if (page == 0) {
            getSearchRequest()?.setOptionClose(false)
            callback.onStart()
        } else {
            getSearchRequest()?.setOptionClose(true)
        }
        lifecycleScope.launch {
            try {
                // A null model returns without calling callback, so the loader gets no result for
                // that page.
                val model = mixSearchViewModel?.searchProducts(page, pageSize) ?: return@launch
                val items = ArrayList<ItemPlaceHolder>()
                val productRows = model.products?.rows
                // Header building runs only when the request start offset is 0; later pages only
                // add product rows and page-dependent items.
                if (getSearchRequest()?.start == 0) {
                    mTotalProductCount = model.products?.count ?: 0
                    // Filter content, meta attributes, dispatch label and hot categories are taken
                    // only on the first load after a new search or cancelFilter (isFirst).
                    if (mixSearchViewModel.isFirst) {
                        model.filterContent?.let {
                            mixSearchViewModel?.filterContent = it
                        }
                        model.metaAttrs?.let {
                            mixSearchViewModel?.mProductMetaList = it
                        }
                        model.dispatchLabelObj?.let {
                            mixSearchViewModel.dispatchLabelObj = it
                        }
                        setHotCategoryIds(model.hotCategoryIds)
                        // Hot categories load only when the page has product rows.
                        if (!productRows.isNullOrEmpty()) {
                            mixSearchViewModel.loadHotCategory(getHotCategoryIds())
                        }
                    }

                    // Only valid sales labels, and at most the first two of them.
                    val salesLabels = model.salesLabelObjs?.filter { it.isValid }
                        ?.filterIndexed { index, _ -> index < 2 }
                    // Counts header rows so the category wall can be limited below.
                    var headerCount = 0
                    // A one-pixel white spacer always opens the first page.
                    val topSpace = SearchRecommendModel.SpacerItem(1)
                    topSpace.setColor(R.color._FFFFFF)
                    items.add(topSpace)
                    // With sales labels, the item shows either those labels or, when showCoupon is
                    // set, the coupon; without labels a coupon still gets its own item.
                    if (!salesLabels.isNullOrEmpty()) {
                        val hotLabel = SearchRecommendModel.SalesLabelItem()
                        if (!mixSearchViewModel.showCoupon) {
                            hotLabel.setSalesLabelIds(mixSearchViewModel?.mSearchRequestBean?.salesLabelIds)
                            hotLabel.setSalesLabelObjs(salesLabels)
                        } else {
                            hotLabel.setCouponPromotionDesc(mixSearchViewModel.couponModel?.couponUseLimit)
                            hotLabel.setBatchId(mixSearchViewModel.couponModel?.batchId)
                            hotLabel.setSelect(!mixSearchViewModel.mSearchRequestBean.couponId.isNullOrBlank())
                        }
                        items.add(hotLabel)
                        headerCount++
                    } else if (mixSearchViewModel.showCoupon) {
                        val hotLabel = SearchRecommendModel.SalesLabelItem()
                        hotLabel.setCouponPromotionDesc(mixSearchViewModel.couponModel?.couponUseLimit)
                        hotLabel.setBatchId(mixSearchViewModel.couponModel?.batchId)
                        hotLabel.setSelect(!mixSearchViewModel.mSearchRequestBean.couponId.isNullOrBlank())
                        items.add(hotLabel)
                        headerCount++
                    }

                    // No product rows and no extend rows of type 3: the page ends with
                    // recommendations or a keyword item and the coroutine returns early.
                    if (model.products?.rows.isNullOrEmpty()) {
                        val extendProducts = model.extendInfo?.firstOrNull { it.extendEnum == "3" }
                        if (extendProducts == null) {
                            if (!model.categoryWall?.data.isNullOrEmpty()) {
                                model.categoryWall?.let { items.add(it) }
                            }
                            val dispatchStyles = mixSearchViewModel?.mSearchRequestBean?.dispatchStyle
                                ?.split(",") ?: ArrayList()
                            // Dispatch styles 1, 5 or 6 add an empty-dispatch item and a toast.
                            if (dispatchStyles.contains("1") || dispatchStyles.contains("5") || dispatchStyles.contains("6")) {
                                items.add(SearchRecommendModel.DispatchEmptyItem())
                                SearchUtils.showToast(
                                    activity as Context?,
                                    "\u5f53\u524d\u65e0\u95e8\u5e97\u7ed3\u679c\uff0c\u5efa\u8bae\u60a8\u67e5\u770b\u5176\u4ed6\u641c\u7d22\u7ed3\u679c"
                                )
                            }
                            // Recommendations are allowed only when no entity, cooperator or
                            // self-shop scope is set, and sensitive keywords never get them.
                            mIsShowRecommend = getSearchRequest()?.entityId.isNullOrEmpty()
                                    && getSearchRequest()?.skuCooperatorId.isNullOrBlank()
                                    && getSearchRequest()?.selfShopId.isNullOrBlank()
                            if (mIsShowRecommend && !model.sensitiveWordFlag) {
                                getRecommendData(model.sensitiveWordFlag, items, callback)
                            } else {
                                TrackUtil.postResultClickEventId(
                                    "200773",
                                    hashMapOf("keyword" to (getSearchRequest()?.keyStr ?: "")),
                                    mixSearchViewModel.pageLevelId
                                )
                                val keywordItem = SearchRecommendModel.KeywordItem(getSearchRequest()?.keyStr)
                                keywordItem.setSensitiveWordFlag(model.sensitiveWordFlag)
                                keywordItem.setChannel(!mixSearchViewModel.mSearchRequestBean.channelsource.isNullOrEmpty())
                                // hasFilter is true with any meta attribute, or with a price
                                // filter that is neither blank nor "*".
                                keywordItem.setHasFilter(
                                    if (getSearchRequest()?.skuMetaAttrs.isNullOrEmpty()) {
                                        !getSearchRequest()?.priceFilter.isNullOrBlank()
                                                && getSearchRequest()?.priceFilter != "*"
                                    } else {
                                        true
                                    }
                                )
                                keywordItem.setFill(true)
                                items.add(keywordItem)
                                // onSuccess(page, page, …) leaves the next page equal to this one,
                                // so no further page follows.
                                callback.onSuccess(page, page, items)
                            }
                            (activity as? KwMixedSearchResultActivity)?.setOkText(0)
                            return@launch
                        }
                    }

                    // A card item is added only when the card description has text.
                    model.cardInfo?.let {
                        if (!it.cardDesc.isNullOrBlank()) {
                            items.add(
                                SearchRecommendModel.CardItem(model.cardName, it.cardDesc, it.startTime, it.endTime)
                            )
                        }
                    }

                    val extendRows = ArrayList<SearchResponseBean.ProductRow>()
                    // Extend rows of type 3 are used only on page 0; they are parsed from JSON and
                    // numbered from 1, separately from the main rows.
                    model.extendInfo?.firstOrNull { it.extendEnum == "3" }?.takeIf { page == 0 }?.let { info ->
                        info.data?.forEachIndexed { index, jsonObject ->
                            val row = Gson().fromJson(jsonObject, SearchResponseBean.ProductRow::class.java)
                            row.setPosition(index + 1)
                            row.setInventoryFlag(mixSearchViewModel?.inventoryFlag)
                            row.setStoreId(getSearchRequest()?.entityId)
                            row.setCouponId(getSearchRequest()?.couponId)
                            row.setCardId(getSearchRequest()?.cardId)
                            row.setPromotionId(getSearchRequest()?.pmRuleId)
                            row.setCurrentPageIndex((page + 1).toString())
                            row.setCorrectEntityId(model.correctEntityId)
                            row.setGrid(isGrid)
                            extendRows.add(row)
                        }
                    }
                    // A 10dp spacer separates extend rows from what follows.
                    if (extendRows.isNotEmpty()) {
                        items.add(SearchRecommendModel.SpacerItem(10f.dp.toInt()))
                        items.addAll(extendRows)
                    }
                    // isEmptyCorrect and correctWords are read later by click tracking and
                    // correctWordsClick; correctWords is reset here and set again only when tags
                    // arrive.
                    mixSearchViewModel.isEmptyCorrect = extendRows.isEmpty()
                    mixSearchViewModel.correctWords = null

                    var hasHeader: Boolean
                    // Header choice: corrected-word tags win; otherwise spell word, correct word
                    // or category filter, in that order. In this step only CorrectWordsItem and
                    // CategoryFilterItem set hasHeader.
                    if (model.correctWordsTag.isNullOrEmpty()) {
                        if (!model.spellWord.isNullOrEmpty()) {
                            items.add(SearchRecommendModel.SpellWordItem(model.spellWord, getSearchRequest()?.keyStr ?: ""))
                            headerCount++
                            hasHeader = false
                        } else if (!model.correctWord.isNullOrEmpty()) {
                            items.add(SearchRecommendModel.CorrectWordItem(model.correctWord))
                            headerCount++
                            hasHeader = false
                        } else if (model.categoryFilter == 1) {
                            items.add(SearchRecommendModel.CategoryFilterItem())
                            headerCount++
                            hasHeader = true
                        } else {
                            hasHeader = false
                        }
                    } else {
                        mixSearchViewModel.correctWords = model.correctWordsTag
                        items.add(SearchRecommendModel.CorrectWordsItem(model.correctWordsTag, extendRows.isEmpty()))
                        headerCount++
                        hasHeader = true
                    }

                    // The category wall appears only while fewer than two headers exist; e.g. a
                    // sales label plus a spell word make two and suppress it.
                    model.categoryWall?.takeIf { !it.data.isNullOrEmpty() && headerCount < 2 }?.let {
                        items.add(it)
                        hasHeader = true
                    }

                    // A promotion banner takes precedence; the coupon banner is used only without
                    // one and only when showCoupon is off.
                    if (!model.promotionDesc.isNullOrEmpty() && model.promotionBase != null) {
                        val promotionItem = SearchRecommendModel.PromotionItem()
                        promotionItem.setPromotionDesc(model.promotionDesc ?: "")
                        promotionItem.setTimeBase(model.promotionBase)
                        items.add(promotionItem)
                        hasHeader = true
                    } else if (!model.couponDesc.isNullOrBlank() && model.couponBase != null
                        && !mixSearchViewModel.showCoupon
                    ) {
                        val couponItem = SearchRecommendModel.CouponItem()
                        couponItem.setTimeBase(model.couponBase)
                        couponItem.setCouponDesc(model.couponDesc ?: "")
                        items.add(couponItem)
                        hasHeader = true
                    }

                    val dispatchStyles = mixSearchViewModel?.mSearchRequestBean?.dispatchStyle
                        ?.split(",") ?: ArrayList()
                    // Dispatch styles 1, 5 or 6 add the empty-dispatch item here too, above the
                    // products.
                    if (dispatchStyles.contains("1") || dispatchStyles.contains("5") || dispatchStyles.contains("6")) {
                        items.add(SearchRecommendModel.DispatchEmptyItem())
                        hasHeader = true
                    }

                    // Stored for every product row and for addToBottomCartView, which prefers it
                    // over the request's entity id.
                    mixSearchViewModel.correctEntityId = model.correctEntityId
                    if (!model.correctEntityId.isNullOrBlank()) {
                        items.add(
                            SearchRecommendModel.CorrectEntityItem(
                                mixSearchViewModel.searchWordKey,
                                model.correctEntityId,
                                model.correctEntityName
                            )
                        )
                    }
                    // A 10dp spacer sits above the products when no header set hasHeader.
                    if (!hasHeader && !productRows.isNullOrEmpty()) {
                        items.add(SearchRecommendModel.SpacerItem(10f.dp.toInt()))
                    }
                    (activity as? KwMixedSearchResultActivity)?.setOkText(model.products?.count ?: 0)
                    // First-page rows are numbered from 0 again.
                    mPosition = 0

                    // Top attributes need at least eight entries and labels at least three; both
                    // are dropped in inventory mode and kept in fields for insertion on later
                    // pages.
                    if ((model.topAttrs?.size ?: 0) >= 8 && mixSearchViewModel.inventoryFlag != "1") {
                        topAttrs = SearchRecommendModel.TopAttrListItem()
                        topAttrs?.setGrid(isGrid)
                        topAttrs?.setTopAttrs(model.topAttrs)
                    } else {
                        topAttrs = null
                    }
                    if ((model.labelList?.size ?: 0) >= 3 && mixSearchViewModel.inventoryFlag != "1") {
                        topLabels = SearchRecommendModel.LabelAttrListItem()
                        topLabels?.setGrid(isGrid)
                        topLabels?.setLabelAttrs(model.labelList)
                    } else {
                        topLabels = null
                    }

                    // scounts counts main rows plus extend rows of this first page.
                    val kvs = hashMapOf(
                        "keyword" to (getSearchRequest()?.keyStr ?: ""),
                        "scounts" to ((productRows?.size ?: 0) + extendRows.size).toString()
                    )
                    // Store searches track 200002 under page 121012519; others track 200138 under
                    // 280136.
                    val code = if (mixSearchViewModel.storeId.isNullOrBlank()) "200138" else "200002"
                    TrackUtil.postResultClickEventId(
                        code,
                        kvs,
                        if (mixSearchViewModel.storeId.isNullOrBlank()) "280136" else "121012519"
                    )
                }

                // Every page, first included, tags each row with request scope, corrected entity,
                // grid mode and one-based page number.
                val rows = ArrayList<ItemPlaceHolder>()
                for (row in productRows ?: ArrayList()) {
                    row.setInventoryFlag(mixSearchViewModel?.inventoryFlag)
                    row.setPosition(mPosition++)
                    row.setStoreId(getSearchRequest()?.entityId)
                    row.setCouponId(getSearchRequest()?.couponId)
                    row.setCardId(getSearchRequest()?.cardId)
                    row.setPromotionId(getSearchRequest()?.pmRuleId)
                    row.setCorrectEntityId(mixSearchViewModel.correctEntityId)
                    row.setGrid(isGrid)
                    row.setCurrentPageIndex((page + 1).toString())
                    row.setCorrectWordsTag(mixSearchViewModel.correctWords)
                    rows.add(row)
                }
                // The label row goes to the head of page 1, the second page, when that page has
                // rows.
                topLabels?.takeIf { rows.size >= 1 && page == 1 }?.let {
                    it.setGrid(isGrid)
                    rows.add(0, it)
                }
                // top attributes go to the second page when the label row takes the first
                val topAttrsPage = if (topLabels == null) 1 else 2
                topAttrs?.takeIf { rows.size >= 1 && page == topAttrsPage }?.let {
                    it.setGrid(isGrid)
                    rows.add(0, it)
                    (rows[1] as? SearchResponseBean.ProductRow)?.setShowLine(false)
                }
                // Extend info of type 1 goes in at index 4 of the first page when at least four
                // rows exist.
                model.extendInfo?.firstOrNull { it.extendEnum == "1" }?.takeIf { rows.size >= 4 && page == 0 }?.let {
                    rows.add(4, SearchRecommendModel.ExtendInfoItem(it, isGrid))
                }
                // A choice meta of type 1 with at least eight values goes at index 0 of this
                // page's items, before any header; its index is the one-based page number shown by
                // the indicator.
                model.choiceMetas?.firstOrNull { it.type == "1" }?.let { meta ->
                    if ((meta.datas?.size ?: 0) >= 8 && mixSearchViewModel.inventoryFlag != "1") {
                        val choiceMetaItem = SearchRecommendModel.ChoiceMetaItem()
                        choiceMetaItem.setChoiceMeta(meta)
                        choiceMetaItem.setGrid(isGrid)
                        choiceMetaItem.setIndex(page + 1)
                        items.add(0, choiceMetaItem)
                    }
                }
                items.addAll(rows)

                val count = model.products?.count ?: 0
                // Ceiling division: count 23 with pageSize 10 gives 3 pages, count 20 gives 2.
                totalPages = if (count % pageSize == 0) count / pageSize else count / pageSize + 1
                // Channel searches with fewer than 10 rows on the first page end with a channel
                // item; otherwise any short page ends with a no-more item.
                if (!mixSearchViewModel.mSearchRequestBean.channelsource.isNullOrEmpty()
                    && mixSearchViewModel.mSearchRequestBean.start == 0
                    && (productRows?.size ?: 0) < 10
                ) {
                    items.add(SearchRecommendModel.ChannelEndItem())
                } else if ((productRows?.size ?: 0) < pageSize) {
                    items.add(SearchRecommendModel.NoMoreItem())
                }
                // The next page is page+1 only when a full page came back; e.g. 10 rows of 10 move
                // on, 7 rows stay.
                callback.onSuccess(page, if ((productRows?.size ?: 0) >= pageSize) page + 1 else page, items)
            } catch (e: Exception) {
                // Any exception while building the page is reported as a KidException.
                callback.onError(KidException())
            }
        }
    }

    /**
     * The loading footer shows only when this batch has items and the loader reports more pages.
     */
    override fun notifyAdapter(items: List<ItemPlaceHolder>?) {
        adapter?.setHasFooter(!items.isNullOrEmpty() && hasMorePages())
    }

    /**
     * Finishes an empty result: clears the adapter and reports a list ending with a recommendation
     * item.
     */
    private fun getRecommendData(
        isSensitiveWordFlag: Boolean,
        items: MutableList<ItemPlaceHolder>,
        callback: RefreshCallback<ItemPlaceHolder>
    ) {
        // Clearing here drops everything shown before the new items are applied.
        adapter?.clear()
        val hasFilter = !(mixSearchViewModel?.mSearchRequestBean?.salesLabelIds.isNullOrEmpty()
                && mixSearchViewModel?.mSearchRequestBean?.dispatchStyle.isNullOrBlank()
                && mixSearchViewModel?.mSearchRequestBean?.skuMetaAttrs.isNullOrEmpty()
                && mixSearchViewModel?.mSearchRequestBean?.categoryIds.isNullOrEmpty())
        // With any active filter the list gets a keyword item with the filter hint and then the
        // recommendation item.
        if (hasFilter) {
            val keywordItem = SearchRecommendModel.KeywordItem(getSearchRequest()?.keyStr ?: "")
            keywordItem.setChannel(!mixSearchViewModel.mSearchRequestBean.channelsource.isNullOrEmpty())
            keywordItem.setHasFilter(
                if (getSearchRequest()?.skuMetaAttrs.isNullOrEmpty()) {
                    !getSearchRequest()?.priceFilter.isNullOrBlank() && getSearchRequest()?.priceFilter != "*"
                } else {
                    true
                }
            )
            keywordItem.setSensitiveWordFlag(isSensitiveWordFlag)
            items.add(keywordItem)
            items.add(RecommendItem())
            callback.onSuccess(0, 0, items)
            return
        }
        // Without filters, outlet goods (at least three) take the keyword item's place; fewer
        // goods fall back to the keyword item.
        if ((mixSearchViewModel.searchAoLaiResModel?.datas?.goods_list?.size ?: 0) >= 3) {
            mixSearchViewModel.searchAoLaiResModel?.let {
                it.isGrid = isGrid
                items.add(it)
            }
        } else {
            val keywordItem = SearchRecommendModel.KeywordItem(getSearchRequest()?.keyStr ?: "")
            keywordItem.setChannel(!mixSearchViewModel.mSearchRequestBean.channelsource.isNullOrEmpty())
            keywordItem.setHasFilter(
                if (getSearchRequest()?.skuMetaAttrs.isNullOrEmpty()) {
                    !getSearchRequest()?.priceFilter.isNullOrBlank() && getSearchRequest()?.priceFilter != "*"
                } else {
                    true
                }
            )
            keywordItem.setSensitiveWordFlag(isSensitiveWordFlag)
            items.add(keywordItem)
        }
        items.add(RecommendItem())
        // Reports page 0 with next page 0, so no further page is requested.
        callback.onSuccess(0, 0, items)
    }

    /**
     * Adds the tapped top attribute to the meta selection, applies the filter and tracks the tap
     * twice under two codes.
     */
    override fun accurateClick(topAttr: SearchResponseBean.TopAttr?) {
        if (topAttr == null) {
            return
        }
        (activity as? KwMixedSearchResultActivity)?.apply {
            val metaSelected = mixSearchViewModel.metaSelected
            val list = metaSelected[topAttr.propertyId] ?: ArrayList()
            list.add(topAttr.valueId)
            // The value id joins that property's selection list, a new list if none exists, and
            // applyFilter then runs the search.
            metaSelected[topAttr.propertyId] = list
            applyFilter()

            TrackUtil.postResultClickEventId(
                "200756",
                hashMapOf("selcetword" to (topAttr.valueName ?: "")),
                this@KwProductSearchResultFragment.mixSearchViewModel.pageLevelId
            )
        }

        val kvs = hashMapOf(
            "keyword" to KwCommonUtils.kwConvertNull(KwSearchManager.getInstance().kewWord),
            "brandid" to KwCommonUtils.kwConvertNull(topAttr.valueId),
            "infotitle" to (topAttr.valueName ?: "")
        )
        // 280184 without a store id, 200032 with one; the position is the attribute's own.
        val code = if (mixSearchViewModel.storeId.isNullOrBlank()) {
            "280184"
        } else {
            "200032"
        }
        TrackUtil.postResultClickEventId(code, kvs, mixSearchViewModel.pageLevelId, topAttr.position)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Opens a product search for the tapped label by its tag id and name, then tracks the label
     * code.
     */
    override fun labelClick(labelAttr: SearchResponseBean.LabelAttr?) {
        val bundle = Bundle().apply {
            putString("labelTagId", labelAttr?.tagid)
            putString("key", labelAttr?.name)
        }
        KwProductSearchResultActivity.startProductActivity(requireActivity(), bundle)

        val kvs = hashMapOf(
            "keyword" to KwCommonUtils.kwConvertNull(KwSearchManager.getInstance().kewWord),
            "userlabel" to KwCommonUtils.kwConvertNull(labelAttr?.code)
        )
        TrackUtil.postResultClickEventId("280226", kvs, mixSearchViewModel.pageLevelId)
    }

    /**
     * The filter view is hidden when fewer than three filter items exist or the result is a store
     * recommendation.
     */
    fun hideFilterView(): Boolean {
        return mixSearchViewModel.getFilterItems(
            mixSearchViewModel.filterContent,
            mixSearchViewModel.mProductMetaList
        ).size < 3 || isStoreRecommend()
    }

    /**
     * Starts true, so a missing adapter or item list counts as empty; with items it is true only
     * when a RecommendItem is present.
     */
    fun isEmpty(): Boolean {
        var empty = true
        adapter?.items?.let {
            empty = it.filterIsInstance<RecommendItem>().isNotEmpty()
        }
        return empty
    }

    /**
     * True only when the list holds a CorrectEntityItem; no adapter or no items gives false.
     */
    fun isStoreRecommend(): Boolean {
        adapter?.items?.let {
            when (it.filterIsInstance<SearchRecommendModel.CorrectEntityItem>().let {
                it.isNotEmpty()
            }) {
                true -> {
                    return true
                }
                false -> {
                    return false
                }
            }
        }
        return false
    }

    /**
     * First main or extend product row in list order, or null.
     */
    fun firstProduct(): SearchResponseBean.ProductRow? {
        return adapter?.items?.filterIsInstance<SearchResponseBean.ProductRow>()?.firstOrNull()
    }

    override fun openChooseAddressActivityClick() {
        (activity as? KwMixedSearchResultActivity)?.openChooseAddress()
    }

    override fun feedbackClick() {
        (activity as? KwMixedSearchResultActivity)?.showFeedback()
    }

    /**
     * Shows the channel tip once, lined up with the first product row, for channel searches whose
     * result is not a keyword-only page.
     */
    override fun showChannel() {
        if (channelTipShown) {
            return
        }
        if (mixSearchViewModel.mSearchRequestBean.channelsource.isNullOrEmpty()) {
            return
        }
        val keywordItems = adapter?.items?.filterIsInstance<SearchRecommendModel.KeywordItem>()
        if (!keywordItems.isNullOrEmpty()) {
            return
        }
        (activity as? KwMixedSearchResultActivity)?.run {
            val firstRow = adapter?.items?.filterIsInstance<SearchResponseBean.ProductRow>()?.firstOrNull()
            // Loops over all items matching the first row's sku id; findViewByPosition gives null
            // for a row not laid out, making the offset 0.
            adapter?.items?.forEachIndexed { n, h ->
                if ((h as? SearchResponseBean.ProductRow)?.skuId == firstRow?.skuId) {
                    channelTipShown = true
                    val c = ConstraintSet()
                    c.clone(contentRoot)
                    val scroll = getRecycleView()?.layoutManager?.findViewByPosition(n)?.top ?: 0
                    // pin the channel tip below the filter bar at the product's offset
                    c.connect(channelTextDesc.id, ConstraintSet.TOP, filter.id, ConstraintSet.BOTTOM, scroll)
                    c.applyTo(contentRoot)
                    channelTextDesc.show()
                    // The tip hides itself after 3 seconds.
                    channelTextDesc.postDelayed({
                        channelTextDesc.hide()
                    }, 3000L)
                }
            }
        }
    }

    /**
     * Store add-to-cart works only for store-scoped searches; without a uid and skey it opens
     * login with mProvideId instead.
     */
    override fun onStoreAdd2Cart(clickView: View?, skuId: String?, bc: Int?) {
        val activity = activity ?: return
        if (getSearchRequest()?.entityId.isNullOrEmpty()) {
            return
        }
        val uid = AppContainer.getInstance()?.authAccount?.uid
        if (!uid.isNullOrEmpty()) {
            val skey = AppContainer.getInstance()?.authAccount?.skey
            if (!skey.isNullOrEmpty()) {
                // Promotion type 22 with a rule id adds through the view model and then refreshes
                // promotion info whatever the result code.
                if (mixSearchViewModel.mPmType == "22" && !getSearchRequest()?.pmRuleId.isNullOrBlank()) {
                    val entityId = getSearchRequest()?.entityId ?: ""
                    // A bc of 0, a negative value or null becomes 1.
                    val count = bc?.takeIf { it > 0 } ?: 1
                    mixSearchViewModel.addToCart(skuId, entityId, count) { code, mes ->
                        getPromotionInfo()
                        when (code) {
                            // Code 0 shows the message or a default success text; any other code
                            // shows the message.
                            0 -> {
                                AppContainer.getInstance().toast?.show(
                                    context,
                                    if (mes.isNullOrBlank()) "加入购物车成功" else mes
                                )
                            }
                            else -> {
                                AppContainer.getInstance().toast?.show(context, mes)
                            }
                        }
                    }
                    return
                }
                addToBottomCartView(activity, clickView, skuId, bc)
                return
            }
        }
        openLogin(mProvideId, 0)
    }

    /**
     * Fetches the region id on the io scheduler and adds to the cart on the main thread; errors
     * from the region lookup are ignored.
     */
    private fun addToBottomCartView(fragmentActivity: FragmentActivity, clickView: View?, skuId: String?, bc: Int?) {
        ServiceLocator.getService(AddressService::class.java).regionId?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe({ regionId ->
            AppContainer.getInstance()?.moduleCart?.let { moduleCart ->
                val entityId = if (!mixSearchViewModel.correctEntityId.isNullOrBlank()) {
                    mixSearchViewModel.correctEntityId ?: ""
                } else {
                    getSearchRequest()?.entityId ?: ""
                }
                moduleCart.addToCart(fragmentActivity, clickView, skuId ?: "", entityId, regionId, {}, {
                    // An empty failure message falls back to the generic add-to-cart failure text.
                    if (TextUtils.isEmpty(it)) {
                        AppContainer.getInstance().toast.show(fragmentActivity, R.string.search_add_cart_fail)
                    } else {
                        AppContainer.getInstance().toast.show(fragmentActivity, it)
                    }
                }) {
                    // A progress value of 1 shows the loading indicator; any other value hides it.
                    if (it == 1) {
                        showLoadingProgress()
                    } else {
                        hideLoadingProgress()
                    }
                }
            }
        }, {
        })
    }

    /**
     * Keeps the view and image for miniCallback, records the store code, then either opens the
     * spec dialog or adds directly.
     */
    override fun onAddCartClick(view: View?, url: String?, skuId: String?, storeCode: String?, spec: Int, bc: Int?) {
        productIconView = view
        productIconUrl = url
        ConfigManager.put("search_add_cart_type", storeCode ?: "")
        // spec 0 means the product needs a spec choice first, so the dialog takes over the
        // addition and its result comes back as an event.
        if (spec == 0) {
            ServiceLocator.getService(AddressService::class.java)
                .showSpecDialog(skuId, storeCode, provideId(), childFragmentManager)
        } else {
            val count = bc?.takeIf { it > 0 } ?: 1

            // A store code adds to that store and reloads the mini cart on success; without one
            // the promotion cart is used and the promotion info or mini cart is refreshed.
            if (!storeCode.isNullOrBlank()) {
                mixSearchViewModel.addToCart(skuId, storeCode, count) { code, msg ->
                    when (code) {
                        0 -> {
                            AppContainer.getInstance().toast?.show(context, msg ?: "加入购物车成功")
                            mixSearchViewModel.loadMiniCart(true, miniCallback)
                        }
                        else -> {
                            AppContainer.getInstance().toast?.show(context, msg)
                        }
                    }
                }
            } else {
                mixSearchViewModel.addPromotionCart(skuId, count) {
                    if (!getSearchRequest()?.pmRuleId.isNullOrBlank()) {
                        getPromotionInfo()
                    } else {
                        mixSearchViewModel.loadMiniCart(true, miniCallback)
                    }
                }
            }
        }
    }

    override fun onRefreshStart() {
        super.onRefreshStart()
        (activity as? KwMixedSearchResultActivity)?.onListRefreshStart()
    }

    override fun onDataLoaded2() {
        super.onDataLoaded2()
        (activity as? KwMixedSearchResultActivity)?.onListRefreshDone()
    }

    /**
     * Scrolls to the top first, then updates spacing and every item type that carries a grid flag,
     * then redraws all items; the adapter must exist.
     */
    fun setFormat(isGrid: Boolean) {
        scrollToTop()
        this.isGrid = isGrid
        searchSpacesItemDecoration?.setSpaces(
            if (isGrid) resources.getDimension(R.dimen.search_4_5dp) else 0f,
            if (isGrid) resources.getDimension(R.dimen.search_12dp) else 0f
        )

        adapter?.items?.forEach { t ->
            when (t) {
                is SearchResponseBean.ProductRow -> {
                    t.setGrid(isGrid)
                }
                is SearchRecommendModel.TopAttrListItem -> {
                    t.setGrid(isGrid)
                }
                is SearchRecommendModel.LabelAttrListItem -> {
                    t.setGrid(isGrid)
                }
                is SearchRecommendModel.ChoiceMetaItem -> {
                    t.setGrid(isGrid)
                }
                is SearchAoLaiResModel -> {
                    t.isGrid = isGrid
                }
                is SearchBaiKeResModel -> {
                    t.isGrid = isGrid
                }
                is SearchActiveResModel -> {
                    t.isGrid = isGrid
                }
                is SearchServeResModel -> {
                    t.isGrid = isGrid
                }

                is SearchDtcModel -> {
                    t.isGrid = isGrid
                }

                is CMSHotDefaultKeyBean.SearchAdvertBean -> {
                    t.setGrid(isGrid)
                }
                is SearchRecommendModel.ExtendInfoItem -> {
                    t.setGrid(isGrid)
                }
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Returns the count unchanged, so zero stays zero.
     */
    override fun getLoadThreshold(totalItemsCount: Int): Int {
        if (totalItemsCount > 0) {
            return totalItemsCount + 0
        }
        return totalItemsCount
    }

    /**
     * Pull-to-refresh is off for this list.
     */
    override fun isRefreshEnable(): Boolean {
        return false
    }

    fun resetLayout() {
    }

    /**
     * Ten products per page; the page-end and channel rules in getProductData compare against this
     * size.
     */
    override fun getPageSize(): Int {
        return 10
    }

    fun hideSortView(): Boolean {
        return false
    }

    open fun onRefresh() {
    }
}

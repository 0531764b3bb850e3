/*
 * Shows a paged recommendation feed in a two-column staggered RecyclerView that it inflates into
 * itself. Callers set context fields (store code, SKU, deal codes, banners, topic lists and so
 * on), then call initData, which rebuilds paging state from the adapter's last snapshot, shows
 * preset items, or requests page 0. getRecommendData builds the query map and launches a coroutine
 * in the hosting KidBaseActivity's lifecycleScope, picking an endpoint by type; loadRmdInfo and
 * loadUpdateInfo parse the response and hand it to updateItems. updateItems rebuilds the header
 * rows on page 0, appends the items plus a RecommendLoad or RecommendBottom trailer, diffs the
 * list and advances page, hasMore and loading through the callback field. The scroll listener
 * requests the next page near the end, and playVideo and play start playback on visible video
 * holders.
 */
package com.quarinex.component.recommend.view

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import recommend.service.RecommendService
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.R
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.model.GlobalAddressModel
import com.quarinex.component.model.KwBabyInfo
import app.recommend.RecommendBaseAdapter
import recommend.decoration.RecommendSpacingDecoration
import com.quarinex.component.recommend.model.AwardTopicModel
import com.quarinex.component.recommend.model.BannerInfo
import com.quarinex.component.recommend.model.HomeBarrageConfigModel
import com.quarinex.component.recommend.model.HomePolymerizationPicInfo
import com.quarinex.component.recommend.model.KwRecommendBannerActivityInfo
import com.quarinex.component.recommend.model.KwRecommendBannerInfo
import com.quarinex.component.recommend.model.PolymerizationItemNew
import com.quarinex.component.recommend.model.PolymerizationPromotionInfo
import com.quarinex.component.recommend.model.RecommendBottom
import com.quarinex.component.recommend.model.RecommendDanmakuModel
import com.quarinex.component.recommend.model.RecommendHead
import com.quarinex.component.recommend.model.RecommendInnerComment
import com.quarinex.component.recommend.model.RecommendLoad
import com.quarinex.component.recommend.model.RecommendStoreBanner
import com.quarinex.component.recommend.model.RecommendTopicModel
import com.quarinex.component.recommend.model.RecommendType
import com.quarinex.component.recommend.model.RecommendViewGoodsBannerWrapModel
import com.quarinex.component.recommend.model.RecommendViewGoodsTopicWrapModel
import com.quarinex.component.recommend.model.StaggerBarrageWrapModel
import com.quarinex.component.recommend.model.StaggerPolymerizationWrapModel
import com.quarinex.component.recommend.model.StoreIndexSlideModel
import com.quarinex.component.recommend.model.TopicModel
import com.quarinex.component.recommend.util.videomanager.KwRmdVideoSharePlayerManager
import com.quarinex.component.recommend.util.videomanager.RmdShareVideoListener
import com.quarinex.component.util.ChannelCouponUtils
import com.quarinex.component.util.KwGlobalAddressCenter
import com.quarinex.component.util.KwGlobalBabyCenter
import app.component.core.AppContainer
import diff.RecommendDiffCallback
import recommend.util.AdapterPositionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.quarinex.component.recommend.model.RecommendRespModel2
import com.quarinex.component.recommend.model.RecommendUpdateRespModel2
import app.track.AddressService
import com.quarinex.component.recommend.holder.RecommendBigServiceProductViewHolder
import recommend.holder.RecommendExpertVideoViewHolder
import recommend.holder.RecommendImgTxtViewHolder
import recommend.holder.RecommendPersonalCenterUpdateViewHolder
import recommend.holder.RecommendViewGoodsTopicsViewHolder

class KwRecommendViewV3 : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Kotlin runs the property initializers, including mOnScrollListener and the lazy delegates,
     * before this body, so initView can register them; the styled attributes are read and recycled
     * before inflation.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        val typeArray: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KwRecommendViewV3)
        recommendTitle = typeArray.getString(R.styleable.KwRecommendViewV3_recommend_title)
        tag = "recommend"
        typeArray.recycle()

        initView(context)
    }

    private var mStoreCode: String? = null

    private var mStoreFlag: String? = null

    /**
     * Sent as skuid only when type is REC_GOODSDETAIL.
     */
    private var skuId: String? = null
    /**
     * Wrapped in a RecommendStoreBanner on the first page only for REC_STORE_HOME or REC_CENTER,
     * and only when non-empty.
     */
    private var bannerBottom: List<StoreIndexSlideModel>? = null
    /**
     * Sent as cartStoreIds only when type is REC_CART_STORE.
     */
    private var entityIds: String? = null
    /**
     * Given to the adapter in initData and sent as tabId for store home, home waterfall,
     * view-goods waterfall and discover requests; null is sent as an empty string.
     */
    var tabId: String? = null
    var templePic: String? = null
    var recommendTitle: String? = null

    /**
     * Sent together with recommendModuleId, and only when both are non-empty, for
     * REC_VIEW_GOODS_WATERFALL.
     */
    var recommendId: String? = null

    var recommendModuleId: String? = null

    private var noRecommendTitle: String? = null
    private var noRecommendSubTitle: String? = null
    /**
     * Used in two places: as a page-0 header row for the view-goods waterfall when it has at least
     * 2 entries, and as topic rows inserted into pages 1 and 3 of the discover feed.
     */
    var recommendTopicList: List<TopicModel>? = null
    /**
     * Becomes a RecommendDanmakuModel header row for REC_VIEW_DISCOVER_LL when non-empty.
     */
    var barrageList: List<TopicModel>? = null

    /**
     * Becomes an AwardTopicModel header row for REC_VIEW_DISCOVER_LL when non-empty.
     */
    var awardList: List<TopicModel>? = null

    /**
     * Becomes the adapter's lifecycle owner in initData, and is the scene passed to reportScene
     * for RecommendInnerComment items; when null, those reports are skipped.
     */
    var fragment: Fragment? = null
    /**
     * Read only for REC_HOME_WATERFALL, where its config-one and config-two entries become
     * polymerization header rows.
     */
    var polymerization: MutableList<PolymerizationItemNew>? = null
    var polymerizationPicList: MutableList<HomePolymerizationPicInfo>? = null
    var polymerizationPromotionInfo: PolymerizationPromotionInfo? = null
    var bannerList: MutableList<BannerInfo>? = null
    /**
     * Added as a header row only when its barrage list has at least 6 entries.
     */
    var barrageModel: HomeBarrageConfigModel? = null
    var is4g: Boolean = false
    var homeTopMargin: Int = 0

    fun setEntityIds(entityIds: String? = null) {
        this.entityIds = entityIds
    }

    fun setBanners(banners: List<StoreIndexSlideModel>? = null) {
        this.bannerBottom = banners
    }

    fun setDealCode(dealCode: String? = null) {
        this.dealCode = dealCode
    }

    fun setBDealCode(bDealCode: String? = null) {
        this.bDealCode = bDealCode
    }

    //分页回调：记录下一页页码与是否还有更多
    private val callback = object : (Int, Boolean) -> Unit {
        override fun invoke(nextPage: Int, more: Boolean) {
            page = nextPage
            hasMore = more
            setLoading(false)
        }
    }

    /**
     * Stored by initData and invoked only for page 0 results: true when the first page has items,
     * false when it is empty or the request returns null.
     */
    private var initLoadCallback: InitLoadCallback? = null
    fun setStoreCode(storeCode: String? = null) {
        this.mStoreCode = storeCode
    }

    fun setStoreFlag(storeFlag: String? = null) {
        this.mStoreFlag = storeFlag
    }

    fun setSkuId(skuId: String?) {
        this.skuId = skuId
    }

    /**
     * When non-empty, initData shows these as page 0 through updateItems without issuing a
     * request.
     */
    private var items: List<Any>? = null

    fun setPreItems(items: List<Any>?) {
        this.items = items
    }

    fun setNoRecommendTitle(title: String?) {
        this.noRecommendTitle = title
    }

    fun setNoRecommendSubTitle(subtitle: String?) {
        this.noRecommendSubTitle = subtitle
    }

    /** 第一页直接初始化 */
    @JvmOverloads
    fun initData(
        type: RecommendType?,
        listener: IRecommendListener? = null,
        initLoadCallback: InitLoadCallback? = null
    ) {
        // Paging restarts at 0 with more assumed; loading is set before any request so the scroll
        // listener cannot start a second one.
        page = 0
        hasMore = true
        setLoading(true)
        this.type = type
        this.initLoadCallback = initLoadCallback
        // Copied onto the adapter before any load so holders created for the first page already
        // see the type, listener and styling values.
        adapter.type = type
        adapter.listener = listener
        adapter.templePic = templePic //皮肤背景图
        adapter.tabId = tabId
        adapter.is4G = is4g
        adapter.homeTopMargin = homeTopMargin
        adapter.lifecycleOwner = this.fragment
        spacesItemDecoration.type = type

        // itemsTemp holds the snapshot from the last updateItems; when it is non-empty the adapter
        // still has content, so paging state is rebuilt from it and no request is made.
        if ((adapter.itemsTemp?.size ?: 0) > 0) {
            // A missing RecommendBottom trailer means the last load reported that more pages
            // follow.
            if (adapter.items.filterIsInstance<RecommendBottom>().isEmpty()) {
                // Counts product rows by subtracting one per header or trailer type present (once
                // per type, however many rows of it), then divides by 6; e.g. 35 rows with a
                // RecommendHead and a RecommendLoad give 33, and 33 / 6 sets page to 5.
                var size = adapter.items.size
                if (adapter.items.filterIsInstance<RecommendHead>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<RecommendLoad>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<RecommendStoreBanner>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<StaggerBarrageWrapModel>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<RecommendDanmakuModel>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<RecommendViewGoodsTopicWrapModel>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<RecommendViewGoodsBannerWrapModel>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<AwardTopicModel>().isNotEmpty()) size--
                if (adapter.items.filterIsInstance<RecommendTopicModel>().isNotEmpty()) size--
                page = size / 6
                hasMore = true
            } else {
                // The list already ended, so scroll loading stays off and page is set to -1.
                hasMore = false
                page = -1
            }
            // No request is issued on this path, so loading set above is cleared here.
            setLoading(false)
            return
        }
        //已经首屏预设数据，不需要重复请求
        if (items.isNullOrEmpty()) {
            // page is 0 at this point, so this fetches the first page.
            getRecommendData(page, callback)
        } else {
            items?.let {
                // Preset items go through the same path as a first network page with hasMore true,
                // so a RecommendLoad trailer is appended and the callback sets the next fetch to
                // page 1.
                updateItems(0, true, it, callback, this.initLoadCallback)
            }
        }
    }

    /**
     * Sent as dealid, and bDealCode as bdealid, only for REC_ORDER_DETAIL.
     */
    private var dealCode: String? = null
    private var bDealCode: String? = null

    /**
     * 状态
     */
    var state: Parcelable? = null

    /**
     * 初始进入时的状态
     */
    var initState: Parcelable? = null

    /**
     * 最近的滚动状态
     */
    private var lastScrollState = 1001

    /**
     * 当前选中的tabId
     */
    var showPageTabId: String? = null

    /**
     * 恢复为初始进入时的状态
     */
    fun initItems() {
        // state is set even when initState is null, so a later setState restores the same entry
        // position or does nothing.
        val initState = initState
        state = initState
        initState?.let {
            view?.findViewById<RecyclerView>(R.id.rv_recommend)?.layoutManager?.onRestoreInstanceState(it)
        }
    }

    /**
     * Returns null when the list has no layout manager.
     */
    fun recyclerViewState(): Parcelable? {
        return view?.findViewById<RecyclerView>(R.id.rv_recommend)
            ?.layoutManager?.onSaveInstanceState()
    }

    fun setRecyclerViewState(recyclerViewState: Parcelable?) {
        // A null state is ignored instead of being passed to the layout manager.
        recyclerViewState ?: return
        view?.findViewById<RecyclerView>(R.id.rv_recommend)?.layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    fun scrollTop() {
        view?.findViewById<RecyclerView>(R.id.rv_recommend)?.scrollToPosition(0)
    }

    /**
     * Clearing itemsTemp makes the next initData request fresh data instead of rebuilding from the
     * old list; adapter.items is kept, so rows stay visible until replaced, and hasMore false
     * blocks scroll loading until initData runs.
     */
    fun resetState() {
        adapter.itemsTemp?.clear()
        state = null
        hasMore = false
        page = 0
        setLoading(false)
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        resetState()
        // Also empties the adapter's list; no change notification is sent here.
        adapter.items.clear()
    }

    /**
     * 恢复状态
     */
    fun setState() {
        state?.let {
            view?.findViewById<RecyclerView>(R.id.rv_recommend)?.layoutManager?.onRestoreInstanceState(it)
        }
    }

    /**
     * Positions at or past the end are ignored; old and new copies of the list are diffed (with
     * move detection) and dispatched, so only the changed row rebinds.
     */
    fun updateItem(position: Int, item: Any) {
        (view?.findViewById<RecyclerView>(R.id.rv_recommend)?.adapter as? RecommendBaseAdapter)
            ?.takeIf { it.items.size > position }
            ?.let { adapter ->
                val oldItems = adapter.items.toList()
                adapter.items[position] = item
                val newItems = adapter.items.toList()
                // The copies are needed because items is mutated in place; diffing the live list
                // against itself would find no change.
                val diffResult = DiffUtil.calculateDiff(RecommendDiffCallback(oldItems, newItems), true)
                diffResult.dispatchUpdatesTo(adapter)
            }
    }

    /**
     * The position must be less than the current size, so this cannot append after the last row.
     */
    private fun addItem(position: Int, item: Any) {
        (view?.findViewById<RecyclerView>(R.id.rv_recommend)?.adapter as? RecommendBaseAdapter)
            ?.takeIf { it.items.size > position }
            ?.let { adapter ->
                val oldItems = adapter.items.toList()
                adapter.items.add(position, item)
                val newItems = adapter.items.toList()
                val diffResult = DiffUtil.calculateDiff(RecommendDiffCallback(oldItems, newItems), true)
                diffResult.dispatchUpdatesTo(adapter)
            }
    }

    /**
     * Same copy, mutate and diff sequence as updateItem, removing one row when the position is in
     * range.
     */
    fun removeItem(position: Int) {
        (view?.findViewById<RecyclerView>(R.id.rv_recommend)?.adapter as? RecommendBaseAdapter)
            ?.takeIf { it.items.size > position }
            ?.let { adapter ->
                val oldItems = adapter.items.toList()
                adapter.items.removeAt(position)
                val newItems = adapter.items.toList()
                val diffResult = DiffUtil.calculateDiff(RecommendDiffCallback(oldItems, newItems), true)
                diffResult.dispatchUpdatesTo(adapter)
            }
    }

    //滚动到底部附近时加载下一页
    private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Reacts only to scroll state changes, not to each scrolled pixel.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Allows at most one page request in flight and none after the last page.
            if (getLoading() || !hasMore) {
                return
            }
            // One slot per span; the largest last-visible position stands for the bottom of the
            // list across both columns.
            val manager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
            val lastPositions = IntArray(manager.spanCount)
            manager.findLastVisibleItemPositions(lastPositions)
            // itemCount includes header and trailer rows; e.g. 40 rows with position 36 last
            // visible leaves 4, which is at most 5, so the next page loads.
            if (adapter.itemCount - findMax(lastPositions) <= 5) {
                // Set before the request so later scroll events return early until the callback
                // clears it.
                setLoading(true)
                getRecommendData(page, callback)
            }
        }
    }

    /**
     * 按滚动状态播放可见视频
     */
    fun playVideo(state: Int) {
        val manager =
            view?.findViewById<RecyclerView>(R.id.rv_recommend)?.layoutManager
        // Repeating the previously handled state does nothing, so playback is evaluated only when
        // the state changes.
        if (manager is StaggeredGridLayoutManager && lastScrollState != state) {
            lastScrollState = state
            val first = IntArray(manager.spanCount)
            manager.findFirstVisibleItemPositions(first)
            val last = IntArray(manager.spanCount)
            manager.findLastVisibleItemPositions(last)
            //1002、1003 时播放，并重置为 1001
            if (state == 1002 || state == 1003) {
                // Reset to the starting value, so the same state arriving again still passes the
                // duplicate check above.
                lastScrollState = 1001
                // The smallest first-visible and largest last-visible positions give the adapter
                // range visible in either column.
                val a = findMin(first)
                val b = findMax(last)
                val players = ArrayList<RmdShareVideoListener>()
                // findFirstVisibleItemPositions reports -1 when nothing is visible, so a negative
                // bound skips collection.
                if (a >= 0 && b >= 0 && a <= b) {
                    for (v in a..b) {
                        val holder = view?.findViewById<RecyclerView>(R.id.rv_recommend)
                            ?.findViewHolderForAdapterPosition(v)
                        collectVideoView(holder, players)
                    }
                }

                var executed = false
                // Players whose URL is already cached are preferred; if none are cached, only the
                // first collected player is started.
                val current = players.takeIf { it.isNotEmpty() }
                if (current != null) {
                    val visible = current.filter { view ->
                        val url = view.videoUrl ?: ""
                        KwRmdVideoSharePlayerManager.cachedRmdVideo(url)
                    }
                    if (visible.isNotEmpty()) {
                        KwRmdVideoSharePlayerManager.playRmdVideo(visible.toTypedArray())
                        executed = true
                    } else {
                        players.firstOrNull()?.let {
                            KwRmdVideoSharePlayerManager.playRmdVideo(arrayOf(it))
                            executed = true
                        }
                    }
                }

                if (!executed) {
                    // No player was found, so the manager is called with an empty array.
                    KwRmdVideoSharePlayerManager.checkRmdVideo(emptyArray())
                }
            }
        }
    }

    /**
     * Each matching holder adds its player only when playRmdVideoView is non-null. A null or other
     * holder adds nothing. (The video-product, video-advert, video-content and video-store holders this
     * once checked are not in the project, and the adapter creates none of them.)
     */
    private fun collectVideoView(
        holder: RecyclerView.ViewHolder?,
        players: MutableList<RmdShareVideoListener>
    ) {
        // The checks are independent, so at most one player is added per holder, in the adapter
        // order of the caller's loop.
        if (holder is RecommendPersonalCenterUpdateViewHolder) {
            holder.getPlayRmdVideoView()?.let { players.add(it) }
        }
        if (holder is RecommendExpertVideoViewHolder) {
            holder.playRmdVideoView?.let { players.add(it) }
        }
        if (holder is RecommendBigServiceProductViewHolder) {
            holder.getPlayRmdVideoView()?.let { players.add(it) }
        }
        if (holder is RecommendImgTxtViewHolder) {
            holder.getPlayRmdVideoView()?.let { players.add(it) }
        }
    }

    /**
     * Same selection as playVideo without the scroll-state filter; updateItems calls it after the
     * first page is shown.
     */
    fun play() {
        // This property is always a StaggeredGridLayoutManager, so no type check is needed, unlike
        // playVideo.
        val staggeredGridLayoutManager = this@KwRecommendViewV3.layoutManager
        val first = IntArray(staggeredGridLayoutManager.spanCount)
        staggeredGridLayoutManager.findFirstVisibleItemPositions(first)
        val last = IntArray(staggeredGridLayoutManager.spanCount)
        staggeredGridLayoutManager.findLastVisibleItemPositions(last)

        val a = findMin(first)
        val b = findMax(last)
        val players = ArrayList<RmdShareVideoListener>()
        if (a >= 0 && b >= 0 && a <= b) {
            for (v in a..b) {
                val holder: RecyclerView.ViewHolder? =
                    this@KwRecommendViewV3.recyclerView?.findViewHolderForAdapterPosition(v)
                collectVideoView(holder, players)
            }
        }

        var executed = false
        val current = players.takeIf { it.isNotEmpty() }
        if (current != null) {
            val visible = current.filter {
                val url = it.videoUrl ?: ""
                KwRmdVideoSharePlayerManager.cachedRmdVideo(url)
            }
            if (visible.isNotEmpty()) {
                KwRmdVideoSharePlayerManager.playRmdVideo(visible.toTypedArray())
                executed = true
            } else {
                players.firstOrNull()?.let {
                    KwRmdVideoSharePlayerManager.playRmdVideo(arrayOf(it))
                    executed = true
                }
            }
        }

        if (!executed) {
            KwRmdVideoSharePlayerManager.checkRmdVideo(emptyArray())
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions without an attached holder, and
     * the safe cast skips those and holders of other types.
     */
    fun refreshTopicListExpandState() {
        val size = recyclerView?.adapter?.itemCount ?: 0
        for (i in 0..size) {
            (recyclerView?.findViewHolderForAdapterPosition(i) as? RecommendViewGoodsTopicsViewHolder)?.resetExpandState()
        }
    }

    /**
     * Starts from the first entry and lowers it only with non-negative entries; e.g. [4, 2] gives
     * 2, while [-1, 3] stays -1.
     */
    private fun findMin(firstPositions: IntArray): Int {
        var min = firstPositions[0]
        for (value in firstPositions) {
            if (value >= 0) {
                min = min.coerceAtMost(value)
            }
        }
        return min
    }

    /**
     * Takes the largest entry, negatives included; e.g. [3, -1] gives 3 and [-1, -1] gives -1.
     */
    private fun findMax(firstPositions: IntArray): Int {
        var max = firstPositions[0]
        for (value in firstPositions) {
            max = max.coerceAtLeast(value)
        }
        return max
    }

    /**
     * The default forwards each scroll state to playVideo; being a nullable var, callers can
     * replace or clear it.
     */
    var scrollState: ((Int) -> Unit)? = { state: Int ->
        playVideo(state)
    }

    /**
     * Its type is assigned in initData before loading, so spacing matches the feed type.
     */
    private val spacesItemDecoration: RecommendSpacingDecoration by lazy {
        RecommendSpacingDecoration()
    }

    /**
     * Attached to the list in initView; updateItems and the item methods reach it through the
     * RecyclerView, which holds this same instance.
     */
    val adapter: RecommendBaseAdapter by lazy {
        RecommendBaseAdapter()
    }

    /**
     * Two vertical columns; playVideo, play and the scroll listener all read span positions from
     * it.
     */
    val layoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    }

    /**
     * Resolved on first access; initView runs in the constructor, so view is already set by then.
     */
    val recyclerView: RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(R.id.rv_recommend)
    }

    /**
     * Read and written only under synchronized(this), from the scroll listener, the callback and
     * the coroutine result paths.
     */
    private var loading = false

    private fun getLoading(): Boolean = synchronized(this) {
        loading
    }

    private fun setLoading(load: Boolean) {
        synchronized(this) {
            loading = load
        }
    }

    /**
     * Next page number to request; -1 after initData finds a finished list.
     */
    private var page = 0

    private var hasMore = true

    /**
     * inflate with a non-null root returns that root, so this holds the frame itself.
     */
    private var view: View? = null

    /**
     * Chooses the endpoint, extra request fields, header rows and whether a RecommendHead is
     * shown.
     */
    private var type: RecommendType? = null

    private fun initView(context: Context) {
        // Attaching to this frame puts the RecyclerView inside it before the manager, adapter,
        // listener and decoration are wired.
        view = LayoutInflater.from(context).inflate(R.layout.item_recommend, this)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_recommend)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(mOnScrollListener)
        recyclerView?.addItemDecoration(spacesItemDecoration)
    }

    /**
     * Only the catch path uses the callback parameter; successful and null responses go through
     * the callback field in the loaders.
     */
    fun getRecommendData(
        recommendPage: Int,
        callback: LoadCallback?
    ) {
        val map = HashMap<String, String>()
        // skey and uid are added only when an account exists and the value is non-null.
        AppContainer.getInstance()?.authAccount?.let {
            it.skey?.let {
                map["skey"] = it
            }
        }
        AppContainer.getInstance()?.authAccount?.let {
            it.uid?.let {
                map["uid"] = it
            }
        }
        ServiceLocator.getService(AddressService::class.java).deviceId?.let {
            map["guid"] = it
        }
        // Ten items are requested per page, while loadRmdInfo treats six or more returned entries
        // as meaning another page exists.
        map["pagenum"] = recommendPage.toString()
        map["pagesize"] = "10"
        map["source"] = "1"
        map["version"] = "v4"
        // Falls back to the fixed store id unless mStoreCode is non-empty.
        var storeId = "8000"
        if (!mStoreCode.isNullOrEmpty()) {
            storeId = mStoreCode ?: "8000"
        }
        map["storeid"] = storeId
        map["busiVersion"] = "9"
        ServiceLocator.getService(AddressService::class.java).visitkey?.let {
            map["visitkey"] = it
        }
        map["usescenario"] = "1"
        map["usechannel"] = ChannelCouponUtils.getChannelCouponType()
        // Location fields come from the cached address and are sent only when non-empty.
        val globalAddressModel: GlobalAddressModel =
            KwGlobalAddressCenter.getCacheAddr()
        if (globalAddressModel.iCityCode.length > 0) {
            map["citycode"] = globalAddressModel.iCityCode
        }
        if (globalAddressModel.iLongitude.length > 0) {
            map["longitude"] = globalAddressModel.iLongitude
        }
        if (globalAddressModel.iLatitude.length > 0) {
            map["latitude"] = globalAddressModel.iLatitude
        }
        if (globalAddressModel.iRegionId.length > 0) {
            map["areacode"] = globalAddressModel.iRegionId
        }
        // 加入宝宝身份信息
        val currentBaby: KwBabyInfo? = KwGlobalBabyCenter.getDefaultBaby()
        if (currentBaby != null) {
            map["babysex"] = currentBaby.sex ?: ""
            // The birthday is sent in whatever form AdapterPositionHelper.parseBirthday returns,
            // converted to a string; babysex is empty when unknown.
            map["babybirthday"] = AdapterPositionHelper.parseBirthday(currentBaby.birthday ?: "").toString()
        }
        map["defaultAge"] = "1"
        // Other branches below may overwrite this scene.
        type?.scene?.let {
            map["scene"] = it
        }
        //看了又看-用户推荐，购物车（无货）推荐，攻略详情、订单详情等需要额外特殊处理的
        if (type == RecommendType.REC_STORE_HOME) {
            map["tabId"] = tabId ?: ""
            map["storeFlag"] = mStoreFlag ?: "0"
        }
        if (type == RecommendType.REC_ORDER_DETAIL) {
            bDealCode?.let {
                map["bdealid"] = it
            }
            dealCode?.let {
                map["dealid"] = it
            }
        }
        if (type == RecommendType.REC_GOODSDETAIL) {
            map["skuid"] = skuId ?: ""
        }
        if (type == RecommendType.REC_CART_STORE) {
            map["cartStoreIds"] = entityIds ?: ""
            KwGlobalAddressCenter.getCacheAddr().intraCityStoreCode
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    map["recStoreId"] = it
                }
        }
        // The endpoint path segment is the type's value, empty when type is null.
        val scene = type?.value ?: ""
        val url = String.format("https://recommend.example/recommendsvc/%s", scene)
        (context as? KidBaseActivity)?.lifecycleScope?.launch {
            try {
                //首页-内容流
                if (type?.value == RecommendType.REC_HOME_WATERFALL.value) {
                    map["version"] = "v20240425"
                    map["mixComment"] =
                        if (AppContainer.getInstance().globalFeedback.isEnabled("1002")) "1" else "0"
                    map["recStoreId"] = globalAddressModel.rmdStoreCode
                    map["tabId"] = tabId ?: ""//首页tab标识
                    loadRmdInfo("https://krecommend.example/homepage/RmdInHomeWaterfall", map, recommendPage)
                    return@launch
                }
                if (type?.value == RecommendType.REC_VIEW_GOODS_WATERFALL.value) {
                    map["version"] = "v20230724"
                    map["scene"] = "RmdInGhhHomeWaterfall"
                    map["videoFilter"] = "0"
                    map["tabId"] = tabId ?: ""
                    if (!mStoreCode.isNullOrEmpty()) {
                        map["recStoreId"] = mStoreCode ?: ""
                    }
                    if (!recommendId.isNullOrEmpty() && !recommendModuleId.isNullOrEmpty()) {
                        map["moduleId"] = recommendModuleId ?: ""
                        map["recommendId"] = recommendId ?: ""
                    }
                    loadRmdInfo("https://recommend.example/recommend/RmdInGhhHomeWaterfall", map, recommendPage)
                    return@launch
                }
                //发现ll
                if (type?.value == RecommendType.REC_VIEW_DISCOVER_LL.value) {
                    map["recStoreId"] = globalAddressModel.rmdStoreCode
                    map["tabId"] = tabId ?: ""
                    map["version"] = "v20230516"
                    loadRmdInfo("https://recommend.example/recommend/RmdInCommunityWaterfall", map, recommendPage)
                    return@launch
                }
                //用户动态推荐
                if (type?.value == RecommendType.REC_USER_UPDATE.value) {
                    // The user-update feed ignores the query map and sends only uid.
                    loadUpdateInfo("https://bh.example/community/aggregatedContentList", recommendPage)
                    return@launch
                }
                loadRmdInfo(url, map, recommendPage)
            } catch (e: Exception) {
                // Any exception reports the requested page with no more, which stops further
                // scroll loading and clears loading.
                withContext(Dispatchers.Main) {
                    callback?.invoke(recommendPage, false)
                }
            }
        }
    }

    private suspend fun loadRmdInfo(
        url: String,
        params: MutableMap<String, String>,
        recommendPage: Int
    ) {
        // The service call receives the continuation directly; a null result falls to the run
        // block below.
        suspendCoroutineUninterceptedOrReturn<RecommendRespModel2?> { ApiClient.create(RecommendService::class.java).getRecommendInfo2(url, params, it) }?.let {
            val items = ArrayList<Any>()
            // Entries that parseItem returns null for are dropped.
            it.rmdlist?.forEach { data ->
                AdapterPositionHelper.parseItem(data)?.apply {
                    if (this is RecommendInnerComment) {
                        val fragment = fragment
                        if (fragment != null) {
                            // Each comment item reports its scene and timeline to globalFeedback,
                            // with 0 when the timeline is missing, and only when fragment is set.
                            AppContainer.getInstance().globalFeedback.reportScene(
                                fragment,
                                this@apply.sceneTimeLine?.sceneID?.toString(),
                                this@apply.sceneTimeLine?.timeLine?.toLong()
                                    ?: 0L
                            )
                        }
                    }
                    items.add(this)
                }
            }
            updateItems(
                recommendPage,
                (it.rmdlist?.size ?: 0) >= 6,
                items,
                callback,
                initLoadCallback
            )
        } ?: run {
            // A null response clears loading but leaves page and hasMore, so the next scroll near
            // the end retries the same page.
            setLoading(false)
            if (recommendPage == 0) initLoadCallback?.invoke(false)
        }
    }

    /**
     * 用户动态推荐
     */
    private suspend fun loadUpdateInfo(
        url: String,
        recommendPage: Int,
    ) {
        // Makes a single request with hasMore false, so this feed always ends with a
        // RecommendBottom trailer after one page.
        var empty = true
        // Without a uid no request is made and the empty path below runs.
        AppContainer.getInstance()?.authAccount?.uid?.let { uid ->
            val param: Map<String, String> = mapOf(
                "uid" to uid
            )
            suspendCoroutineUninterceptedOrReturn<RecommendUpdateRespModel2?> { ApiClient.create(RecommendService::class.java).getRecommendUpdate(url, param, it) }?.let { response ->
                val items = ArrayList<Any>()
                response.data?.list?.forEach { item ->
                    items.add(item)
                }
                updateItems(
                    recommendPage,
                    false,
                    items,
                    callback,
                    initLoadCallback,
                )
                empty = false
            }
        }
        // An empty list on page 0 shows only the header rows and reports false to
        // initLoadCallback.
        if (empty) {
            updateItems(
                recommendPage,
                false,
                listOf(),
                callback,
                initLoadCallback,
            )
        }
    }

    /**
     * 是否需要推荐头部
     */
    private fun hasHead(): Boolean {
        // Listed types never get a RecommendHead; every other type, null included, does when the
        // first page has items.
        return type != RecommendType.REC_STORE_HOME && type != RecommendType.REC_HOME_WATERFALL &&
                type != RecommendType.REC_VIEW_GOODS_WATERFALL &&
                type != RecommendType.REC_VIEW_DISCOVER_LL &&
                type != RecommendType.REC_USER_RECOMMEND &&
                type != RecommendType.REC_USER_UPDATE
    }

    fun updateItems(
        recommendPage: Int,
        hasMore: Boolean,
        productItems: List<Any>,
        callback: LoadCallback?,
        initLoadCallback: InitLoadCallback?
    ) {
        (view?.findViewById<RecyclerView>(R.id.rv_recommend)?.adapter as? RecommendBaseAdapter)?.let { adapter ->
            val oldItems: List<Any> = adapter.items.toMutableList()
            if (recommendPage == 0) {
                // An empty first page shows header rows without a RecommendHead, refreshes with
                // notifyDataSetChanged and returns before the trailer, the page callback and the
                // itemsTemp update.
                if (productItems.isEmpty()) {
                    //首屏新增头部数据
                    this@KwRecommendViewV3.initInsertFirstPage(adapter, false)
                    adapter.notifyDataSetChanged()
                    initLoadCallback?.invoke(false)
                    return
                } else {
                    //首屏加载成功，回调加载成功
                    initLoadCallback?.invoke(true)
                }
                //首屏新增头部数据
                initInsertFirstPage(adapter, productItems.isNotEmpty())
            }
            adapter.apply {
                // The previous page's RecommendLoad trailer is removed so exactly one trailer ends
                // the list after this page is appended.
                if (this.items.lastOrNull() is RecommendLoad) {
                    this.items.removeAt(this.items.size - 1)
                }
            }

            //发现Ll在此处插入话题数据
            if ((type == RecommendType.REC_VIEW_DISCOVER_LL) &&
                (recommendPage == 1 || recommendPage == 3)
            ) {
                productItems.forEachIndexed { index, it ->
                    if (index == 1 && !(recommendTopicList.isNullOrEmpty())) {
                        //初始化的时候，计算添加话题数据
                        val topicModel = RecommendTopicModel()
                        val recommendTopicSize = recommendTopicList?.size ?: 0
                        when (recommendPage) {
                            1 -> {
                                // Page 1 takes between 4 and 6 topics: 5 topics give 5, 9 give 6,
                                // and 3 give a size of 4 that fails the check, leaving the list
                                // null.
                                val size = recommendTopicSize.coerceAtMost(6).coerceAtLeast(4)
                                if (recommendTopicSize >= size) {
                                    topicModel.list = recommendTopicList?.subList(0, size)
                                }
                            }
                            3 -> {
                                // Page 3 takes topics from index 6 to the end when there are at
                                // least 10; e.g. 12 topics give 6.
                                if (recommendTopicSize >= 10) {
                                    topicModel.list = recommendTopicList?.subList(6, recommendTopicSize)
                                }
                            }
                        }
                        //话题实际展示数据量不足【4】无需展示
                        if (topicModel.list?.size ?: 0 >= 4) {
                            adapter.apply {
                                this.items.add(topicModel)
                            }
                        }
                    }
                    adapter.apply {
                        this.items.add(it)
                    }
                }
            } else {
                adapter.apply {
                    this.items.addAll(productItems)
                }
            }
            // With more, the callback moves to the next page and a RecommendLoad trailer follows;
            // e.g. page 2 makes the next fetch page 3. Otherwise a RecommendBottom ends the list
            // and page stays as is.
            if (hasMore) {
                callback?.invoke(recommendPage + 1, true)
                adapter.apply {
                    this.items.add(RecommendLoad())
                }
            } else {
                adapter.apply {
                    this.items.add(RecommendBottom())
                }
                callback?.invoke(recommendPage, false)
            }
            val newItems: List<Any> = adapter.items.toMutableList()
            // This snapshot lets initData rebuild paging state later without a request.
            adapter.itemsTemp = newItems
            val diffResult = DiffUtil.calculateDiff(RecommendDiffCallback(oldItems, newItems), true)
            diffResult.dispatchUpdatesTo(adapter)
            (context as? KidBaseActivity)?.lifecycleScope?.launchWhenStarted {
                if (recommendPage == 0) {
                    play()
                }
            }
        }
    }

    /**
     * 添加头部数据
     */
    private fun initInsertFirstPage(adapter: RecommendBaseAdapter?, hasRecommendItem: Boolean) {
        adapter ?: return
        //先清除所有数据
        adapter.apply {
            // Header rows are always rebuilt from scratch, so repeated first-page loads do not
            // duplicate them.
            this.items.clear()
        }
        // The head row needs a type that shows one and a first page with items.
        if (adapter.items.filterIsInstance<RecommendHead>().isEmpty() && hasHead() && hasRecommendItem) {
            //推荐头部
            adapter.apply {
                this.items.add(RecommendHead(recommendTitle, noRecommendTitle, noRecommendSubTitle))
            }
        }
        if (type == RecommendType.REC_STORE_HOME || type == RecommendType.REC_CENTER) {
            bannerBottom?.takeIf { it.isNotEmpty() }?.let {
                adapter.apply {
                    this.items.add(RecommendStoreBanner(it))
                }
            }
        }
        // Home waterfall headers follow this order: banner carousel, polymerization rows, then the
        // barrage row.
        if (type == RecommendType.REC_HOME_WATERFALL) {
            // Index of a config-one entry waiting for an adjacent partner; -1 when none is
            // pending.
            var lastOneConfig: Int = -1
            //轮播banner
            bannerList?.takeIf { it.isNotEmpty() }?.let {
                // Each BannerInfo is copied into a KwRecommendBannerActivityInfo with its image,
                // link and both tracking values, all inside one banner row.
                val banner = KwRecommendBannerInfo()
                banner.adType = "2"
                val bannerList = ArrayList<KwRecommendBannerActivityInfo>()
                it.forEach {
                    val item = KwRecommendBannerActivityInfo()
                    item.image = it.image
                    item.link = it.link
                    item.set_cntvalue(it.get_cntvalue())
                    item.set_datasource(it.get_datasource())
                    bannerList.add(item)
                }
                banner.activityInfos = bannerList
                adapter.apply {
                    this.items.add(banner)
                }
            }
            //二入口配置
            polymerization?.let {
                it.forEachIndexed { index, pm ->
                    if (pm.isConfigTwoNew) {
                        if (pm.isChannelPromotionPic) {
                            if (!polymerizationPicList.isNullOrEmpty()) {
                                adapter.apply {
                                    this.items.add(
                                        StaggerPolymerizationWrapModel(
                                            mutableListOf(pm),
                                            polymerizationPicList ?: arrayListOf(),
                                            polymerizationPromotionInfo
                                        )
                                    )
                                }
                            }
                        } else {
                            adapter.apply {
                                this.items.add(
                                    StaggerPolymerizationWrapModel(
                                        mutableListOf(pm),
                                        polymerizationPicList ?: arrayListOf(),
                                        polymerizationPromotionInfo
                                    )
                                )
                            }
                        }
                    } else if (pm.isConfigOneNew) {
                        //插入双入口
                        if (lastOneConfig >= 0 && (lastOneConfig == index - 1)) {
                            val previous = polymerization?.get(lastOneConfig)
                            if (previous != null && previous.isConfigOneNew) {
                                adapter.apply {
                                    this.items.add(
                                        StaggerPolymerizationWrapModel(
                                            mutableListOf(previous, pm),
                                            polymerizationPicList ?: arrayListOf(),
                                            polymerizationPromotionInfo
                                        )
                                    )
                                }
                            } else {
                                lastOneConfig = index
                            }
                        } else {
                            lastOneConfig = index
                        }
                    }
                }
            }

            // The barrage row needs at least 6 barrage entries.
            barrageModel?.takeIf { (it.barrage?.size ?: 0) >= 6 }?.let {
                adapter.apply {
                    this.items.add(StaggerBarrageWrapModel(it))
                }
            }
        }
        if (type == RecommendType.REC_VIEW_GOODS_WATERFALL) {
            //话题列表
            recommendTopicList?.takeIf { it.size >= 2 }?.let {
                adapter.apply {
                    this.items.add(RecommendViewGoodsTopicWrapModel(it.toMutableList()))
                }
            }
            //轮播banner
            bannerList?.takeIf { it.isNotEmpty() }?.let {
                adapter.apply {
                    this.items.add(RecommendViewGoodsBannerWrapModel(it))
                }
            }
        }
        // Discover headers are the danmaku row, then the award row, each only when its list is
        // non-empty.
        if (type == RecommendType.REC_VIEW_DISCOVER_LL) {
            barrageList?.takeIf { it.isNotEmpty() }?.let {
                adapter.apply {
                    val item = RecommendDanmakuModel().apply {
                        this.list = it
                    }
                    this.items.add(item)
                }
            }
            awardList?.takeIf { it.isNotEmpty() }?.let {
                adapter.apply {
                    this.items.add(AwardTopicModel().apply {
                        this.list = it
                    })
                }
            }
        }
    }
}

/** A page loaded: the next page number and whether more may follow. */
typealias LoadCallback = (Int, Boolean) -> Unit

/** The first page loaded: whether it held any item. */
typealias InitLoadCallback = (Boolean) -> Unit

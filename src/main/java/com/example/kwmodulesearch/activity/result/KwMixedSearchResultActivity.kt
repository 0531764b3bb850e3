package com.example.kwmodulesearch.activity.result

import app.component.core.AppContainer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.search.track.SearchPrefs
import app.search.track.SearchUtils
import app.search.track.SearchUtils2
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.fragment.KwProductSearchResultFragment
import com.example.kwmodulesearch.fragment.KwSearchFilterFragment
import com.example.kwmodulesearch.model.SearchRequestBean
import com.example.kwmodulesearch.view.SearchBaiKeBubbleView
import com.example.kwmodulesearch.view.SearchCouponView
import com.example.kwmodulesearch.view.SearchNestedOutView
import com.example.kwmodulesearch.view.SearchTabView
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.exts.hide
import com.quarinex.component.base.exts.show
import com.example.kwmodulesearch.viewmodel.MixSearchViewModel
import com.example.kwmodulesearch.viewmodel.MixedCmsProductLoader
import com.example.kwmodulesearch.viewmodel.MixedHotWordLoader
import com.example.kwmodulesearch.viewmodel.MixedResLoader
import com.example.kwmodulesearch.viewmodel.MixedServeDataLoader
import com.example.kwmodulesearch.viewmodel.SingleAggInfoLoader
import com.example.kwmodulesearch.viewmodel.SingleCmsProductLoader
import com.example.kwmodulesearch.viewmodel.SingleHotWordLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.adapter.KwBaseFragmentPagerAdapter

/**
 * The mixed result page (route kwmixsearchresult): the keyword searched and a tab for each result
 * type that has results for it (queryMixedTab); the keyword box opens the keyword page again.
 * Without tabs (needTabLayout false, the product result page) it shows the product list alone, with
 * its sort bar, filter drawer, cart entry and page index.
 */
open class KwMixedSearchResultActivity : KidBaseActivity(), View.OnClickListener {

    var edtSearch: TextView? = null
    protected var searchTabView: SearchTabView? = null
    /** The page's state, shared with its tabs. */
    val mixSearchViewModel: MixSearchViewModel by lazy { ViewModelProvider(this).get(MixSearchViewModel::class.java) }

    protected var backIcon: ImageView? = null
    protected var rightBtnIcon: ImageView? = null
    protected var promotionTopIcon: ImageView? = null
    protected var mIvStockCheck: ImageView? = null
    protected var defaultSortRow: View? = null
    protected var shareSortRow: View? = null
    protected var setting_layout: View? = null
    lateinit var rl_cart: View
    lateinit var contentRoot: ConstraintLayout
    lateinit var filter: View
    lateinit var channelTextDesc: TextView
    var tvCartView: TextView? = null
    var tvCurrentView: TextView? = null
    var tvTotalView: TextView? = null
    var indexView: RelativeLayout? = null
    var ivBackTopView: ImageView? = null
    var baiKeView: SearchBaiKeBubbleView? = null
    var couponView: SearchCouponView? = null
    var searchOutView: SearchNestedOutView? = null
    /** Whether the pull-down advert may open (set once one is bound). */
    var expand = false
    /** The page's running background work, stopped when the list pauses. */
    var job: Job? = null
    private var drawerLayout: DrawerLayout? = null
    private var filterFragment: KwSearchFilterFragment? = null
    private var productFragment: KwProductSearchResultFragment? = null
    private var sortViews: List<TextView> = emptyList()

    /** The keyword searched: extra "keyword", or "key" of the search links. */
    fun getKeyWord(): String? = intent.extras?.getString("keyword") ?: intent.extras?.getString("key")

    /** The search type the page was opened with. */
    open fun type(): Int = intent.extras?.getString("type")?.toIntOrNull() ?: 0

    /** False: one product list without the result type tabs. */
    open fun needTabLayout(): Boolean = true

    /** Adverts are not shown over this search. */
    open fun interceptAdvertise(): Boolean = false

    /** Products only as lines (no grid switch). */
    open fun isOnlyShowLine(): Boolean = false

    /** The store, shop name, page source and inventory flag the search link carries. */
    open fun getBundleData() {
        intent.extras?.let {
            mixSearchViewModel.storeId = it.getString("shopid")
            mixSearchViewModel.storeName = it.getString("shopname")
            mixSearchViewModel.pageSource = it.getString("search_page_source")
            mixSearchViewModel.inventoryFlag = it.getString("inventoryFlag")
        }
    }

    /** The product request: keyword and store; kept as the request "cancel filter" returns to. */
    open fun initProductRequestBean() {
        val bean = mixSearchViewModel.mSearchRequestBean
        bean.keyStr = getKeyWord()
        if (!mixSearchViewModel.storeId.isNullOrBlank()) {
            bean.entityId = mixSearchViewModel.storeId
        }
        mixSearchViewModel.searchWordKey = getKeyWord()
        mixSearchViewModel.mType = type()
        mixSearchViewModel.pageLevelId = if (mixSearchViewModel.storeId.isNullOrBlank()) "280136" else "121012519"
        mixSearchViewModel.initSearchRequestBean = bean.clone() as SearchRequestBean?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_mix_result)
        KwSearchManager.getInstance().kewWord = getKeyWord()
        getBundleData()
        initProductRequestBean()
        initView()
        if (needTabLayout()) {
            loadTabs()
        } else {
            searchTabView?.hide()
            val fragment = KwProductSearchResultFragment.getInstance(type().toString(), type(), 0)
            productFragment = fragment
            supportFragmentManager.beginTransaction().replace(R.id.fl_result_content, fragment).commitNow()
            loadSettings()
        }
    }

    /** The product list's settings with the keyword's hot word (cmsMap 1) and the keyword's coupon. */
    private fun loadSettings() {
        mixSearchViewModel.updateSearchParams(getKeyWord(), type())
        lifecycleScope.launch {
            val cms = async { runCatching { SingleCmsProductLoader(mixSearchViewModel) }.getOrNull() }
            val hotWord = async { runCatching { SingleHotWordLoader(mixSearchViewModel) }.getOrNull() }
            val coupon = async { runCatching { SingleAggInfoLoader(mixSearchViewModel) }.getOrNull() }
            mixSearchViewModel.cmsMap[1] = SearchUtils2.modifyCmsData(cms.await(), hotWord.await())
            mixSearchViewModel.couponModel = coupon.await()
            mixSearchViewModel.couponRequestFinished = true
        }
    }

    open fun initView() {
        edtSearch = findViewById(R.id.edt_search)
        searchTabView = findViewById(R.id.search_tab_view)
        backIcon = findViewById(R.id.iv_back)
        rightBtnIcon = findViewById(R.id.iv_right_btn)
        promotionTopIcon = findViewById(R.id.iv_promotion_top)
        mIvStockCheck = findViewById(R.id.iv_stock_check)
        defaultSortRow = findViewById(R.id.ll_default_sort)
        shareSortRow = findViewById(R.id.ll_share_sort)
        setting_layout = findViewById(R.id.ll_setting)
        rl_cart = findViewById(R.id.rl_cart)
        contentRoot = findViewById(R.id.content_root)
        filter = findViewById(R.id.ll_filter)
        channelTextDesc = findViewById(R.id.tv_channel_desc)
        tvCartView = findViewById(R.id.tv_cart_num)
        tvCurrentView = findViewById(R.id.tv_current_page)
        tvTotalView = findViewById(R.id.tv_total_page)
        indexView = findViewById(R.id.rl_index)
        ivBackTopView = findViewById(R.id.iv_back_top)
        baiKeView = findViewById(R.id.baike_view)
        couponView = findViewById(R.id.coupon_view)
        searchOutView = findViewById(R.id.nested_out_view)
        drawerLayout = findViewById(R.id.drawer_layout)
        sortViews = listOf(findViewById(R.id.tv_sort_default), findViewById(R.id.tv_sort_sale), findViewById(R.id.tv_sort_price))
        sortViews[0].isSelected = true
        edtSearch?.text = getKeyWord()
        for (id in intArrayOf(R.id.iv_back, R.id.edt_search, R.id.tv_sort_default, R.id.tv_sort_sale, R.id.tv_sort_price,
                R.id.ll_stock, R.id.tv_filter, R.id.iv_right_btn, R.id.rl_cart, R.id.iv_back_top)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        findViewById<View>(R.id.tv_filter_ok).setOnClickListener { applyFilter() }
        rightBtnIcon?.isSelected = SearchPrefs.getSearchFormat(this)
        if (isOnlyShowLine()) {
            rightBtnIcon?.hide()
        }
        mixSearchViewModel.grid.observe(this) { productFragment?.setFormat(it) ; rightBtnIcon?.isSelected = it }
    }

    private fun loadTabs() {
        mixSearchViewModel.updateSearchParams(getKeyWord(), type())
        lifecycleScope.launch {
            val cms = async { runCatching { MixedCmsProductLoader(mixSearchViewModel) }.getOrNull() }
            val hotWord = async { runCatching { MixedHotWordLoader(mixSearchViewModel) }.getOrNull() }
            val serve = async { runCatching { MixedServeDataLoader(mixSearchViewModel) }.getOrNull() }
            val rows = runCatching { MixedResLoader(mixSearchViewModel) }.getOrNull()?.content?.rows
            // the tabs' pages read the settings (with the keyword's hot word) and the services
            mixSearchViewModel.cmsMap[1] = SearchUtils2.modifyCmsData(cms.await(), hotWord.await())
            mixSearchViewModel.searchServeResModel = serve.await()
            if (!rows.isNullOrEmpty()) {
                // a page per tab; each type's page gets the search's extras and its tab's search_url (an H5 tab's page)
                val pager = findViewById<ViewPager>(R.id.vp_result)
                pager.adapter = KwBaseFragmentPagerAdapter(supportFragmentManager,
                        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, rows,
                        rows.associate { it.type.toString() to Bundle(intent.extras ?: Bundle()).apply { putString("search_url", it.url) } })
                searchTabView?.setData(rows, false) { pager.currentItem = it.position }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.edt_search -> jumpToSearchKeyActivity(type())
            R.id.tv_sort_default -> sortBy(0, null)
            R.id.tv_sort_sale -> sortBy(1, "areaSaleCountTemp")
            R.id.tv_sort_price -> sortBy(2, "skuItemPmPrice")
            R.id.ll_stock -> {
                val bean = mixSearchViewModel.mSearchRequestBean
                bean.setStockFilter(!bean.isStockFilter())
                mIvStockCheck?.setImageResource(if (bean.isStockFilter()) R.drawable.search_checkbox_sel else R.drawable.search_checbox_unsel)
                mIvStockCheck?.isSelected = bean.isStockFilter()
                stockClickReport()
                refreshSearch()
            }
            R.id.tv_filter -> openFilter()
            R.id.iv_right_btn -> {
                val grid = !(mixSearchViewModel.grid.value ?: SearchPrefs.getSearchFormat(this))
                SearchPrefs.setSearchFormat(this, grid)
                mixSearchViewModel.grid.value = grid
            }
            R.id.rl_cart -> openCart()
            R.id.iv_back_top -> productFragment?.scrollToTop()
        }
    }

    /** Sort 0: by relevance, 1: by sales (high first), 2: by price (low first, again: high first). */
    private fun sortBy(index: Int, field: String?) {
        val bean = mixSearchViewModel.mSearchRequestBean
        val priceAscending = index == 2 && !(sortViews[2].isSelected && bean.sortInfos?.firstOrNull()?.flag == false)
        bean.sortInfos = if (field == null) null else arrayListOf(SearchRequestBean.SoftInfo(index == 1 || !priceAscending, field))
        sortViews.forEachIndexed { i, v -> v.isSelected = i == index }
        when (index) {
            0 -> defaultSortClickReport()
            1 -> saleSortClickReport()
            else -> priceSortClickReport()
        }
        reportMetaClickReport(field)
        refreshSearch()
    }

    open fun reportMetaClickReport(event_val: String?) {}

    open fun stockClickReport() {}

    open fun priceSortClickReport() {}

    open fun saleSortClickReport() {}

    open fun defaultSortClickReport() {}

    /** The first page came back without products. */
    open fun onDataEmpty() {}

    /** Searches the request again from its first page. */
    fun refreshSearch() {
        mixSearchViewModel.isFirst = true
        productFragment?.reLoad()
    }

    /** The list asked the page to search again: the search box shows the request's keyword. */
    fun onReload() {
        edtSearch?.text = mixSearchViewModel.mSearchRequestBean.keyStr
    }

    fun openCart() {
        SearchUtils.openUrl(this, "https://w.mall.example?cmd=kwcart")
    }

    fun getFilterFragment(): KwSearchFilterFragment? = filterFragment

    /** Opens the filter drawer (its panel is made on first use). */
    fun openFilter() {
        if (filterFragment == null) {
            val fragment = KwSearchFilterFragment.getInstance()
            filterFragment = fragment
            supportFragmentManager.beginTransaction().replace(R.id.fl_filter_content, fragment).commitNow()
        } else {
            filterFragment?.refreshSelect()
        }
        drawerLayout?.openDrawer(findViewById<View>(R.id.fl_filter_content))
    }

    /** The chosen filters (meta values, price) go into the request and the list searches again. */
    fun applyFilter() {
        // each chosen value as "propertyId_valueId", as the search links' metaattrs give them
        mixSearchViewModel.mSearchRequestBean.skuMetaAttrs =
            mixSearchViewModel.metaSelected.flatMap { (property, values) -> values.map { "${property}_$it" } }
        drawerLayout?.closeDrawers()
        refreshFilterView()
        refreshSearch()
    }

    /** The filter button shows whether any filter is on. */
    fun refreshFilterView() {
        filterFragment?.refreshSelect()
        updateFilterTags()
    }

    fun updateFilterTags() {
        val bean = mixSearchViewModel.mSearchRequestBean
        findViewById<View>(R.id.tv_filter).isSelected = mixSearchViewModel.metaSelected.isNotEmpty() ||
                (!bean.priceFilter.isNullOrBlank() && bean.priceFilter != "*")
    }

    /** The drawer's OK button tells how many products the filters give. */
    fun setOkText(count: Int) {
        findViewById<TextView>(R.id.tv_filter_ok)?.text = getString(R.string.search_filter_ok, count)
    }

    /** The header shows the keyword searched. */
    fun updateHeaderView() {
        edtSearch?.text = mixSearchViewModel.searchWordKey
    }

    fun updateTabView() {
        if (needTabLayout()) selectTab(mixSearchViewModel.mType)
    }

    fun switchTab(type: Int) {
        selectTab(type)
    }

    fun initSelectedTab() {
        selectTab(type())
    }

    /** The sort bar shows once the first page is in; the filter button only with enough filters. */
    fun showFirstPageGuide() {
        filter.show()
        findViewById<View>(R.id.tv_filter).visibility = if (productFragment?.hideFilterView() == true) View.GONE else View.VISIBLE
    }

    /** The cart entry shows on searches without a store or promotion. */
    fun showCartEntry() {
        if (mixSearchViewModel.storeId.isNullOrBlank() && mixSearchViewModel.mSearchRequestBean.pmRuleId.isNullOrBlank()) rl_cart.show() else rl_cart.hide()
    }

    fun showFeedbackEntry() {
        findViewById<View>(R.id.tv_feedback).visibility = if (productFragment?.isEmpty() == false) View.VISIBLE else View.GONE
    }

    fun showFeedback() {
        SearchUtils.openUrl(this, "https://w.mall.example/feedback/search.html?keyword=${Uri.encode(getKeyWord() ?: "")}")
    }

    fun openChooseAddress() {
        AppContainer.getInstance().router?.kwOpenRouter(this, "https://w.mall.example?cmd=kwchooseaddress", 0)
    }

    /** The pull-down advert's page has loaded: the list may be pulled down to it, and it opens. */
    fun expandWebView() {
        expand = true
        searchOutView?.canExpand = true
        searchOutView?.expand()
    }

    fun onFragmentDataLoaded() {
        if (productFragment?.isEmpty() == true) onDataEmpty()
    }

    fun onListRefreshStart() {
        showLoading2()
    }

    fun onListRefreshDone() {
        hideLoading3()
    }

    /** Shows the result tab of this search type (the activity row opens the activity tab, 3). */
    fun selectTab(type: Int) {
        searchTabView?.selectTab(type)
    }

    /** Opens an encyclopedia entry (type 11) by its id. */
    fun openDetail(type: Int, id: String) {
        SearchUtils.openUrl(this, "https://w.store.example/kidscome/knowledge/detail?share=0&businesstag=yunyupingtai&naviType=4&artid=$id")
    }

    /** Back to the keyword page of this type, with the keyword. */
    protected open fun jumpToSearchKeyActivity(action: Int) {
        AppContainer.getInstance().router?.kwOpenRouter(this, "https://w.mall.example?cmd=kwb2csearch&type=$action&keyword=${Uri.encode(getKeyWord() ?: "")}", 0)
    }

    companion object {
        /** Opens the mixed result page with the search's extras (key, shopid, shopname, ...). */
        @JvmStatic
        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, KwMixedSearchResultActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
}

package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.component.core.AppContainer
import app.track.AddressService
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.KwStoreTopNavItemModel
import com.example.kwmodulesearch.view.CenterLayoutManager
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.example.kwmodulesearch.adapter.KwSearchStoreHotRankNavAdapter
import com.example.kwmodulesearch.adapter.KwStoreHotRankPagerAdapter
import com.example.kwmodulesearch.viewmodel.StoreCategorySearchViewModel

/**
 * Hosts a horizontal row of nav items above a ViewPager. The ViewPager holds a single inner
 * fragment for whichever item is selected. The fragment also receives nav clicks from its own
 * adapter through INavTopItemClick.
 */
class KwStoreSearchHotRankFragment : KidBaseFragment(), KwSearchStoreHotRankNavAdapter.INavTopItemClick {
    private var ivBack: View? = null
    private var rcSubTitle: RecyclerView? = null
    private var vpViewpager: ViewPager? = null

    private var viewModel: StoreCategorySearchViewModel? = null
    /**
     * Both ids are stored through KwFragmentArgumentProperty with a null default. initView passes
     * categoryId to loadTopNav. shopId feeds refreshShopCart, refreshTabs and addToCartStatic.
     */
    private var categoryId by KwFragmentArgumentProperty<String>(null)
    private var shopId by KwFragmentArgumentProperty<String>(null)
    private var topItems: List<KwStoreTopNavItemModel>? = null
    private var topCategoryAdapter: KwSearchStoreHotRankNavAdapter? = null
    private var rootLayout: ViewGroup? = null
    /**
     * Index into topItems of the selected nav item. It is set by setTopNav from the view model and
     * by onTopItemClick, and refreshTabs reads it to pick the navid.
     */
    private var topPosition = 0

    /**
     * Only newInstance sets these ids. They are kept in the arguments, so a fragment the system
     * re-creates keeps them; a fragment built any other way has categoryId and shopId null.
     */
    private fun setIds(catid: String, shopId: String) {
        categoryId = catid
        this.shopId = shopId
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the cart call in refreshShopCart repeats
        // each time the fragment comes back to the foreground.
        refreshShopCart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.kwsearch_store_search_hot_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast assumes the view's context is a FragmentActivity; any other context makes it
        // throw.
        rootLayout = (view.context as FragmentActivity).findViewById(android.R.id.content)
        initView(view)
    }

    private fun initView(root: View) {
        ivBack = root.findViewById(R.id.iv_back)
        rcSubTitle = root.findViewById(R.id.rc_sub_title)
        vpViewpager = root.findViewById(R.id.vp_viewpager)
        // Back closes the whole activity rather than popping this fragment.
        ivBack?.setOnClickListener { activity?.finish() }
        // The view model is scoped to this fragment, so it lives as long as the fragment does, not
        // the activity.
        viewModel = ViewModelProvider(this).get(StoreCategorySearchViewModel::class.java)
        val activity = activity
        // With no activity attached, the list gets no layout manager or adapter and the nav is
        // never loaded.
        if (activity != null) {
            rcSubTitle?.layoutManager = CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            topCategoryAdapter = KwSearchStoreHotRankNavAdapter(this)
            rcSubTitle?.adapter = topCategoryAdapter
            // setTopNav has to run before refreshTabs, because refreshTabs reads the topItems and
            // topPosition that setTopNav has just stored.
            viewModel?.loadTopNav(false, categoryId, { position, kwHomeTopModel ->
                setTopNav(
                    position,
                    kwHomeTopModel
                )
                refreshTabs()
            }, null)
        }
        // The cart module is attached into store_fl_container through the child fragment manager,
        // and only when appCode equals "MMZ_MALL".
        if (ServiceLocator.get(AddressService::class.java).appCode == "MMZ_MALL") {
            val moduleCart = AppContainer.getInstance()?.moduleCart
            moduleCart?.addToCart(this.childFragmentManager, R.id.store_fl_container, null)
        }
    }

    private fun refreshShopCart() {
        // Nothing happens until the container has an appProxy.
        if (null == AppContainer.getInstance().appProxy) return
        val appCode: String =
            ServiceLocator.get(AddressService::class.java).appCode
        if (appCode == "MMZ_MALL") {
            // A null or empty shopId skips the cart call entirely.
            if (!TextUtils.isEmpty(shopId)) {
                val moduleCart = AppContainer.getInstance().moduleCart
                val activity = activity
                if (activity != null) {
                    moduleCart.addToCart(activity, shopId ?: "8000")
                }
            }
        }
    }

    /**
     * Stores the loaded list and the start index, hands the list to the adapter, then scrolls the
     * nav row to that index.
     */
    private fun setTopNav(position: Int, topModel: List<KwStoreTopNavItemModel>?) {
        topItems = topModel
        topCategoryAdapter?.setItems(topModel)
        topPosition = position
        rcSubTitle?.smoothScrollToPosition(topPosition)
    }

    fun refreshTabs() {
        // The pager is rebuilt from scratch on every call with a one-fragment list, so
        // offscreenPageLimit becomes 1. For example, with three items and topPosition 2, the third
        // item's navid goes to the inner fragment. A null topItems gives a null navId.
        vpViewpager?.removeAllViews()
        val list = java.util.ArrayList<Fragment>()
        val navId: String? = topItems?.get(topPosition)?.navid
        list.add(KwSearchStoreHotRankInnerFragment.newInstance(shopId, navId))
        vpViewpager?.adapter = KwStoreHotRankPagerAdapter(childFragmentManager, list)
        vpViewpager?.offscreenPageLimit = list.size
    }

    fun refreshContentView() {}

    override fun onTopItemClick(position: Int, topModel: KwStoreTopNavItemModel?) {
        // Only the item at the clicked index is flagged as selected and becomes topPosition. If
        // the position matches no index, every flag is cleared and topPosition stays unchanged.
        topItems?.forEachIndexed { i, kwStoreTopNavItemModel ->
            if (i == position) {
                topPosition = i
                kwStoreTopNavItemModel.isSelect = true
            } else {
                kwStoreTopNavItemModel.isSelect = false
            }
        }
        // The same list is passed back to the adapter so it redraws with the new isSelect flags.
        topCategoryAdapter?.setItems(topItems)
        rcSubTitle?.smoothScrollToPosition(position)
        refreshTabs()
        // Sends a page event whose page id is the clicked position as text, for example "2", and
        // whose tabname is the clicked title or an empty string.
        AppContainer.getInstance()?.trackProxy
            ?.beginTracker()
            ?.setBizType("009")
            ?.setBlockId("121012359")
            ?.setKeyword("200001")
            ?.setPageId(position.toString())
            ?.setSourceParam(hashMapOf<String, String>("tabname" to (topModel?.title ?: "")))
            ?.postPageEvent()
    }

    /**
     * Forwards to addToCart with the arguments swapped into that method's order.
     */
    fun onStoreAdd2Cart(skuId: String?, clickView: View?) {
        addToCart(clickView, skuId)
    }

    fun addToCart(view: View?, skuId: String?) {
        val activity = activity
        // Without an attached activity, nothing is added and no login is opened.
        if (null == activity) return
        if (ServiceLocator.get(AddressService::class.java).appCode == "MMZ_MALL") {
            val container = AppContainer.getInstance()
            // 未登录，去登录
            if (container?.authAccount?.uid.isNullOrEmpty() || container?.authAccount?.skey.isNullOrEmpty()) {
                // Only a KidBaseActivity can open the login page. In every case the add is dropped
                // here when the uid or skey is missing.
                when (val activity = activity) {
                    is KidBaseActivity -> {
                        openLogin(activity.provideId(), 0)
                    }
                }
                return
            }
            // The region id is fetched on the io scheduler and delivered on the main thread, where
            // the add runs with it. Errors go to logError. If regionId is null, no request is
            // made.
            ServiceLocator.get(AddressService::class.java).regionId
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ regionId ->
                    addToCartStatic(
                        activity,
                        view,
                        skuId,
                        this@KwStoreSearchHotRankFragment,
                        regionId
                    )
                }) { throwable -> logError(throwable) }
        }
    }

    private fun logError(throwable: Throwable) {}

    companion object {
        /**
         * Builds the fragment and stores the ids through setIds before it is attached.
         */
        fun newInstance(catid: String, shopId: String): KwStoreSearchHotRankFragment {
            val fragment = KwStoreSearchHotRankFragment()
            fragment.setIds(catid, shopId)
            return fragment
        }

        /**
         * Kept in the companion, so it gets the fragment passed in explicitly. It reads shopId and
         * shows or hides the progress indicator through that reference.
         */
        private fun addToCartStatic(
            activity: FragmentActivity,
            view: View?,
            sku: String?,
            externalFragment: KwStoreSearchHotRankFragment,
            regionId: String?
        ) {
            // A null sku or shopId is sent as an empty string. The first callback does nothing.
            // The result callback shows a toast, and the state callback toggles loading.
            AppContainer.getInstance()?.moduleCart
                ?.addToCart(
                    activity,
                    view,
                    sku ?: "",
                    externalFragment.shopId ?: "",
                    regionId,
                    {},
                    { result ->
                        if (result.isNullOrEmpty()) {
                            // A null or empty result shows the fixed failure string. Any other
                            // result is shown as it came back.
                            AppContainer.getInstance().toast.show(
                                activity,
                                R.string.search_add_cart_fail
                            )
                        } else {
                            AppContainer.getInstance().toast.show(
                                activity,
                                result
                            )
                        }
                    }
                ) { state: Int ->
                    // 1 means the request is in progress
                    if (state == 1) {
                        externalFragment.showLoadingProgress()
                    } else {
                        externalFragment.hideLoadingProgress()
                    }
                }
        }
    }
}

/*
 * Base screen for a two-level category navigation, with the kind chosen by fragmentNavType():
 * category or age. After the view is created, it fetches the top-level list for that kind and
 * fills the side list. It then loads the first entry's inner fragment into fl_container. For the
 * category kind, the favourites for all fetched ids are fetched first and handed to each inner
 * fragment. Tapping a side entry swaps the inner fragment, stores the choice in KwSearchManager
 * and posts a tracking event.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.remote.CategoryService
import com.example.kwmodulesearch.KwSearchManager
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.model.CollectionModel
import com.example.kwmodulesearch.model.NavMainBean
import com.example.kwmodulesearch.mvp.SearchNavInterface
import com.example.kwmodulesearch.view.CenterLayoutManager
import com.example.kwmodulesearch.viewmodel.SearchCategoryViewModel
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.function.net.ApiClient
import app.component.core.AppContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.search.track.SearchNavType
import app.search.track.SearchUtils2
import com.example.kwmodulesearch.adapter.CategoryNavAdapter

abstract class AbstractKwSearchNavFragment : KidBaseFragment(), View.OnClickListener, SearchNavInterface {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.kwsearch_activity_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        categoryList()
        setDefaultKey()
    }

    private var categoryAdapter: CategoryNavAdapter? = null
    private var tv_goSearch: TextView? = null
    private var category_head: View? = null
    private var rv_category: RecyclerView? = null
    /**
     * Set only after the collection call succeeds; every inner fragment created later receives
     * whatever value it holds at that moment, null before the call returns or when it fails.
     */
    private var collectionModel: CollectionModel? = null // 显示收藏数据的model
    val viewModel by lazy { ViewModelProvider(this)[SearchCategoryViewModel::class.java] }

    private fun initView(view: View) {
        tv_goSearch = view.findViewById(R.id.tv_goSearch)
        category_head = view.findViewById(R.id.category_head)
        rv_category = view.findViewById(R.id.rv_category)

        tv_goSearch?.setOnClickListener(this)
        category_head?.setOnClickListener(this)

        activity?.let {
            val layoutManager = CenterLayoutManager(it)
            rv_category?.layoutManager = layoutManager
            // Each tap replaces the inner fragment, marks and scrolls to the entry, and overwrites
            // either the category or the age fields in KwSearchManager according to
            // fragmentNavType().
            categoryAdapter = CategoryNavAdapter { position, category ->
                val categoryId = category?.id ?: ""
                loadFragment(categoryId, position)
                categoryAdapter?.setItemSelColor(position)
                rv_category?.smoothScrollToPosition(position)
                //保存内容
                if (fragmentNavType() == SearchNavType.CATEGORY) {
                    KwSearchManager.getInstance()?.categoryId = category?.id
                    KwSearchManager.getInstance()?.categoryName = category?.name
                } else {
                    KwSearchManager.getInstance()?.ageId = category?.id
                    KwSearchManager.getInstance()?.ageName = category?.name
                }
                //埋点
                val id = category?.id ?: ""
                val name = category?.name ?: ""
                // The page id is 1-based, so the first entry is tracked as "1".
                AppContainer.getInstance()?.trackProxy?.beginTracker()
                        ?.setBizType("001")
                        ?.setBlockId(if (fragmentNavType() == SearchNavType.CATEGORY) "160101" else "160303")
                        ?.setKeyword(if (fragmentNavType() == SearchNavType.CATEGORY) "280138" else "20479")
                        ?.setPageId((position + 1).toString())
                        ?.setSourceParam(mapOf("categoryid" to id, "firstName" to name))
                        ?.postPageEvent()
            }
            rv_category?.adapter = categoryAdapter

        }

    }

    private fun setDefaultKey() {
        lifecycleScope.launchWhenCreated {
            // The hint is filled 300 ms after the scope reaches CREATED, with no further refresh.
            delay(300)
            tv_goSearch?.text = SearchUtils2.getDefaultOrGuideWord("")
        }
    }

    private fun getCollection(cateIds: String, navMainBean: NavMainBean) {
        // Whether the collection call succeeds or throws, the first category is still loaded; on
        // failure collectionModel keeps its earlier value.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
            loadFragment(navMainBean.data?.categoryList?.getOrNull(0)?.id ?: "", 0)
        }) {
            collectionModel = viewModel.getCollection(cateIds)
            loadFragment(navMainBean.data?.categoryList?.getOrNull(0)?.id ?: "", 0)
        }
    }

    private fun categoryList() {
        // The empty handler swallows any failure, leaving the list empty and no inner fragment
        // loaded.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // The callback-style service method receives the coroutine's continuation directly, so
            // its result or suspension becomes the value of this expression.
            ApiClient.getService(CategoryService::class.java)
                    ?.let { api -> suspendCoroutineUninterceptedOrReturn<NavMainBean?> { api.topSearchNavList(mapOf("mapid" to fragmentNavType().value), it) } }
                    ?.let { navData ->
                        categoryAdapter?.setItems(navData.data?.categoryList)
                        // The ids are joined with commas only between entries, e.g. ids 12, 34 and
                        // 56 become "12,34,56".
                        val cateIds = StringBuffer()
                        for (categoryBean in navData.data?.categoryList ?: listOf()) {
                            if (!cateIds.isBlank()) {
                                cateIds.append(",")
                            }
                            cateIds.append(categoryBean.id)
                        }
                        if (fragmentNavType() == SearchNavType.CATEGORY) {
                            getCollection(cateIds.toString(), navData)
                        } else {
                            // With an empty list, getOrNull yields null, so an empty id is loaded
                            // and null is stored as the age id and name.
                            loadFragment(navData.data?.categoryList?.getOrNull(0)?.id ?: "", 0)
                            KwSearchManager.getInstance()?.ageId = navData.data?.categoryList?.getOrNull(0)?.id
                            KwSearchManager.getInstance()?.ageName = navData.data?.categoryList?.getOrNull(0)?.name

                        }
                    }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_goSearch, R.id.category_head -> {
                // Both the search box and the header open the same search page; only the tracking
                // ids differ by nav kind, each with page id "0".
                AppContainer.getInstance()?.router?.kwOpenRouter(context, "https://w.shop.example?cmd=kwb2csearch&type=0&search_page_source=fenlei", 0)
                if (fragmentNavType() == SearchNavType.CATEGORY) {
                    AppContainer.getInstance()?.trackProxy?.beginTracker()
                            ?.setBizType("001")
                            ?.setBlockId("160101")
                            ?.setKeyword("280136")
                            ?.setPageId("0")
                            ?.postPageEvent()
                } else {
                    AppContainer.getInstance()?.trackProxy?.beginTracker()
                            ?.setBizType("001")
                            ?.setBlockId("160303")
                            ?.setKeyword("20549")
                            ?.setPageId("0")
                            ?.postPageEvent()

                }
            }
        }

    }

    /**
     * Each call replaces the previous inner fragment with a fresh one built from the current
     * collectionModel; commit runs asynchronously, and the transaction is not allowed to lose
     * state.
     */
    private fun loadFragment(navId: String, position: Int) {
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, KwSearchCategoryInnerFragment.getInstance(navId, fragmentNavType().value, collectionModel, position))
                .commit()

    }

}

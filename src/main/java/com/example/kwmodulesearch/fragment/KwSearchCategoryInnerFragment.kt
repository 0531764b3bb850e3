/*
 * Shows one category node as a single list: an optional ad, then rank, like and brand
 * recommendation blocks, then the sub-categories. getInstance stores the node id, type, collection
 * and tab position. onViewCreated either reuses the rows that the parent nav fragment's view model
 * cached for the node, or calls getCategoryList. getCategoryList fetches the node and, for type
 * "12", the recommendation blocks in concurrent coroutines. setItems then builds the rows, caches
 * them by node id and gives them to the adapter.
 */
package com.example.kwmodulesearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kwmodulesearch.R
import com.example.kwmodulesearch.adapter.KwSearchSubNavAdapter
import com.example.kwmodulesearch.model.CollectionModel
import com.example.kwmodulesearch.model.NavNodeBean
import com.example.kwmodulesearch.model.SearchCategoryBrandModel
import com.example.kwmodulesearch.model.SearchCategoryLikeModel
import com.example.kwmodulesearch.model.SearchCategoryRankModel
import com.quarinex.component.base.KidBaseFragment
import com.quarinex.component.base.exts.KwFragmentArgumentProperty
import com.quarinex.component.util.KwCommonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.example.kwmodulesearch.viewmodel.NavNodeRequest

class KwSearchCategoryInnerFragment : KidBaseFragment() {

    private var navId by KwFragmentArgumentProperty<String>(null)
    private var subCategoryAdapter: KwSearchSubNavAdapter? = null
    /**
     * Held only in this field, not in the arguments. setItems reads its banners, and when it is
     * null the node's own ad is used.
     */
    private var collectionModel: CollectionModel? = null
    /**
     * The tab index defaults to -1, and only 0 adds the like block.
     */
    private var position by KwFragmentArgumentProperty(-1)
    private var type by KwFragmentArgumentProperty("")

    /** navId, type and position are kept in the arguments, so a fragment the system recreates keeps them. */
    private fun setData(navId: String?, type: String,collectionModel: CollectionModel?,position:Int) {
        this.type = type
        this.navId = navId
        this.collectionModel = collectionModel
        this.position = position
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.search_category_inner_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.recyclerView_sub_category)
        rv?.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        subCategoryAdapter = KwSearchSubNavAdapter(type ?: "")
        rv?.adapter = subCategoryAdapter

        // Items cached in the parent's view model are shown directly; otherwise they are loaded.
        val items = (parentFragment as? AbstractKwSearchNavFragment)?.viewModel?.tempItemMap?.get(navId)
        if (!items.isNullOrEmpty()) {
            subCategoryAdapter?.setItems(items)
        } else {
            getCategoryList(navId)
        }

    }

    private fun getCategoryList(navId: String?) {

        showLoadingProgress()
        // Covers the whole load: any failure that reaches it shows the toast and hides the
        // progress, and no items are set.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> run {
            KwCommonUtils.showToast(context, "服务器打个盹，请稍后重试")
            hideLoadingProgress()
        } }){

            // The node request starts first, and the other requests start right after it without
            // waiting, so they all run at once and meet only at the awaits. A failure inside any
            // of them is rethrown at its await and fails the enclosing launch.
            val deferredCategory = async (CoroutineExceptionHandler{ _, _ -> } ){
                val result = NavNodeRequest.request(this@KwSearchCategoryInnerFragment, navId)
                val body = NavNodeRequest.parse(result.body, NavNodeBean::class.java)
                body
            }

            if (type == "12") {

                val deferredRank = async(CoroutineExceptionHandler{ _, _ -> } ) {
                    ApiCateMixSearchRepository().getRankList(navId).data
                }
                val deferredBrand = async(CoroutineExceptionHandler{ _, _ -> }) {
                    ApiCateMixSearchRepository().getBrandList(navId).data
                }
                // Only the first tab asks for the like block; the other tabs pass null, so the
                // block is left out.
                if (position == 0) {
                    val deferredLike = async(CoroutineExceptionHandler{ _, _ -> }) {
                        ApiCateMixSearchRepository().getLikeList().data
                    }
                    setItems(navId,deferredRank.await(),deferredLike.await(),deferredBrand.await(),deferredCategory.await())
                } else {
                    setItems(navId,deferredRank.await(),null,deferredBrand.await(),deferredCategory.await())
                }
            }else{
                // Types other than "12" show only the node's ad and sub-categories.
                setItems(navId,null,null,null,deferredCategory.await())
            }



            hideLoadingProgress()
        }
    }

    private fun setItems( navId:String?,rank: List<SearchCategoryRankModel.RmdModel>?, like: List<SearchCategoryLikeModel.RmdModel>?, brand: List<SearchCategoryBrandModel.RmdModel>?, model: NavNodeBean?) {

        // The final order is the ad at index 0 if there is one, then the rank, like and brand
        // blocks, then the sub-categories. Empty blocks are left out.
        val items: MutableList<Any> = ArrayList()

        val rankItems =ArrayList<SearchCategoryRankModel.RankModel?>()
        // Each recommendation adds only its first data entry, or null when it has none. Three
        // models, one of them with empty data, give three slots with one null.
        rank?.forEach {
            rankItems.add(it.getData()?.firstOrNull())
        }
        if(rankItems.isNotEmpty()){
            items.add(CategoryItems.RankItems(rankItems))
        }
        val likeItems =ArrayList<SearchCategoryLikeModel.LikeModel?>()
        like?.forEach {
            likeItems.add(it.getData()?.firstOrNull())

        }
        if(likeItems.isNotEmpty()){
            items.add(CategoryItems.LikeItems(likeItems))
        }

        val brandItems =ArrayList<SearchCategoryBrandModel.BrandModel?>()
        brand?.forEach {
            brandItems.add(it.getData()?.firstOrNull())
        }
        if(brandItems.isNotEmpty()){
            items.add(CategoryItems.BrandItems(brandItems))
        }


        // With no node, the blocks above stay, but the ad and sub-categories are skipped.
        if (model != null) {
            // A banner from the collection entry whose id equals navId wins. The node's first ad
            // is used only when no such banner exists.
            val bannerModel = collectionModel?.data?.firstOrNull {
                it.id == navId
            }?.banners?.firstOrNull()


            var adObject = if(bannerModel == null) null else NavNodeBean.AdObject().apply {
                image = bannerModel.image
                link = bannerModel.link
                _cntvalue = bannerModel._cntvalue
                name = bannerModel.name
            }

            if(adObject == null){
                adObject = model.data?.ad?.firstOrNull()
            }

            if (adObject != null) {
                // An ad with a blank image is dropped even when a banner or a node ad was found.
                if (!adObject.image.isNullOrBlank()) {
                    items.add(0, adObject)
                }
            }
            items.addAll(model.data.subCategoryList)
        }
        // The cache lets onViewCreated show these rows again without loading. A null navId is
        // never cached.
        if(navId != null){
            (parentFragment as? AbstractKwSearchNavFragment)?.viewModel?.tempItemMap?.put(navId,items)
        }
        subCategoryAdapter?.setItems(items)
    }

    fun clear() {

    }


    companion object {
        fun getInstance(navId: String?, type: String,collectionModel: CollectionModel?,position:Int) =
            KwSearchCategoryInnerFragment().apply {
                setData(navId, type,collectionModel,position)
            }
    }


}

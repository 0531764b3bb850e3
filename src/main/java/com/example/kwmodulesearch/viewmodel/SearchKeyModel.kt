package com.example.kwmodulesearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.CmsApi
import app.remote.CmsService
import app.remote.KwSearchApi
import com.example.kwmodulesearch.model.CMSHotDefaultKeyBean
import com.example.kwmodulesearch.model.RowObject
import com.example.kwmodulesearch.model.RowBean
import com.example.kwmodulesearch.model.RowModel
import com.example.kwmodulesearch.model.SearchConsultantResponseBean
import com.quarinex.component.function.net.ApiClient
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The keyword page's data: per search type its CMS hot/default words (cached), the hot words, the
 * hot list of the product tab, the shops and consultants of their tabs, and the suggestions for
 * the text typed.
 */
class SearchKeyModel : ViewModel() {

    /** The CMS file of the type loaded last; cacheCmsData holds it by type. */
    val cms = MutableLiveData<CMSHotDefaultKeyBean>()
    val cacheCmsData = HashMap<Int, CMSHotDefaultKeyBean>()
    val topList = MutableLiveData<List<RowObject>?>()
    val shopList = MutableLiveData<List<RowBean>?>()
    val consultantList = MutableLiveData<List<SearchConsultantResponseBean.RowObj>?>()
    val mAutoCompleteModels = MutableLiveData<MutableList<RowModel>>()
    var hotKeyBeanList: MutableList<CMSHotDefaultKeyBean.HotKeyBean>? = null
    var defaultBean: CMSHotDefaultKeyBean.DefaultBean? = null
    /** The shop searched in, when the page was opened from a shop. */
    var shopId: String? = null

    private val handler = CoroutineExceptionHandler { _, _ -> }
    private var loadingType = 0
    private var loadJob: Job? = null

    /** Loads the words of a type once; a cached type is published again. */
    fun loadData(type: Int) {
        loadJob?.cancel()
        cacheCmsData[type]?.let {
            cms.value = it
            return
        }
        loadingType = type
        loadJob = viewModelScope.launch(handler) {
            with(ZipDataCoroutine(type, this@SearchKeyModel)) { coroutineScope { invokeWithScope() } }
        }
    }

    /** Suggestions for the text typed; type 11 asks the pregnancy suggestions. */
    fun loadAssociationalWords(type: Int, query: String) {
        val params = hashMapOf<String, String?>("keyword" to query, "shopid" to shopId.orEmpty())
        viewModelScope.launch(handler) {
            if (type == 11) {
                PregnantAssociationalWordsCoroutine(params, this@SearchKeyModel, query).invokeWithScope()
            } else {
                AssociationalWordsCoroutine(params, this@SearchKeyModel, query).invokeWithScope()
            }
        }
    }

    /** The CMS hot/default-key file of a search type. */
    suspend fun getCms(type: Int): CMSHotDefaultKeyBean? {
        val api = ApiClient.create(CmsApi::class.java)
        val call: Observable<CMSHotDefaultKeyBean> = when (type) {
            3 -> if (shopId.isNullOrEmpty()) api.activeHotDefaultKeyCms else api.storeActiveHotDefaultKeyCms
            4 -> if (shopId.isNullOrEmpty()) api.rentHotDefaultKeyCms else api.storeRentHotDefaultKeyCms
            5 -> api.shopHotDefaultKeyCms
            6 -> if (shopId.isNullOrEmpty()) api.counselorHotDefaultKeyCms else api.storeCounselorHotDefaultKeyCms
            7 -> api.storeHotDefaultKeyCms
            8 -> if (shopId.isNullOrEmpty()) api.serveHotDefaultKeyCms else api.storeServeHotDefaultKeyCms
            9 -> api.courseHotDefaultKeyCms
            10 -> api.knowledgeHotDefaultKeyCms
            11 -> api.contentSearchCms
            12 -> api.dianpuHotDefaultKeyCms
            else -> api.hotDefaultKeyCms
        }
        return withContext(Dispatchers.IO) { call.blockingFirst() }
    }

    suspend fun loadCmsData(type: Int): CMSHotDefaultKeyBean? = getCms(type)

    /** The hot words of the hot-word file: the general list. */
    suspend fun getHotWord(): MutableList<CMSHotDefaultKeyBean.HotKeyBean>? =
        getHotwordCms()?.data?.hotKey?.toMutableList()

    /** The pregnancy channel's hot words of the same file. */
    suspend fun getPregnantHotWord(): MutableList<CMSHotDefaultKeyBean.HotKeyBean>? =
        getHotwordCms()?.data?.channelList?.firstOrNull { it.channelName == "pregnant" }?.data?.toMutableList()

    private suspend fun getHotwordCms(): CMSHotDefaultKeyBean? =
        withContext(Dispatchers.IO) { ApiClient.create(CmsService::class.java).kwGetHotwordCms().blockingFirst() }

    /** The hot list of the product tab. */
    suspend fun loadTopWords(): List<RowObject>? =
        ApiClient.create(KwSearchApi::class.java).kwGetHotTopic(hashMapOf<String, String?>("shopid" to shopId.orEmpty()))?.content?.rows

    suspend fun getShop(): List<RowBean>? =
        ApiClient.create(KwSearchApi::class.java).kwGetRecommendShop(hashMapOf<String, String?>("shopid" to shopId.orEmpty()))?.content?.rows

    suspend fun getConsultant(): List<SearchConsultantResponseBean.RowObj>? =
        ApiClient.create(KwSearchApi::class.java).kwGetRecommendConsultant(hashMapOf<String, String?>("shopid" to shopId.orEmpty()))?.content?.rows

    fun applyZipData(bean: CMSHotDefaultKeyBean?, hotWords: MutableList<CMSHotDefaultKeyBean.HotKeyBean>?, top: List<RowObject>?) {
        topList.value = top
        applyCms(loadingType, bean, hotWords)
    }

    fun applyShopData(bean: CMSHotDefaultKeyBean?, shops: List<RowBean>?) {
        shopList.value = shops
        applyCms(loadingType, bean, null)
    }

    fun applyConsultantData(bean: CMSHotDefaultKeyBean?, consultants: List<SearchConsultantResponseBean.RowObj>?) {
        consultantList.value = consultants
        applyCms(loadingType, bean, null)
    }

    fun applyPregnantData(bean: CMSHotDefaultKeyBean?, hotWords: MutableList<CMSHotDefaultKeyBean.HotKeyBean>?) {
        applyCms(loadingType, bean, hotWords)
    }

    /** Hot words of their own replace the file's; the file is cached for the type and published. */
    private fun applyCms(type: Int, bean: CMSHotDefaultKeyBean?, hotWords: MutableList<CMSHotDefaultKeyBean.HotKeyBean>?) {
        bean ?: return
        if (!hotWords.isNullOrEmpty()) {
            bean.data?.hotKey = hotWords
        }
        hotKeyBeanList = bean.data?.hotKey?.toMutableList()
        defaultBean = bean.data?.defaultKey?.find { !it.name.isNullOrBlank() }
        cacheCmsData[type] = bean
        cms.value = bean
    }
}

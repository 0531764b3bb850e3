/*
 * Chooses A/B experiment variants for named scenes by matching each scene against a list of
 * ABModel entries keyed by expCode. At construction it fills a fallback list from a parcelable
 * stored in MMKV. The suspend call queryABConfig posts one batched request and appends the
 * server's models to a second list. Both lookup methods read the server list once it holds any
 * entry and read the cached list before that, so the two lists are never merged. sceneSelector
 * also posts a tracking event and maps the variant's versionCode to a boolean for each scene.
 */
package com.quarinex.component.function.abtest

import cache2.ConfigManager
import com.google.gson.Gson
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.ab.ABContentModelOuter
import com.quarinex.component.function.ab.ABModel
import com.quarinex.component.function.ab.IABSelector
import com.quarinex.component.function.net.ApiClient
import app.component.core.AppContainer
import org.json.JSONArray
import org.json.JSONObject
import app.track.AddressService

class ABSelector(builder: Builder) : IABSelector {
    /**
     * Filled only by queryABConfig. Once it holds any entry, every lookup stops reading
     * abModels4Cache.
     */
    private val abModels = arrayListOf<ABModel>()
    /**
     * Filled during init from the MMKV cache and never cleared in this class.
     */
    private val abModels4Cache = arrayListOf<ABModel>()

    init {
        // The cache is loaded at construction, so selectors can answer before queryABConfig
        // completes.
        queryABConfigFromCache()
    }

    override fun sceneABModelSelector(scene: String): ABModel? {
        // Use the cached models until the remote config has been loaded
        val models = when {
            // Example: if the server returned only the home-list model, a lookup for SCENE_CHANNEL
            // gives null even when the cache holds that scene, because the cache is read only
            // while abModels is empty.
            abModels.isEmpty() -> abModels4Cache
            else -> abModels
        }
        // firstOrNull returns the earliest entry with a matching expCode, so with duplicate
        // expCodes the first one appended wins. No match gives null.
        return models.firstOrNull { it.expCode == scene }
    }

    /**
     * Resolves the model the same way as sceneABModelSelector, logs its abInfo, then reduces the
     * variant to true or false using a fixed expected versionCode for each known scene.
     */
    override fun sceneSelector(scene: String): Boolean {
        val models = when {
            abModels.isEmpty() -> abModels4Cache
            else -> abModels
        }
        val model = models.firstOrNull { it.expCode == scene }
        // The event is posted only when a model exists and carries abInfo. abInfo is serialized
        // with Gson into the single sourceParam entry. Each call posts again, so repeated calls
        // post one event each.
        model?.abInfo?.apply {
            val sourceParam = mapOf("abInfo" to Gson().toJson(this))
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId("121013851")
                ?.setKeyword("200001")
                ?.setPageId("0")
                ?.setSourceParam(sourceParam)
                ?.postPageEvent()
        }
        // This is null when the scene has no model or the model has no content, and then every
        // comparison below is false.
        val versionCode = model?.content?.versionCode
        // Comparisons are exact string matches. Example: for SCENE_SELECT_CONSULTANT, a
        // versionCode of "Btest" gives true and "Atest" gives false. Any scene not listed here
        // gives false, whatever its model holds.
        return when (scene) {
            IABSelector.sceneHomeList -> versionCode == "Atest"
            IABSelector.sceneProductScanList -> versionCode == "Atest"
            IABSelector.SCENE_CHANNEL -> versionCode == "Atest"
            IABSelector.SCENE_SELECT_CONSULTANT -> versionCode == "Btest"
            IABSelector.SCENE_SELECT_PREGNANT -> versionCode == "Btest"
            IABSelector.SCENE_NEW_CART -> versionCode == "Atest"
            IABSelector.sceneProductDetailCombin -> versionCode == "Atest"
            IABSelector.SCENE_YUNYUASERECALL -> versionCode == "new"
            IABSelector.SCENE_STORE_HOME_PAGE -> versionCode == "storeNewHomePage"
            IABSelector.SCENE_NEARBY_STORE_TITLE -> versionCode == "ATest"
            else -> false
        }
    }

    /**
     * Builds thirteen request items into one body and sends them through ABApi in a single call.
     * Any exception, from the network or from JSON building, is caught and dropped, which leaves
     * abModels as it was so lookups keep using the cache.
     */
    override suspend fun queryABConfig() {
        try {
            val experimentParam = JSONObject()
            // When there is no account, uid is null, and org.json's put with a null value removes
            // the key, so the request carries no uid field.
            experimentParam.put("uid", AppContainer.getInstance().authAccount?.uid)
            experimentParam.put(
                "guid",
                ServiceLocator.get(AddressService::class.java).deviceId
            )

            val abFlowRequestVoItem1 = JSONObject()
            abFlowRequestVoItem1.put("version", "20220316")
            abFlowRequestVoItem1.put("serviceCode", "9.0homepagenew")
            abFlowRequestVoItem1.put("expCode", "9.0homepagenew")
            // The same experimentParam object is shared by every request item, so changing it affects all
            // thirteen entries.
            abFlowRequestVoItem1.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem2 = JSONObject()
            abFlowRequestVoItem2.put("version", "20220316")
            abFlowRequestVoItem2.put("serviceCode", "9.0homepagenew")
            abFlowRequestVoItem2.put("expCode", IABSelector.sceneHomeList)
            abFlowRequestVoItem2.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem3 = JSONObject()
            abFlowRequestVoItem3.put("version", "20220316")
            abFlowRequestVoItem3.put("serviceCode", "9.0homepagenew")
            abFlowRequestVoItem3.put("expCode", IABSelector.SCENE_CHANNEL)
            abFlowRequestVoItem3.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem4 = JSONObject()
            abFlowRequestVoItem4.put("version", "20220316")
            abFlowRequestVoItem4.put("serviceCode", "9.0homepagenew")
            abFlowRequestVoItem4.put("expCode", IABSelector.SCENE_SELECT_CONSULTANT)
            abFlowRequestVoItem4.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem5 = JSONObject()
            abFlowRequestVoItem5.put("version", "v1")
            abFlowRequestVoItem5.put("serviceCode", "productdetail")
            abFlowRequestVoItem5.put("expCode", "productdetailversion")
            abFlowRequestVoItem5.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem6 = JSONObject()
            abFlowRequestVoItem6.put("version", "v1")
            abFlowRequestVoItem6.put("serviceCode", "productdetail")
            abFlowRequestVoItem6.put("expCode", IABSelector.sceneScanningDetail)
            abFlowRequestVoItem6.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem7 = JSONObject()
            abFlowRequestVoItem7.put("version", "v1")
            abFlowRequestVoItem7.put("serviceCode", "9.0homepagenew")
            abFlowRequestVoItem7.put("expCode", IABSelector.sceneProductScanList)
            abFlowRequestVoItem7.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem8 = JSONObject()
            abFlowRequestVoItem8.put("version", "20220316")
            abFlowRequestVoItem8.put("serviceCode", "9.0homepagenew")
            abFlowRequestVoItem8.put("expCode", IABSelector.SCENE_SELECT_PREGNANT)
            abFlowRequestVoItem8.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem9 = JSONObject()
            abFlowRequestVoItem9.put("version", "v1")
            abFlowRequestVoItem9.put("serviceCode", "cart")
            abFlowRequestVoItem9.put("expCode", IABSelector.SCENE_NEW_CART)
            abFlowRequestVoItem9.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem10 = JSONObject()
            abFlowRequestVoItem10.put("version", "v1")
            abFlowRequestVoItem10.put("serviceCode", "productCombin")
            abFlowRequestVoItem10.put("expCode", IABSelector.sceneProductDetailCombin)
            abFlowRequestVoItem10.put("expirmentParam", experimentParam)

            val abFlowRequestVoItem11 = JSONObject().apply {
                put("version", "20220316")
                put("serviceCode", "search_sort")
                put("expCode", IABSelector.SCENE_YUNYUASERECALL)
                put("expirmentParam", experimentParam)
            }

            val abFlowRequestVoItem12 = JSONObject().apply {
                put("version", "")
                put("serviceCode", "storeHomePage")
                put("expCode", IABSelector.SCENE_STORE_HOME_PAGE)
                put("expirmentParam", experimentParam)
            }

            val abFlowRequestVoItem13 = JSONObject().apply {
                put("version", "v1")
                put("serviceCode", "nearbyStoreTitle")
                put("expCode", IABSelector.SCENE_NEARBY_STORE_TITLE)
                put("expirmentParam", experimentParam)
            }

            // Only items added to this array are requested. An item that is built but not added
            // here never reaches the server.
            val jsonArray = JSONArray()
            jsonArray.put(abFlowRequestVoItem1)
            jsonArray.put(abFlowRequestVoItem2)
            jsonArray.put(abFlowRequestVoItem3)
            jsonArray.put(abFlowRequestVoItem4)
            jsonArray.put(abFlowRequestVoItem5)
            jsonArray.put(abFlowRequestVoItem6)
            jsonArray.put(abFlowRequestVoItem7)
            jsonArray.put(abFlowRequestVoItem8)
            jsonArray.put(abFlowRequestVoItem9)
            jsonArray.put(abFlowRequestVoItem10)
            jsonArray.put(abFlowRequestVoItem11)
            jsonArray.put(abFlowRequestVoItem12)
            jsonArray.put(abFlowRequestVoItem13)

            val bodyEntity = JSONObject()
            bodyEntity.put("abFlowRequestVos", jsonArray)

            // Results are appended, not replaced. A second successful call adds another set after
            // the first, and firstOrNull keeps finding the earlier entries. A null response,
            // content or result adds nothing.
            ApiClient.create(ABApi::class.java).queryAB(bodyEntity.toString())?.apply {
                content?.result?.apply {
                    abModels.addAll(this)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the ABContentModelOuter parcelable stored under KEY_AB_CACHE. A missing MMKV instance,
     * an absent key (the null default) or a decode exception leaves abModels4Cache empty.
     */
    private fun queryABConfigFromCache() {
        try {
            ConfigManager.getMmkvInstance()?.decodeParcelable(
                KEY_AB_CACHE,
                ABContentModelOuter::class.java,
                null
            )?.apply {
                result?.apply {
                    abModels4Cache.addAll(this)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * build passes itself to the constructor, which loads the cache, and returns the selector
     * typed as IABSelector.
     */
    class Builder {
        fun build(): IABSelector = ABSelector(this)
    }

    companion object {
        /**
         * The MMKV key whose stored parcelable seeds abModels4Cache.
         */
        const val KEY_AB_CACHE = "key_ab_cache"
    }
}

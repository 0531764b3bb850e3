/*
 * Builds search analytics events and posts them through the app container's tracker proxy. Two
 * shared tables drive it: one maps a block id to the click ids allowed on it, the other maps a
 * block id to a biz type. Most posting methods do the same steps: build a parameter map from
 * KwSearchManager's current search state and the cached city code, clean every "keyword" entry
 * with processParams, then chain the tracker builder and post a page, click or exposure event. If
 * the container or its tracker proxy is null, the safe calls end the chain and nothing is posted.
 */
package app.search.track

import android.view.View
import app.component.core.AppContainer
import com.example.kwmodulesearch.KwSearchManager
import com.quarinex.component.function.ab.IABSelector
import com.quarinex.component.util.KwGlobalAddressCenter
import java.util.regex.Pattern

object TrackUtil {
    /**
     * Whitelist of click ids per block id, read by postResultClickEventId,
     * postResultClickContentEventId and postResultExposureEventId. If the block id is not a key,
     * the lookup gives null, which is not true, so the event is dropped.
     */
    private val clickIdMap: HashMap<String, List<String>> = hashMapOf(
        "280136" to listOf<String>("200005", "200136", "200137", "200138", "200139", "200140", "200141", "200142", "200143", "200144", "200146",
                "200147", "200148", "200149", "200150", "200151", "200153", "200167", "200371", "200372", "200387", "200388", "200389", "200390", "200391", "200391", "200394", "200395", "200714", "200715", "200716", "200717", "200718", "200756", "200757", "200758", "200759", "200760", "200773", "200894", "280137", "280138", "280170", "280171", "280172", "280180", "280181", "280184", "280187", "280188", "280189", "280190", "280191", "280192", "280195", "280196", "280197", "280198", "280199", "280200", "280201", "280202", "280203", "280204", "280211", "280210", "280209", "280212", "280213", "280214", "280215", "280221", "280222", "280226", "280230"),
        "121012519" to listOf<String>("200001", "200002", "200003", "200004", "200005", "200006", "200007", "200008", "200009", "200010", "200011", "200012", "200013", "200014", "200015", "200016", "200017", "200018", "200019", "200020", "200021", "200022", "200023", "200024", "200025", "200026", "200027", "200028", "200029", "200030", "200031", "200032", "200033", "200034", "200035", "200036", "200039", "200040", "280226", "200046"),
        "121013353" to listOf<String>("200007", "200004", "200003", "200002", "200001", "280226")
    )

    /**
     * Biz type per block id. Every lookup falls back to "001" for an unknown id, so 280136 and
     * unlisted ids post the same biz type.
     */
    private val busyTypeMap: HashMap<String, String> = hashMapOf(
        "280136" to "001",
        "121012519" to "009",
        "121013353" to "001"
    )

    /**
     * 点击进入搜索
     */
    @JvmStatic
    fun postClickSearchCategory(){
        // Sent as a page event with the fixed block 280136 and keyword 280208, not as a click
        // event.
        AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType("001")?.setBlockId("280136")?.setKeyword("280208")?.setPageId("0")?.postPageEvent()
    }

    /**
     * 上报前处理参数中的 keyword
     * @param params
     */
    private fun processParams(params: MutableMap<String, String>){
        // The catch swallows every Throwable, so a failed cleanup never stops the caller from
        // posting. The map then keeps whatever value it had.
        try {
            if (params.containsKey("keyword")) {
                // The map is changed in place, so a map passed in by a caller leaves with its
                // keyword already cleaned.
                params["keyword"] = strSpecialFilter(params["keyword"])
            }
        }catch (e: Throwable){

        }
    }

    // 去掉特殊字符并截取前 48 个字符
    private fun  strSpecialFilter(str: String?): String {
        try {
            // Character class of ASCII and full-width punctuation plus the non-breaking space.
            // Every match is removed and nothing replaces it.
            val regEx = "[\\u00A0\"`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
            val p = Pattern.compile(regEx)
            val m = p.matcher(str ?: "")
            // trim runs after the removal, so spaces that the removed characters leave at either
            // end are dropped too. Inner spaces stay.
            var resultStr = m.replaceAll("").trim()
            // Caps the result at 48 UTF-16 chars. A 60-char result becomes its first 48. A 48-char
            // result also enters the branch, but the substring leaves it unchanged.
            if (resultStr.length > 47){
                resultStr = resultStr.substring(0, 48)
            }
            return resultStr
        }catch (throwable: Throwable){
            // If filtering throws, the raw string goes out unfiltered, and null becomes "".
            return str ?: ""
        }
    }

    @JvmOverloads
    @JvmStatic
    fun postResultPageEventId(
        searchType: String? = null, typeId: Int? = 0,
        pageId: String? = null, storeId: String? = null, pageParams: MutableMap<String, String>? = null
    ){
        // typeId comes from the argument, not from KwSearchManager, and toString turns a null
        // typeId into "null". The default 0 gives "0".
        var cusparam: MutableMap<String, String>? = HashMap()
        cusparam!!["searchtype"] = searchType ?: ""
        cusparam["stypeid"] = typeId.toString()
        cusparam["keyword"] = KwSearchManager.getInstance()
            .kewWord ?: ""
        cusparam["citycode"] = KwGlobalAddressCenter.getCacheAddr().iCityCode?:""
        if (storeId != null){
            cusparam["storecode"] = storeId
        }
        if (pageParams != null) {
            // The caller's map is cleaned in place.
            processParams(pageParams)
        }
        processParams(cusparam)
        // When pageParams is given, it replaces cusparam completely, so searchtype, citycode and
        // storecode are not sent. A null pageId looks up "", which falls back to biz "001" and
        // block 280136. pageId "121012519" gives biz "009". This is posted as a click event.
        AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType(busyTypeMap[pageId ?: ""]?:"001")?.setBlockId(pageId?:"280136")?.setPageParam(pageParams?:cusparam)?.postClickEvent()
    }

    @JvmOverloads
    @JvmStatic
    fun postResultPageContentEventId(pageId: String? = null, pageParams: MutableMap<String, String>? = null){
        if (pageParams != null) {
            processParams(pageParams)
        }
        // A null pageParams is passed through to setPageParam as null.
        AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType(busyTypeMap[pageId ?: ""]?:"001")?.setBlockId(pageId?:"280136")?.setPageParam(pageParams)?.postClickEvent()
    }

    /**
     * 搜索品牌点击
     */
    @JvmStatic
    fun postClickStoreBrand(brandId: String?, storeCode: String?, clickId: String?){
        // Brand and store go out as source params under the fixed block 121012519 with biz "009".
        // The keyword slot carries the clickId.
        val cusparam = mutableMapOf("brandid" to (brandId ?: ""), "storecode" to (storeCode ?: ""))
        AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType("009")?.setBlockId("121012519")?.setKeyword(clickId?:"")?.setPageId("0")?.setSourceParam(cusparam)?.postPageEvent()
    }

    /**
     * 搜索结果页 点击事件
     */
    @JvmOverloads
    @JvmStatic
    fun postResultClickEventId(
        clickId: String? = null,
        clickParams: MutableMap<String, String>? = null,
        pageId: String? = null,
        position: Int? = 0,
        cpm: MutableMap<String, String>? = null,
        pageParams: MutableMap<String, String>? = null,
        busyType: String? = null
    ){
        var clickDatas: MutableMap<String, String>? = HashMap()
        // A null clickId is never in a list, so it always returns early. The same happens for a
        // pageId that has no whitelist.
        var typeIds = pageId?: "280136"
        // 只上报该页面登记过的点击 id
        if (clickIdMap[typeIds]?.contains(clickId) != true){
            return
        }
        // Search type, type id and keyword come from KwSearchManager's current state, not from the
        // arguments.
        clickDatas!!["searchtype"] = KwSearchManager.getInstance().searchType ?:""
        clickDatas["stypeid"] = KwSearchManager.getInstance().typeId.toString()
        clickDatas["keyword"] = KwSearchManager.getInstance().kewWord ?: ""
        clickDatas["citycode"] = KwGlobalAddressCenter.getCacheAddr().iCityCode ?: ""

        processParams(clickDatas)
        if (clickParams != null) {
            processParams(clickParams)
        }
        // A non-null busyType overrides the table. pageParams, when given, replaces clickDatas.
        // position goes out as the page id string, and null becomes "null".
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType(busyType ?: (busyTypeMap[typeIds]?:"001"))?.setPageParam(pageParams?:clickDatas)
            ?.setBlockId(typeIds)?.setKeyword(clickId?:"")?.setPageId(position.toString())?.setSourceParam(clickParams)?.setCpm(cpm)?.postPageEvent()

    }

    /**
     * 搜索页结果 内容点击事件
     */
    @JvmOverloads
    @JvmStatic
    fun postResultClickContentEventId(
        clickId: String? = null,
        clickParams: MutableMap<String, String>? = null,
        pageId: String? = null,
        pageParams: MutableMap<String, String>? = null,
        busyType: String? = null
    ){
        // Defaults to 121013353, whose whitelist holds only 200001–200004, 200007 and 280226.
        var typeIds = pageId?: "121013353"
        if (clickIdMap[typeIds]?.contains(clickId) != true){
            return
        }
        var clickDatas: MutableMap<String, String>? = HashMap()
        // Only the keyword is collected here, with no search type or city.
        clickDatas!!["keyword"] = KwSearchManager.getInstance().kewWord ?: ""
        processParams(clickDatas)
        if (clickParams != null) {
            processParams(clickParams)
        }

        // A caller's pageParams or clickParams receives the ruleId entry below. When clickParams
        // is null, a fresh map is made so the source params still carry ruleId.
        val pageParamMap: MutableMap<String, String> = pageParams ?: clickDatas
        val sourceParamMap: MutableMap<String, String> = clickParams ?: HashMap<String, String>()
        // ruleId is added only when the block resolves to 121013353. The AB scene answer picks
        // "new". A false result, or a null container or selector, gives "old".
        if ((pageId ?: "121013353") == "121013353"){
            if (AppContainer.getInstance()?.abSelector?.sceneSelector(IABSelector.SCENE_YUNYUASERECALL) == true){
                pageParamMap["ruleId"] = "new"
                sourceParamMap["ruleId"] = "new"
            }else{
                pageParamMap["ruleId"] = "old"
                sourceParamMap["ruleId"] = "old"
            }
        }
        AppContainer.getInstance()?.trackProxy?.beginTracker()?.setBizType(busyType ?: (busyTypeMap[pageId?:"121013353"]?:"001"))?.setPageParam(pageParamMap)
            ?.setBlockId(pageId ?: "121013353")
            ?.setKeyword(clickId?:"")
            ?.setSourceParam(sourceParamMap)
            ?.postPageEvent()
    }

    /**
     * 曝光事件
     * @param view
     * @param index
     * @param clickId
     * @param pageId
     * @param position
     */
    @JvmStatic
    @JvmOverloads
    fun postResultExposureEventId(
        view: View,
        index: Int,
        clickId: String? = null,
        clickParams: MutableMap<String, String>? = null,
        pageId: String? = null,
        position: Int? = 0,
        cpm: MutableMap<String, String>? = null,
        pageParams: MutableMap<String, String>? = null,
        busyType: String? = null
    ){
        // Same whitelist gate as the click method, with block 280136 as the default.
        if (clickIdMap[pageId?:"280136"]?.contains(clickId) != true){
            return
        }
        var clickDatas: MutableMap<String, String>? = HashMap()
        clickDatas!!["searchtype"] = KwSearchManager.getInstance().searchType ?:""

        clickDatas["stypeid"] = KwSearchManager.getInstance().typeId.toString()
        clickDatas["keyword"] = KwSearchManager.getInstance().kewWord ?: ""
        clickDatas["citycode"] = KwGlobalAddressCenter.getCacheAddr().iCityCode ?: ""
        processParams(clickDatas)
        if (clickParams != null) {
            processParams(clickParams)
        }
        // Mirrors postResultClickEventId, but ends in postExposureEvent with the view and its
        // index.
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType(busyType ?: (busyTypeMap[pageId?:"280136"]?:"001"))
            ?.setPageParam(pageParams?:clickDatas)
            ?.setBlockId(pageId ?: "280136")
            ?.setKeyword(clickId?:"")
            ?.setPageId(position.toString())
            ?.setSourceParam(clickParams)
            ?.setCpm(cpm)
            ?.postExposureEvent(view, index)

    }

    /**
     * 曝光事件（内容）
     * @param view
     * @param viewIndex
     * @param position
     * @param params
     * @param cpm
     * @param pageId
     */
    @JvmStatic
    fun postExposureEvent(
        view: View,
        viewIndex: Int,
        position: Int,
        params: MutableMap<String, String>?,
        cpm: MutableMap<String, String>?,
        pageId: String?){
        // Handles only these two blocks. Any other pageId, null included, posts nothing. There is
        // no whitelist check here.
        if (pageId == "280136" || pageId == "121012519") {
            var clickDatas: MutableMap<String, String>? = HashMap()
            clickDatas!!["searchtype"] = KwSearchManager.getInstance().searchType ?:""

            clickDatas["stypeid"] = KwSearchManager.getInstance().typeId.toString()
            clickDatas["keyword"] = KwSearchManager.getInstance().kewWord ?: ""
            clickDatas["citycode"] = KwGlobalAddressCenter.getCacheAddr().iCityCode ?: ""
            processParams(clickDatas)
            if (params != null) {
                processParams(params)
            }
            // The biz type is fixed at "001" even for 121012519, where the table says "009". The
            // keyword is 200001 for 121012519 and 200143 otherwise. The page params are always the
            // freshly built map.
            AppContainer.getInstance()?.trackProxy?.beginTracker()
                ?.setBizType("001")
                ?.setBlockId(pageId)
                ?.setPageParam(clickDatas)
                ?.setKeyword(if (pageId == "121012519") "200001" else "200143")
                ?.setPageId(position.toString())
                ?.setSourceParam(params)
                ?.setCpm(cpm)
                ?.postExposureEvent(view, viewIndex)
        }
    }

}

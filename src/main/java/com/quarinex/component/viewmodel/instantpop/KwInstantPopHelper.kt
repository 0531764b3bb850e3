/*
 * Fetches the instant pop-up data for a page scene and turns the response into at most one
 * campaign dialog plus at most one goods-or-coupon dialog. The caller awaits queryInstantPop4Scene
 * and passes its result to triggerInstantPopDialog, which calls Fragment.lifecycleScope and
 * childFragmentManager and so needs a fragment that is still attached. The turntable path queries
 * again on Dispatchers.IO in that scope and switches to Main to show its dialog. The object holds
 * no mutable state; the scene constants are what callers pass as scene.
 */
package com.quarinex.component.viewmodel.instantpop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.haiziwang.base.ServiceLocator
import com.quarinex.component.function.net.ApiClient
import app.component.core.AppContainer
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.track.AddressService

/**
 * Each SCENE_ value is sent as the request's scene field and is also handed to every dialog this
 * helper shows.
 */
object KwInstantPopHelper {

    /**
     * 首页即时刺激弹窗
     */
    const val SCENE_INDEX = "shouye"

    /**
     * 购物车即时刺激弹窗
     */
    const val SCENE_CART = "shopcart"

    /**
     * 门店购物车即时奖励弹窗
     */
    const val SCENE_STORE_CART = "storeshopcart"

    /**
     * 门店首页即时奖励弹窗
     */
    const val SCENE_HOME_STORE = "storeshouye"

    /**
     * 商品详情即时刺激弹窗
     */
    const val SCENE_PRODUCT_DETAIL = "productdetail"

    /**
     * 搜索结果即时刺激弹窗
     */
    const val SCENE_SEARCH_RESULT = "search"

    /**
     * 门店搜索结果即时刺激弹窗
     */
    const val SCENE_STORE_SEARCH_RESULT = "storesearch"

    /**
     * 个人中心即时刺激弹窗
     */
    const val SCENE_MINE = "mycenter"

    /**
     *相册首页
     */
    const val SCENE_ALBUM = "photoshouye"

    /**
    *扫码商品详情
    */
    const val SCENE_SCAN_PRODUCT_DETAIL = "scanproductdetail"

    /**
    *孕期购首页
    */
    const val SCENE_PREGNANT = "pregnantshouye"

    /**
     * 组装请求参数 发起即时刺激弹窗查询请求
     */
    suspend fun queryInstantPop4Scene(
        scene: String, request: OtherInstantRequest? = null,
    ): HomeInstantRespModel? {
        // buildRequest runs outside the try, so an exception thrown while building the request
        // reaches the caller instead of becoming null.
        val requestModel = buildRequest(scene, request)
        val map = HashMap<String, String>()
        // The whole request travels as a single JSON string under the form key "req".
        map["req"] = JSON.toJSONString(requestModel)
        // Any exception from creating the service or from the call yields null, and
        // triggerInstantPopDialog returns at once on null, so a failed query shows nothing.
        return try {
            val service = ApiClient.create(InstantPopApi::class.java)
            service.queryInstantPop(map)
        } catch (e: Exception) {
            null
        }
    }

    private fun buildRequest(
        scene: String?,
        request: OtherInstantRequest? = null,
    ): HomeInstantRequest {
        val homeRequest = HomeInstantRequest()
        // These fixed literals go out on every request.
        homeRequest.version = "v20240321"
        // With no account or uid the field becomes "" and the request is still sent.
        homeRequest.uid = AppContainer.getInstance()?.authAccount?.uid.orEmpty()
        homeRequest.skey = AppContainer.getInstance()?.authAccount?.skey.orEmpty()
        homeRequest.guid =
            ServiceLocator.get(AddressService::class.java).getDeviceId().orEmpty()
        homeRequest.source = "1"
        homeRequest.channel = "0"
        homeRequest.terminnal = "2"
        // A null scene falls back to SCENE_INDEX, but queryInstantPop4Scene always passes a
        // non-null scene.
        homeRequest.scene = scene ?: SCENE_INDEX
        homeRequest.touchType = "0"
        // Only non-empty optional fields are copied: skuId "" or null leaves the
        // HomeInstantRequest default, while skuId "123" is copied.
        if (request != null) {
            if (!request.skuId.isNullOrEmpty()) request.skuId?.let { homeRequest.skuId = it }
            if (!request.brandId.isNullOrEmpty()) request.brandId?.let { homeRequest.brandId = it }
            if (!request.cateId.isNullOrEmpty()) request.cateId?.let { homeRequest.cateId = it }
            if (!request.entityId.isNullOrEmpty()) request.entityId?.let { homeRequest.entityId = it }
            if (!request.orderId.isNullOrEmpty()) request.orderId?.let { homeRequest.orderId = it }
            if (!request.query.isNullOrEmpty()) request.query?.let { homeRequest.query = it }
        }
        return homeRequest
    }

    /**
     * 调起相关弹窗
     */
    fun triggerInstantPopDialog(
        scene: String,
        fragment: Fragment,
        data: HomeInstantRespModel?,
        couponListener: OnInstantCouponListener? = null,
    ) {
        val respModelLocal = data ?: return
        val activityInfo = respModelLocal.turntableInfo
        val activityInfoData = activityInfo?.data
        // The turntable has priority: when its data passes both checks, activityInfo is never
        // looked at. parseTurntableInfo repeats the same checks.
        if (activityInfoData != null && activityInfoData.useful() && activityInfoData.adTurntable()) {
            parseTurntableInfo(scene, fragment.lifecycleScope, respModelLocal, fragment.childFragmentManager)
        } else {
            parseActivityInfo(scene, fragment, respModelLocal, couponListener)
        }
        // The goods-or-coupon branch runs whichever branch ran above, so one response can show two
        // dialogs.
        parseGoodsInfo(scene, fragment, respModelLocal, fragment.activity)
    }

    /**
     * 弹窗活动处理
     */
    private fun parseActivityInfo(
        scene: String?,
        fragment: Fragment,
        respModel: HomeInstantRespModel,
        couponListener: OnInstantCouponListener? = null,
    ) {
        val activityInfo = respModel.activityInfo ?: return
        val activityData = activityInfo.data
        // Nothing is shown unless activityInfo exists and its data passes useful().
        if (activityData == null || !activityData.useful()) {
            return
        }
        // The branches are checked in order (image or video activity, coupon list, single coupon,
        // reach) and the first match wins; the first three also need isTypePop.
        if (activityInfo.isTypePop && activityInfo.getData()?.adTypeActivity() == true) {
            // A video activity never shows the image dialog: the video is fetched or read from
            // cache and VideoPopCallback gets the local path.
            if(activityInfo.data?.activityInfo?.isVideo == true)
            {
                val videoUrl = respModel.activityInfo?.data?.activityInfo?.videoUrl
                showPopActivity(fragment.context,videoUrl, VideoPopCallback(fragment, activityInfo, scene))
                return;
            }
            // The position falls back to Gravity.CENTER; campaign dialogs here pass "2", while
            // parseGoodsInfo passes "1".
            HomeInstantDtcImagePopDialog.show(
                fragment.childFragmentManager,
                activityInfo.data?.activityInfo,
                activityInfo.data?.activityInfo?.popPosition()?: Gravity.CENTER,
                scene,
                activityInfo.data?.adType,
                "2",
                activityInfo.data?.get_cntvalue()
            )
        }

        else if (activityInfo.isTypePop && activityInfo.data?.adTypeCouponList() == true) {
            // When a listener is given, no dialog is shown here; the listener gets only the first
            // coupon of the list with two fixed code strings and the count value.
            if (couponListener != null) {
                couponListener.onCouponInfo(
                    activityInfo.data?.couponInfoList?.firstOrNull(),
                    "121014155",
                    "200001",
                    activityInfo.data?.get_cntvalue()
                )
                return
            }

            val couponInfoList = activityInfo.data?.couponInfoList
            // With exactly one coupon, a one-item list is shown. Any other size, including null or
            // empty, is passed on unchanged, with its position taken from the first element or
            // CENTER.
            if (couponInfoList != null && couponInfoList.size == 1) {
                val coupon = couponInfoList.getOrNull(0)
                    ?: return
                HomeInstantDtcCouponPopDialog.show(
                    fragment.childFragmentManager,
                    listOf(coupon),
                    couponInfoList.firstOrNull()?.popPosition() ?: Gravity.CENTER,
                    scene, activityInfo.data?.adType, "2", activityInfo.data?.get_cntvalue()
                )
            } else {
                HomeInstantDtcCouponPopDialog.show(
                    fragment.childFragmentManager,
                    activityInfo.data?.couponInfoList,
                        couponInfoList?.firstOrNull()?.popPosition() ?: Gravity.CENTER,
                    scene, activityInfo.data?.adType, "2", activityInfo.data?.get_cntvalue()
                )
            }
        }
        else if (activityInfo.isTypePop && activityInfo.getData()?.adTypeCoupon() == true) {
            // Same listener rule as the coupon-list branch, but the single couponInfo is passed
            // even when it is null.
            if (couponListener != null) {
                couponListener.onCouponInfo(
                    activityInfo.data?.couponInfo,
                    "121014155",
                    "200001",
                    activityInfo.data?.get_cntvalue()
                )
                return
            }
            // Without a listener, a missing couponInfo shows nothing.
            val couponInfo = activityInfo.data?.couponInfo ?: return
            HomeInstantDtcCouponPopDialog.show(
                fragment.childFragmentManager,
                listOf(couponInfo),
                activityInfo.data?.couponInfo?.popPosition() ?: Gravity.CENTER,
                scene, activityInfo.data?.adType, "2", activityInfo.data?.get_cntvalue()
            )
        } else if (activityInfo.isTypeReach && activityInfo.getData()?.reachUseful() == true) {
            // The reach branch needs extendField; showOldReachDialog checks it again.
            if (activityInfo.data?.extendField != null) {
                showOldReachDialog(scene, fragment.lifecycleScope, activityInfo, fragment.childFragmentManager)
            }
        }
    }

    /**
     * Caches videos under filesDir/pop, named by the last path segment of the URL. For
     * ".../a/b/intro.mp4" the file is filesDir + "/pop/intro.mp4". A null context or URL returns
     * without calling callback.
     */
    fun showPopActivity(
        context: Context?,
        videoUrl: String?,
        callback: ((String) -> Unit)? = null
    ) {
        if (context == null || videoUrl == null) return
        val localPath = File.separator + "pop"
        // With no separator, lastIndexOf gives -1, so the whole URL becomes the name. Any query
        // string stays part of the name.
        val destVideo =
            videoUrl.substring(videoUrl.lastIndexOf(File.separator) + 1) //解析视频名
        val loadPath = context.filesDir.absolutePath + localPath
        val localVideo = File(loadPath, destVideo)
        // A cached file triggers callback at once with its full path. Otherwise the download goes
        // to the same folder, and callback is handed to DownloadCallback.
        if (localVideo.exists()) {
            callback?.invoke(loadPath + File.separator + destVideo)
        } else {
            ServiceLocator.get(AddressService::class.java).download(
                videoUrl,
                loadPath + File.separator,
                destVideo,
                DownloadCallback(callback)
            )
        }
    }


    private fun parseTurntableInfo(
        scene: String?,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        respModel: HomeInstantRespModel,
        fragmentManager: FragmentManager,
    ) {
        val activityInfo = respModel.turntableInfo
        if (activityInfo == null) {
            return
        }
        val activityInfoData = activityInfo.data
        if (activityInfoData == null || !activityInfoData.useful()) {
            return
        }
        if (activityInfoData.adTurntable()) {
            // Runs in the fragment's lifecycle scope, so the request is cancelled when that
            // lifecycle ends. Exceptions go to TurntableErrorHandler instead of crashing.
            lifecycleCoroutineScope.launch(
                Dispatchers.IO + TurntableErrorHandler(
                    CoroutineExceptionHandler.Key
                )
            ) {
                showTurntableDialog(activityInfo, scene, fragmentManager)
            }
        }
    }

    /**
     * 大转盘弹窗: the wheel of the pop-up's campaign, shown when it has 2 to 9 prizes
     */
    private suspend fun showTurntableDialog(model: HomeInstantModel, scene: String?, fragmentManager: FragmentManager) {
        val data = model.data ?: return
        // This is a second network call, made for the campaign cid; a null cid is sent as "".
        val info = ApiClient.create(InstantPopApi::class.java).getTurntableInfo(hashMapOf("cid" to data.cid.orEmpty()))
        // Shows only when code is "1001" and there are 2 to 9 rewards. A null reward list gives
        // null !in 2..9, which is true, so it returns, and 10 rewards also return.
        if (info.code != "1001" || info.data?.reward?.size !in 2..9) return
        // The dialog is created and shown on the main thread, because the fetch ran on IO.
        withContext(Dispatchers.Main) {
            HomeLuckTurntableDialog.getInstance(info.data, scene, data.adType, "2", data._cntvalue).show2(fragmentManager, null)
        }
    }

    /**
     *老版红包弹窗  1、图片 2：调用webUrl进行请求
     */
    private fun showOldReachDialog(
        scene: String?,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        model: HomeInstantModel?,
        fragmentManager: FragmentManager,
    ) {
        // Only infoType "picUrl" and "webUrl" show anything; other values do nothing.
        if (model == null || model.data?.extendField == null) {
            return
        }
        val infoType = model.getData()?.infoType
        if ("picUrl" == infoType) {
            // The exposure report is launched without waiting, so the dialog appears whether or
            // not the report succeeds.
            kwPostInstantData(lifecycleCoroutineScope, model, model.getData()?.taskCode, "0")

            val link = model.getData()?.extendField?.link
            val image = model.getData()?.extendField?.image
            showNewGiftDialog(
                scene,
                lifecycleCoroutineScope,
                link,
                image,
                model.getData()?.taskCode,
                model,
                fragmentManager
            )
        } else if ("webUrl" == infoType) {
            kwPostInstantData(
                lifecycleCoroutineScope,
                model,
                model.data?.taskCode,
                "0",
            )
            showBabyBirthGiftDialog(
                scene,
                model.getData()?.params,
                model.getData()?.extendField?.webUrl, model.getData(),
                fragmentManager
            )
        }
    }

    /**
     * 宝宝生日赠礼
     */
    private fun showBabyBirthGiftDialog(
        scene: String?,
        params: String?, webUrl: String?,
        data: HomeInstantData?,
        fragmentManager: FragmentManager,
    ) {
        // Builds webUrl?key=value&... from the JSON object in params, skipping "fuid" and
        // URL-encoding each value as UTF-8. For {"birthday":"x1","fuid":"9","sex":"1"} the result
        // is webUrl?birthday=x1&sex=1, with keys in JSONObject iteration order.
        if (params.isNullOrEmpty() || webUrl.isNullOrEmpty()) return
        try {
            val jsonObject = JSONObject(params)
            val iterator: Iterator<*> = jsonObject.keys()
            val buffer = StringBuilder()
            var isShow = true
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                if (key != "fuid") {
                    val value = jsonObject.getString(key)
                    // An empty birthday still goes into the URL but stops the dialog from being
                    // shown.
                    if ("birthday" == key && TextUtils.isEmpty(value)) {
                        isShow = false
                    }
                    val encode = URLEncoder.encode(value, "UTF-8")
                    buffer.append(key)
                        .append("=")
                        .append(encode).append("&")
                }
            }
            // Removes the trailing "&". If no key except fuid was added, the buffer is empty and
            // substring(0, -1) throws, which the catch below swallows, so nothing is shown.
            val url = webUrl + "?" + buffer.substring(0, buffer.length - 1)
            if (isShow) {
                DialogForBirthGift.newInstance(
                    url,
                    data?.name,
                    BirthGiftDismissCallback(scene, data)
                )
                    .show(fragmentManager, null)
            }
        } catch (e: Exception) {
            // Malformed params JSON or encoding failures are only logged; no dialog is shown.
            e.printStackTrace()
        }
    }

    /**
     * 赠礼弹窗
     */
    private fun showNewGiftDialog(
        scene: String?,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        link: String?, imageUrl: String?,
        taskCode: String?, model: HomeInstantModel?,
        fragmentManager: FragmentManager,
    ) {
        // CmsDismissCallback receives the model, scene and scope, so the reaction to closing the
        // dialog can use the same lifecycle.
        HomeCmsDialog.newInstance(
            link, imageUrl, "0", taskCode,
            CmsDismissCallback(model, scene, lifecycleCoroutineScope)
        )
            .show(fragmentManager, null)

    }

    /**
     * 商品券弹窗
     */
    private fun parseGoodsInfo(
        scene: String?,
        fragment: Fragment,
        respModel: HomeInstantRespModel,
        activity: FragmentActivity?
    ) {
        // Needs a host activity. A useful goodInfo takes priority over couponInfo, which is shown
        // only if useful with non-empty content, at Gravity.TOP.
        if (activity == null) {
            return
        }
        val goodsOrCouponInfo = respModel.goodsOrCouponInfo ?: return
        if (goodsOrCouponInfo.goodInfo?.useful() == true) {
            HomeInstantDtcImageTextPopDialog.show(fragment.childFragmentManager, goodsOrCouponInfo.goodInfo, scene, goodsOrCouponInfo.adType, "1", goodsOrCouponInfo.get_cntvalue())
        } else {
            val couponInfo = goodsOrCouponInfo.couponInfo
            if (couponInfo != null && couponInfo.useful()) {
                val content = couponInfo.content
                if (!content.isNullOrEmpty()) {
                    HomeInstantDtcCouponPopDialog.show(
                        fragment.childFragmentManager,
                        listOf(couponInfo),
                        Gravity.TOP,
                        scene, goodsOrCouponInfo.adType, "1", goodsOrCouponInfo.get_cntvalue()
                    )
                }
            }
        }
    }

    private fun kwPostInstantData(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        data: HomeInstantModel?,
        taskCode: String?, position: String?,
    ) {
        // Skips the report when data is null; a null position is sent as "".
        lifecycleCoroutineScope.launch { if (data != null) sendInstantData(position.orEmpty(), taskCode, data) }
    }

    private fun kwClickPopInfo(lifecycleCoroutineScope: LifecycleCoroutineScope, taskCode: String?) {
        // Launched in the given scope, so this returns at once and the send is cancelled with that
        // lifecycle.
        lifecycleCoroutineScope.launch { sendClickPopInfo(taskCode) }
    }


    private fun kwClickCallBack(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        data: HomeInstantModel?,
        taskCode: String?,
    ) {
        // Same fire-and-forget pattern as kwClickPopInfo, passing the model and taskCode through
        // unchanged.
        lifecycleCoroutineScope.launch { sendClickCallBack(data, taskCode) }
    }
}

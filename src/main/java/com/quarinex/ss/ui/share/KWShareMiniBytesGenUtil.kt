/*
 * Turns either a share link or a product SKU into the bytes of a scannable code image and hands
 * them to one ByteArray callback. genMini chooses the branch. With a non-blank link, it builds a
 * scene wrapping the link in $$ENCODE(...). modifyScene swaps that scene for the echo service's
 * result, and onSceneResolved then renders a QR code from the link or requests a mini-program code
 * through kwCreateMiniCode2. With a blank link, queryProductInfo loads the product and
 * kwGenerateIKwSharePoster builds the share entity, after which a QR code comes from its
 * originalLink or kwCreateMiniCode requests a mini-program code. Each asynchronous step works on
 * the io scheduler and answers on the main thread, and the error handlers shown answer with an
 * empty array. Both branches set the shared jumpMiniPath before any code is generated.
 */
package com.quarinex.ss.ui.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import share.api.EchoService
import share.api.UploadService
import com.quarinex.component.base.exts.dp2px
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.share.ShareScene
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.component.util.StringUtil
import com.quarinex.kwmoduleshare.ShareHelper
import com.quarinex.kwmoduleshare.model.KwEchoResponseModel
import com.quarinex.kwmoduleshare.model.ShareEntity
import com.quarinex.ss.ui.product.model.ProductDetailAndShareEarnModel
import com.quarinex.ss.ui.product.model.ProductDetailModel
import com.quarinex.ss.util.KwShareUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import product.ProductDetailLoader

/**
 * 操作流程：
 * 1. [genMini] 入口：link 不为空时走 2，否则走 3
 * 2. 基于 link 生成：
 *    a. [modifyScene] 请求服务器替换 scene 中 $$ENCODE(...) 的内容
 *    b. 替换成功后记录 refererH5 路径，codeType 为 1 时生成二维码 -> [kwCreateQrCode]，否则 -> [kwCreateMiniCode2]
 * 3. [queryProductInfo] 查询商品 -> [kwGenerateIKwSharePoster] 构建参数 -> codeType 为 1 时 [kwCreateQrCode]，否则 [kwCreateMiniCode]
 */
object KWShareMiniBytesGenUtil {
    /**
     * 生成小程序码或二维码的字节数据：link 不为空时基于 link 生成，否则先查询商品详情
     */
    @SuppressLint("CheckResult")
    fun genMini(
        context: Context,
        skuId: String,
        entityId: String,
        shareKey: String,
        link: String,
        codeType: Int,
        callback: (ByteArray) -> Unit
    ) {
        // A non-blank link decides the branch, so skuId and entityId are not used on this path,
        // and context is not used either.
        if (!link.isBlank()) {
            try {
                //封装请求小程序码参数对象
                val shareEntity = ShareEntity()
                shareEntity.setUserName("MINI_PROGRAM_ORIGINAL_ID")
                // Wraps the link for the echo service, e.g. link "abc" gives the scene
                // "$$ENCODE(abc)_$K$".
                shareEntity.setScene("\$\$ENCODE(" + link + ")_\$K\$")
                // Hands the scene, still carrying its $K$ marker, to
                // ShareHelper.replaceKeyPlaceholder along with shareKey. The returned string is
                // the scene that modifyScene reads.
                shareEntity.setScene(ShareHelper.replaceKeyPlaceholder(shareEntity.scene, shareKey))
                shareEntity.setPage("pages/mall-index/index")
                // modifyScene is declared nullable, hence the safe calls. Its failures are already
                // mapped to an empty string, so they reach onSceneResolved as a blank scene rather
                // than reaching onMiniCodeError.
                modifyScene(shareEntity)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ echoScene ->
                        this.onSceneResolved(shareEntity, link, shareKey, codeType, callback, echoScene)
                    }) { throwable ->
                        this.onMiniCodeError(callback, throwable)
                    }
            } catch (e: Throwable) {
                // 忽略异常
            }
            // Returning here keeps the link branch from also running the product lookup below.
            return
        }
        queryProductInfo(context, skuId) { response ->
            val data = response?.product
            // data is null both when the lookup failed (onProductError passes null) and when the
            // response has no product. Either case yields an empty array.
            if ( data!= null) {
                kwGenerateIKwSharePoster(data, entityId, shareKey).apply {
                    // Stores the referer-wrapped mini path built by kwGenerateIKwSharePoster, or
                    // "" when no path was set.
                    KWShareMiniBytesGenUtil.jumpMiniPath = path.orEmpty()
                }.also { shareEntity ->
                    if (codeType == 1) {
                        // originalLink already carries hserecomkey whenever shareKey is non-empty,
                        // because kwGenerateIKwSharePoster adds it. StringUtil.appendQueryParam is
                        // applied to it again here.
                        val link = StringUtil.appendQueryParam(shareEntity.originalLink, "hserecomkey", shareKey)
                        kwCreateQrCode(link, callback)
                    } else {
                        // kwCreateMiniCode builds its own scene from skuId, entityId and shareKey
                        // instead of sending the entity's scene.
                        kwCreateMiniCode(skuId, shareKey, entityId, shareEntity, callback)
                    }
                }
            } else {
                callback(ByteArray(0))
            }
        }
    }

    /**
     * scene 替换完成后：记录 refererH5 路径，再生成二维码或小程序码
     */
    private fun onSceneResolved(
        shareEntity: ShareEntity,
        link: String,
        token: String,
        optionType: Int,
        cb: (ByteArray) -> Unit,
        echoScene: String?
    ) {
        // modifyScene returns "" both when the scene has no encoded content and when the echo
        // request fails, so a blank value ends the flow with empty bytes.
        if(echoScene == null || echoScene.isBlank()){
            cb(ByteArray(0))
            return
        }
        // Overwrites the placeholder scene so that kwCreateMiniCode2 sends the server-resolved
        // value.
        shareEntity.setScene(echoScene)
        // Puts the link, with hserecomkey added, URL-encoded into the refererH5 query of the index
        // page, e.g. "/pages/mall-index/index?refererH5=<encoded link>".
        jumpMiniPath = try {
            String.format(
                Locale.CHINA,
                "/pages/mall-index/index?refererH5=%s",
                URLEncoder.encode(StringUtil.appendQueryParam(link, "hserecomkey", token), "UTF-8")
            )
        } catch (e: UnsupportedEncodingException) {
            // jumpMiniPath stays null only if the charset lookup throws. Code generation continues
            // regardless.
            null
        }
        if (optionType == 1) {
            // The QR code encodes the plain link with hserecomkey, not the resolved scene.
            val link = StringUtil.appendQueryParam(link, "hserecomkey", token)
            kwCreateQrCode(link, cb)
        } else {
            kwCreateMiniCode2(shareEntity, cb)
        }
    }

    private fun onMiniCodeError(cb: (ByteArray) -> Unit, throwable: Throwable) {
        cb(ByteArray(0))
    }

    /**
     * step1查询商品详情
     */
    private fun queryProductInfo(context: Context, skuid: String?, cb: (ProductDetailAndShareEarnModel?) -> Unit) {
        // The lookup is subscribed with io/main schedulers. Its result and its error both end in
        // cb, with null standing for failure.
        val localData = ProductDetailLoader.getProductDetailWithShareEarn(context, skuid)
        localData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                notifyProductInfo(cb, data)
            }) { throwable ->
                onProductError(cb, throwable)
            }
    }

    private fun notifyProductInfo(cb: (ProductDetailAndShareEarnModel?) -> Unit, data: ProductDetailAndShareEarnModel) {
        cb(data)
    }

    private fun onProductError(cb: (ProductDetailAndShareEarnModel?) -> Unit, throwable: Throwable) {
        cb(null)
    }

    /**
     * step2 构建参数
     */
    private fun kwGenerateIKwSharePoster(data: ProductDetailModel, entityid: String, token: String): ShareEntity {
        // Builds a share entity from a product. Bundle extras describe scene, images, price and
        // promotions, and the entity also gets a web link, a mini path wrapped in a referer, a
        // scene and a page.
        val shareEntity = ShareEntity()
        val skuid = data.skuid
        val bundle = Bundle()
        var title = data.name
        // Chooses the scene id. multiprice_sceneid 3 gives "2" and adds the title prefix; a global
        // product gives "15"; otherwise "1". Without pminfo, only the "15" or "1" choice applies.
        data.pminfo?.let { pminfo ->
            //限时秒杀单独处理，其他按是否全球购区分
            if (pminfo.multiprice_sceneid == 3) {
                bundle.putString(
                    "share_key_scene_id",
                    "2"
                )
                bundle.putString("key_share_scene_name",  KwShareUtils.transformSceneId(
                    "2"))
                // Only the mini title takes this prefix. setTitle still receives the bare name.
                title = "【限时秒杀】" + data.name
            } else if (data.kwIsGlobal()) {
                bundle.putString(
                    "share_key_scene_id",
                    "15"
                )
                bundle.putString(
                    "key_share_scene_name", KwShareUtils.transformSceneId(
                        "15"))
            } else {
                bundle.putString(
                    "share_key_scene_id",
                    "1"
                )
                bundle.putString("key_share_scene_name", KwShareUtils.transformSceneId(
                    "1"))
            }
        } ?: run {
            if (data.kwIsGlobal()) {
                bundle.putString(
                    "share_key_scene_id",
                    "15"
                )
                bundle.putString("key_share_scene_name", KwShareUtils.transformSceneId(
                    "15"))
            } else {
                bundle.putString(
                    "share_key_scene_id",
                    "1"
                )
                bundle.putString(
                    "key_share_scene_name", KwShareUtils.transformSceneId(
                        "1"))
            }
        }
        bundle.putString("share_key_sku_id", data.skuid)
        bundle.putString("share_key_category_id", data.category_id)
        val builder = StringBuilder()
        // Joins picture urls with commas, e.g. urls "u1" and "u2" give "u1,u2".
        data.pic_list?.forEach { pic ->
            if (builder.isNotEmpty()){
                builder.append(",")
            }
            if (pic.url.isNotEmpty()) {
                builder.append(pic.url)
            }
        }
        bundle.apply {
            putString("share_key_image_url_multiple", builder.toString())
            putString("share_key_image_url", data.firstPicUrl)
            putString("share_key_product_name", "${data.name}")
            putString("share_key_product_type", data.productType)
            putString("share_key_product_price", "${data.sellPrice}")
            // Negative coupon or discount prices leave their keys out of the bundle altogether.
            data.coupon_price_2.let {
                if (it >= 0) {
                    putString("key_share_coupon_price", "${it}")
                }
            }
            data.discount_price_2.let {
                if (it >= 0) {
                    putString("key_share_discount_price", "${it}")
                }
            }
            data.pminfo?.let { info ->
                info.promotion_list?.let { promotionList ->
                    val promotionTypes = ArrayList<Int>()
                    for (it in promotionList) {
                        // Maps rule types before joining. 7 becomes 3, 10 becomes 7, 23 and 24
                        // become 8, and others pass unchanged, so [7, 23, 5] is stored as "3,8,5".
                        val type = when (it.pm_ruletype) {
                            7 -> {
                                3
                            }
                            10 -> {
                                7
                            }
                            23,24 -> {
                                8
                            }
                            else -> {
                                it.pm_ruletype
                            }
                        }
                        promotionTypes.add(type)
                    }
                    val builder = StringBuilder()
                    promotionTypes.forEach {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append(",")
                        }
                        builder.append(it)
                    }
                    putString("share_key_product_promotion_type", builder.toString())
                    // Null tag entries are dropped and a missing list becomes empty. Both
                    // promotion keys are written only when promotion_list is non-null.
                    val stringList: List<String> = data.pminfo?.pm_tag_desc?.filterNotNull()
                        ?: emptyList()
                    putStringArrayList(
                        "share_key_product_promotion_string_list",
                        ArrayList(stringList))
                }
                //多价名称
                if(!info.multiprice_name.isNullOrEmpty()){
                    putString("share_key_product_price_name", data.pminfo?.multiprice_name)
                }
            }
            putBoolean("share_poster_first_when_wechat_circle", true)
        }
        shareEntity.setExtras(bundle)
        shareEntity.setTitle(data.name ?: "")
        shareEntity.setMiniTitle(title ?: "")
        // HTML promotion text is reduced to trimmed plain text. A null or empty text stores "".
        data.promotion_text?.let {
            if(it.isNotEmpty()){
                shareEntity.setPromotion(Html.fromHtml(it).toString().trim())
            } else {
                shareEntity.setPromotion("")
            }
        } ?: "".also { shareEntity.setPromotion(it) }
        // entityid "8000" selects the alternative URL form. hserecomkey is added only for a
        // non-empty token, then regSourceId is added. The same result becomes both formatLink and
        // originalLink.
        shareEntity.formatLink = "https://mall.example/earn-bei/item?skuid=${skuid}&entityid=${entityid}&refresh=no".let {
            if(entityid == "8000")
                "https://mall.example/earn-bei/item?skuid=${skuid}&cmd=zbproductdetail"
            else it
        }.let {
            if (!TextUtils.isEmpty(token)) {
                KwCommonUtils.addUrlParam(it, "hserecomkey", token)
            } else {
                it
            }
        }.let {
            KwCommonUtils.addUrlParam(it, "regSourceId", "4055")
        }.also { link ->
            shareEntity.setOriginalLink(link)
        }
        // A blank entityid falls back to "8000". For example, skuid "123" gives
        // "/pages/item/index?entityid=8000&skuid=123" before appcode, the optional hserecomkey and
        // regSourceId are added in that order.
        String.format(
            Locale.CHINA, "/pages/item/index?entityid=%s&skuid=%s",
            if (TextUtils.isEmpty(entityid)) "8000" else entityid, skuid
        ).let {
            KwCommonUtils.addUrlParam(it, "appcode", "DEMOMALL")
        }.let {
            if (!TextUtils.isEmpty(token)) {
                KwCommonUtils.addUrlParam(it, "hserecomkey", token)
            } else {
                it
            }
        }.let {
            KwCommonUtils.addUrlParam(it, "regSourceId", "4055")
        }.also { path ->
            try {
                // The finished item path is URL-encoded into the referer query of the index page.
                // If encoding throws, the unwrapped path is stored instead.
                shareEntity.setPath(String.format(
                    Locale.CHINA,
                    "/pages/mall-index/index?referer=%s",
                    URLEncoder.encode(path, "utf-8")
                ))
            } catch (e: UnsupportedEncodingException) {
                shareEntity.setPath(path)
            }
        }
        // The $K$ marker is left in this scene. kwCreateMiniCode does not send it and builds its
        // own scene.
        shareEntity.setScene("8000_" + skuid + "_\$K\$")
        shareEntity.setPage("pages/item/index")
        shareEntity.setShareScene(ShareScene.SCENE_STORE_PRODUCT_DETAIL)
        return shareEntity
    }

    /**
     * step3 向服务器请求生成小程序码
     */
    @SuppressLint("CheckResult")
    private fun kwCreateMiniCode(skuid: String, token: String, entityid: String, shareEntity: ShareEntity, cb: (ByteArray) -> Unit) {
        //封装参数
        val json = JSONObject()
        // Blank entityid becomes "8000", so entityid "", skuid "123" and token "k" send the scene
        // "8000_123_k".
        val en = if (entityid.isBlank()) "8000" else entityid
        // page comes from the entity, which kwGenerateIKwSharePoster sets to "pages/item/index".
        json.put("page", shareEntity.page)
        json.put("scene", "$en" + "_" + skuid + "_" + token)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        //请求，返回[ByteArray]数据
        ApiClient.create(UploadService::class.java)
            .upload(ShareHelper.buildMiniProgramCodeUrl(shareEntity.extras), requestBody)
            .map(this::extractSceneBytes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bytes ->
                deliverBytes(cb, bytes)
             }) { throwable ->
                onBytesError(cb, throwable)
            }
    }

    /**
     * Reads the whole response body into memory. The image bytes are passed on unchanged.
     */
    private fun extractSceneBytes(it: ResponseBody) = it.bytes()

    /**
     * Runs on the main thread because of observeOn.
     */
    private fun deliverBytes(cb: (ByteArray) -> Unit, bytes: ByteArray) {
        cb(bytes)
    }

    /**
     * A failed upload or read gives an empty array, the same signal that genMini uses for a
     * missing product.
     */
    private fun onBytesError(cb: (ByteArray) -> Unit, throwable: Throwable) {
        cb(ByteArray(0))
    }

    /**
     * 直接请求小程序码
     */
    @SuppressLint("CheckResult")
    private fun kwCreateMiniCode2(shareEntity: ShareEntity, cb: (ByteArray) -> Unit) {
        //封装参数
        val json = JSONObject()
        // Unlike kwCreateMiniCode, the page and scene are taken as already set on the entity,
        // including the scene resolved by onSceneResolved.
        json.put("page", shareEntity.page)
        json.put("scene", shareEntity.scene)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        //请求，返回[ByteArray]数据
        ApiClient.create(UploadService::class.java)
            .upload(ShareHelper.buildMiniProgramCodeUrl(shareEntity.extras), requestBody)
            .map(this::extractShareBytes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bytes ->
                deliverShareBytes(cb, bytes)
             }) { throwable ->
                onShareError(cb, throwable)
            }
    }

    /**
     * Reads the full response body as the mini-program code bytes.
     */
    private fun extractShareBytes(it: ResponseBody) = it.bytes()

    /**
     * Runs on the main thread because of observeOn.
     */
    private fun deliverShareBytes(cb: (ByteArray) -> Unit, bytes: ByteArray) {
        cb(bytes)
    }

    /**
     * A failed request gives an empty array.
     */
    private fun onShareError(cb: (ByteArray) -> Unit, throwable: Throwable) {
        cb(ByteArray(0))
    }

    /**
     * 请求服务器，用返回的 id 替换 scene 中的编码内容；出错时返回空字符串
     */
    @SuppressLint("CheckResult")
    private fun modifyScene(shareEntity: ShareEntity): Observable<String>? {
        // Pulls the $$ENCODE(...) payload out of the scene. Without one, the "" returned next
        // makes onSceneResolved answer with empty bytes.
        val content = ShareHelper.extractEncodeContent(shareEntity.scene)
        if (TextUtils.isEmpty(content)) {
            return Observable.just("")
        }
        val param: MutableMap<String, String> = HashMap(16)
        // The encoded content is sent as the single "data" field.
        param["data"] = content
        return ApiClient.create(EchoService::class.java)
            .fetchEchoCode(param)
            .map { echoResponse -> resolveEchoScene(shareEntity, echoResponse)}
            .onErrorReturn { throwable -> toEmptyString(throwable)}
    }

    /**
     * Returns the scene with its encode tag replaced by the echo id. Anything thrown here, such as
     * reading data.id, is turned into "" by the onErrorReturn in modifyScene.
     */
    private fun resolveEchoScene(shareEntity: ShareEntity, it: KwEchoResponseModel): String {
        return ShareHelper.replaceEncodeTag(shareEntity.scene, it.data.id)
    }

    /**
     * Every echo failure collapses to "", which callers treat as no scene.
     */
    private fun toEmptyString(throwable: Throwable) = ""

    /**
     * 异步生成二维码
     */
    @SuppressLint("CheckResult")
    private fun kwCreateQrCode(link: String, cb: (ByteArray) -> Unit) {
        //将异步操作封装到Rxjava
        Observable.just(link)
            .map(this::createQrBitmap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                deliverBitmap(cb, bitmap)
             }) { throwable ->
                onBitmapError(cb, throwable)
            }
    }

    /**
     * Runs on the io thread, because map comes before subscribeOn. The link and a 180 dp square
     * size go to ShareHelper.decodeScaledBitmap. Under RxJava 2, a null result is signalled as an
     * error and ends in onBitmapError.
     */
    private fun createQrBitmap(it: String?): Bitmap? {
        val width = 180F.dp2px().toInt()
        val height = 180F.dp2px().toInt()
        return ShareHelper.decodeScaledBitmap(
            it, width,
            height
        )
    }

    /**
     * A null bitmap leaves the stream empty, so the callback gets a zero-length array. PNG is
     * lossless, so the quality value 100 does not change the output.
     */
    private fun deliverBitmap(cb: (ByteArray) -> Unit, bitmap: Bitmap?) {
        val stream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val data = stream.toByteArray()
        cb(data)
    }

    /**
     * Any failure while producing the bitmap gives an empty array.
     */
    private fun onBitmapError(cb: (ByteArray) -> Unit, throwable: Throwable) {
        cb(ByteArray(0))
    }

    /**
     * State shared through the object. Both genMini branches overwrite it, so with overlapping
     * calls it holds the path of whichever call set it last. It is null only after an encoding
     * failure in onSceneResolved or before any call.
     */
    var jumpMiniPath: String? = null
}

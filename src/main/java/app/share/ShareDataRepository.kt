package app.share

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.component.core.AppContainer
import com.quarinex.component.function.net.ApiClient
import com.quarinex.kwmoduleshare.R
import com.quarinex.kwmoduleshare.ShareHelper
import com.quarinex.kwmoduleshare.model.ShareEntity
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import share.api.EchoService
import share.api.KeyService
import share.api.UploadService
import java.io.ByteArrayOutputStream

/**
 * What the share panel, the channels and the posters ask the share servers for: the sharer's key,
 * the mini-program scene, the QR or mini-program code picture, and the poster page's parameters.
 */
class ShareDataRepository(private val context: Context?) {

    /** The sharer's key for what is shared (its link, type and id); "" when the server gives none. */
    fun createShortLink(entity: ShareEntity): Observable<String> {
        val params = hashMapOf(
            "commercialname" to "1",
            "accessterminal" to "1",
            "linktype" to entity.linkType.orEmpty(),
            "linkcontentid" to entity.linkId.orEmpty(),
            "linkcontenttitle" to entity.title.orEmpty(),
            "secondtype" to entity.secondType.orEmpty(),
            "activityNo" to entity.activityNo.orEmpty(),
            "uid" to AppContainer.getInstance().authAccount?.uid.orEmpty()
        )
        return ApiClient.create(KeyService::class.java).fetchKey(params).map { it.data.orEmpty() }
    }

    /** The argument the poster page's window.generatePoster gets, as a JSON object text. */
    fun buildMiniProgramParams(
        codeType: String, shareKey: String?, entity: ShareEntity,
        priceLabel: String, price: String, originalPrice: String, earn: String
    ): String {
        val json = JSONObject()
        json.put("codeType", codeType)
        json.put("shareKey", shareKey.orEmpty())
        json.put("title", entity.title.orEmpty())
        json.put("content", entity.content.orEmpty())
        json.put("image", entity.bigIcon ?: entity.icon.orEmpty())
        json.put("link", entity.formatLink ?: entity.originalLink.orEmpty())
        json.put("page", entity.page.orEmpty())
        json.put("scene", entity.scene.orEmpty())
        json.put("avatar", entity.avatar.orEmpty())
        json.put("priceLabel", priceLabel)
        json.put("price", price)
        json.put("originalPrice", originalPrice)
        json.put("earn", earn)
        return json.toString()
    }

    /**
     * The mini-program scene: a $$ENCODE(...) part is swapped for the id the echo service gives
     * it (the scene has a length limit); "" when that fails.
     */
    fun loadScene(entity: ShareEntity): Observable<String> {
        val scene = entity.scene.orEmpty()
        val content = ShareHelper.extractEncodeContent(scene)
        if (TextUtils.isEmpty(content)) {
            return Observable.just(scene)
        }
        return ApiClient.create(EchoService::class.java)
            .fetchEchoCode(hashMapOf("data" to content))
            .map { ShareHelper.replaceEncodeTag(scene, it.data.id) }
            .onErrorReturn { "" }
    }

    /** The mini-program card: its scene resolved, its title defaulting to the share's. */
    fun fillMiniCardInfo(entity: ShareEntity): Observable<ShareEntity> =
        loadScene(entity).map { scene ->
            if (scene.isNotEmpty()) entity.setScene(scene)
            if (entity.miniTitle.isNullOrEmpty()) entity.setMiniTitle(entity.title)
            entity
        }

    /**
     * The code picture (PNG bytes): codeType "1" draws the link as a QR code; "2" asks the
     * mini-program code service for the page and scene.
     */
    fun loadQrCodeImage(codeType: String, entity: ShareEntity): Observable<ByteArray> {
        if (codeType == "1") {
            return Observable.fromCallable {
                val size = context?.resources?.getDimensionPixelOffset(R.dimen.share_80dp) ?: 240
                val bitmap = ShareHelper.decodeScaledBitmap(entity.formatLink ?: entity.originalLink, size, size)
                val stream = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.toByteArray()
            }
        }
        return loadScene(entity).flatMap { scene ->
            val json = JSONObject()
            json.put("page", entity.page.orEmpty())
            json.put("scene", scene)
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
            ApiClient.create(UploadService::class.java)
                .upload(ShareHelper.buildMiniProgramCodeUrl(entity.extras), body)
                .map { it.bytes() }
        }
    }
}

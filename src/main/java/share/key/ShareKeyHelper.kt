/*
 * Asks the share service for a share key: generateShareKey builds a JSON request from a
 * ShareEntity, using fixed values and defaults where fields are empty, sends it as the jsonobj
 * parameter through ShareApi, and returns the response content's result.
 */
package share.key

import android.text.TextUtils
import com.google.gson.JsonObject
import com.quarinex.component.function.net.ApiClient
import com.quarinex.component.share.IKwShareEntity
import com.quarinex.component.util.KwCommonUtils
import com.quarinex.kwmoduleshare.model.ShareEntity
import share.api.ShareApi
import java.util.HashMap

object ShareKeyHelper {

    suspend fun generateShareKey(entity: IKwShareEntity, otherUid: String?): String? {

        // Only ShareEntity carries the fields read below, so any other implementation yields null
        // without a request.
        if (entity !is ShareEntity) {
            return null
        }

        val jsonObj = JsonObject()
        if (!TextUtils.isEmpty(entity.token)) {
            jsonObj.addProperty("token", entity.token)
        } else {
            jsonObj.addProperty("token", "YjYphjJdS5RzGiOoQmnApw==")
        }
        jsonObj.addProperty("commercialname", "示例商城")
        jsonObj.addProperty("ip", "1.1.1.1")
        jsonObj.addProperty("isShort", true)
        jsonObj.addProperty("accessterminal", "2")
        // otherUid may be null, in which case Gson stores a JSON null for uid.
        jsonObj.addProperty("uid", otherUid)
        jsonObj.addProperty("utype", "2")

        if (!TextUtils.isEmpty(entity.linkType)) {
            jsonObj.addProperty("linktype", entity.linkType)
        } else {
            jsonObj.addProperty("linktype", "99")
        }

        if (!TextUtils.isEmpty(entity.linkId)) {
            jsonObj.addProperty("linkcontentid", entity.linkId)
        } else {
            // Without a link id, the original link itself is sent as the content id.
            jsonObj.addProperty("linkcontentid", entity.originalLink)
        }

        if (!TextUtils.isEmpty(entity.activityNo)) {
            jsonObj.addProperty("activityNo", entity.activityNo)
        }

        jsonObj.addProperty("secondtype", KwCommonUtils.nullToEmpty(entity.secondType))

        if (!TextUtils.isEmpty(entity.title)) {
            // One title fills both the link name and the content title fields.
            jsonObj.addProperty("linkName", entity.title)
            jsonObj.addProperty("linkcontenttitle", entity.title)
        }

        if (!TextUtils.isEmpty(entity.remark)) {
            jsonObj.addProperty("remark", entity.remark)
        }

        val params: MutableMap<String, String> = HashMap(16)
        params["jsonobj"] = jsonObj.toString()

        val shareApi = ApiClient.create(ShareApi::class.java)
        // Suspends for the network call, and a null result or null content makes the method return
        // null.
        val result = shareApi.requestKey(params)
        if (result != null) {
            val content = result.content
            if (content != null) {
                return content.result
            }
        }
        return null
    }
}

package share.api

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The share-key service asked with the whole request as one JSON text (the "jsonobj" field, as ShareKeyHelper
 * builds it); the answer's content holds the key.
 */
interface ShareApi {

    @FormUrlEncoded
    @POST("https://backend.shop.example/share/commercialInterface/getKey.do")
    suspend fun requestKey(@FieldMap params: Map<String, String>): KeyResult?

    class KeyResult(val content: Content?) {
        class Content(val result: String?)
    }
}

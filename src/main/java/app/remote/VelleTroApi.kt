package app.remote

import com.example.kwmodulesearch.model.AssociationalWordModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The search pages' suspend calls; like SearchApi, every endpoint is an absolute URL.
 */
interface VelleTroApi {

    /** Words that complete the typed text (param "keyword"). */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/main/queryAssociationalWord.do")
    suspend fun kwGetAssociationalWord(@FieldMap params: HashMap<String, String?>): AssociationalWordModel?

    /** The same for the pregnancy tab. */
    @FormUrlEncoded
    @POST("https://search.mall.example/ase-web/pregnant/queryAssociationalWord.do")
    suspend fun kwGetPregnantAssociationalWord(@FieldMap params: HashMap<String, String?>): AssociationalWordModel?
}

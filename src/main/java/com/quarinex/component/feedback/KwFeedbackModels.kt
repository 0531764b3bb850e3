package com.quarinex.component.feedback

import com.quarinex.component.base.RespModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A feedback scene and until when (ms) it may ask; the server sends timeLine in seconds from now. */
class KwSceneModel(var sceneID: String?, var timeLine: Long)

class KwAnswerModel {
    var context: String? = null
    var score: Int = 0
}

class KwQuestionModel {
    var questionID: String? = null
    var questionTitle: String? = null
    var questionAnswer: List<KwAnswerModel> = emptyList()
}

class KwQuestionDataModel {
    var sceneID: String? = null
    var question: KwQuestionModel? = null
    var sceneTimeLine: KwSceneModel? = null
}

class KwSceneRespModel : RespModel() {
    var data: KwSceneModel? = null
}

class KwQuestionRespModel : RespModel() {
    var data: KwQuestionDataModel? = null
}

/** The feedback scenes the app asks in: product search result, recommend feed, product detail (online and offline). */
object SceneConfig {
    @JvmStatic
    fun getSupportSceneIds(): List<String> = listOf("1001", "1002", "1003", "1101")
}

/** The feedback questionnaire's service. */
interface ProxyCacheManager {
    @FormUrlEncoded
    @POST("https://appdata.mallapi.example/feedback/scene/query")
    suspend fun fetchScene(@FieldMap params: Map<String, String>): KwSceneRespModel

    @FormUrlEncoded
    @POST("https://appdata.mallapi.example/feedback/question/query")
    suspend fun fetchQuestion(@FieldMap params: Map<String, String>): KwQuestionRespModel

    @POST("https://appdata.mallapi.example/feedback/answer/submit")
    suspend fun submitAnswer(@Body body: RequestBody): RespModel

    /** GsonErrorHelper's error report to the developers' chat robot. */
    @POST("https://appdata.mallapi.example/robot/send")
    suspend fun postMessage(@Body body: RequestBody): RespModel
}

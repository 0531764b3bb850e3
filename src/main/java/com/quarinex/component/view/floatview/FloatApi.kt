package com.quarinex.component.view.floatview

import com.quarinex.component.base.RespModel
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The floating baby icon's config: which pages show it (CMS), the user's baby animation, and its Lottie file. */
interface FloatApi {
    @GET("https://cms.mallapi.example/publish/998/dragFloat.json")
    suspend fun getCmsConfig(): KwFloatCmsRespModel?

    @GET("https://appdata.mallapi.example/float/baby/config")
    suspend fun getBabyConfig(@Query("timestamp") timestamp: String): KwFloatBabyRespModel?

    @GET
    suspend fun getLottieConfig(@Url url: String): KwLottieResponse?
}

class KwFloatCmsRespModel : RespModel() {
    var data: KwFloatCmsModel? = null
}

/** link: where a tap on the icon goes; pages: the pages (url or cmd link) that show it when show is "1". */
class KwFloatCmsModel {
    var link: String? = null
    var pages: List<KwFloatPageModel>? = null
}

class KwFloatPageModel {
    var link: String? = null
    var show: String? = null
}

/** data: the url of the user's baby animation (a Lottie JSON file). */
class KwFloatBabyRespModel : RespModel() {
    var data: String? = null
}

/** The part of a Lottie file read here: its image assets (p is an image's url). */
class KwLottieResponse {
    var assets: List<KwLottieAsset>? = null

    class KwLottieAsset {
        var p: String? = null
    }
}

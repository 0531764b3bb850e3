package api

import com.quarinex.component.base.RespModel
import com.quarinex.component.base.baby.model.KwBabyRespModel
import com.quarinex.ss.util.AppConstants
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The signed-in user's babies: the list (own and followed) and changes to one of them.
 */
interface BabyApi {
    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.BABY_INFO_URL)
    suspend fun getBabyList(@FieldMap params: Map<String, String>): KwBabyRespModel?

    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.MODIFY_BABY_INFO_URL)
    suspend fun modifyBaby(@FieldMap params: Map<String, String>): RespModel?
}

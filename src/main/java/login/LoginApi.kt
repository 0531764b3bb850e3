package login

import app.login.util.AppConstants
import com.quarinex.component.base.RespModel
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Reports that the signed-in user agreed to the privacy policies.
 */
interface LoginApi {
    @FormUrlEncoded
    @POST(AppConstants.ApiUrls.AGREE_PRIVACY_URL)
    suspend fun login(@FieldMap params: Map<String, String>): RespModel
}

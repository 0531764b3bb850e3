/*
 * Retrofit declarations for two remote calls: a form-encoded POST that fetches face-binding info
 * from a field map, and a parameterless GET for the info-edit configuration.
 */
package app.mine.api;

import com.quarinex.ss.ui.mine.model.FaceBindInfoModel;
import com.quarinex.ss.ui.mine.model.InfoEditResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FaceBindApi {
    @FormUrlEncoded
    @POST("https://face.shopapp.example/face_go/ops/getBind.do")
    Observable<FaceBindInfoModel> getFaceBind(@FieldMap Map<String, String> map);

    @GET("https://cms.shopapp.example/publish/998/config/infoedit.json")
    Observable<InfoEditResp> getInfoEdit();
}

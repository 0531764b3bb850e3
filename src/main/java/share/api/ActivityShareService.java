/*
 * Retrofit declarations for activity sharing calls: share images, share text, reporting a share
 * and checking whether material exists. Each call sends its parameters as a form-encoded POST and
 * returns an RxJava Observable. All but fetchActivityShareImage are parsed into response models;
 * that one returns the raw body.
 */
package share.api;

import com.quarinex.kwmoduleshare.model.rkmodel.RKShareMaterialDescResp;
import com.quarinex.kwmoduleshare.model.rkmodel.RKShareMiniShareImageResp;
import com.quarinex.kwmoduleshare.model.rkmodel.RKShareReportResp;
import com.quarinex.kwmoduleshare.model.rkmodel.RKShareShareDescResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ActivityShareService {


    @FormUrlEncoded
    @POST("https://media.shop.example/pic/shareImage/activityImage")
    Observable<RKShareMiniShareImageResp> fetchActivityImage(@FieldMap Map<String, String> map);

    /**
     * Returns the unparsed body, so the caller must read and close it.
     */
    @FormUrlEncoded
    @POST("https://media.shop.example/event/activity/shareimage")
    Observable<ResponseBody> fetchActivityShareImage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://media.shop.example/event/activity/sharedesc")
    Observable<RKShareShareDescResp> fetchShareDesc(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://media.shop.example/event/activity/reportActivityShare")
    Observable<RKShareReportResp> reportActivityShare(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("https://store.shop.example/mmzstore/material/queryMaterialExist.do")
    Observable<RKShareMaterialDescResp> queryMaterialExist(@FieldMap Map<String, String> map);

}

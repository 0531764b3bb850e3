package recommend.service;

import com.quarinex.component.base.RespModel;
import com.quarinex.component.recommend.model.RecommendRespModel;
import com.quarinex.component.recommend.model.RecommendRespModel2;
import com.quarinex.component.recommend.model.RecommendSimilarRespModel;
import com.quarinex.component.recommend.model.RecommendUpdateRespModel2;

import java.util.Map;

import kotlin.Metadata;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J7\u0010\u0002\u001a\u0004\u0018\u00010\u00032\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0016\b\u0001\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ7\u0010\t\u001a\u0004\u0018\u00010\n2\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0016\b\u0001\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ+\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0016\b\u0001\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ+\u0010\u000e\u001a\u0004\u0018\u00010\n2\u0016\b\u0001\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ7\u0010\u000f\u001a\u0004\u0018\u00010\u00102\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0016\b\u0001\u0010\u0006\u001a\u0010\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ)\u0010\u0011\u001a\u0004\u0018\u00010\u00122\u0014\b\u0001\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ)\u0010\u0013\u001a\u0004\u0018\u00010\u00122\u0014\b\u0001\u0010\u0006\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00050\u0007H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\r\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0014", d2 = {"Lcom/quarinex/component/recommend/service/KWRecommendService;",
        "", "getRecommendInfo", "Lcom/quarinex/component/recommend/model/RecommendRespModel;", "url", "", "params", "",
        "(Ljava/lang/String;Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getRecommendInfo2",
        "Lcom/quarinex/component/recommend/model/RecommendRespModel2;", "getRecommendSimilar",
        "Lcom/quarinex/component/recommend/model/RecommendSimilarRespModel;",
        "(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getRecommendSimilarNew",
        "getRecommendUpdate", "Lcom/quarinex/component/recommend/model/RecommendUpdateRespModel2;", "praiseContent",
        "Lcom/quarinex/component/base/RespModel;", "reportUserAction", "component_release"}, xi = 48)
public interface RecommendService {
    
    @FormUrlEncoded
    @POST
    Object getRecommendInfo(@Url String url, @FieldMap Map<String, String> params,
            Continuation<? super RecommendRespModel> continuation);
    
    @FormUrlEncoded
    @POST
    Object getRecommendInfo2(@Url String url, @FieldMap Map<String, String> params,
            Continuation<? super RecommendRespModel2> continuation);
    
    @FormUrlEncoded
    @POST("https://recommend.shop.example/recommendsvc/RmdInSimilar")
    Object getRecommendSimilar(@FieldMap Map<String, String> params,
            Continuation<? super RecommendSimilarRespModel> continuation);
    
    @FormUrlEncoded
    @POST("https://recommend.shop.example/goods/RmdInSimilarProduct")
    Object getRecommendSimilarNew(@FieldMap Map<String, String> params,
            Continuation<? super RecommendRespModel2> continuation);
    
    @GET
    Object getRecommendUpdate(@Url String url, @QueryMap Map<String, String> params,
            Continuation<? super RecommendUpdateRespModel2> continuation);
    
    @FormUrlEncoded
    @POST("https://recommend.shop.example/recommendsvc/reportUserAction")
    Object reportUserAction(@FieldMap Map<String, String> params,
            Continuation<? super RespModel> continuation);
    
    @GET("https://breedcomm.shop.example/breed-comm-web/outer/unionInteract/updateEntityLikeStatus.do")
    Object praiseContent(@QueryMap Map<String, String> params,
            Continuation<? super RespModel> continuation);
}

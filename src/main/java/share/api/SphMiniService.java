package share.api;

import com.quarinex.kwmoduleshare.model.SPHMiniModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * GET to a URL supplied per call, with three fixed query parameter names appended and the reply
 * parsed into a model.
 */
public interface SphMiniService {
    @GET
    Observable<SPHMiniModel> fetchSphMini(@Url String url, @Query("_platform_num") String platform_num, @Query("type") String type,
                                          @Query("withpublic") String withpublic);
}

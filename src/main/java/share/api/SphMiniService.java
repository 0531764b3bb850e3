package share.api;

import com.quarinex.kwmoduleshare.model.SPHMiniModel;

import io.reactivex.Observable;

import te.GET;
import te.Query;
import te.Url;

/**
 * The caller supplies the full address; the three values are added as query parameters.
 */
public interface SphMiniService {
    @GET
    Observable<SPHMiniModel> fetchSphMini(@Url String url, @Query("_platform_num") String platform_num, @Query("type") String type,
                                          @Query("withpublic") String withpublic);
}

package share.api;

import com.quarinex.kwmoduleshare.model.KwModifyLinkModel;

import io.reactivex.Observable;

import java.util.Map;

import te.FieldMap;
import te.FormUrlEncoded;
import te.Headers;
import te.POST;

public interface ShortLinkService {


    /**
     * Every call carries this fixed cookie along with the form fields.
     */
    @FormUrlEncoded
    @Headers({"Cookie:t=mmzshare"})
    @POST("https://links.shop.example/api/v1/convert")
    Observable<KwModifyLinkModel> convertShortLink(@FieldMap Map<String, String> map);
}

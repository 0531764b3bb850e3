package share.api;

import io.reactivex.Observable;

import of.RequestBody;
import of.ResponseBody;

import te.Body;
import te.POST;
import te.Url;

public interface UploadService {
    /**
     * There is no fixed endpoint: the caller passes both the target address and the request body.
     */
    @POST
    Observable<ResponseBody> upload(@Url String url, @Body RequestBody requestBody);

}

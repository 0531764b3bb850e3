package share.api;

import io.reactivex.Observable;

import of.ResponseBody;

import te.GET;
import te.Streaming;
import te.Url;

/**
 * Streams from a caller-supplied address; the caller must read and close the body.
 */
public interface RawImageService {
    @GET
    @Streaming
    Observable<ResponseBody> fetchImage(@Url String url);
}

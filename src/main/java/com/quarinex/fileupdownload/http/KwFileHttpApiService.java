/*
 * Builds the sign request's URL from the given domain, sends it through the app's Retrofit client
 * as an observable, and has KwNetUtils subscribe with the callback, which receives the parsed
 * KWUploadSignInfoResponse.
 */
package com.quarinex.fileupdownload.http;

import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.function.net.DefaultCallback;
import com.quarinex.component.util.KwNetUtils;

/** Asks the sign domain for the signature of an upload into the app's and source's bucket. */
public class KwFileHttpApiService {
    private static final String SIGN_URL = "https://%s/upload/getSign.do";
    private static final KwFileHttpApiService INSTANCE = new KwFileHttpApiService();

    public static KwFileHttpApiService getInstance() {
        return INSTANCE;
    }

    public void getUploadSign(String signDomain, String app, String source, DefaultCallback<KWUploadSignInfoResponse> callback) {
        KwNetUtils.subscribeWithCallback(ApiClient.create(KwFileHttpService.class)
                .getUploadSign(String.format(SIGN_URL, signDomain), app, source), callback);
    }
}

package app.download;

import java.io.IOException;

import of.ae_2;
import of.w_2;

/**
 * Wraps every response body so that reading it reports progress. One listener is shared by all
 * responses.
 */
public class ProgressInterceptor implements w_2 {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public ae_2 intercept(a_2 chain) throws IOException {
        ae_2 originalResponse = chain.a(chain.a());
        return originalResponse.i().a(new ProgressResponseBody(originalResponse.h(), listener)).a();
    }
}

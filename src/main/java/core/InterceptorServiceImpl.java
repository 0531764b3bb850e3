/*
 * Passes a route request through ProxyCacheManager.interceptorList in list order. Each interceptor
 * continues with a request, possibly a different one, and the next interceptor receives it. The
 * caller hears either the final request or the first interruption.
 */
package core;

import android.content.Context;

import callback.InterceptorCallback;
import model.RouteRequest;
import service.InterceptorService;

/** Runs the interceptors one after another; the first that interrupts stops the request. */
public class InterceptorServiceImpl implements InterceptorService {

    @Override
    public void doInterceptions(Context context, RouteRequest request, InterceptorCallback callback) {
        proceed(0, context, request, callback);
    }

    private void proceed(final int index, final Context context, RouteRequest request, final InterceptorCallback callback) {
        // An empty list continues at once with the untouched request. An interceptor that never
        // calls back leaves the request pending.
        if (index >= ProxyCacheManager.interceptorList.size()) {
            callback.onContinue(request);
            return;
        }
        ProxyCacheManager.interceptorList.get(index).intercept(context, request, new InterceptorCallback() {
            @Override
            public void onContinue(RouteRequest next) {
                proceed(index + 1, context, next, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                callback.onInterrupt(exception);
            }
        });
    }
}

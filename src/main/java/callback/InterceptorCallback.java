package callback;

import model.RouteRequest;

/** An interceptor's answer: go on with the request, or stop it. */
public interface InterceptorCallback {

    void onContinue(RouteRequest request);

    void onInterrupt(Throwable exception);
}

package template;

import android.content.Context;

import callback.InterceptorCallback;
import model.RouteRequest;

/** A route interceptor: calls onContinue to let the request go on, or onInterrupt to stop it. */
public interface IInterceptor {

    void intercept(Context context, RouteRequest request, InterceptorCallback callback);
}

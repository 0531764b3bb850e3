package service;

import android.content.Context;

import callback.InterceptorCallback;
import model.RouteRequest;

/** Runs the registered interceptors over a request. */
public interface InterceptorService {

    void doInterceptions(Context context, RouteRequest request, InterceptorCallback callback);
}

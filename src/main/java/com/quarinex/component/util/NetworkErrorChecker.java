/*
 * Decides whether a failure counts as a network error: the throwable itself, or any direct inner
 * exception of an RxJava CompositeException, must be one of four types. Null returns false.
 */
package com.quarinex.component.util;

import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public final class NetworkErrorChecker {
    public static final NetworkErrorChecker INSTANCE = new NetworkErrorChecker();

    private NetworkErrorChecker() {}

    public final boolean isNetworkError(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        if (isNetworkException(throwable)) {
            return true;
        }
        if (throwable instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) throwable;
            if (compositeException.getExceptions().isEmpty()) {
                return false;
            }
            // Only the composite's listed exceptions are checked; their causes are not followed.
            for (Throwable e : compositeException.getExceptions()) {
                if (isNetworkException(e)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * instanceof also matches subclasses. A Retrofit HttpException counts whatever its status
     * code. A matching exception held only as a cause does not count.
     */
    private final boolean isNetworkException(Throwable throwable) {
        if (throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof HttpException) {
            return true;
        }
        return false;
    }
}

package com.quarinex.component.util;

import com.google.gson.JsonParseException;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.RequestProcessor;

import com.quarinex.component.function.net.ErrorMessages;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs a request Observable off the main thread and hands its outcome to a RequestProcessor
 * callback on the main thread: onStart, then onSuccess or onFailure with a KidException.
 */
public final class KwNetUtils {

    private KwNetUtils() {
    }

    public static <T> void subscribeWithCallback(Observable<T> observable, final RequestProcessor.Callback<T> callback) {
        if (callback != null) {
            callback.onStart();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (callback != null) {
                        callback.onSuccess(t);
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onFailure(toKidException(e));
                    }
                });
    }

    /** A KidException as it is; a network or HTTP failure, an unreadable answer, else the error's own message. */
    private static KidException toKidException(Throwable e) {
        if (e instanceof KidException) {
            return (KidException) e;
        }
        if (e instanceof IOException || e instanceof HttpException) {
            return new KidException(ErrorMessages.networkError, e);
        }
        if (e instanceof JsonParseException || e instanceof com.alibaba.fastjson.JSONException) {
            return new KidException(ErrorMessages.dataParseError, e);
        }
        return new KidException(e.getMessage(), e);
    }
}

/*
 * Wraps a view's clicks in an RxBinding stream throttled with throttleFirst over one second, so
 * the listener runs on the first click and further clicks within the next second are dropped; with
 * clicks at 0, 400 and 1200 ms, only those at 0 and 1200 reach the listener.
 */
package com.quarinex.component.util;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

public class ClickUtils {

    public static void setThrottledClickListener(View view, View.OnClickListener clickListener) {
        if (view == null) {
            return;
        }
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

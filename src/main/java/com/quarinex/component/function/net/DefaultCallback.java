/*
 * Implements each RequestProcessor.Callback hook (start, failure, success) as an empty method, so
 * an instance ignores every request event.
 */
package com.quarinex.component.function.net;

public class DefaultCallback<T> implements RequestProcessor.Callback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(KidException e) {

    }

    @Override
    public void onSuccess(T t) {

    }
}

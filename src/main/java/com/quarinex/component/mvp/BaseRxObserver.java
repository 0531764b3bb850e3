/*
 * Follows the same flow as the request callback, but as an RxJava Observer. onSubscribe keeps the
 * Disposable and may show loading. onNext screens ResponseStatus models for re-login and failure.
 * onError and onComplete dispose the subscription and hide loading. Every error reaches
 * handleKidError as a KidException.
 */
package com.quarinex.component.mvp;

import com.quarinex.component.function.net.KidException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rx类型的回调Observer
 */
public abstract class BaseRxObserver<T> implements Observer<T> {
    io.reactivex.disposables.Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().showLoading();
        }
    }

    @Override
    public void onComplete() {
        disposeSubscription();
        hideLoadingIfNeeded();
    }

    @Override
    public final void onNext(T model) {
        if (model instanceof ResponseStatus && getPresenter() != null) {
            ResponseStatus status = (ResponseStatus) model;
            MvpView view = getPresenter().getView();
            if (view != null) {
                // Only with an attached view does re-login hide loading, open login, report the
                // status as an error and dispose, keeping the saved login task for a later resume;
                // without a view it falls through to the normal status check.
                if (status.reLogin()) {
                    hideLoadingIfNeeded();
                    view.navigateToLogin();
                    handleKidError(new KidException(status.getMessage(), status.getCode()));
                    // 如果需要登录，则不清理登录任务
                    disposeSubscription();
                    return;
                }
            }
            // 如果需要登录，则不清理登录任务
            getPresenter().clearLoginTask();
            if (status.success()) {
                handleData(model);
            } else {
                // Routing through onError disposes the subscription, so a failed status ends the
                // stream on this observer's side.
                onError(new KidException(status.getMessage(), status.getCode()));
            }

        } else {
            handleData(model);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (getPresenter() != null) {
            getPresenter().clearLoginTask();
        }
        disposeSubscription();
        if (e instanceof KidException) {
            handleKidError((KidException) e);
        } else {
            // Any other throwable is wrapped using only its message.
            handleKidError(new KidException(e.getMessage()));
        }
        hideLoadingIfNeeded();
    }

    private void hideLoadingIfNeeded() {
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().hideLoading();
        }
    }

    public abstract BasePresenter getPresenter();

    public abstract void handleKidError(KidException e);

    public abstract void handleData(T model);

    public boolean isLoadingEnabled() {
        return false;
    }

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

/*
 * Adapts a request callback to a presenter. onStart may show loading. onSuccess screens a
 * ResponseStatus model for re-login or failure before passing data to handleData. onFailure clears
 * the presenter's saved login task, passes the error to handleError and hides loading. Subclasses
 * supply the presenter and both handlers, and override isLoadingEnabled to use the loading
 * indicator.
 */
package com.quarinex.component.mvp;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.RequestProcessor;

public abstract class BaseNetCallback<T> implements RequestProcessor.Callback<T> {

    @Override
    public void onStart() {
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().showLoading();
        }
    }

    @Override
    public void onSuccess(T model) {
        if (model instanceof ResponseStatus && getPresenter() != null) {
            ResponseStatus status = (ResponseStatus) model;
            MvpView view = getPresenter().getView();
            if (view != null) {
                // Re-login is handled only while a view is attached; with no view, the status
                // falls through to the ordinary success check below.
                if (status.reLogin()) {
                    hideLoading();
                    view.navigateToLogin();
                    return;
                }
            }
            // 如果需要登录，则不清理登录任务
            getPresenter().clearLoginTask();
            if (status.success()) {
                handleData(model);
                hideLoading();
            } else {
                // A non-success status goes through onFailure, which itself clears the login task
                // and hides loading.
                onFailure(new KidException(status.getMessage(), status.getCode()));
            }

        } else {
            handleData(model);
            hideLoading();
        }

    }

    @Override
    public final void onFailure(KidException e) {
        if (getPresenter() != null) {
            getPresenter().clearLoginTask();
        }
        handleError(e);
        hideLoading();
    }

    protected void hideLoading() {
        if (isLoadingEnabled() && getPresenter() != null) {
            getPresenter().hideLoading();
        }
    }

    public abstract void handleData(T model);

    public abstract void handleError(KidException e);

    public abstract BasePresenter getPresenter();

    public boolean isLoadingEnabled() {
        return false;
    }
}

package com.quarinex.component.mvp;

/**
 * A presenter bound to one view at a time.
 */
public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}

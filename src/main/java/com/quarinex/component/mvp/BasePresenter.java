/*
 * Holds a weakly referenced view and, on each attach, a fresh disposable container. detachView
 * drops the view, the disposables and the lifecycle provider, so addDisposable has no effect until
 * attachView has run. Loading calls reach the view only while it is still referenced. One pending
 * login task is stored and run at once; it can be replayed once with resumeLoginTask or dropped
 * with clearLoginTask, which the network callbacks call on every response that does not ask for
 * re-login.
 */
package com.quarinex.component.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * MVP模式的基类
 */

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    protected CompositeDisposable compositeDisposable;
    // 用来保存需要登录之后继续执行的逻辑
    private Runnable loginTask;
    // rx生命周期
    protected LifecycleProvider lifecycleProvider;
    private WeakReference<V> viewRef;

    public BasePresenter() {
    }

    public BasePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void attachView(V view) {
        // The weak reference lets the view be collected even if detachView is never called, after
        // which getView returns null.
        viewRef = new WeakReference<>(view);
        compositeDisposable = new CompositeDisposable();
        if (view instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) view;
        }

    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        clearDisposables();
        lifecycleProvider = null;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null && compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    protected void clearDisposables() {
        if (compositeDisposable != null) {
            // clear, unlike dispose, leaves the container able to accept later additions.
            compositeDisposable.clear();
        }
    }

    public void hideLoading() {
        MvpView view = getView();
        if (view != null) {
            view.hideLoading3();
        }
    }

    public void showLoading() {
        MvpView view = getView();
        if (view != null) {
            view.showLoading2();
        }
    }

    /**
     * 保存任务以便登录后恢复执行，并立即执行
     */
    public void runLoginTask(Runnable loginTask) {
        if (loginTask != null) {
            this.loginTask = loginTask;
            loginTask.run();
        }
    }

    public boolean resumeLoginTask() {
        boolean executed = false;
        if (loginTask != null) {
            // The field is cleared before the task runs, so a task that calls runLoginTask again
            // keeps its new task instead of having it wiped afterwards.
            Runnable task = loginTask;
            loginTask = null;
            task.run();
            executed = true;
        }
        return executed;
    }

    public void clearLoginTask() {
        loginTask = null;
    }

    @Deprecated
    public void setLoginTask(Runnable loginTask) {
        this.loginTask = loginTask;
    }
}

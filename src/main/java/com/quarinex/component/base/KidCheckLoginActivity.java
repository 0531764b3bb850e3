/*
 * Base activity whose onCreate builds and attaches a presenter, sets the layout and runs the
 * ViewLifecycle hooks, then loads data only after a login check. When the check fails, it asks for
 * login using its own id and LOGIN_REQUEST_CODE. Replies arrive as event bus events filtered by
 * that id; they start loading, resume the presenter's login task or finish the activity. onDestroy
 * undoes the event bus registration and presenter attachment made in onCreate.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.R;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.MerchantCodeEvent;
import com.quarinex.component.eventbus.ResultCodeEvent;
import com.quarinex.component.mvp.BasePresenter;
import com.quarinex.component.mvp.MvpView;

public abstract class KidCheckLoginActivity extends KidBaseActivity implements ViewLifecycle, MvpView {

    /**
     * An int resource id is reused as the request code. The relogin code is one higher, so the two
     * codes always differ.
     */
    public static final int LOGIN_REQUEST_CODE = R.string.app_name;
    public static final int RELOGIN_REQUEST_CODE = LOGIN_REQUEST_CODE + 1;
    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses may return null from onComplete to run without a presenter.
        presenter = onComplete();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The result of onConfirm is ignored here.
        onConfirm();
        // A layout id of 0 or less skips setContentView.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        onCreateInit(savedInstanceState);
        initView(null);

        if (checkLogin()) {
            loadData(savedInstanceState);
        }
        EventBusHelper.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * When isLoginRequired returns true, loading goes ahead at once. When it returns false, a
     * login request tagged with this activity's id is shown, and loading waits for a matching
     * MerchantCodeEvent.
     */
    private boolean checkLogin() {
        if (isLoginRequired()) {
            return true;
        } else {
            showLoginRequest(provideId(), LOGIN_REQUEST_CODE);
            return false;
        }
    }

    /**
     * Events for other ids are ignored. LOGIN_REQUEST_CODE runs the deferred loadData with no
     * saved state, and RELOGIN_REQUEST_CODE resumes the presenter's login task.
     */
    public void onEventMainThread(MerchantCodeEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        if (event.getCode() == LOGIN_REQUEST_CODE) {
            loadData((Bundle) null);
        } else if (event.getCode() == RELOGIN_REQUEST_CODE) {
            if (presenter != null) {
                presenter.resumeLoginTask();
            }
        }
    }

    /**
     * Any ResultCodeEvent with this activity's id closes it, whatever its code.
     */
    public void onEventMainThread(ResultCodeEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        finish();
    }

    @Override
    public void navigateToLogin() {
        // Tags the request with RELOGIN_REQUEST_CODE, the code that onEventMainThread maps to
        // resumeLoginTask.
        cancelLoginRequest(provideId(), RELOGIN_REQUEST_CODE);
    }

    @Override
    public Context getContext() {
        return activityContext;
    }

    public BasePresenter onComplete() {
        return new BasePresenter<>();
    }

    protected boolean onConfirm() {
        return true;
    }

    protected abstract boolean isLoginRequired();
}

/*
 * Base activity layered on the Rx lifecycle activity: before creation it repairs the saved-state
 * bundle and, on Android 8.0 only, may apply an orientation workaround, then attaches a ViewHelper
 * for the loading dialog and paints the status bar white. It pins the font scale to 1.0 in
 * getResources and keeps one reference each for the dialogs from showDialog and openLogin. It
 * forwards touch events and permission results to shared dispatchers and releases the helper and
 * input method references in onDestroy.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import app.component.core.AppContainer;
import app.context.AppContextProvider;
import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.function.kwim.TouchEventDispatcher;
import com.quarinex.component.router.BundleConvertible;
import com.quarinex.component.router.EventRouteParams;
import com.quarinex.component.util.KwCommonUtils;
import com.quarinex.component.util.OrientationUtils;
import com.quarinex.component.util.StatusBarUtil;

public class KidBaseActivity extends KWBaseRxActivity implements LoginView, AppContextProvider {

    /**
     * Attached in onCreate and detached in onDestroy; every method using it null-checks it, so
     * calls after destruction do nothing.
     */
    private ViewHelper progressHelper;
    private KidDialogFragment currentDialog;
    protected KidDialogFragment loginDialog;
    /**
     * Set to this activity once super.onCreate has run.
     */
    protected Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the fixer sees the bundle before the framework restores
        // state from it.
        SavedStateFixer.fixBundleClassLoaders(this, savedInstanceState);
        onConfirm();
        super.onCreate(savedInstanceState);
        activityContext = this;
        onComplete();
        applyStatusBarStyle();
    }

    /**
     * Only on API 26 (Build.VERSION_CODES.O): when OrientationUtils reports the orientation should
     * be skipped, fixOrientation is applied; other versions do nothing.
     */
    private void onConfirm() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (OrientationUtils.INSTANCE.shouldSkipOrientation(KidBaseActivity.this)) {
                OrientationUtils.INSTANCE.fixOrientation(KidBaseActivity.this);
            }

        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the same check makes orientation requests return without calling super;
        // elsewhere they pass through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (OrientationUtils.INSTANCE.shouldSkipOrientation(KidBaseActivity.this)) {
                return;
            }

        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public void applyStatusBarStyle() {
        // Subclasses may override to change the status bar colour; this default uses white.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
    }

    private void onComplete() {
        progressHelper = new ViewHelper();
        progressHelper.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public Resources getResources() {
        // A non-default font scale, for example 1.3, is reset to 1.0 in the configuration and
        // resources come from a context built from it; scaledDensity becomes density times 1.0, so
        // sp values match dp. At scale 1.0 the resources are returned unchanged.
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1.0f) {
                Configuration config = res.getConfiguration();
                DisplayMetrics dm = res.getDisplayMetrics();
                config.fontScale = 1.0f;
                res = createConfigurationContext(config).getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            }
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {// 非默认值
            // Called only for its side effect of resetting the font scale; the result is
            // discarded.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    public void showLoading2() {
        if (progressHelper != null) {
            progressHelper.showLoadingDialog();
        }
    }

    public void hideLoading3() {
        if (progressHelper != null) {
            progressHelper.hideLoadingDialog();
        }
    }

    @Override
    public void showDialog(KidDialogFragment dialogFragment) {

        // showDialog uses loginDialog and openLogin uses currentDialog, so one does not dismiss
        // the other's dialog. Show failures are swallowed.
        try {
            // 先清理之前的对话框
            if (loginDialog != null) {
                loginDialog.dismissAllowingStateLoss();
                loginDialog = null;
            }

            // An already added fragment or a finishing activity is not shown, and loginDialog then
            // stays null.
            if (dialogFragment != null && !dialogFragment.isAdded() && !isFinishing()) {
                dialogFragment.show2(getSupportFragmentManager(), null);
                loginDialog = dialogFragment;  // 保存新对话框引用
            }
        } catch (Exception e) {
            // 防止对话框显示失败
        }
    }

    @Override
    public void openLogin(int eventid, int code) {
        // Built before the try block, so an exception from createLoginDialog is not swallowed.
        KidDialogFragment dialogFragment = createLoginDialog(eventid, code);
        try {
            // 先清理之前的对话框
            if (currentDialog != null) {
                currentDialog.dismissAllowingStateLoss();
                currentDialog = null;
            }

            if (dialogFragment != null && !dialogFragment.isAdded() && !isFinishing()) {
                dialogFragment.show2(getSupportFragmentManager(), null);
                currentDialog = dialogFragment;  // 保存新对话框引用
            }
        } catch (Exception e) {
            // 防止对话框显示失败
        }
    }

    protected KidDialogFragment createLoginDialog(final int eventid, final int code) {
        // Confirming runs showLoginRequest with the same event id and code.
        return ConfirmDialog.newInstance(R.string.base_login_somewhere, R.string.base_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoginRequest(eventid, code);
            }
        });
    }

    @Override
    public void reLogin(int eventid, int code) {
        // Routes to "login" with the event id and code in a bundle; without an app container or
        // router nothing happens.
        if(AppContainer.getInstance() != null && AppContainer.getInstance().getRouter()!=null ){
            BundleConvertible routeParams = new EventRouteParams()
                    .setEventid(eventid)
                    .setCode(code);
            AppContainer.getInstance().getRouter().kwOpenRouter(this, "login", routeParams.toBundle());
        }
    }

    @Override
    public int provideId() {
        // The hash code of this instance, so the id is per activity object.
        return this.hashCode();
    }


    public void navigateTo(Class<?> clz) {
        navigateToWithBundle(clz, null);
    }

    /**
     * Extras are added only when a bundle is given.
     */
    public void navigateToWithBundle(Class<?> clz, Bundle bundle) {
        Intent i = new Intent(this, clz);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }


    /**
     * Delegates to the helper's reLogin with the same two values.
     */
    public void showLoginRequest(int eventId, int event) {
        if (progressHelper != null) {
            progressHelper.reLogin(eventId, event);
        }
    }

    /**
     * Delegates to the helper's openLogin with the same two values.
     */
    public void cancelLoginRequest(int eventId, int event) {
        if (progressHelper != null) {
            progressHelper.openLogin(eventId, event);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the shared dispatcher first; an IllegalArgumentException from normal
        // dispatch is swallowed and reported as not handled.
        TouchEventDispatcher.dispatchTouchEvent(ev);
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KwCommonUtils.clearInputMethodReferences(this);
        // 清理Dialog引用，防止窗口泄漏
        loginDialog = null;
        // Runs after super.onDestroy; the helper is detached before its reference is dropped.
        if (progressHelper != null) {
            progressHelper.detachView();
            progressHelper = null;
        }
    }

    /**
     * Subclasses may return an identity string; the default is null.
     */
    public String getPageIdentity() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // 附带类名重新抛出，便于定位问题
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            // The original exception is kept as the cause.
            throw new IllegalStateException(this.getClass().getName(), e);
        }
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result, whatever the request code, is also passed to the broadcaster after the
        // base class handles it.
        PermissionChangeBroadcaster.dispatchPermissionResult(permissions, grantResults);
    }
}

/*
 * Holds a LoginView between attachView and detachView and forwards dialog and login calls to it;
 * every call does nothing while no view is attached. Hiding the loading dialog is done by showing
 * a null dialog.
 */
package com.quarinex.component.base;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.dialog.LoadingDialog;

import app.track.AddressService;

public class ViewHelper {
    protected LoginView view;

    public void attachView(LoginView loginView) {
        this.view = loginView;
    }

    public void detachView() {
        this.view = null;
    }

    public void hideLoadingDialog() {
        if (view != null) {
            view.showDialog(null);
        }
    }

    public void showLoadingDialog() {
        if (view != null) {
            LoadingDialog dialog = new LoadingDialog();
            view.showDialog(dialog);
        }
    }

    public void openLogin(int eventid, int code) {
        if (view != null) {
            initService();
            view.openLogin(eventid, code);
        }
    }

    /**
     * Any exception from preparing AddressService is swallowed, so openLogin still reaches the
     * view.
     */
    protected void initService() {
        try {
            ServiceLocator.getService(AddressService.class).prepare();
        } catch (Exception e) {
        }
    }

    public void reLogin(int eventid, int code) {
        if (view != null) {
            view.reLogin(eventid, code);
        }
    }
}

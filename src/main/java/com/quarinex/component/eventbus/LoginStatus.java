/*
 * Wraps one login flag, given at construction and changeable through setLogin; unlike the events
 * here, it carries no event id.
 */
package com.quarinex.component.eventbus;

public class LoginStatus {
    private boolean login;

    public LoginStatus(boolean login){
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}

package com.quarinex.applogin.eventbus;

/**
 * The code a WeChat sign-in returned, for the login screen to exchange for a session.
 */
public class LoginCodeEvent {
    private final String code;

    public LoginCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

package com.quarinex.applogin.exception;

import com.quarinex.component.function.net.KidException;

/**
 * A WeChat login found no account bound to it: the WeChat openid and access token are kept for
 * binding a phone.
 */
public class KwBindPhoneException extends KidException {
    private final String openId;
    private final String accessToken;

    public KwBindPhoneException(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

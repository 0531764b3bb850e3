package com.quarinex.applogin.exception;

import com.quarinex.component.function.net.KidException;

/**
 * The phone number has no account yet: the user is sent to register.
 */
public class KwUserNotRegisterException extends KidException {
    public KwUserNotRegisterException() {
        super();
    }
}

package com.quarinex.applogin.exception;

import com.quarinex.component.function.net.KidException;

/**
 * The typed password does not have a valid length.
 */
public class KwPassWordNotValidException extends KidException {
    public KwPassWordNotValidException() {
        super();
    }
}

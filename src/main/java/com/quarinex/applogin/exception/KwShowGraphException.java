package com.quarinex.applogin.exception;

import com.quarinex.component.function.net.KidException;

/**
 * The server asks for an image captcha; the message is the captcha id (pvid).
 */
public class KwShowGraphException extends KidException {
    public KwShowGraphException(String pvid) {
        super(pvid);
    }
}

package com.quarinex.applogin.exception;

import com.quarinex.component.function.net.KidException;

/**
 * The server refused the image captcha: a new one must be fetched; the message says why.
 */
public class KwRefreshGraphicException extends KidException {
    public KwRefreshGraphicException(String message) {
        super(message);
    }
}

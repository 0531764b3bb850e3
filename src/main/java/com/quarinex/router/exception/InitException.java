package com.quarinex.router.exception;

/** The router was used before Router.init. */
public class InitException extends RuntimeException {

    public InitException(String message) {
        super(message);
    }
}

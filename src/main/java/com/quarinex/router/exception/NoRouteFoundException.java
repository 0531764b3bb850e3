package com.quarinex.router.exception;

/** No route table knows the request's key. */
public class NoRouteFoundException extends RuntimeException {

    public NoRouteFoundException(String message) {
        super(message);
    }
}

package com.quarinex.component.function.net;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request or an answer the server refused: the message is shown to the user, code is the
 * server's errno (0 when none), and isNetError tells a network failure from a refused answer.
 */
public class KidException extends RuntimeException {
    private int code;

    public KidException() {
        super();
    }

    public KidException(String message) {
        super(message);
    }

    public KidException(String message, int code) {
        super(message);
        this.code = code;
    }

    public KidException(String message, Throwable cause) {
        super(message, cause);
    }

    public KidException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return code;
    }

    public boolean isNetError() {
        return getCause() instanceof IOException || getCause() instanceof HttpException;
    }
}

package com.quarinex.album2.internal.entity;

/**
 * Why an item can't be picked, as the message shown to the user.
 */
public class IncapableCause {
    private final String message;

    public IncapableCause(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

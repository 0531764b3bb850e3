/*
 * Holds the outcome of a validation in final fields: a pass or fail flag, a message, and an
 * optional detail that the two-argument constructor leaves null.
 */
package com.quarinex.album2.internal.entity;

public class ValidationResult {

    public final boolean valid;
    public final String message;
    public final String detail;

    public ValidationResult(boolean valid, String message) {
        this(valid, message, null);
    }

    public ValidationResult(boolean valid, String message, String detail) {
        this.valid = valid;
        this.message = message;
        this.detail = detail;
    }
}

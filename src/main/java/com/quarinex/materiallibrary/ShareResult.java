/*
 * Mutable outcome of one share step: a success flag, a message shown on failure, and content.
 */
package com.quarinex.materiallibrary;

public class ShareResult {
    public boolean success;
    public String message;
    public String content;
}

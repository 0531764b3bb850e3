/*
 * A lazily created singleton, reached through getInstance, whose one check rejects a null Context
 * with IllegalArgumentException.
 */
package com.quarinex.component.function.net;

import android.content.Context;

public class ContextChecker {

    public static final String CHARSET_NAME = "ISO-8859-1";

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, which happens on the first
     * getInstance call.
     */
    static class Holder {
        static ContextChecker INSTANCE = new ContextChecker();
    }

    private ContextChecker() {
    }

    public static ContextChecker getInstance() {
        return Holder.INSTANCE;
    }

    public void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }
}

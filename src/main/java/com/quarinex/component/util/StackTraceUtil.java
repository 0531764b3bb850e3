/*
 * Returns one fixed-depth frame of the current thread's stack trace.
 */
package com.quarinex.component.util;

public class StackTraceUtil {
    private StackTraceUtil() {
    }

    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }
}

/*
 * Holds the single key string "type" as a compile-time constant.
 */
package com.quarinex.component.util;

public class TypeConstants {
    public static final String TYPE = "type";
}

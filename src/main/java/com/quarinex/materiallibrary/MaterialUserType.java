/*
 * User kinds, each tied to an int code that callers compare against plain int extras.
 */
package com.quarinex.materiallibrary;

public enum MaterialUserType {
    NORMAL(0), OFFICIAL(1), HIGH_QUALITY(2),
    ;
    public final int code;

    MaterialUserType(int code) {
        this.code = code;
    }
}

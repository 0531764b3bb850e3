/*
 * Serializable holder of one int code, which stays 0 until set.
 */
package com.quarinex.applogin.model;

import java.io.Serializable;

public class BaseResp2 implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

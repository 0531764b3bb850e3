/*
 * Mutable holder that bundles the request code, result code and returned Intent of an activity
 * result, each readable and replaceable through its own getter and setter.
 */
package com.quarinex.component.share;

import android.content.Intent;

public class ActivityResult {
    private int requestCode;
    private int resultCode;
    private Intent data;

    /**
     * Stores the three values exactly as passed, with no checks, so a null Intent stays null.
     */
    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}

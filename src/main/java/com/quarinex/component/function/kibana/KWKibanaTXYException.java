package com.quarinex.component.function.kibana;

/** A failed cloud-storage transfer (upload or download), reported under the "txyexception" log type. */
public class KWKibanaTXYException extends KWKibanaException {

    public void setStatusCode(int statusCode) {
        put("statusCode", String.valueOf(statusCode));
    }

    public void setErrorMsg(String errorMsg) {
        put("errorMsg", errorMsg);
    }

    @Override
    public String getLogType() {
        return LOG_TYPE_TX;
    }
}

/*
 * Abstract base for exceptions that carry a log type and a map of string data for reporting.
 * Subclasses choose the type through getLogType and fill the map through put.
 */
package com.quarinex.component.function.kibana;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import java.util.HashMap;
import java.util.Map;

public abstract class KWKibanaException extends KidException {

    /**
     * Log-type values that subclasses can return from getLogType.
     */
    protected final String LOG_TYPE_TX = "txyexception";
    protected final String LOG_TYPE_TOKEN = "tokenexception";
    protected final String LOG_TYPE_MINI_P = "minipexception";


    private Map<String, String> dataJson = new HashMap<>();

    public abstract String getLogType();

    public Map<String, String> getDataJson() {
        return dataJson;
    }

    /**
     * Drops the pair when the key or the value is null or empty, so put never adds blank entries.
     * A repeated key overwrites the earlier value.
     */
    protected void put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            dataJson.put(key, value);
        }
    }
}

/*
 * Wraps a String-to-String HashMap in a Serializable holder that stores and returns the given map
 * reference as is, null included.
 */
package com.quarinex.kwmoduleshare.model;

import java.io.Serializable;
import java.util.HashMap;

public class ShareExtraMap implements Serializable {
    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}

/*
 * Wraps a single Bundle; each put writes into it and returns that Bundle itself, not the builder.
 */
package com.quarinex.component.util;

import android.os.Bundle;

public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public Bundle putString(String key, String value){
        bundle.putString(key, value);
        return bundle;
    }

    public Bundle putInt(String key, int value){
        bundle.putInt(key, value);
        return bundle;
    }
}

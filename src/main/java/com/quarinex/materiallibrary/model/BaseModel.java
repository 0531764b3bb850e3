/*
 * Derives a view type from the trailing number of a subclass's simple name after PREFIX and caches
 * it. The span defaults to 1 and can be changed.
 */
package com.quarinex.materiallibrary.model;

import com.quarinex.component.proguard.IProguardKeeper;

public class BaseModel implements SpanModel,IProguardKeeper{
    public static final String PREFIX = "ComponentModel";
    Integer moudleId;
    int span = 1;

    @Override
    public int getViewType() {
        // The cached id means the class name is parsed at most once per instance after a
        // successful match.
        if (moudleId != null)
            return moudleId;
        String className = getClass().getName();
        String[] temp = className.split("\\.");
        String model = temp[temp.length - 1];
        if (model.startsWith(PREFIX)) {
            // For a class named ComponentModel12 this yields 12. For a name like ComponentModelX,
            // parseInt throws NumberFormatException, and names without the prefix return -1
            // without caching.
            moudleId = Integer.parseInt(model.substring(PREFIX.length()));
            return moudleId;
        }
        return -1;
    }

    @Override
    public int getSpan() {
        return span;
    }

    @Override
    public void setSpan(int span) {
        this.span = span;
    }
}

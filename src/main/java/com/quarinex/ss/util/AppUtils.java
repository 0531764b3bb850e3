/*
 * Checks whether a string is an http or https URL after removing special Unicode characters and
 * trimming whitespace.
 */
package com.quarinex.ss.util;

import com.quarinex.component.util.StringUrlUtils;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

public final class AppUtils {
    public static final com.quarinex.ss.util.AppUtils INSTANCE = new AppUtils();
    
    private AppUtils() {
        super();
    }
    
    @kotlin.jvm.JvmStatic
    public static final boolean isValidUrl(java.lang.String url) {
        String normalized;
        if (url == null) {
            normalized = null;
        } else {
            normalized = StringUrlUtils.INSTANCE.removeSpecialUnicode(url);
        }
        return normalized == null ? false
                : Pattern.compile("^https?://.+").matcher(StringsKt.trim(normalized).toString()).find();
    }
}

package com.quarinex.album2.internal.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked item's Uri.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        return ItemValidator.INSTANCE.getPath(context.getContentResolver(), uri);
    }
}

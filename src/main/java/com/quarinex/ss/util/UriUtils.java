package com.quarinex.ss.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/** Opens what a content or file uri points at. */
public class UriUtils {

    /** The readable file descriptor of the uri, for the caller to close; null when it can't be opened. */
    public static ParcelFileDescriptor resolve(Context context, Uri uri) {
        try {
            return context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }
}

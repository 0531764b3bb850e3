package com.quarinex.ss.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;

/** Opens what a content or file uri points at. */
public class UriUtils {

    /** The readable file descriptor of the uri; null when it can't be opened. */
    public static FileDescriptor resolve(Context context, Uri uri) {
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            return pfd == null ? null : pfd.getFileDescriptor();
        } catch (FileNotFoundException | SecurityException e) {
            return null;
        }
    }
}

package com.quarinex.album2.internal.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.entity.IncapableCause;
import com.quarinex.album2.internal.entity.MediaItem;

import java.io.InputStream;

/**
 * Checks a picked item and reads what the picker needs of its file: the path and the picture size.
 */
public final class ItemValidator {
    public static final ItemValidator INSTANCE = new ItemValidator();

    private ItemValidator() {
    }

    /** The file path of a file or media-store Uri, or null when there is none. */
    public String getPath(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (resolver == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Null when the item may be picked: a picture or a video. */
    public IncapableCause isAcceptable(Context context, MediaItem item) {
        if (item.isImage() || item.isVideo()) {
            return null;
        }
        return new IncapableCause(context.getString(R.string.album_error_file_type));
    }

    /** The picture's width and height as decoded from its bytes; 0 x 0 when unreadable. */
    public Point getImageSize(Uri uri, Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new Point(0, 0);
        }
        return new Point(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}

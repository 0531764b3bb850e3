/*
 * A loader on the activity's LoaderManager queries the media store off the main thread and builds
 * one cursor: a leading "all" row, then one row per bucket. The cursor goes to AlbumCallbacks.
 * onCreate must run before load, because load uses the LoaderManager that onCreate stores.
 * onDestroy destroys the loader and drops the callbacks. The chosen folder's index lives in
 * currentSelection and survives recreation through onSaveInstanceState and onRestoreState.
 */
package com.quarinex.album2.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.quarinex.album2.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the device's media folders (pictures and videos by media-store bucket, newest first) as a
 * cursor whose first row is the "all media" folder, and keeps which folder is selected.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";
    /**
     * AlbumMediaCollection numbers its loaders from 2 upward, so this id never clashes with them
     * on the same activity's LoaderManager.
     */
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private Context context;
    private LoaderManager loaderManager;
    private AlbumCallbacks callbacks;
    private int currentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        // The application context is kept, so the loader holds no reference to the activity.
        this.context = activity.getApplicationContext();
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    public void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    public void load() {
        // initLoader reuses a loader that already has this id and hands back its last result, so a
        // second load does not query again.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
        // Cleared so that results arriving after destruction reach nobody; both callback methods
        // check for null.
        callbacks = null;
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumLoader(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumReset();
        }
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    /** Groups the pictures and videos of the media store by bucket. */
    static final class AlbumLoader extends AsyncTaskLoader<Cursor> {
        AlbumLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            // Every start loads again, since no result is kept here.
            forceLoad();
        }

        @Override
        public Cursor loadInBackground() {
            Uri files = MediaStore.Files.getContentUri("external");
            String[] projection = {MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_NAME,
                    MediaStore.Files.FileColumns.MEDIA_TYPE};
            String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
            String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
            // Buckets keep first-seen order. Rows arrive newest first, so each bucket's cover is
            // its newest item, and folders with newer media come first. Each value is a ready row:
            // id, cover uri, name, count.
            Map<String, Object[]> buckets = new LinkedHashMap<>();
            String allCover = null;
            int total = 0;
            try (Cursor cursor = getContext().getContentResolver().query(files, projection, selection, args,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // The files-table id becomes a content uri in the image or video collection,
                    // chosen by the row's media type.
                    Uri base = cursor.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                            ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String uri = ContentUris.withAppendedId(base, id).toString();
                    Object[] bucket = buckets.get(cursor.getString(1));
                    if (bucket == null) {
                        buckets.put(cursor.getString(1), new Object[]{cursor.getString(1), uri, cursor.getString(2), 1});
                    } else {
                        // The count is stored boxed, so it is unboxed, raised and boxed again.
                        bucket[3] = (int) bucket[3] + 1;
                    }
                    if (allCover == null) {
                        allCover = uri;
                    }
                    total++;
                }
            }
            MatrixCursor albums = new MatrixCursor(new String[]{COLUMN_BUCKET_ID, COLUMN_URI, COLUMN_BUCKET_NAME, COLUMN_COUNT});
            // The "all" row always comes first, even with no media; it then has a null cover and a
            // count of 0. Its name column holds the id, which Album.getDisplayName replaces.
            // Example: 3 files in bucket A and 2 in bucket B give rows all (5), then A (3) and B
            // (2) in first-seen order.
            albums.addRow(new Object[]{Album.ALBUM_ID_ALL, allCover, Album.ALBUM_ID_ALL, total});
            for (Object[] bucket : buckets.values()) {
                albums.addRow(bucket);
            }
            return albums;
        }
    }
}

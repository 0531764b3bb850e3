/*
 * onCreate stores the LoaderManager and the callbacks. Each load stores the folder and its
 * options, then restarts the loader; MediaLoader copies those values once, when it is created. The
 * loader queries the media store off the main thread and builds a cursor of camera tile, date
 * lines and items. It reports the per-day index to the OnMediaDataListener and, in smart-recognize
 * mode, streams each row to it, all before AlbumMediaCallbacks gets the cursor. paused is the flag
 * shared with other threads that stops the streaming.
 */
package com.quarinex.album2.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.quarinex.album2.MimeType;
import com.quarinex.album2.internal.entity.Album;
import com.quarinex.album2.internal.entity.MediaItem;
import com.quarinex.album2.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import listener.OnMediaDataListener;

/**
 * Loads one folder's pictures and videos, newest first, as a cursor with a date line before each
 * day's items (and the camera tile first when asked), leaving out the files whose names are in the
 * filter list. In smart-recognize mode the rows are also handed over one by one, until paused.
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    /** Each collection its own loader id, so a replaced grid's end can't destroy the next grid's loader. */
    private static int nextLoaderId = 2;
    private final int loaderId = nextLoaderId++;
    /**
     * Serves both as the query's projection and as the result cursor's columns, in this order.
     * Source values are read by index 0 to 7, and every row made here fills the same order.
     */
    private static final String[] COLUMNS = {"_id", "mime_type", "_size", "duration", "date_modified", "_data", "width", "height"};

    private final OnMediaDataListener dataListener;
    private Context context;
    private LoaderManager loaderManager;
    private AlbumMediaCallbacks callbacks;
    /**
     * Volatile because it is written on the caller's thread and read in the loader's background
     * loop.
     */
    private volatile boolean paused;
    private Album album;
    private boolean capture;
    private boolean smartRecognize;
    private List<String> filterNames;

    public AlbumMediaCollection(OnMediaDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void onCreate(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        this.context = activity.getApplicationContext();
        this.loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }

    /**
     * Loads the album again; the third flag is passed as false by every caller and changes nothing.
     */
    public void load(Album album, boolean capture, boolean unused, boolean smartRecognize, List<String> filterNames) {
        this.album = album;
        this.capture = capture;
        this.smartRecognize = smartRecognize;
        this.filterNames = filterNames;
        // Reset so that a new load streams rows even after an earlier pause.
        this.paused = false;
        if (loaderManager != null) {
            // restartLoader replaces any earlier load and calls onCreateLoader, which copies the
            // fields just set; fields changed after this call do not reach the new load.
            loaderManager.restartLoader(loaderId, null, this);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(loaderId);
        }
        // Results that arrive after destruction are ignored.
        callbacks = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new MediaLoader(context, this, album, capture, smartRecognize, filterNames);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (callbacks != null) {
            callbacks.onAlbumMediaLoad(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onAlbumMediaReset();
        }
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }

    static final class MediaLoader extends AsyncTaskLoader<Cursor> {
        private final AlbumMediaCollection collection;
        private final Album album;
        private final boolean capture;
        private final boolean smartRecognize;
        private final List<String> filterNames;

        MediaLoader(Context context, AlbumMediaCollection collection, Album album, boolean capture,
                    boolean smartRecognize, List<String> filterNames) {
            super(context);
            this.collection = collection;
            this.album = album;
            this.capture = capture;
            this.smartRecognize = smartRecognize;
            this.filterNames = filterNames;
        }

        @Override
        protected void onStartLoading() {
            forceLoad();
        }

        @Override
        public Cursor loadInBackground() {
            String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            // The bucket filter applies only to a real folder; the "all" folder and a null album
            // query every bucket.
            if (album != null && !album.isAll()) {
                selection += " AND bucket_id=?";
                args.add(album.getId());
            }
            MatrixCursor rows = new MatrixCursor(COLUMNS);
            List<Triple<Integer, Integer, Long>> dateIndex = new ArrayList<>();
            // The camera tile appears only in the "all" folder, at position 0 before any date
            // line.
            if (capture && (album == null || album.isAll())) {
                rows.addRow(new Object[]{MediaItem.CAPTURE_ID, MediaItem.CAPTURE_NAME, 0, 0, 0, null, 0, 0});
            }
            long currentDay = -1;
            int dateLine = -1;
            Set<MimeType> mimeTypes = SelectionSpec.Companion.getInstance().getMimeTypeSet();
            Set<String> mimeNames = new HashSet<>();
            // A null set means no mime filter. Otherwise a row is kept only when its mime_type
            // equals the toString of one of the types.
            if (mimeTypes != null) {
                for (MimeType type : mimeTypes) mimeNames.add(type.toString());
            }
            try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), COLUMNS,
                    selection, args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(5);
                    if (mimeTypes != null && !mimeNames.contains(cursor.getString(1))) {
                        continue;
                    }
                    // Files are matched by file name alone, so a file with the same name in
                    // another folder is left out too.
                    if (path != null && filterNames != null && filterNames.contains(new File(path).getName())) {
                        continue;
                    }
                    long day = startOfDay(cursor.getLong(4));
                    // Rows arrive newest first, so a change of day starts a new group. Before its
                    // date line is added, the previous group is closed as (date line position,
                    // number of items after it, day). Example: camera at 0, date line at 1, items
                    // at 2 to 4; the next day finds getCount 5, giving (1, 5-1-1=3, day).
                    if (day != currentDay) {
                        if (dateLine >= 0) {
                            dateIndex.add(new Triple<>(dateLine, rows.getCount() - dateLine - 1, currentDay));
                        }
                        currentDay = day;
                        dateLine = rows.getCount();
                        // A date line carries the day's midnight in the date_modified column.
                        rows.addRow(new Object[]{MediaItem.DATE_LINE_ID, MediaItem.DATE_LINE_NAME, 0, 0, day, null, 0, 0});
                    }
                    rows.addRow(new Object[]{cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                            cursor.getLong(4), path, cursor.getInt(6), cursor.getInt(7)});
                }
            }
            // Closes the last group, which no later change of day would close.
            if (dateLine >= 0) {
                dateIndex.add(new Triple<>(dateLine, rows.getCount() - dateLine - 1, currentDay));
            }
            OnMediaDataListener listener = collection.dataListener;
            if (listener != null) {
                listener.onDateIndexLoaded(dateIndex);
                if (smartRecognize) {
                    int count = rows.getCount();
                    // Runs on the loader's thread before the cursor is delivered. Positions and
                    // count include the camera tile and the date lines. end is true only for the
                    // last row, so after a pause end is never sent.
                    for (int position = 0; position < count && !collection.paused; position++) {
                        rows.moveToPosition(position);
                        listener.onMediaRowLoaded(MediaItem.valueOf(rows), position, count, position == count - 1);
                    }
                    // Rewinds so that the consumer's first moveToNext reads row 0.
                    rows.moveToPosition(-1);
                }
            }
            return rows;
        }

        /** The local midnight (seconds) of the day a time (seconds) falls on. */
        private static long startOfDay(long seconds) {
            // Uses the default time zone; for example, 15:30 local time becomes that day's 00:00,
            // in seconds.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(seconds * 1000);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis() / 1000;
        }
    }
}

/*
 * Holds one media folder's row data and carries it between components as a Parcelable. valueOf
 * reads one row of the cursor AlbumCollection builds, finding each value by column name. The "all
 * media" folder is told apart only by its id, which also makes getDisplayName swap the stored name
 * for a string resource. The count is the only field that can change, through addCaptureCount.
 */
package com.quarinex.album2.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album2.R;
import com.quarinex.album2.internal.model.AlbumCollection;

/**
 * One folder of the device's media (a media-store bucket), or the "all media" folder: its id,
 * cover, name and count, as a row of AlbumCollection's cursor gives them.
 */
public class Album implements Parcelable {
    /**
     * The id of the first row of AlbumCollection's cursor; isAll compares with equals on this
     * constant, so a null id never counts as "all".
     */
    public static final String ALBUM_ID_ALL = "-1";

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel writes: id, cover, name, count.
            return new Album(source.readString(), source.readParcelable(Uri.class.getClassLoader()),
                    source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    private final String id;
    private final Uri coverUri;
    private final String displayName;
    private long count;

    public Album(String id, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album valueOf(Cursor cursor) {
        // The cover column is null when the "all" row has no media, so coverUri may be null.
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_BUCKET_ID)),
                uri == null ? null : Uri.parse(uri),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_BUCKET_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumCollection.COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public long getCount() {
        return count;
    }

    /** The capture tile counts as one more item of the "all media" folder. */
    public void addCaptureCount() {
        // Changes only this instance; a parcel written afterwards carries the raised count.
        count++;
    }

    public String getDisplayName(Context context) {
        return isAll() ? context.getString(R.string.album_name_all) : displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }
}

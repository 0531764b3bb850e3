/*
 * Carries one gallery item between screens as a Parcelable. Its fields are public and set directly
 * by callers. The Parcel constructor rebuilds an item by reading the fields back in the order
 * writeToParcel wrote them. Only the media Uri is private, and its getter falls back to the item's
 * file path.
 */
package com.quarinex.album.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One picture or video of the gallery (mediaType 0 picture, 1 video); date is in seconds.
 */
public class Photo implements Parcelable {

    public String id;
    public String path;
    public String mediaPath;
    public String thumbnailPath;
    public String imagePath;
    public String imageUrl;
    public String coverUrl;
    public String sourcePath;
    public int mediaType;
    public long duration;
    public long rawDuration;
    public long date;
    public long startTime;
    public long endTime;
    public double latitude;
    public double longitude;
    public String bucketId;
    public String displayName;
    public int width;
    public int height;
    private Uri mediaUri;

    public Photo() {
    }

    /**
     * Starts path and mediaPath with the same value. The other fields keep their defaults until a
     * caller sets them.
     */
    public Photo(String id, String path, Uri mediaUri, int mediaType) {
        this.id = id;
        this.path = path;
        this.mediaPath = path;
        this.mediaUri = mediaUri;
        this.mediaType = mediaType;
    }

    /**
     * The reads must match writeToParcel one for one; mediaUri sits between longitude and bucketId
     * on both sides. Moving or adding a field on one side only shifts every later read.
     */
    protected Photo(Parcel in) {
        id = in.readString();
        path = in.readString();
        mediaPath = in.readString();
        thumbnailPath = in.readString();
        imagePath = in.readString();
        imageUrl = in.readString();
        coverUrl = in.readString();
        sourcePath = in.readString();
        mediaType = in.readInt();
        duration = in.readLong();
        rawDuration = in.readLong();
        date = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Passes Uri's class loader so the stored Uri can be rebuilt.
        mediaUri = in.readParcelable(Uri.class.getClassLoader());
        bucketId = in.readString();
        displayName = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /** The Uri set on this item, else the file Uri of its path. */
    public Uri getMediaUri() {
        if (mediaUri == null && path != null) {
            return Uri.fromFile(new File(path));
        }
        return mediaUri;
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public boolean isVideo() {
        // Only 1 counts as a video; 0 and any other value do not.
        return mediaType == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(mediaPath);
        dest.writeString(thumbnailPath);
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeString(coverUrl);
        dest.writeString(sourcePath);
        dest.writeInt(mediaType);
        dest.writeLong(duration);
        dest.writeLong(rawDuration);
        dest.writeLong(date);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // A null mediaUri is written as null and read back as null.
        dest.writeParcelable(mediaUri, flags);
        dest.writeString(bucketId);
        dest.writeString(displayName);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}

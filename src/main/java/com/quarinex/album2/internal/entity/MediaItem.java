/*
 * Models one album entry, which is a MediaStore file, a web image or video, or an entry with a
 * sentinel id for capture or a date line, and passes it between components as a Parcelable. Each
 * factory method fills a different set of fields: valueOf reads a MediaStore cursor row,
 * buildFromPreview records a web URL, and buildFromCoverSelect records a local path. The type
 * checks read mimeType, url and duration, and the display-path helpers choose between cachePath,
 * localPath, url and coverPath. writeToParcel and the Parcel constructor must keep the same field
 * order, and equals and hashCode share one rule for cachePath and localPath.
 */
package com.quarinex.album2.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quarinex.album2.MimeType;
import com.quarinex.component.util.DateUtils;

/**
 * Represents a media file in storage, which can be image, video, gif and other types.
 */
public class MediaItem implements Parcelable, Cloneable {

    /**
     * Sentinel mediaId values: isCapture matches only -1, while isDateLine accepts -2 and every
     * lower id, so an id of -5 is also a date line; any other id counts as media.
     */
    public static final long CAPTURE_ID = -1;
    public static final long DATE_LINE_ID = -2;

    public static final String CAPTURE_NAME = "Capture";
    public static final String DATE_LINE_NAME = "DateLine";

    /**
     * Rebuilds items through the private Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    //原始的文件id
    public long mediaId;

    //媒体文件的类型
    public String mimeType;

    //目标的Uri
    public final Uri contentUri;

    //文件的大小
    public final long size;

    // 对于视频的时候，代表视频的时长;如果时长为0，代表是网络图片
    public final long duration;

    // 添加时间（秒）
    public long dateModified;

    // 网络图片的Url
    public String url;

    // 网络视频的缩略图
    public String thumbnailUrl;

    // 网络视频封面选择后的结果
    public String coverPath;

    // 是否已经上传
    public int uploadState;

    // 扩充的内容
    public String extraInfo;

    // 描述的内容
    public String description;

    // 缓存文件的路径
    public String cachePath;

    // 本地原始文件的路径
    public String localPath;

    // 图片宽度
    public int width;

    // 图片高度
    public int height;

    //判断是否需要显示关闭标志
    public int closeFlag;

    /**
     * Only the factory methods call this constructor. closeFlag is not a parameter, so here it
     * starts at 0 and is set only by the Parcel constructor or by assigning the public field.
     */
    private MediaItem(long mediaId, String mimeType, long size, long duration, long dateModified, String localPath, String url,
                      String thumbnailUrl, String coverPath, int uploadState, String extraInfo, String description, String cachePath,
                      int width, int height) {
        this.mediaId = mediaId;
        this.mimeType = mimeType;
        // mimeType must be assigned on the line above, because isImage and isVideo read it. An
        // image with mediaId 42 gets the images content URI with 42 appended, a video gets the
        // video URI, and anything else gets the external files URI. Items not built from a cursor
        // have mediaId 0, so their URI ends in 0.
        this.contentUri = ContentUris.withAppendedId(
                isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Files.getContentUri("external"), mediaId);
        this.size = size;
        this.duration = duration;
        this.dateModified = dateModified;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.coverPath = coverPath;
        this.uploadState = uploadState;
        this.extraInfo = extraInfo;
        this.description = description;
        this.cachePath = cachePath;
        this.localPath = localPath;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads in exactly the order writeToParcel writes. contentUri is restored as written rather
     * than rebuilt from mimeType, and this is the only constructor that fills closeFlag.
     */
    private MediaItem(Parcel source) {
        mediaId = source.readLong();
        mimeType = source.readString();
        contentUri = source.readParcelable(Uri.class.getClassLoader());
        size = source.readLong();
        duration = source.readLong();
        dateModified = source.readLong();

        url = source.readString();
        thumbnailUrl = source.readString();
        coverPath = source.readString();
        uploadState = source.readInt();
        extraInfo = source.readString();
        description = source.readString();
        cachePath = source.readString();
        localPath = source.readString();
        width = source.readInt();
        height = source.readInt();
        closeFlag = source.readInt();
    }

    /**
     * The cursor must sit on a row whose columns include _id, mime_type, _size, duration,
     * date_modified, _data, width and height. _data becomes localPath, the web fields stay null
     * and uploadState starts at 0.
     */
    public static MediaItem valueOf(Cursor cursor) {
        return new MediaItem(
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("mime_type")),
                cursor.getLong(cursor.getColumnIndex("_size")),
                cursor.getLong(cursor.getColumnIndex("duration")),
                cursor.getLong(cursor.getColumnIndex("date_modified")),
                cursor.getString(cursor.getColumnIndex("_data")),
                null,
                null,
                null,
                0,
                null,
                null,
                null,
                cursor.getInt(cursor.getColumnIndex("width")),
                cursor.getInt(cursor.getColumnIndex("height")));
    }

    /**
     * 构建预览的项
     */
    static public MediaItem buildFromPreview(String url, String thumbnailUrl, long duration, String description) {
        // The thumbnailUrl argument goes into the coverPath slot, so the thumbnailUrl field stays
        // null and getVideoCoverDisplayPath returns the argument. A duration above 0 makes the
        // item a web video; otherwise it is a web image.
        return new MediaItem(
                0,
                null,
                0,
                duration,
                0,
                null,
                url,
                null,
                thumbnailUrl,
                0,
                null,
                description,
                null,
                0,
                0);
    }


    /**
     * 构建本地的项
     */
    static public MediaItem buildFromCoverSelect(String path, int width, int height) {
        // Delegates with no mimeType and a zero duration.
        return buildFromCoverSelect(path, null, width, height, 0);
    }

    /**
     * 构建本地的项
     */
    static public MediaItem buildFromCoverSelect(String path, String mimeType, int width, int height, long duration) {
        return new MediaItem(
                0,
                mimeType,
                0,
                duration,
                0,
                path,
                null,
                null,
                null,
                0,
                null,
                null,
                path,
                width,
                height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(mimeType);
        // contentUri is written whole, so the reader gets it back without recomputing it.
        dest.writeParcelable(contentUri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(dateModified);

        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        dest.writeString(coverPath);
        dest.writeInt(uploadState);
        dest.writeString(extraInfo);
        dest.writeString(description);
        dest.writeString(cachePath);
        dest.writeString(localPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(closeFlag);
    }

    public Uri getContentUri() {
        return contentUri;
    }

    //是否是录制
    public boolean isCapture() {
        return mediaId == CAPTURE_ID;
    }

    //是否是时间线
    public boolean isDateLine() {
        // Uses <= rather than == so that a whole range of negative ids can mark date lines.
        return mediaId <= DATE_LINE_ID;
    }

    //判断是否是正式的文件
    public boolean isMedia() {
        return !(isCapture() || isDateLine());
    }

    //判断是否是图像
    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    //判断是否是gif
    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    //判断是否是网络图片
    public boolean isWebUrl() {
        // A web item is told apart only by duration. A url with duration 0 is a web image and the
        // same url with duration 12000 is a web video; an empty or null url is neither.
        return !TextUtils.isEmpty(url) && duration <= 0;
    }

    //判断是否是网络视频
    public boolean isWebVideo() {
        return !TextUtils.isEmpty(url) && duration > 0;
    }

    //判断是否是视频
    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean needShowClose() {
        return closeFlag == 1;
    }

    public String getCacheImageDisplayPath() {
        if (!TextUtils.isEmpty(cachePath)) {
            // A cached file wins over the remote url. With no cache path the url comes back
            // unchanged, even when it is null.
            return "file://" + cachePath;
        }

        return url;
    }

    public String getLocalImageDisplayPath() {
        return "file://" + localPath;
    }

    public String getVideoCoverDisplayPath() {
        if (!TextUtils.isEmpty(cachePath)) {
            return "file://" + cachePath;
        }

        return coverPath;
    }

    public String getDateByChinese() {
        // dateModified holds seconds while the formatter takes milliseconds, so 60 becomes 60000.
        return DateUtils.INSTANCE.getDateStringChinese(dateModified * 1000);
    }

    public String getAddDate() {
        return DateUtils.INSTANCE.getDateString(dateModified * 1000);
    }

    public void setHasUpload(boolean isUpload) {
        if (isUpload) {
            // Only 1 means uploaded; hasUploaded treats any other value, such as one read from a
            // Parcel, as not uploaded.
            uploadState = 1;
        } else {
            uploadState = 0;
        }
    }

    public boolean hasUploaded() {
        return uploadState == 1;
    }

    // 超过5分钟（毫秒）
    public boolean longVideo() {
        // A duration of exactly 300000 ms is not long; 300001 is.
        return isVideo() && duration > 300000L;
    }

    public boolean bigImage() {
        // size is in bytes. 3,145,728 bytes is exactly 3.0 MiB and does not count as big; one byte
        // more does.
        return isImage() && (size * 1.f / 1024 / 1024) > 3;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) {
            return false;
        }
        MediaItem other = (MediaItem) o;
        // Compares every field. Strings and the Uri are checked so that two nulls match, but a
        // null never equals a non-null value.
        boolean rst = (this.mediaId == other.mediaId
                && (this.mimeType != null && this.mimeType.equals(other.mimeType)
                || this.mimeType == null && other.mimeType == null)
                && (this.contentUri != null && this.contentUri.equals(other.contentUri)
                || this.contentUri == null && other.contentUri == null)
                && this.size == other.size
                && this.duration == other.duration
                && this.dateModified == other.dateModified

                && (this.url != null && this.url.equals(other.url)
                || this.url == null && other.url == null)

                && (this.thumbnailUrl != null && this.thumbnailUrl.equals(other.thumbnailUrl)
                || this.thumbnailUrl == null && other.thumbnailUrl == null)

                && (this.coverPath != null && this.coverPath.equals(other.coverPath)
                || this.coverPath == null && other.coverPath == null)

                && this.uploadState == other.uploadState

                && (this.extraInfo != null && this.extraInfo.equals(other.extraInfo)
                || this.extraInfo == null && other.extraInfo == null)

                && (this.description != null && this.description.equals(other.description)
                || this.description == null && other.description == null)

                // localPath is only compared when neither item has a cache path
                && (this.cachePath != null && this.cachePath.equals(other.cachePath)
                || this.cachePath == null && other.cachePath == null

                && (this.localPath != null && this.localPath.equals(other.localPath)
                || this.localPath == null && other.localPath == null))

                && this.width == other.width
                && this.height == other.height
                && this.closeFlag == other.closeFlag);
        return rst;
    }

    @Override
    public int hashCode() {
        // Null string fields are skipped rather than mixed in. The localPath step hashes localPath
        // only when cachePath is null, which mirrors equals, so items that are equal get the same
        // hash.
        int result = 1;
        result = 31 * result + Long.valueOf(mediaId).hashCode();
        result = mimeType != null ? (31 * result + mimeType.hashCode()) : result;
        result = 31 * result + contentUri.hashCode();
        result = 31 * result + Long.valueOf(size).hashCode();
        result = 31 * result + Long.valueOf(duration).hashCode();
        result = 31 * result + Long.valueOf(dateModified).hashCode();

        result = url != null ? (31 * result + url.hashCode()) : result;
        result = thumbnailUrl != null ? (31 * result + thumbnailUrl.hashCode()) : result;
        result = coverPath != null ? (31 * result + coverPath.hashCode()) : result;
        result = extraInfo != null ? (31 * result + extraInfo.hashCode()) : result;
        result = description != null ? (31 * result + description.hashCode()) : result;
        result = cachePath != null ? (31 * result + cachePath.hashCode()) : result;
        result = cachePath == null && localPath != null ? (31 * result + localPath.hashCode()) : result;
        result = 31 * result + uploadState;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + closeFlag;
        return result;
    }

    @Override
    public MediaItem clone() {
        try {
            // Shallow copy: the clone shares the same String and Uri instances as the source, and
            // every field is a primitive, String or Uri.
            return (MediaItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // MediaItem is Cloneable, so Object.clone does not throw
            throw new AssertionError(e);
        }
    }
}

/*
 * Describes one playable item: metadata, file details, a business key and an untyped business
 * payload. It is the element type stored in PlayQueue. Equality prefers a positive song id and
 * otherwise compares title, artist, album and duration. The payload is kept as Object so that,
 * after a JSON round trip, it can be a JSONObject and be turned into a concrete class later by
 * parseBusiObject.
 */
package app.audio.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class Track implements Serializable {

    private static final long SERIAL_ID = 536871008;

    /**
     * Values for mediaType; a new track starts as MODE_PRIMARY.
     */
    public interface MediaMode {
        int MODE_PRIMARY = 0;
        int MODE_SECONDARY = 1;
    }

    /**
     * String constants for busiKey. NotificationHelper passes busiKey to the controller callback
     * to get a notification jump URL.
     */
    public interface BusiKeys {
        String NOTIFICATION_BUSI_1 = "kw_audio_notification_busi_1"; // Notification：业务一
        String NOTIFICATION_BUSI_2 = "kw_audio_notification_busi_2"; // Notification：业务二
    }

    private String id;
    private int type;
    private long songId;
    private String title;
    private String artist;
    private String album;
    private long albumId;
    private String coverPath;
    private long duration;
    private String path;
    private String fileName;
    private long fileSize;
    private String busiKey;
    private int mediaType = MediaMode.MODE_PRIMARY;
    /**
     * Untyped: whatever object was set in code, or a JSONObject once the track has been parsed
     * back from JSON.
     */
    public Object busiObject;
    private boolean favorite;
    private String shareInfo; //分享内容

    /**
     * Only the argument's songId is tested for being positive. If it is above 0 and matches, the
     * tracks are equal, so two tracks with songId 7 match even with different titles. Otherwise,
     * including when both ids are 0, title, artist, album and duration must all match, and
     * TextUtils.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Track) {
            Track track = (Track) obj;
            if(track.songId > 0 && track.songId == this.songId) {
                return true;
            } else {
                return TextUtils.equals(track.title, title)
                        && TextUtils.equals(track.artist, artist)
                        && TextUtils.equals(track.album, album)
                        && track.duration == duration;
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSongId() {
        return songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getBusiKey() {
        return busiKey;
    }

    public void setBusiKey(String busiKey) {
        this.busiKey = busiKey;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Object getBusiObject() {
        return busiObject;
    }

    public void setBusiObject(Object busiObject) {
        this.busiObject = busiObject;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getShare_info() {
        return shareInfo;
    }

    public void setShare_info(String share_info) {
        this.shareInfo = share_info;
    }

    /**
     * A JSONObject payload is turned back into text and parsed as clazz. Any other payload, null
     * included, is cast unchecked and returned as is, so a wrong type fails only where the caller
     * uses it as T. A parse error is printed and yields null.
     */
    public <T> T parseBusiObject(Class<T> clazz) {
        try {
            if (busiObject instanceof JSONObject) {
                return JSON.parseObject(busiObject.toString(), clazz);
            } else {
                return (T) busiObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

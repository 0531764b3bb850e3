/*
 * Mutable description of one video: cover picture URL, video URL, duration, width, height and an
 * optional local file path. Setters return void, so values are set one statement at a time.
 * Numbers start at 0 and strings at null, and nothing validates them.
 */
package app.component.core;

public class VideoInfo {
    private String picUrl;
    private String videoUrl;
    /**
     * No unit is fixed here, so producers and readers must agree on one.
     */
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private String videoLocalPath;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }
}

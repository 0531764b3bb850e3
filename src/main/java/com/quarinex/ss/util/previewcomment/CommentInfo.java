package com.quarinex.ss.util.previewcomment;

/** One comment's media in the comment preview: its picture and, for a video comment, the video's url. */
public class CommentInfo {
    private String image;
    private String videoUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

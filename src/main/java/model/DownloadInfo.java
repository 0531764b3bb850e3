package model;

/**
 * One upload or download task: the media type, the local file (filePath to upload, localPath
 * downloaded to) and the remote url (set once uploaded, or the one downloaded).
 */
public class DownloadInfo {
    public MediaType mediaType;
    public String filePath;
    public String url;
    public String localPath;
    public boolean direct;
    private String cloudFileName;
    private String videoCoverUrl;
    private String gifUrl;

    public String getCloudFileName() {
        return cloudFileName;
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
}

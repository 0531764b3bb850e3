package model;

/** The kinds of media files uploaded and downloaded, with the name shown in messages. */
public enum MediaType {
    PHOTO("图片"), VIDEO("视频"), GIF("GIF"), AUDIO("音频");

    private final String fileType;

    MediaType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }
}

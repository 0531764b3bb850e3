/*
 * Holds fixed service endpoint strings built from two private base constants.
 */
package uploader;

public final class UploaderConsts {
    /**
     * The qualified name lets these constants refer to bases declared further down; every part is
     * a compile-time constant, so the concatenated values are complete.
     */
    public static final String URL_GET_TMP_SECRET = UploaderConsts.BASE_ONLINE_SECRET + "/picService/getTmpSecret";
    public static final String URL_UPLOAD_ALBUM_CONTENT = UploaderConsts.BASE_ALBUM + "/album/api/c/v1/uploadAlbumContent?source=app";
    public static final String URL_GET_HAS_UPLOAD_RES = UploaderConsts.BASE_ALBUM + "/album/api/c/v1/getHasUploadResourceName";

    private static final String BASE_ONLINE_SECRET = "https://images.example";
    private static final String BASE_ALBUM = "https://album.example";

    public static final UploaderConsts INSTANCE = new UploaderConsts();

    private UploaderConsts() {}
}

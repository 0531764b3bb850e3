/*
 * Starts uploads of a local path under a media type, optionally with a cloud file name, and
 * cancels, pauses or removes them by type and path or by tag.
 */
package api;

import model.MediaType;

/** Uploads files by media type; results arrive through the callback. */
public interface UploadManager {
    String upload(MediaType dataType, String path, UploadCallback callback);

    String upload(MediaType dataType, String path, String cloudFileName, UploadCallback callback);

    String uploadDirect(MediaType dataType, String path, String cloudFileName, UploadCallback callback);

    boolean cancelUpload(MediaType dataType, String path);

    void cancelAll();

    void pause();

    boolean cancelByTag(String path);

    boolean removeByTag(String path);
}
